/*
 * Builds a minus button, a number text and a plus button in code, and keeps curNum between MIN_NUM
 * and maxNum. Button clicks go through onClick, which checks the bound, shows the new number, logs
 * the add or reduce event if one is set, and then tells the listener. setCurNum and prepare change
 * the number without telling anyone. updateButtons runs after every state change, so the buttons'
 * enabled state always matches the number, the bounds and the input switch.
 */
package com.alrarix.m.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.m.app.base.Analytics;

/**
 * A quantity stepper: minus, the number, plus. The number stays between 1 and the maximum; each
 * change by a button is told to the listener and logged under the track events.
 */
public class InputNumView extends LinearLayout implements View.OnClickListener {

	/** Told the new number after a change. */
	public interface OnAmountChangedListener {
		void onAmountChanged(int value);
	}

	static final int MIN_NUM = 1;

	private final Button minusButton;
	private final TextView numView;
	private final Button plusButton;
	/**
	 * Starts unbounded, and prepare resets it to this value.
	 */
	private int maxNum = Integer.MAX_VALUE;
	private int curNum = MIN_NUM;
	private OnAmountChangedListener listener;
	private String addEvent;
	private String reduceEvent;
	private boolean inputEnabled = true;

	public InputNumView(Context context) {
		this(context, null);
	}

	public InputNumView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		minusButton = new Button(context);
		minusButton.setText("-");
		numView = new TextView(context);
		numView.setGravity(Gravity.CENTER);
		numView.setMinEms(2);
		plusButton = new Button(context);
		plusButton.setText("+");
		addView(minusButton);
		addView(numView);
		addView(plusButton);
		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		// prepare sets the starting state, so right after construction the view shows 1 with the
		// minus button disabled.
		prepare();
	}

	/** Back to the first state: the minimum, no maximum, input on. */
	public void prepare() {
		maxNum = Integer.MAX_VALUE;
		enableInput();
		// This runs last, so updateButtons sees the reset maximum with input already enabled.
		setCurNum(MIN_NUM);
	}

	public void setMaxNum(int max) {
		// The current number is kept as it is; only the plus button's state follows the new
		// maximum.
		maxNum = max;
		updateButtons();
	}

	/** Shows the number without telling the listener. */
	public void setCurNum(int num) {
		// The value is stored as given, without being checked against MIN_NUM or maxNum.
		curNum = num;
		numView.setText(Integer.toString(num));
		updateButtons();
	}

	public int getCurNum() {
		return curNum;
	}

	public void setOnChangedListener(OnAmountChangedListener listener) {
		this.listener = listener;
	}

	public void setTrackEvents(String addEvent, String reduceEvent) {
		this.addEvent = addEvent;
		this.reduceEvent = reduceEvent;
	}

	public void disableInput() {
		inputEnabled = false;
		updateButtons();
	}

	public void enableInput() {
		inputEnabled = true;
		updateButtons();
	}

	private void updateButtons() {
		// For example, with curNum 1 and maxNum 3, minus is off and plus is on; at 3, plus turns
		// off.
		minusButton.setEnabled(inputEnabled && curNum > MIN_NUM);
		plusButton.setEnabled(inputEnabled && curNum < maxNum);
	}

	@Override
	public void onClick(View v) {
		boolean add = v == plusButton;
		int num = add ? curNum + 1 : curNum - 1;
		// This guards the bounds as well as the disabled buttons do. With curNum at 1, a minus tap
		// gives 0 and returns with no change and no event.
		if (num < MIN_NUM || num > maxNum) {
			return;
		}
		setCurNum(num);
		// A null event name skips logging.
		String event = add ? addEvent : reduceEvent;
		if (event != null) {
			Analytics.logEvent(event);
		}
		if (listener != null) {
			listener.onAmountChanged(num);
		}
	}
}
