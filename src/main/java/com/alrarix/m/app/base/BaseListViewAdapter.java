/*
 * Adapts a list of ItemSpec entries to row views, creating each row by reflection from the entry's
 * itemClass through its one-argument Context constructor and tagging it with itemName. A recycled
 * view is reused only when both its class and its tag match the entry. BaseListItem rows receive
 * the entry through setEntity, whether they are newly created or reused.
 */
package com.alrarix.m.app.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alrarix.common.log2.DebugLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class BaseListViewAdapter extends BaseAdapter {

	/* 数据列表 */
	protected List items = new ArrayList();

	private Context context;

	public BaseListViewAdapter(Context context) {
		this.context = context;
	}

	public ItemSpec getEntity(int position) {
		return (ItemSpec) items.get(position);
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	/**
	 * Copies the given elements into the adapter's own list, so later changes to the caller's list
	 * do not reach the adapter.
	 */
	public void setItems(List items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	// ==============overried methods=================

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay with an item across setItems.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Recycled BaseListItem rows first have their divider margins reset to zero, before
		// setEntity may set them again.
		try {
			// 重置缓存的View的分割线
			if (convertView != null && convertView instanceof BaseListItem) {
				((BaseListItem) convertView).resetDividerMargin();
			}
			ItemSpec entity = getEntity(position);
			// Reuse needs an exact class match and a tag equal to itemName; e.g. a recycled view
			// of the right class but tagged with another itemName is rebuilt.
			if (convertView == null || entity == null || !(convertView.getClass().equals(getEntity(position).itemClass)) || !entity.itemName.equals(convertView.getTag())) {
				try {
					Constructor constructor = getEntity(position).itemClass.getDeclaredConstructor(Context.class);
					// Lets non-public constructors be used as well.
					constructor.setAccessible(true);
					convertView = (View) constructor.newInstance(context);

					convertView.setTag(entity.itemName);
					if (convertView instanceof BaseListItem) {
						((BaseListItem) convertView).setEntity(entity);
					}
				} catch (NoSuchMethodException e) {
					// On any reflection failure the incoming convertView is returned unchanged.
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			} else {
				if (convertView instanceof BaseListItem) {
					((BaseListItem) convertView).setEntity(entity);
				}
			}
		} catch (Throwable throwable) {
			// Any other error is logged and the current convertView is returned, so the list does
			// not crash on one bad row.
			DebugLog.logException(throwable);
		}

		return convertView;
	}
}
