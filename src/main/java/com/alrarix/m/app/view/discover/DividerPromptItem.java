/*
 * Shows a single prompt text row. setEntity copies promptText from a DividerPromptEntity into the
 * view found by initItemViews. Any other entity type is ignored and the old text stays.
 */
package com.alrarix.m.app.view.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class DividerPromptItem extends BaseListItem {
	private TextView promptTv;

	public DividerPromptItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.divider_prompt_item,this);
		promptTv = (TextView) findViewById(R.id.prompt_tv);
	}

	@Override
	public void setEntity(ItemSpec itemEntity) {
		super.setEntity(itemEntity);
		if (itemEntity instanceof DividerPromptEntity) {
			DividerPromptEntity entity = (DividerPromptEntity) itemEntity; 
			promptTv.setText(entity.promptText);
		}
	}
}
