/*
 * Inflates a header that shows the selected product spec and binds its prompt and content text
 * views.
 */
package com.alrarix.m.app.view.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseCommonView;

/**
 * 顶部显示已选规格
 * @Description: 顶部显示已选规格
 */
public class HasSelProductDisplayView extends BaseCommonView{

	private TextView promptView;
	private TextView selContentView;
	
	public HasSelProductDisplayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public HasSelProductDisplayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public HasSelProductDisplayView(Context context) {
		super(context);
		initView();
	}
	
	/**
	 * 初始化布局
	 */
	protected void initView(){
		LayoutInflater.from(getContext()).inflate(R.layout.has_sel_product_view, this);
		
		promptView = (TextView)findViewById(R.id.prompt_tv);
		selContentView = (TextView)findViewById(R.id.sel_content);
	}
}
