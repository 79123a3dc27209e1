/*
 * Fragment subclass holding fields for the selected tab, a loaded flag, a page number starting at
 * 1, keyword, sort order and an item list.
 */
package com.alrarix.m.app.modules.discover;

import com.alrarix.m.app.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ThemeDetailFutureFragment extends BaseFragment {

    private int selectedTab = 0;
    private boolean hasLoaded = false;

    private int pageNumber = 1; //页码
    private String keyword = "";
    private String sortOrder = "";
    private List itemList = new ArrayList();
}
