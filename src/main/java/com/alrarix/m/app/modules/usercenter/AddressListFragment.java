/*
 * Manages the user's receiver addresses. It loads them through AddressBiz into addressPage,
 * flattens them into list rows with refreshItems, and keeps the list in step with four address
 * notifications without reloading. Each address row opens the detail page, an empty list shows a
 * single add entry, and the nav bar's plus button has its own listener. addressPage and items are
 * created lazily in loadAddresses, which must run before refreshItems or handleNotification touch
 * them.
 */
package com.alrarix.m.app.modules.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.frame.EventBus;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.prirero.PullToRefreshListView;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.biz.AddressBiz;
import com.alrarix.m.app.entity.ReceiverAddress;
import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;
import com.alrarix.m.app.view.common.IconTitleEntity;
import com.alrarix.m.app.view.common.SectionEntity;
import com.alrarix.m.app.view.usercenter.RecAddressEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AddressListFragment extends BaseListFragment{
	
	/**
	 * Result of the last load, also edited in place by handleNotification; null until
	 * loadAddresses runs.
	 */
	PagedList addressPage;
	List items;
	
	/**
	 * Returns the first address flagged default, or null if none is.
	 */
	private ReceiverAddress updateLastRefreshTime() {
		Iterator iterator = addressPage.results.iterator();
		while (iterator.hasNext()){
			ReceiverAddress address = (ReceiverAddress) iterator.next();
			if (address.isDefault){
				return address;
			}
		}
		return null;
    }
	
	/**
	 * Creates the containers before the request so that results and notifications have somewhere
	 * to go. The load result goes to AddressListLoadTask along with this fragment.
	 */
	final void loadAddresses(){
		if (addressPage == null){
			addressPage = new PagedList();
		}
		
		if (items == null){
			items = new ArrayList();
		}
		
		AddressListLoadTask task = new AddressListLoadTask(this);
		AddressBiz.loadAddressList(task);
	}
	
	/**
	 * Each address is preceded by a section gap, so two addresses give four rows. With no
	 * addresses the list is one gap and an add-address entry.
	 */
	final void refreshItems(){
		items.clear();
		for (ReceiverAddress address:(List<ReceiverAddress>) addressPage.results) {
			items.add(new SectionEntity());
			RecAddressEntity entity = new RecAddressEntity();
			entity.address = address;
            items.add(entity);
        }
		
		if (addressPage.results.size() == 0){
			items.add(new SectionEntity());
			IconTitleEntity iconTitleEntity = new IconTitleEntity();
			iconTitleEntity.iconResId = R.drawable.icon_user_address;
			iconTitleEntity.title = ResourceUtil.getString(R.string.addRecAddr);
			items.add(iconTitleEntity);
		}
		
		setData(items);
	}

	private ReceiverAddress findAddressById(long addrId){
		Iterator iterator = addressPage.results.iterator();
		while (iterator.hasNext()){
			ReceiverAddress address = (ReceiverAddress) iterator.next();
			if (address.addrId == addrId){
				return address;
			}
		}
		return null;
	}
	
	/**
	 * Applies each notification to addressPage locally and rebuilds the rows without a new
	 * request. Edit, delete and set-default are ignored when their addrId matches no loaded
	 * address.
	 */
	void handleNotification(Context context, Intent intent) {
		String action=intent.getAction();
		if ("NotificationAddressDidEdit".equals(action)){
			Object obj = intent.getExtras().get("AddressModelUserInfoKey");
			if(obj!=null&&obj instanceof ReceiverAddress){
				ReceiverAddress address = (ReceiverAddress)obj;
				ReceiverAddress oldAddress = findAddressById(address.addrId);
				if (oldAddress!=null){
					// The edited object is inserted at the old entry's index before the old entry
					// is removed.
					int index = addressPage.results.indexOf(oldAddress);
					addressPage.results.add(index,address);
					addressPage.results.remove(oldAddress);
					refreshItems();
				}
			}
		}
		else if("NotificationAddressDidDelete".equals(action)){
			Bundle bundle = intent.getExtras();
			// A missing id key reads as 0, which matches nothing unless an address has addrId 0.
			long addrId = bundle.getLong ("AddressIdUserInfoKey", 0);
			ReceiverAddress oldAddress = findAddressById(addrId);
			if (oldAddress!=null){
				addressPage.results.remove(oldAddress);
				refreshItems();
			}
		}
		else if("NotificationAddressDidSetDefault".equals(action)){
			Bundle bundle = intent.getExtras();
			
			long addrId = bundle.getLong ("AddressIdUserInfoKey", 0);
			ReceiverAddress oldAddress = findAddressById(addrId);
			if (oldAddress!=null){
				// Only one address stays flagged: the previous default is cleared, and the chosen
				// one is flagged and moved to the front. Example: [A(default), B, C] with B chosen
				// becomes [B(default), A, C].
				ReceiverAddress defaultAddress = updateLastRefreshTime();
				if (defaultAddress != null){
					defaultAddress.isDefault = false;
				}
				
				oldAddress.isDefault = true;
				addressPage.results.remove(oldAddress);
				addressPage.results.add(0, oldAddress);
				refreshItems();
			}
		}
		else if("NotificationAddressDidAdd".equals(action)){
			Object obj = intent.getExtras().get("AddressModelUserInfoKey");
			if(obj!=null&&obj instanceof ReceiverAddress){
				
				// A new default goes to the front and clears the old flag; a non-default address
				// is appended at the end.
				if (((ReceiverAddress)obj).isDefault){
					ReceiverAddress defaultAddress = updateLastRefreshTime();
					if (defaultAddress != null){
						defaultAddress.isDefault = false;
					}
					
					addressPage.results.add(0, (ReceiverAddress)obj);
				}
				else{
					addressPage.results.add((ReceiverAddress)obj);
				}
				refreshItems();
			}
		}
	}
	
	@Override
	protected void onItemClick(AdapterView parent, View view,
			int position, long id) {
		super.onItemClick(parent, view, position, id);
		
		HashMap map = new HashMap();
		// position indexes items directly, and gap rows match neither branch, so clicking them
		// does nothing.
		ItemSpec item = (ItemSpec) items.get(position);
		if (item instanceof RecAddressEntity){
			// Passed under recAddressInfo, the key AddressDetailFragment reads.
			map.put("recAddressInfo", ((RecAddressEntity)item).address);
			Navigator.getInstance().openWithParams(getActivity(), "addressdetail", map);
		}
		else if(item instanceof IconTitleEntity){
			// Opens the edit page with no address attached.
			String url = UrlUtils.buildViewUrl("addressedit");
			Navigator.getInstance().open(getActivity(), url);
		}
	}

	@Override
	protected void onRefreshStart ( PullToRefreshListView refreshView ){
		super.onRefreshStart(refreshView);
		loadAddresses();
	}
	
	@Override
	public void onFirstViewCreated() {
		// One receiver is registered for all four actions; handleNotification branches on the
		// intent action.
		AddressListReceiver receiver = new AddressListReceiver(this);
		EventBus.getInstance().register(this, "NotificationAddressDidEdit", receiver);
		EventBus.getInstance().register(this, "NotificationAddressDidDelete", receiver);
		EventBus.getInstance().register(this, "NotificationAddressDidSetDefault", receiver);
		EventBus.getInstance().register(this, "NotificationAddressDidAdd", receiver);
		
		super.onFirstViewCreated();
	}
	
	@Override
	public void onDestroyPage() {
		super.onDestroyPage();
		// A single call drops every registration for this fragment.
		EventBus.getInstance().unregister(this);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		getNavBar().setTitle(ResourceUtil.getString(R.string.manageRecAddr));
		getNavBar().setRightButtonResId(R.drawable.plus_icon_bg);
		getNavBar().setRightButtonClickListener(ListenerWrappers.wrapClick(new AddressListAddClickListener(this)));
		
		// Pull-up is off, leaving only pull-down reloading through onRefreshStart.
		setPullUpEnabled(false);
		
		loadAddresses();
	}
}
