/*
 * Shows a shipment's company and number, and lets the user copy the number. initItemViews inflates
 * the layout and attaches a wrapped long-press listener. setEntity stores the entity and fills in
 * both texts. A long press calls copyNumber, which opens a confirm dialog; its copy button puts
 * the number on the clipboard through ClipboardDialogCallback.
 */
package com.alrarix.m.app.view.logistics;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.frame.DialogHelper;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.frame.StringUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class LogisticsHeaderItem extends BaseListItem{

	private LogisticsHeaderEntity entity;
	private View rootView;
	private TextView companyText;
	private TextView numberText;
	public LogisticsHeaderItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.logistics_header_item,this);
		companyText = (TextView)rootView.findViewById(R.id.logistics_company_value);
		numberText = (TextView)rootView.findViewById(R.id.logistics_number_value);
		rootView.setOnLongClickListener(ListenerWrappers.wrapLongClick(new HeaderLongClickListener(this)));
	}

    @Override
    public void resetDividerMargin() {
        super.resetDividerMargin();

        // Clears both texts so that no old values remain before setEntity fills them again.
        companyText.setText("");
        numberText.setText("");
    }

	@Override
	public void setEntity(ItemSpec entity) {
		super.setEntity(entity);
		
		// The entity is stored so copyNumber can read the number later. A null entity is stored as
		// well, and then copyNumber does nothing.
		this.entity = (LogisticsHeaderEntity)entity;

		// With a null entity the texts keep their previous values.
		if (entity != null) {
			// nullToEmpty turns a missing company or number into empty text instead of passing
			// null to setText.
			companyText.setText(StringUtil.nullToEmpty(((LogisticsHeaderEntity)entity).company));
			numberText.setText(StringUtil.nullToEmpty(((LogisticsHeaderEntity)entity).number));
		}
	}

    final void copyNumber() {
        if (entity!=null && !TextUtils.isEmpty(entity.number)){
            String text = entity.number;
            // The message puts the number in quotes between two resource strings, for example copy
            // + “123” + to_clip_board.
            String msg = ResourceUtil.getString(R.string.copy)
                    +" “"+text+"” "
                    +ResourceUtil.getString(R.string.to_clip_board);
            // The same copy label serves as the dialog's confirm button and as the action that
            // ClipboardDialogCallback checks for, so both must stay the same string.
            String copy = ResourceUtil.getString(R.string.copy);
            DialogHelper.showConfirmDialog( getContext(),
                                            msg,
                                            copy,
                                            ResourceUtil.getString(R.string.cancel),
                                            new ClipboardDialogCallback(this, copy, text));
        }
    }
}
