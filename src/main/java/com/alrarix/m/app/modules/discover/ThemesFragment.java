/*
 * Hosts two ThemeListFragment pages in a ViewPager, latest at index 0 and hot at index 1, with a
 * radio group of tabs above them. initViews sets the title, builds the pager with a
 * ThemesPageChangeListener, then wires the tab group, so the pager exists before the tab listener
 * is attached.
 */
package com.alrarix.m.app.modules.discover;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.common.view.switchPageWithTitle.SwitchPageTitlePagerAdapter;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.entity.ThemeType;

import java.util.ArrayList;

public class ThemesFragment extends BaseFragment {

    RadioGroup tabGroup;
    ViewPager pager;
    private ArrayList pages;

    /**
     * Looks up the tab radio group and attaches a ThemesTabCheckListener built with this fragment.
     */
    private void isLoggedIn() {
        tabGroup = (RadioGroup) this.findViewById2(R.id.themes_radiogroup);
        tabGroup.setOnCheckedChangeListener(new ThemesTabCheckListener(this));

    }

    private void addTopMenuBar() {
        pager = (ViewPager) this.findViewById2(R.id.themes_viewpager);
        pages = new ArrayList();
        ThemeListFragment latest = new ThemeListFragment();
        latest.themeType = ThemeType.ThemeTypeLatest;
        ThemeListFragment hot = new ThemeListFragment();
        hot.themeType = ThemeType.ThemeTypeHot;

        pages.add(latest);
        pages.add(hot);

        pager.setAdapter(new SwitchPageTitlePagerAdapter(this.getFragmentManager(), pages));
        // Page 0, the latest feed, is shown first.
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new ThemesPageChangeListener(this));
    }

    @Override
    public View loadView(LayoutInflater inflater) {
        // Inflating with a null root means the layout params of the layout's root element are not
        // resolved against a parent.
        return inflater.inflate(R.layout.themes_fragment, null);
    }

    @Override
    public void onFirstViewCreated() {
        super.onFirstViewCreated();
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.getNavBar().setTitle(ResourceUtil.getString(R.string.theme));
        addTopMenuBar();
        isLoggedIn();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
    }
}
