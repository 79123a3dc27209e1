/*
 * ListContext calls buildModels on each reloadData. It marks itself loading before onRefresh and
 * before onLoadMore, so no further page is requested until finishLoading.
 */
package com.frame;

import java.util.List;

/**
 * Data source and event callback of a ListContext.
 */
public interface ListAdapterListener {

	/** The rows (CellModels) to show, asked for on each reloadData. */
	List buildModels(ListContext context);

	/**
	 * position is the index in the model list, with the list's header views already subtracted.
	 */
	void onItemClick(ListContext context, CellModel model, int position);

	/** A pull from the top; the source calls finishLoading when done. */
	void onRefresh(ListContext context);

	/** The list was scrolled near its end while it has more; the source calls finishLoading when done. */
	void onLoadMore(ListContext context);
}
