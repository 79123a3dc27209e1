/*
 * Abstract table row that inflates a shared frame (content container, right arrow, separator line)
 * and lets subclasses supply the content view and bind data to it. create builds a cell from a
 * CellModel and adds its content view; bind then resets the cell, calls onBind and applies the
 * model's height, separator, arrow and focus settings. The current model is kept on the cell and
 * also decides whether touches reach its children.
 */
package com.frame;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alrarix.common.ColorResIds;
import com.alrarix.common.LayoutIds;
import com.alrarix.common.ResourceIds;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.log2.TaskExecutor;

public abstract class UITableViewCell extends RelativeLayout {

    /**
     * In dp; used when a model asks for a positive height below heightThreshold.
     */
    public static int defaultHeight = 44;
    /**
     * In dp; positive model heights at or above this value are used as given.
     */
    public static int heightThreshold = 1;
    /**
     * Content parent taken from the shared frame layout; when it is null, the cell itself becomes
     * the parent.
     */
    ViewGroup container;
    /**
     * Built once by setupContent and kept across later binds of other models.
     */
    View contentView;
    private TextView separateLine;
    private ImageView arrowIcon;
    /**
     * Null while resetCell runs and set again before onBind, so it always refers to the model
     * being bound.
     */
    CellModel cellModel;

    public UITableViewCell(Context context) {
        super(context);
        init(context, null);
    }

    public UITableViewCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @TargetApi(11)
    public UITableViewCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Inflating into a non-null parent attaches the view and returns the parent, so the last
     * child, the view just added, is returned; with a null parent the inflated view comes back
     * unchanged.
     */
    protected static View inflateChild(LayoutInflater inflater, int layoutResId,
                                       ViewGroup parent) {
        View inflated = inflater.inflate(layoutResId, parent);
        if (inflated == parent) {
            return inflated == null ? null : parent.getChildAt(parent
                    .getChildCount() - 1);
        }
        return inflated;
    }

    /**
     * The model acts as a factory for its own cell type; if it throws, null is returned, and a
     * created cell gets its content view right away.
     */
    public static UITableViewCell create(CellModel cellModel, Context context) {
        UITableViewCell cell = null;
        try {
            cell = cellModel.createCell(context);
        } catch (Throwable t) {
            DebugLog.logException(t);
        }
        if (cell != null) {
            cell.setupContent(context, cellModel);
        }
        return cell;
    }

    /**
     * Inflates the shared frame into this cell; any of its three parts may be absent, so later
     * code checks for null.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutIds.ssn_table_view_cell, this);
        container = (ViewGroup) findViewById(ResourceIds.ssn_view_container);
        arrowIcon = (ImageView) findViewById(ResourceIds.ssn_right_arrow_icon);
        separateLine = (TextView) findViewById(ResourceIds.ssn_separate_line);
    }

    /**
     * Only runs while contentView is null, so content is created once per cell; it is added to the
     * container only when createContentView has not attached it already.
     */
    private void setupContent(Context context, CellModel cellModel) {
        if (contentView == null) {
            try {
                ViewGroup parent = container == null ? this : container;
                LayoutInflater inflater = LayoutInflater.from(context);
                contentView = createContentView(inflater, parent);
            } catch (Throwable t) {
                DebugLog.logException(t);
            }
            if (contentView != null && container != contentView) {
                if (container != null) {
                    int childIndex = container.indexOfChild(contentView);
                    if (childIndex < 0 || childIndex >= container.getChildCount()) {
                        container.addView(contentView);
                    }
                }
            }

            // For editable models containing an EditText, FOCUS_BEFORE_DESCENDANTS lets the
            // container take focus before its fields.
            if (cellModel.editable) {
                if (container != null && hasEditText(container)) {
                    container.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                }
            }
        }

    }

