/*
 * Hosts two MyCommentListFragment pages in a ViewPager, with received comments at index 0 and sent
 * comments at index 1, under a RadioGroup of tabs. initViews sets the title, builds the pager and
 * then attaches a check listener to the radio group. The tab and page-change listeners each hold
 * this fragment.
 */
package com.alrarix.m.app.modules.usercenter;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.common.view.switchPageWithTitle.SwitchPageTitlePagerAdapter;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.entity.MyCommentType;

import java.util.ArrayList;

public class MyCommentFragment extends BaseFragment {
    
    private ArrayList fragments;   
    ViewPager viewPager; 
    RadioGroup tabGroup; 
    
    private void isLoggedIn() {
    	
    	// init radio
    	tabGroup = (RadioGroup) findViewById2(R.id.mycomment_radiogroup);
    	tabGroup.setOnCheckedChangeListener(new CommentTabCheckListener(this));
    }
    
	private void addTopMenuBar() {  
        viewPager = (ViewPager) findViewById2(R.id.mycomment_viewpager);  
        
        fragments = new ArrayList();  
        MyCommentListFragment fragmentReceive = new MyCommentListFragment();  
        // commentType has to be set before the page's views are built, because its initViews
        // starts loading with that type.
        fragmentReceive.commentType = MyCommentType.MyCommentTypeReceive;
        
        MyCommentListFragment fragmentSend = new MyCommentListFragment();
        fragmentSend.commentType = MyCommentType.MyCommentTypeSend;
        // The order of adding fixes each page's index: receive first, send second.
        fragments.add(fragmentReceive);  
        fragments.add(fragmentSend);
        viewPager.setAdapter(new SwitchPageTitlePagerAdapter(getFragmentManager(), fragments));  
        
        // The pager opens on the received-comments page.
        viewPager.setCurrentItem(0);  
        viewPager.setOnPageChangeListener(new CommentPageChangeListener(this));
    }  
	
	@Override  
    public View loadView(LayoutInflater inflater) {  
        return inflater.inflate(R.layout.my_comment_fragment, null);  
    }  
	
	@Override
    protected void initViews() {
		super.initViews();
		getNavBar().setTitle(ResourceUtil.getString(R.string.my_comment));
		addTopMenuBar();    
        isLoggedIn();
	}
	
	@Override
    protected void bindListeners() {
        super.bindListeners();
        
    }
	
	
}
