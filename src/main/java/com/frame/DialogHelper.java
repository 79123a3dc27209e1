/*
 * All four public methods feed one builder. It picks a layout, fills whichever title, message and
 * content slots that layout has, and wires the buttons. Slots the layout lacks are skipped by the
 * null checks.
 */
package com.frame;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrarix.common.LayoutIds;
import com.alrarix.common.ResourceIds;
import com.alrarix.common.StyleIds;

/**
 * Alert and confirm dialogs built from the ssn_*_alert_layout resources. A click on a button
 * dismisses the dialog and hands the button's text to the listener; a null button text hides that
 * button.
 */
public class DialogHelper {

	/** One button under a message. */
	public static Dialog showAlertDialog(Context context, String message, String button, DialogListener listener) {
		// The one-button layout has no right_btn, so button1 lands on left_btn.
		return show(context, LayoutIds.ssn_1btn_alert_layout, null, message, null, button, null, listener);
	}

	/** A message with two buttons. */
	public static Dialog showConfirmDialog(Context context, String message, String button1, String button2,
			DialogListener listener) {
		return show(context, LayoutIds.ssn_2btn_alert_layout, null, message, null, button1, button2, listener);
	}

	/** A given content view above two buttons. */
	public static Dialog showConfirmDialog(Context context, View content, String button1, String button2,
			DialogListener listener) {
		// Title and message are null here; the content view goes into ssn_view_container.
		return show(context, LayoutIds.ssn_custom2_alert_layout, null, null, content, button1, button2, listener);
	}

	/** A title and a message above two buttons. */
	public static Dialog showDialog(Context context, String title, String message, String button1, String button2,
			DialogListener listener) {
		return show(context, LayoutIds.ssn_custom1_alert_layout, title, message, null, button1, button2, listener);
	}

	private static Dialog show(Context context, int layoutId, String title, String message, View content,
			String button1, String button2, DialogListener listener) {
		Dialog dialog = new Dialog(context, StyleIds.ssn_ui_alert_style);
		// Inflated with no parent; setContentView supplies one.
		View root = LayoutInflater.from(context).inflate(layoutId, null);
		TextView titleLabel = (TextView) root.findViewById(ResourceIds.title_label);
		if (titleLabel != null) {
			titleLabel.setText(title);
			// A null title hides the label entirely instead of leaving an empty line.
			titleLabel.setVisibility(title == null ? View.GONE : View.VISIBLE);
		}
		TextView messageLabel = (TextView) root.findViewById(ResourceIds.message_label);
		if (messageLabel != null) {
			// A null message sets empty text but leaves the label visible.
			messageLabel.setText(message);
		}
		// Only a layout that has ssn_view_container can take content, and only the content
		// overload passes any.
		if (content != null) {
			((ViewGroup) root.findViewById(ResourceIds.ssn_view_container)).addView(content);
		}
		// The first button is the action on the right; a one-button layout has only left_btn.
		TextView right = (TextView) root.findViewById(ResourceIds.right_btn);
		TextView left = (TextView) root.findViewById(ResourceIds.left_btn);
		if (right == null) {
			bindButton(dialog, left, button1, listener);
		} else {
			bindButton(dialog, right, button1, listener);
			bindButton(dialog, left, button2, listener);
			// When either button is hidden, the divider between them is hidden too. For example,
			// showConfirmDialog(ctx, msg, "OK", null, l) shows only OK, with no split line.
			if (button1 == null || button2 == null) {
				root.findViewById(ResourceIds.ssn_split_line).setVisibility(View.GONE);
			}
		}
		dialog.setContentView(root);
		// A touch outside the dialog does not close it. Back can still cancel it, and then the
		// listener is not called.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}

	private static void bindButton(final Dialog dialog, final TextView button, final String text,
			final DialogListener listener) {
		// A null text hides the button and gives it no click handler.
		if (text == null) {
			button.setVisibility(View.GONE);
			return;
		}
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onDialogAction(dialog, text);
				}
			}
		});
	}
}
