/*
 * A Runnable posted after a cell is bound. It moves focus into the model's EditText, but acts only
 * while the cell still shows the model that asked for focus.
 */
package com.frame;

import android.view.View;

/**
 * Focuses the cell's EditText named by the model once the row is laid out, then clears the
 * request so later binds don't take focus again.
 */
class DelayedCellUpdate implements Runnable {
	final CellModel model;
	final UITableViewCell cell;

	DelayedCellUpdate(CellModel model, UITableViewCell cell) {
		this.model = model;
		this.cell = cell;
	}

	@Override
	public void run() {
		// The cell may have been rebound to another model meanwhile.
		if (cell.getCellModel() != model || !model.needsFocus) {
			return;
		}
		View editText = cell.findViewById(model.focusEditTextId);
		if (editText != null) {
			editText.requestFocus();
		}
		// The flag is cleared even when no view has that id, so a missing id is not retried on
		// every bind.
		model.needsFocus = false;
	}
}
