package com.alrarix.m.app.modules.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.biz.SearchHistoryManager;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.AppUtils;

import java.util.HashMap;

/**
 * Submits the container's search box: it checks the trimmed text, records it in the search history
 * and opens the "search" page with it as the keyword. An empty box shows a prompt to enter a
 * keyword instead.
 */
class SearchKeywordEditorListener implements TextView.OnEditorActionListener {
	final SearchContainerFragment fragment;
	
	SearchKeywordEditorListener(SearchContainerFragment containerFragment) {
		super();
		fragment = containerFragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		//continue if IME_ACTION_SEND, IME_ACTION_DONE, IME_ACTION_SEARCH, or a KEYCODE_ENTER
		//key down is triggered
		String str = fragment.searchEdit.getText().toString().trim();
		// Only the Enter key-down qualifies among key events, so the matching key-up falls through
		// and returns false, avoiding a second search.
		if (EditorInfo.IME_ACTION_SEND == actionId
				|| EditorInfo.IME_ACTION_DONE == actionId
				|| EditorInfo.IME_ACTION_SEARCH == actionId
				|| (event != null && 
						KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {			
			// Whitespace-only input counts as empty because the text was trimmed.
			if (TextUtils.isEmpty(str)) {
				//input is empty, toast to input key
				AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.please_input_search_keyword));
				// An empty submit still returns true, so the editor treats the action as handled
				// and does not move on.
				handled = true;
			} else {
				//record the keyword in the search history
		    	SearchHistoryManager.addHistory(str);
				
		    	//prepare the navigation parameters
				HashMap param = new HashMap();
				param.put("keyword", str);
				Navigator.getInstance().openWithParams(fragment.getActivity(), "search", param);
				
				handled = true;
			}
			
		}
		
		return handled;
	}

}
