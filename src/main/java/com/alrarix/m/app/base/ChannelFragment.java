/*
 * Shows a channel page as a paged list and gathers the products inside its cells so their stock
 * data can be requested. Setup runs in order. loadView builds the list and its paging loader.
 * markCreated resolves the activity id and page key and sets the title. onFirstViewCreated makes
 * the timer keys, starts the first page load and calls addCartView, which spins the loading icon
 * and requests the guess floor with the shared load callback. collectItems walks the cells, groups
 * product ids by cell group and asks ActivityBiz for hot data. onDestroyPage drops the timers
 * named by the two keys.
 */
package com.alrarix.m.app.base;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.frame.ListContext;
import com.frame.ResourceUtil;
import com.frame.UITableView;
import com.alrarix.common.log2.PeriodicTaskManager;
import com.alrarix.app.R;
import com.alrarix.m.app.biz.ActivityBiz;
import com.alrarix.m.app.entity.ItemStock;
import com.alrarix.m.app.entity.ProductItem;
import com.alrarix.m.app.entity.ShareInfo;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.SocialShareManager;
import com.alrarix.m.app.view.cms.CMSProductItem;
import com.alrarix.m.app.view.cms.CMSHproductsListItem;
import com.alrarix.m.app.view.cms.CMSLineTwoProductItem;
import com.alrarix.m.app.view.cms.SingleGoodsItem;
import com.alrarix.m.app.view.cms.SecondShopChangeListener;
import com.alrarix.m.app.view.cms.CMSFastBuyCell2;
import com.alrarix.m.app.view.cms.TabBarItem;
import com.alrarix.m.app.view.cms.TabBarSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChannelFragment extends BaseFragment {

    /**
     * Page data for the share text; onLoadData shows the share popup only while this is non-null.
     */
    com.alrarix.m.app.entity.FloorPage channel;

    UITableView tableView;

	/**
	 * Page size handed to the list loader; being static, it is shared by every instance.
	 */
	private static int pageSize = 18;

	com.frame.ListContext tableLoader;

	// 页面WEB页面定时器key
	private String cmsTimerKey;

	// 页面SliderTimer Task定时器key
	private String sliderTimerKey;
	
	/**
	 * Loading spinner, set only in loadView, so isLoggedIn and addTopMenuBar check it for null.
	 */
	private ImageView loadingIcon;

    /**
     * Rotation animation, built the first time isLoggedIn runs and reused after that.
     */
    private Animation loadingAnimation;

	/**
	 * Key for guess-floor requests: the activity id when one is found, otherwise the page
	 * identifier. It is set in markCreated and is empty before that.
	 */
	private String activityKey = "";

    /**
     * Taken from the activityId argument, or from the text after "activity/" in the identifier; it
     * is also added to the share link.
     */
    private String activityId = null;
	
	private String extraId = null;

	View.OnClickListener clickListener = new ChannelFragmentClickListener(this);

	SecondShopChangeListener itemListener = new ChannelShopCellListener(this);

	TabBarSelectListener sliderListener = new ChannelTabBarListener(this);
	
	com.frame.ListAdapterListener tableListener = new  ChannelDataSource(this);

	private SimpleCallback requestCallback = new ChannelLoadCallback(this);

	/**
	 * Stock data keyed by item id (Long), read in collectItem to fill in items that already have
	 * an entry.
	 */
	private HashMap hotDataMap = new HashMap();

	/**
	 * Starts the spinner, then requests the guess floor for activityKey, with the result going to
	 * requestCallback; activityKey must already be set, as markCreated does.
	 */
	final void addCartView() {
		isLoggedIn();
		ActivityBiz.loadGuessFloor(activityKey, requestCallback);
	}

	/**
	 * Calling clearAnimation before startAnimation restarts the spin from the beginning if it was
	 * already running; the icon is then made visible.
	 */
	protected void isLoggedIn() {
        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_rotate);
            LinearInterpolator lin = new LinearInterpolator(); //设置匀速动画
            loadingAnimation.setInterpolator(lin);
        }
	    if (loadingIcon != null) {
            loadingIcon.clearAnimation();
	        loadingIcon.startAnimation(loadingAnimation);
	        loadingIcon.setVisibility(View.VISIBLE);
	    }
    }
	
	/**
	 * Stops and hides the spinner, undoing what isLoggedIn shows.
	 */
	protected void addTopMenuBar() {

        if (loadingIcon != null) {
                loadingIcon.clearAnimation();
                loadingIcon.setVisibility(View.GONE);
        }
		
	}

	@Override
	public View loadView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.channel_layout_fragment, null);

		tableView = (UITableView) view.findViewById(R.id.table_view);
		// The loader handles paging over the table, 18 rows per page, and reports to
		// tableListener.
		tableLoader = new ListContext(tableView, pageSize);
		tableLoader.setListener(tableListener);
		
		loadingIcon = (ImageView) view.findViewById(R.id.icon_loading);
		// The spinner stays hidden until a load starts.
		loadingIcon.setVisibility(View.GONE);		

		tableView.setFast2TopEnable(true);
		return view;
	}

	/**
	 * Drops the in-memory caches of both image loaders. Each clear has its own try, so a failure
	 * in the first still lets the second run.
	 */
	@Override
    public void trimMemory(int level) {
        super.trimMemory(level);
        try {
        	Log.e("释放", "释放内存图片");
        	Fresco.getImagePipeline().clearMemoryCaches();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
        
        try {
        	com.alrarix.common.log2.ImageLoader.getInstance().clearMemory();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);
	}

	/**
	 * getArguments() is used without a null check, so this fragment needs an arguments bundle.
	 */
	@Override
	protected void markCreated() {
		super.markCreated();
		
		Object activityObj = getArguments().get("activityId");
        if (activityObj != null)
            activityId = activityObj.toString();
        // Example: with no activityId argument and identifier "activity/42", activityId becomes
        // "42".
        if (TextUtils.isEmpty(activityId)) {
	        String identifier = this.getIdentifier();
	        if (identifier.startsWith("activity/")) {
	            activityId = identifier.substring("activity/".length());
	        }
        }

        // An empty or missing id falls back to the whole identifier as the key.
        if (!TextUtils.isEmpty(activityId))
	        activityKey = activityId;
        else
            activityKey = getIdentifier();
        
        String description = getDescription();
		// A description that is empty or equal to the no-title string gives the app name as the
		// title instead.
		if(!(TextUtils.isEmpty(description) || description.equals(ResourceUtil
				.getString(R.string.web_no_title)))){
			getNavBar().setTitle(getDescription());
		} else {
			getNavBar().setTitle(ResourceUtil
				.getString(R.string.app_name));
		}
	}
	
	@Override
	public void onFirstViewCreated() {
		super.onFirstViewCreated();
		// The keys include the host activity's hash code, and onDestroyPage removes timers by
		// these prefixes.
		cmsTimerKey = "cms_timer_" + getActivity().hashCode();
		sliderTimerKey = "slider_timer_pre_" + getActivity().hashCode();
		// Pull-to-refresh is turned on, then the first page loads and the guess floor is
		// requested.
		tableLoader.setPullEnabled(true);
		tableLoader.beginLoad();
		addCartView();
	}

	@Override
	public void onResumePage() {
		super.onResumePage();
	}

	@Override
	public void onDestroyPage() {
		super.onDestroyPage();
		PeriodicTaskManager.getInstance().removeCallbacksByPrefix(cmsTimerKey);
		PeriodicTaskManager.getInstance().removeCallbacksByPrefix(sliderTimerKey);
	}

    /**
     * Builds share info only when there is channel data and a nav bar title. The channel's
     * description and title, when non-empty, replace the nav title as share title and share
     * content.
     */
    @Override
    protected void onLoadData() {
        String description = getNavBar().getTitle();
        if (channel != null && !TextUtils.isEmpty(description)) {
            ShareInfo sharedInfo = new ShareInfo();
            // 分享标题
            sharedInfo.shareTitle = description;
            if (!TextUtils.isEmpty(channel.description))
                sharedInfo.shareTitle = channel.description;

            // 分享内容
            sharedInfo.shareContent = description;
            if (!TextUtils.isEmpty(channel.title))
                sharedInfo.shareContent = channel.title;

            sharedInfo.shareUrl = channel.shareIcon;

            // The share link is built from the page identifier, with activityId added as a
            // parameter only when one is known.
            HashMap params = new HashMap();
            if (!TextUtils.isEmpty(activityId))
                params.put("activityId", activityId);
            sharedInfo.shareImage = Navigator.getInstance().buildUrl(getIdentifier(), params, null);

            SocialShareManager.getInstance().showSharePopup(getActivity(), sharedInfo);
        }
    }

    /**
     * Attaches any stock data already known for the item. It records the item for loading when no
     * data is known or when onlyNotLoad is set. Items sharing an id go into one list in itemMap,
     * and the id also joins the current group's set when there is one.
     */
    private void collectItem(ProductItem item, Map itemMap, Set itemSet, boolean onlyNotLoad) {
        Long itemId = item.itemId;
        ItemStock hotData = (ItemStock)hotDataMap.get(itemId);
        if (hotData != null)
            item.hotDataInfo = hotData;

        if (hotData == null || onlyNotLoad) {
            List item2List = (List)itemMap.get(itemId);
            if (item2List == null)
            {
                item2List = new ArrayList();
                itemMap.put(itemId, item2List);
            }
            item2List.add(item);
            if (itemSet != null)
                itemSet.add(itemId);
        }
    }

    /**
     * A new id set starts whenever a cell's groupId differs from the previous one. Leading cells
     * with group 0 get no set, so their ids go only into itemMap. Example: groups 0,5,5,7,5 give
     * no set for 0, one set for both 5s, one for 7 and a fresh set for the last 5.
     */
    void collectItems(List cells, boolean onlyNotLoad) {
        long lastGroupId = 0L;
        Map itemMap = new HashMap();
        List itemSets = new ArrayList();
        Set itemSet = null;
        ProductItem item = null;
        for (StyledCell cell : (List<StyledCell>)cells) {
            if (cell.groupId != lastGroupId) {
                lastGroupId = cell.groupId;
                itemSet = new HashSet();
                itemSets.add(itemSet);
            }
            if (cell instanceof CMSFastBuyCell2) {
                CMSFastBuyCell2 cell2 = (CMSFastBuyCell2)cell;
                // Only ids above zero are collected for this cell type and the next two; the tab
                // bar and product-list branches below add items without that check.
                if (cell2.entity != null && cell2.entity.itemId > 0) {
                    item = cell2.entity;
                    collectItem(item, itemMap, itemSet, onlyNotLoad);
                }
                continue;
            }
            if (cell instanceof CMSLineTwoProductItem) {
                CMSLineTwoProductItem cell2 = (CMSLineTwoProductItem)cell;
                if (cell2.leftItem != null && cell2.leftItem.itemId > 0) {
                    item = cell2.leftItem;
                    collectItem(item, itemMap, itemSet, onlyNotLoad);
                }
                if (cell2.rightItem != null && cell2.rightItem.itemId > 0) {
                    item = cell2.rightItem;
                    collectItem(item, itemMap, itemSet, onlyNotLoad);
                }
                continue;
            }
            if (cell instanceof SingleGoodsItem) {
                SingleGoodsItem cell2 = (SingleGoodsItem)cell;
                if (cell2.goods != null && cell2.goods.itemId > 0) {
                    item = cell2.goods;
                    collectItem(item, itemMap, itemSet, onlyNotLoad);
                }
                continue;
            }
            // Every product under every tag is collected into the same group set.
            if (cell instanceof TabBarItem) {
                TabBarItem tabBar = (TabBarItem)cell;
                if (tabBar.itemsByTag != null && tabBar.itemsByTag.size() > 0) {
                    Set<String> tags = tabBar.itemsByTag.keySet();
                    for (String tag : tags) {
                        for (ProductItem gItem : (List<ProductItem>)tabBar.itemsByTag.get(tag)) {
                            collectItem(gItem, itemMap, itemSet, onlyNotLoad);
                        }
                    }
                }
                continue;
            }
            if (cell instanceof CMSHproductsListItem) {
                CMSHproductsListItem cell2 = (CMSHproductsListItem)cell;
                if (cell2.items != null) {
                    for (CMSProductItem item2 : (List<CMSProductItem>)cell2.items) {
                        // Only entries that have a buying item are collected.
                        if (item2.buyingItem != null) {
                            item = item2.buyingItem;
                            collectItem(item, itemMap, itemSet, onlyNotLoad);
                        }
                    }
                }
            }
        }

        // No request is made when nothing needs loading; the callback is given itemMap along with
        // the fragment.
        if (itemMap.size() > 0)
            ActivityBiz.loadHotData(new HotDataCallback(this, itemMap), itemSets);
    }
}
