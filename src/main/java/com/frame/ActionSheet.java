/*
 * Builds a dialog anchored to the bottom of the screen. Item buttons are inflated from a layout
 * and inserted above the layout's own cancel button. Every button, the cancel button included,
 * shares one handler that dismisses the dialog and then notifies the listener.
 */
package com.frame;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrarix.common.LayoutIds;
import com.alrarix.common.ResourceIds;
import com.alrarix.common.StyleIds;

/**
 * A sheet of buttons at the bottom of the screen above a cancel button; a click dismisses it and
 * hands the clicked button's text to the listener.
 */
public class ActionSheet {

	public static Dialog show(FragmentActivity activity, String[] items, String cancel, DialogListener listener) {
		Dialog dialog = new Dialog(activity, StyleIds.ssn_ui_action_sheet_style);
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Inflated with no parent because setContentView later gives it one.
		ViewGroup root = (ViewGroup) inflater.inflate(LayoutIds.ssn_action_sheet_layout, null);
		TextView cancelButton = (TextView) root.findViewById(ResourceIds.cancel_btn);
		for (String item : items) {
			// The parent is passed only to get proper layout params; the button is attached in the
			// next step.
			TextView button = (TextView) inflater.inflate(LayoutIds.ssn_action_sheet_btn, root, false);
			bind(dialog, button, item, listener);
			// Inserting at the cancel button's current index keeps the items in array order above
			// it. For example, with cancel at 0, item A goes to 0 and cancel moves to 1; item B
			// then goes to 1 and cancel moves to 2.
			root.addView(button, root.indexOfChild(cancelButton));
		}
		bind(dialog, cancelButton, cancel, listener);
		dialog.setContentView(root);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		// Full width and content height, so the sheet spans the bottom edge.
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setWindowAnimations(StyleIds.ssn_ui_action_sheet_animation);
		dialog.show();
		return dialog;
	}

	private static void bind(final Dialog dialog, TextView button, final String text, final DialogListener listener) {
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the listener runs; with a null listener a click
				// only closes it.
				dialog.dismiss();
				if (listener != null) {
					listener.onDialogAction(dialog, text);
				}
			}
		});
	}
}