    /**
     * Null text becomes an empty string so the old text is cleared, and a null view is ignored.
     */
    public static void setTextSafe(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    /**
     * Marks the model to focus this EditText by id; the next bind of an editable model then
     * schedules the delayed update.
     */
    public static void bindEditText(UITableViewCell cell, EditText editText) {
        CellModel cellModel = cell.getCellModel();
        cellModel.focusEditTextId = editText.getId();
        cellModel.needsFocus = true;
    }

    /**
     * Runs a DelayedCellUpdate for the cell and model 100 ms later through the TaskExecutor main
     * instance.
     */
    private static void postUpdate(UITableViewCell cell, CellModel model) {
        TaskExecutor taskExecutor = TaskExecutor.getMainInstance();
        taskExecutor.executeDelayed(new DelayedCellUpdate(model, cell), 100L);
    }

    /**
     * Order matters: reset while no model is set, then set the model before onBind, then apply
     * layout; errors from resetCell or onBind are logged and binding goes on.
     */
    public static void bind(UITableViewCell cell, CellModel cellModel,
                            int position) {
        cell.cellModel = null;
        try {
            cell.resetCell();
        } catch (Throwable t) {
            DebugLog.logException(t);
        }
        try {
            cell.cellModel = cellModel;
            cell.onBind(cellModel, position);
        } catch (Throwable t) {
            DebugLog.logException(t);
        }

        // Set again after the try so layout and touch checks use this model even if onBind threw.
        cell.cellModel = cellModel;
        cell.updateLayout(cellModel, position);
        if (cellModel.editable) {
            if (cellModel.needsFocus) {
                postUpdate(cell, cellModel);
            }
        }
    }

    /**
     * Depth-first search that stops at the first EditText found; an empty group returns false.
     */
    public static boolean hasEditText(ViewGroup group) {
        boolean hasEditText = false;
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                hasEditText = true;
                break;
            } else if (child instanceof ViewGroup) {
                if (hasEditText((ViewGroup) child)) {
                    hasEditText = true;
                    break;
                }
            }
        }
        return hasEditText;
    }

    /**
     * Height rules: 0 or less gives WRAP_CONTENT, a value from heightThreshold up gives that many
     * dp (60 becomes dpToPx(60)), and a positive value below the threshold gives defaultHeight.
     */
    private void updateLayout(CellModel cellModel, int position) {
        if (container != null) {
            LayoutParams layoutParams = (LayoutParams) container.getLayoutParams();
            if (cellModel.cellHeight > 0 && cellModel.cellHeight < heightThreshold) {
                layoutParams.height = DisplayUtil.dpToPx(defaultHeight);
            } else if (cellModel.cellHeight >= heightThreshold) {
                layoutParams.height = DisplayUtil.dpToPx(cellModel.cellHeight);
            } else {
                layoutParams.height = LayoutParams.WRAP_CONTENT;
            }
            container.setLayoutParams(layoutParams);
        }
        if (separateLine != null) {
            if (!cellModel.separatorHidden) {
                separateLine.setVisibility(VISIBLE);
                LayoutParams separateLineParam = (LayoutParams) separateLine
                        .getLayoutParams();
                // A margin of 0 or less resets the left margin to zero, which also undoes any
                // earlier setSeparateLeftPadding.
                if (cellModel.separatorLeftMargin > 0) {
                    separateLineParam.leftMargin = DisplayUtil
                            .dpToPx(cellModel.separatorLeftMargin);
                } else {
                    separateLineParam.leftMargin = 0;
                }
                // custom divider color if one is set
                if (cellModel.separatorColor != 0) {
                    separateLine.setBackgroundColor(cellModel.separatorColor);
                } else {
                    separateLine.setBackgroundColor(ResourceUtil
                            .getColor(ColorResIds.divider_line));
                }
            } else {
                separateLine.setVisibility(GONE);
            }
        }
        LayoutParams separateLineParam = (LayoutParams) separateLine.getLayoutParams();
        // A separator height of 0 or less falls back to 1 dp.
        if (cellModel.separatorHeight <= 0) {
            separateLineParam.height = DisplayUtil.dpToPx(1.0F);
        } else {
            separateLineParam.height = DisplayUtil.dpToPx(cellModel.separatorHeight);
        }
        if (arrowIcon != null) {
            if (cellModel.arrowHidden) {
                arrowIcon.setVisibility(GONE);
            } else {
                arrowIcon.setVisibility(VISIBLE);
            }
        }
    }

    protected abstract View createContentView(LayoutInflater inflater,
                                              ViewGroup container);

    public CellModel getCellModel() {
        return cellModel;
    }

    protected void onBind(CellModel cellModel, int position) {
        // override this
    }

    protected abstract void resetCell();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (cellModel != null && cellModel.touchDisabled) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Takes pixels, not dp, and the next bind overwrites it while the separator is shown.
     */
    protected void setSeparateLeftPadding(int leftMarginPx) {
        RelativeLayout.LayoutParams separateLineParam = (LayoutParams) separateLine
                .getLayoutParams();
        separateLineParam.leftMargin = leftMarginPx;
        separateLine.setLayoutParams(separateLineParam);
    }

}
