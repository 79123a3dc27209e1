/*
 * Keeps the radio buttons inside a MutiRadioGroup wired to the group's shared
 * checkedChangeListener as children are added and removed. For each direct child, the group's
 * getRadioButtons supplies the buttons. Added buttons get an id if they lack one, and then get the
 * listener. Removed buttons lose the listener. Every event is then passed on to an optional
 * childChangeListener, so other code can still observe hierarchy changes.
 */
package com.alrarix.m.app.widget;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import java.util.List;

class RadioGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
		final MutiRadioGroup group;
		/**
		 * Optional second listener that receives every add and remove event after this one has
		 * done its wiring.
		 */
		ViewGroup.OnHierarchyChangeListener childChangeListener;
		RadioGroupHierarchyListener(MutiRadioGroup group){
			this.group = group;
		}
		@Override
		@SuppressLint("NewApi")
		public void onChildViewAdded(View parent, View child) {
			
			// Only direct children of the group are wired. Events for other parents are only
			// forwarded.
			if (parent == group) {
				List<RadioButton> tmpList = group.getRadioButtons(child);
				if(tmpList != null && tmpList.size() > 0){
					for(RadioButton rb : tmpList){
						// View.generateViewId exists only from API 17 (JELLY_BEAN_MR1). On older
						// devices a button without an id keeps NO_ID.
						if (rb.getId() == View.NO_ID && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
							rb.setId(View.generateViewId());
				        }

						rb.setOnCheckedChangeListener(group.checkedChangeListener);
					}
				}
			}

			if (childChangeListener != null) {
				childChangeListener.onChildViewAdded(parent, child);
			}
		}

		@Override
		public void onChildViewRemoved(View parent, View child) {
			if (parent == group) {
				List<RadioButton> tmpList = group.getRadioButtons(child);
				if(tmpList != null && tmpList.size() > 0){
					for(RadioButton rb : tmpList){
						// Clearing the listener means check changes on a removed button no longer
						// reach the group.
						rb.setOnCheckedChangeListener(null);
					}
				}
			}

			if (childChangeListener != null) {
				childChangeListener.onChildViewRemoved(parent, child);
			}
		}
	}
