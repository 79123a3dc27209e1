/*
 * Hosts the search screen: a search box above a FrameLayout that shows one page at a time.
 * createView builds each page lazily per SearchType, fragments caches it, and showType switches
 * pages. showType attaches a new page with a load, hides the previous page, tells the shown page
 * whether to reload, and updates the cancel panel. initViews sets curType to SEARCH_CATEGORY_BRAND
 * and onResumePage shows it, so the views must be found before the first resume. Text changes pass
 * through a debounced watcher; focus, editor actions and toolbar buttons use listeners built on
 * this fragment.
 */
package com.alrarix.m.app.modules.search;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.frame.DebouncedTextWatcher;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;

public class SearchContainerFragment extends BaseFragment {
    EditText searchEdit;
    SearchType curType;
    FrameLayout container;
    private View cancelPanel;
    private View rightPadding;
    /**
     * Cache of pages keyed by SearchType; entries are added once per type and never removed here.
     */
    private Map fragments;
    TextWatcher textWatcher;

    public SearchContainerFragment() {
        this.curType = SearchType.SEARCH_TYPE_NONE;
        this.fragments = new HashMap();
        // Text changes reach SearchTextWatcher only through DebouncedTextWatcher.
        this.textWatcher = new DebouncedTextWatcher(new SearchTextWatcher(this));
    }

    /**
     * Wires the toolbar: both buttons get wrapped click listeners and the edit box gets its
     * listeners. The cancel panel and right padding views are kept for setCancelVisible.
     */
    private void isLoggedIn() {
        ((RelativeLayout)this.findViewById2(R.id.top_search_bar)).findViewById(R.id.left_btn_layout).setOnClickListener(ListenerWrappers.wrapClick(new SearchContainerClickListener(this)));
        this.searchEdit = (EditText)this.findViewById2(R.id.search_edit);
        this.searchEdit.setImeOptions(3);
        this.addTopMenuBar();
        View rightButton = this.findViewById2(R.id.right_btn_layout);
        this.cancelPanel = this.findViewById2(R.id.cancel_btn_panel);
        this.rightPadding = this.findViewById2(R.id.search_right_padding);
        rightButton.setOnClickListener(ListenerWrappers.wrapClick(new SearchRefreshClickListener(this)));
    }

    private void addTopMenuBar() {
        this.searchEdit.addTextChangedListener(this.textWatcher);
        this.searchEdit.setOnFocusChangeListener(new SearchContainerFocusListener(this));
        this.searchEdit.setOnEditorActionListener(new SearchKeywordEditorListener(this));
    }

    /**
     * Hides the soft keyboard only when it is accepting text, then clears the box and returns to
     * the category and brand page. setText also notifies the attached text watcher.
     */
    void resetTo(SearchType type) {
        InputMethodManager inputManager = (InputMethodManager) ResourceUtil.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null && inputManager.isAcceptingText()) {
            inputManager.hideSoftInputFromWindow(this.searchEdit.getWindowToken(), 0);
        }

