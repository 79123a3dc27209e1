/*
 * Builds and drives a text input bar with a send button and a character counter. createView must
 * run first, because every other method uses the views it finds. The bar's InputTextWatcher then
 * updates the counter and the line limit on each edit.
 */
package com.alrarix.m.app.modules.coupon;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;

/**
 * @description 输入框
 */
public class InputSthViewMng {

    private Context context;

    private TextView sendButton;
    private View rootView;

    private EditText inputEdit;
    private TextView countView;

    /**
     * Default limit shown in the counter; it becomes an input filter only once setMaxLength is
     * called.
     */
    private int maxLength = 20;

    public InputSthViewMng(Context context) {
        this.context = context;
    }

    /**
     * Fills the count resource format with the current length and the limit, for example 5 and 20.
     */
    void updateCountPrompt(int len) {
        String prompt = String.format(ResourceUtil.getString(R.string.input_comment_count_prompt), len, maxLength);
        countView.setText(prompt);
    }

    /**
     * Allows as many lines as the text now has, at least 1, capped at inputLines. For example, 5
     * lines of text with a cap of 3 gives 3, and text with no laid-out lines gives 1.
     */
    final void setInputLines(final int inputLines) {
        inputEdit.setSingleLine(false);
        int lines = inputEdit.getLineCount() <= 0 ? 1 : inputEdit.getLineCount();
        lines = lines < inputLines ? lines : inputLines;
        inputEdit.setMaxLines(lines);
    }

    public View createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.input_comment_edit, null);
        sendButton = (TextView) rootView.findViewById(R.id.send_btn);
        inputEdit = (EditText) rootView.findViewById(R.id.input_edt);
        countView = (TextView) rootView.findViewById(R.id.count_tv);
        inputEdit.addTextChangedListener(ListenerWrappers.wrapTextWatcher(new InputTextWatcher(this)));
        return rootView;
    }

    public void setMaxLength(int max) {
        maxLength = max;
        // Replaces any earlier filters, so input longer than the limit is cut off as it is typed.
        inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        // 显示初始字符串长度
        Editable e = inputEdit.getText();
        // Refreshes the counter right away so it is correct before the first edit.
        updateCountPrompt(e != null ? e.length() : 0);
    }

    public void setSendListener(View.OnClickListener listener) {
        sendButton.setOnClickListener(ListenerWrappers.wrapClick(listener));
    }

    public void setSendText(String text) {
        sendButton.setText(text);
    }

    public String getInputText() {
        // Returns "" when AppUtils.isEmpty reports the field empty; otherwise it removes leading
        // and trailing spaces.
        return AppUtils.isEmpty(inputEdit) ? "" : inputEdit.getText().toString().trim();
    }

    public void setHint(String text) {
        inputEdit.setHint(text);
    }
}
