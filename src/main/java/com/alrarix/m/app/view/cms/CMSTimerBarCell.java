/*
 * Row cell for a countdown bar with day, hour, minute and second text views. onBind registers a
 * TimerBarTickListener built with this cell in PeriodicTaskManager under a per-cell key, and
 * resetCell unregisters that key.
 */
package com.alrarix.m.app.view.cms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.CellModel;
import com.frame.UITableViewCell;
import com.alrarix.common.log2.PeriodicTaskManager;
import com.alrarix.common.log2.TaskCallback;
import com.alrarix.app.R;

public class CMSTimerBarCell extends UITableViewCell {
	public LinearLayout root;
	public TextView hourText, dayText, minText, secText;
	String timerKey;
	public CMSTimerBarCell(Context context) {
		super(context);
	}

	public CMSTimerBarCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CMSTimerBarCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Values under 10 get a leading zero, so 7 gives "07" while 12 stays "12".
	 */
	String padNumber(long num) {
		return num < 10 ? ("0" + Long.toString(num)) : Long.toString(num);
	}

	@Override
	protected void resetCell() {
		PeriodicTaskManager.getInstance().unregister(timerKey);
	}

	@Override
	protected void onBind(CellModel cellModel, int position) {
		if (tickListener == null) {

		}
		PeriodicTaskManager.getInstance().register(tickListener,
				timerKey);
	}

	private TaskCallback tickListener = new TimerBarTickListener(
			this);

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
		// The key joins the context's hash code and this cell's hash code, so each cell uses its
		// own key. onBind and resetCell both rely on the key being set here.
		this.timerKey = "cms_timer_" + getContext().hashCode()
				+ "CMSFastBuyTimerFlag"
				+ this.hashCode();
		root=	(LinearLayout) inflateChild(inflater, R.layout.cms_timer_bar, parent);
		dayText = (TextView) root.findViewById(R.id.cms_timer_bar_day);
		hourText = (TextView) root.findViewById(R.id.cms_timer_bar_hour);
		minText = (TextView) root.findViewById(R.id.cms_timer_bar_min);
		secText = (TextView) root.findViewById(R.id.cms_timer_bar_sec);
		return root;
	}
	
}