        this.searchEdit.clearFocus();
        this.searchEdit.setText("");
        this.showType(SearchType.SEARCH_CATEGORY_BRAND);
    }

    void showType(SearchType type) {
        boolean fallback = false;
        SearchBasePage page = (SearchBasePage) this.fragments.get(type);
        boolean created = page == null ? true : false;
        // A new page is shown with a load. An association page first gets the current trimmed
        // text, with no load, so that this first load uses it.
        if (created) {
            page = this.createView(type);
            this.fragments.put(type, page);
            if (page instanceof SearchAssociationViewController) {
                String keyword = this.searchEdit.getText().toString().trim();
                ((SearchAssociationViewController) page).setKeyword(keyword, false);
            }

            page.onShow(this.container, true);
        }

        // When switching, the previous page is released only if it exists and its createView
        // returns a view. Leaving the category page also hides the empty prompt.
        if (this.curType != type) {
            SearchBasePage previous = (SearchBasePage) this.fragments.get(this.curType);
            if (previous != null && previous.createView(this.getActivity()) != null) {
                previous.onRelease();
                if (previous instanceof SearchDefaultViewController) {
                    this.hideEmptyPrompt();
                }
            }
        }

        // An existing history page reloads only while it has no hot items.
        boolean reload = !created && page instanceof SearchHistoryViewController &&
                !((SearchHistoryViewController) page).hasHotItems() ? true : fallback;
        // For a page created in this call the flag is false, so the load from onShow is not
        // repeated.
        page.onVisibilityChanged(reload);
        // A reused association page reloads with the text now in the box. A reused category page
        // that still has needsLoad set shows the no-network prompt, with a retry bound to that
        // controller.
        if (!created) {
            if (page instanceof SearchAssociationViewController) {
                String keyword = this.searchEdit.getText().toString().trim();
                ((SearchAssociationViewController) page).setKeyword(keyword, true);
            }

            if (page instanceof SearchDefaultViewController) {
                SearchDefaultViewController controller = (SearchDefaultViewController) page;
                if (controller.needsLoad) {
                    this.showNoNetworkPrompt(new ConnectException(), ListenerWrappers.wrapClick(new SearchDefaultRetryClickListener(
                            this, controller)));
                }
            }
        }

        // The cancel panel shows for every type except SEARCH_CATEGORY_BRAND. curType is updated
        // last so the release step above still sees the old type.
        this.setCancelVisible(this.isNotBrandType(type));
        this.curType = type;
    }

    private boolean isNotBrandType(SearchType type) {
        return type != SearchType.SEARCH_CATEGORY_BRAND ? true : false;
    }

    /**
     * Starts from a category page, so any type without a case, such as SEARCH_TYPE_NONE, gets one.
     * SEARCH_PRODUCT and SEARCH_ASSOCIATION both build an association page, but only the latter
     * gets a listener.
     */
    private SearchBasePage createView(SearchType type) {
        SearchBasePage page = new SearchDefaultViewController(this.getActivity());
        this.searchEdit.getText().toString().trim();
        switch (type) {
            case SEARCH_HISTORY: {
                page = new SearchHistoryViewController(this.getActivity());
                ((SearchHistoryViewController) page).setListener(new SearchHistoryClickListener(this));
                break;
            }
            case SEARCH_CATEGORY_BRAND: {
                page = new SearchDefaultViewController(this.getActivity());
                ((SearchDefaultViewController) page).setListener(new CategorySelectListener(this));
                SearchDefaultViewController controller = (SearchDefaultViewController) page;
                controller.itemClickListener = new SearchDefaultViewCallback(this, controller);
                break;
            }
            case SEARCH_PRODUCT: {
                page = new SearchAssociationViewController(this.getActivity());
                break;
            }
            case SEARCH_ASSOCIATION: {
                page = new SearchAssociationViewController(this.getActivity());
                ((SearchAssociationViewController) page).setListener(new AssociationClickHandler(this));
                break;
            }
        }

        return page;
    }

    /**
     * The right padding takes the opposite state: visibility 8 while the cancel panel shows, 0
     * while it is gone. Nothing changes while the panel has not been looked up.
     */
    private void setCancelVisible(boolean visible) {
        int paddingVisibility = 8;
        if (this.cancelPanel != null) {
            this.cancelPanel.setVisibility((visible ? View.VISIBLE : View.GONE));
            View padding = this.rightPadding;
            if (!visible) {
                paddingVisibility = 0;
            }

            padding.setVisibility(paddingVisibility);
        }

    }

    @Override
    public View loadView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.search_container_fragment, null);
    }

    @Override
    public void onFirstViewCreated() {
        this.getArguments();
        super.onFirstViewCreated();
    }

    @Override
    public void onResumePage() {
        // Each resume hides the empty prompt and reshows the current type, which reloads an
        // existing history page only when it has no hot items.
        super.onResumePage();
        this.hideEmptyPrompt();
        this.showType(this.curType);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The container must be found before isLoggedIn and the first showType, because pages are
        // added to it.
        this.container = (FrameLayout) this.findViewById2(R.id.search_container);
        this.isLoggedIn();
        this.curType = SearchType.SEARCH_CATEGORY_BRAND;
    }
}
