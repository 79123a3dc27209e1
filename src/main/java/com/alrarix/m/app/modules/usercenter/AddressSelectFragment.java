/*
 * Lets the user pick a receiver address and hands the choice back as an activity result under
 * addressinfo. It loads, builds rows and handles notifications like the list page. It also keeps
 * selectedAddress, which starts from the addressinfo argument and shows as the marked row. Edits,
 * adds and deletes keep selectedAddress pointing at a current entry. Tapping an address sets the
 * result and goes back, the empty-list entry opens the edit page, and the nav bar's manage button
 * has its own listener.
 */
package com.alrarix.m.app.modules.usercenter;

import android.app.Activity;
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
import java.util.Iterator;
import java.util.List;

public class AddressSelectFragment extends BaseListFragment{
	
	/**
	 * The address to mark and return. refreshItems matches it by addrId rather than identity, so a
	 * fresh copy of the same address still marks its row.
	 */
	private ReceiverAddress selectedAddress;
	PagedList addressPage;
	List items;
	
	/**
	 * Returns the first address flagged default, or null.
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
	 * Same lazy setup as the list page; the load result goes to AddressSelectLoadTask along with
	 * this fragment.
	 */
	final void loadAddresses(){
		if (addressPage == null){
			addressPage = new PagedList();
		}
		
		if (items == null){
			items = new ArrayList();
		}
		
		AddressSelectLoadTask task = new AddressSelectLoadTask(this);
		AddressBiz.loadAddressList(task);
	}
	
	/**
	 * Rows alternate a gap and an address with the arrow hidden, and the row whose addrId equals
	 * the selection is marked. With no addresses the list is one gap and an add entry.
	 */
	final void refreshItems(){
		items.clear();
		for (ReceiverAddress address:(List<ReceiverAddress>) addressPage.results) {
			items.add(new SectionEntity());
			RecAddressEntity entity = new RecAddressEntity();
			entity.address = address;
			entity.hideArrow = true;
			// No row is marked when there is no selected address.
			entity.selected = selectedAddress != null && address.addrId == selectedAddress.addrId;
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
	
	void handleNotification(Context context, Intent intent) {
		String action=intent.getAction();
		if ("NotificationAddressDidEdit".equals(action)){
			Object obj = intent.getExtras().get("AddressModelUserInfoKey");
			if(obj!=null&&obj instanceof ReceiverAddress){
				ReceiverAddress address = (ReceiverAddress)obj;
				ReceiverAddress oldAddress = findAddressById(address.addrId);
				if (oldAddress!=null){
					int index = addressPage.results.indexOf(oldAddress);
					addressPage.results.add(index,address);
					addressPage.results.remove(oldAddress);
					refreshItems();
				}
				// The edited address becomes the selection even when it is not in the loaded list.
				this.selectedAddress = address;
			}
		}
		else if("NotificationAddressDidDelete".equals(action)){
			Bundle bundle = intent.getExtras();
			long addrId = bundle.getLong ("AddressIdUserInfoKey", 0);
			ReceiverAddress oldAddress = findAddressById(addrId);
			if (oldAddress!=null){
				addressPage.results.remove(oldAddress);
				// Deleting the selected address moves the selection to the new first entry.
				// Example: [A, B] with A selected becomes [B] with B selected. Deleting the last
				// address leaves the selection null.
				if (selectedAddress != null && oldAddress.addrId == selectedAddress.addrId){
                    if (addressPage.results.size() > 0) {
                        this.selectedAddress = (ReceiverAddress) addressPage.results.get(0);
                    }
                }
				if (addressPage.results.size() == 0){
                    this.selectedAddress = null;
                }
				refreshItems();
			}
		}
		else if("NotificationAddressDidSetDefault".equals(action)){
			Bundle bundle = intent.getExtras();
			long addrId = bundle.getLong ("AddressIdUserInfoKey", 0);
			ReceiverAddress oldAddress = findAddressById(addrId);
			if (oldAddress!=null){
				// Same default swap as the list page: the old flag is cleared and the chosen
				// address is flagged and moved to the front. The selection is left as it was.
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
				// A newly added address becomes the selection, whichever position it took.
				this.selectedAddress = (ReceiverAddress) obj;
				refreshItems();
			}
		}
	}
	
	@Override
	protected void onItemClick(AdapterView parent, View view,
			int position, long id) {
		super.onItemClick(parent, view, position, id);
		
		// position indexes items directly; gap rows do nothing.
		ItemSpec item = (ItemSpec) items.get(position);
		if (item instanceof RecAddressEntity){
			RecAddressEntity recAddress = (RecAddressEntity) item;
            // refreshItems marks the tapped row before the result is set and the page goes back.
            this.selectedAddress = recAddress.address;
			refreshItems();
			
			Intent backIntent = new Intent();
			Bundle bundle = new Bundle();
			// The same key onFirstViewCreated reads the initial selection from.
			bundle.putSerializable ("addressinfo", selectedAddress);
			backIntent.putExtras(bundle);
			setResultAndFinish(Activity.RESULT_OK, backIntent);
			goBack();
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
		// The caller's current address, if given, becomes the initial selection.
		Object obj = getArguments().get("addressinfo");
		if(obj != null){
			selectedAddress = (ReceiverAddress)obj;
		}
		
		AddressSelectReceiver receiver = new AddressSelectReceiver(this);
		EventBus.getInstance().register(this, "NotificationAddressDidEdit", receiver);
		EventBus.getInstance().register(this, "NotificationAddressDidDelete", receiver);
		EventBus.getInstance().register(this, "NotificationAddressDidSetDefault", receiver);
		EventBus.getInstance().register(this, "NotificationAddressDidAdd", receiver);

		super.onFirstViewCreated();
	}

    @Override
    protected void onPostLoad() {
        // Sets RESULT_OK with the current selection, possibly null, under addressinfo each time
        // onPostLoad runs, before the base class's handling.
        Intent backIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable ("addressinfo", selectedAddress);
        backIntent.putExtras(bundle);
        setResultAndFinish(Activity.RESULT_OK, backIntent);
        super.onPostLoad();
    }

    @Override
    public void onDestroyPage() {
		super.onDestroyPage();
		// A single call drops all four registrations for this fragment.
		EventBus.getInstance().unregister(this);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		getNavBar().setTitle(ResourceUtil.getString(R.string.selectRecAddr));
		getNavBar().setRightButtonText(ResourceUtil.getString(R.string.manage));
		// Pull-up is off, leaving only pull-down reloading through onRefreshStart.
		setPullUpEnabled(false);
		
		getNavBar().setRightButtonClickListener(ListenerWrappers.wrapClick(new AddressSelectAddClickListener(this)));
		
		loadAddresses();
	}
}
