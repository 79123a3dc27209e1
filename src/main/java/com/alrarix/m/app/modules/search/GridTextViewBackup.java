/*
 * Lays out a list of CategoryInfo names as a grid with three equal-width text cells per row. The
 * rows sit in an inner vertical container above a 1dp divider. setDataSource adds or trims row
 * views to match the new count, copies the data into items, then fills each cell's text and hides
 * the unused cells of the last row. Rows are only appended at the end and removed from the end, so
 * the container child at index r is always row r. Cell clicks go to a
 * GridTextViewBackupClickListener built on this view.
 */
package com.alrarix.m.app.modules.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.m.app.entity.CategoryInfo;

import java.util.ArrayList;
import java.util.List;

public class GridTextViewBackup extends LinearLayout {
    private LinearLayout container;
    /**
     * Holds the data from the last setDataSource call; its size gives the number of rows present
     * before the next call.
     */
    private List items = new ArrayList();
    /**
     * Package-visible and set through setCallback; not read in this class.
     */
    GridTextViewBackupListener callback;

    public GridTextViewBackup(Context context) {
        super(context);
        init();
    }

    public GridTextViewBackup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The second argument becomes the view's tag as a string. addRow passes the position
     * row*3+column, so the cell in row 1, column 2 carries the tag "5".
     */
    private TextView createCell(boolean visible, int separatorVisibility) {
        TextView resultView = new TextView(this.getContext());
        resultView.setTag(separatorVisibility + "");
        resultView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getResources().getDimensionPixelSize(R.dimen.normal_small_font));
        resultView.setTextColor(ResourceUtil.getColor(R.color.normal_text_alpha));
        resultView.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.grey_bg_big_corner));
        resultView.setEllipsize(TextUtils.TruncateAt.END);
        resultView.setGravity(Gravity.CENTER);
        resultView.setSingleLine();
        int padding = DisplayUtil.dpToPx(4f);
        resultView.setPadding(padding, 0, padding, 0);
        // Cells start visible here; setDataSource later decides visibility for each position.
        resultView.setVisibility((visible ? View.VISIBLE : View.INVISIBLE));
        // Zero width with weight 1 splits the row equally among the three cells; the height is a
        // fixed 30dp.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, DisplayUtil.dpToPx(30f));
        lp.weight = 1f;
        // Only the left and top margins use the spacing dimension; the container's right and
        // bottom padding supplies the spacing on the other two sides.
        lp.leftMargin = lp.topMargin = ResourceUtil.getResources().getDimensionPixelSize(R.dimen.bmid_padding);
        lp.bottomMargin = 1;
        resultView.setOnClickListener(ListenerWrappers.wrapClick(new GridTextViewBackupClickListener(this)));
        resultView.setLayoutParams(lp);
        return resultView;
    }

    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        this.initViews();
    }

    /**
     * Appends one horizontal row of three cells and tags it with its index. Rows must be added in
     * index order so that getChildAt(row) in setDataSource finds the right one.
     */
    private void addRow(int row) {
        LinearLayout grid = new LinearLayout(this.getContext());
        grid.setOrientation(LinearLayout.HORIZONTAL);
        grid.setTag(row + "");
        this.container.addView(grid, new LinearLayout.LayoutParams(-1, -2));
        for (int column = 0; column < 3; column++) {
            grid.addView(this.createCell(true, row * 3 + column));
        }
    }

    /**
     * The divider is added to this view, not to container, so container's children are rows only
     * and each row index equals its child index.
     */
    private void initViews() {
        this.container = new LinearLayout(this.getContext());
        LayoutParams lp = new LayoutParams(-1, -2);
        this.container.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtil.dpToPx(10f);
        this.container.setPadding(0, 0, padding, padding);
        this.addView(this.container, lp);
        View hr = new View(this.getContext());
        hr.setBackgroundColor(ResourceUtil.getColor(R.color.divider_line));
        this.addView(hr, new LinearLayout.LayoutParams(-1, DisplayUtil.dpToPx(1f)));
    }

    public void setCallback(GridTextViewBackupListener callback) {
        this.callback = callback;
    }

    /**
     * A null list counts as empty, which removes every row.
     */
    public void setDataSource(List dataSource) {
        int row;
        if (dataSource == null) {
            dataSource = new ArrayList();
        }

        int count = dataSource.size();
        int remainder = count % 3;
        // The row count is count divided by three, rounded up: 7 items give 2 + 1 = 3 rows, with
        // remainder 1.
        int rowCount = count / 3 + (remainder == 0 ? 0 : 1);
        int oldCount = this.items.size();
        // Derived from the previous items the same way; this matches the rows actually present
        // because each call adds or removes exactly the difference.
        int oldRowCount = oldCount / 3 + (oldCount % 3 == 0 ? 0 : 1);
        if (rowCount != oldRowCount) {
            if (oldRowCount > rowCount) {
                // Removes the trailing rows; going from 3 rows to 1 removes 2 views starting at
                // index 1.
                this.container.removeViews(rowCount, oldRowCount - rowCount);
            } else {
                // Adds only the missing rows, numbered from the old count so row tags and cell
                // positions continue: with 2 old rows and 3 needed, row 2 is added with cells 6 to
                // 8.
                row = oldRowCount;
                while (row < rowCount) {
                    this.addRow(row);
                    ++row;
                }

            }
        }

        // Every element must be a CategoryInfo, or the cast in the loop below fails.
        this.items.clear();
        this.items.addAll(dataSource);
        row = 0;
        while (row < rowCount) {
            int column = 0;
            while (column < 3) {
                TextView cell = (TextView) ((LinearLayout) this.container.getChildAt(row)).getChildAt(column);
                int position = row * 3 + column;
                // Positions past the end keep their old text and are hidden below. With 7 items,
                // row 2 column 0 shows item 6, while columns 1 and 2 stay invisible because
                // remainder 1 is not greater than 1 or 2.
                if (position < count) {
                    cell.setText(((CategoryInfo) this.items.get(position)).name);
                }

                // Only the last row can have empty cells; those stay invisible.
                boolean visible = row == rowCount - 1 ?
                        ((remainder == 0 ? true : remainder > column ? true : false)) : true;
                cell.setVisibility((visible ? View.VISIBLE : View.INVISIBLE));
                ++column;
            }

            ++row;
        }

    }
}
