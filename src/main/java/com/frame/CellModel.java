/*
 * The base for row models. A subclass creates its own cell type, and the public fields are per-row
 * display flags that are read whenever the row is bound to a cell.
 */
package com.frame;

import android.content.Context;

/**
 * The model of one table row: it creates its cell and carries the row's layout settings that
 * UITableViewCell applies on each bind.
 */
public abstract class CellModel {
	/** Row height in dp; 0 or less wraps the content. */
	public int cellHeight;
	public boolean separatorHidden;
	/** In dp. */
	public int separatorLeftMargin;
	public int separatorColor;
	/** In dp; 0 or less gives 1dp. */
	public int separatorHeight;
	public boolean arrowHidden;
	/** A touch-disabled row swallows every touch. */
	public boolean touchDisabled;
	/** An editable row focuses its focusEditTextId EditText after a bind while needsFocus is set. */
	public boolean editable;
	public boolean needsFocus;
	public int focusEditTextId;
	public int border;
	public int backgroundColor;

	/**
	 * ListContext reuses a recycled cell only for a model of the same class, so a cell made here
	 * is later rebound to other models of this class.
	 */
	protected abstract UITableViewCell createCell(Context context);
}
