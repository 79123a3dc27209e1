/*
 * Shows a bundle summary bar with a saving text and a total count, bound from a
 * ProductCommentFooterItem. bindEntity ignores any other type. Each of its three parts is applied
 * only when its field is present, so a missing field leaves what the view showed before.
 */
package com.alrarix.m.app.view.product;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseCommonView;
import com.alrarix.m.app.base.BaseSerializable;

public class ProductCollocationView extends BaseCommonView{
	
	private TextView saveFeeView;
	private TextView totalCountView;

	public ProductCollocationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public ProductCollocationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ProductCollocationView(Context context) {
		super(context);
		initView();
	}
	
	private void initView(){
		LayoutInflater.from(getContext()).inflate(R.layout.product_detail_collocation, this);

		saveFeeView = (TextView)findViewById(R.id.save_fee);
		totalCountView = (TextView)findViewById(R.id.total_count_tv);
	}

	public void bindEntity(BaseSerializable obj){
		if(obj instanceof ProductCommentFooterItem){
			ProductCommentFooterItem commentFooter = (ProductCommentFooterItem)obj;
			if (!TextUtils.isEmpty(commentFooter.text)) {
				String content = formatString(R.string.save_fee_most,commentFooter.text);
				Spannable span = new SpannableString(content);
				
				// start is the offset of the text inside the formatted string, so the span runs
				// from start to start plus the text's length.
				int start = content.indexOf(commentFooter.text);
				span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_text)), start, start+commentFooter.text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				setViewText(saveFeeView, span.toString());
			}
			
			// A null listener leaves any listener set by an earlier bind in place.
			if(commentFooter.clickListener != null){
				this.setOnClickListener(commentFooter.clickListener);
			}
			if(commentFooter.images != null){
				// The count shown is the number of entries in images.
				setViewText(totalCountView, ResourceUtil.getString(R.string.total_n_count, commentFooter.images.size()));
			}
		}
	}
}
