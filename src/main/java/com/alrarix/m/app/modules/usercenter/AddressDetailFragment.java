/*
 * Shows one receiver address, passed in under the recAddressInfo argument, as a read-only list of
 * label and value rows followed by a delete row. The nav bar has an edit button, and a non-default
 * address also gets a footer to make it the default. updateLastRefreshTime builds the rows from
 * addressInfo and hands them to setData, and item clicks map back into that same items list.
 * Delete and set-default requests go through AddressBiz with callbacks that hold this fragment.
 * Edit notifications, registered on first view creation, go to a receiver that also holds it.
 */
package com.alrarix.m.app.modules.usercenter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.frame.DialogHelper;
import com.frame.EventBus;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.base.RefreshMode;
import com.alrarix.m.app.biz.AddressBiz;
import com.alrarix.m.app.entity.ReceiverAddress;
import com.alrarix.m.app.view.common.SectionEntity;
import com.alrarix.m.app.view.common.TextContentEntity;
import com.alrarix.m.app.view.usercenter.PlaceholderEntity;

import java.util.ArrayList;
import java.util.List;

public class AddressDetailFragment extends BaseListFragment{

	ReceiverAddress addressInfo;
	/**
	 * Rows handed to the list. onItemClick indexes this list by position, so it must stay in the
	 * order setData received it.
	 */
	private List items = new ArrayList();
	
	/**
	 * Rebuilds the rows from addressInfo in this order: receiver, phone, masked ID number, area,
	 * detail, then a section gap and the delete row. With a null addressInfo the list is cleared
	 * but setData is not called.
	 */
	final void updateLastRefreshTime() {
		items.clear();
		if (addressInfo!=null){
	        StringBuilder address=new StringBuilder();
			if(!com.ta.utdid2.a.a.h.a(addressInfo.provinceName)){
				// The province suffix string is appended only when the name lacks it: with suffix
				// S, "X" becomes "XS" while "XS" stays as is. The city below follows the same
				// rule, and the region is appended unchanged.
				if(addressInfo.provinceName.endsWith(ResourceUtil.getString(R.string.address_province)))
					address.append(addressInfo.provinceName);
				else
					address.append(addressInfo.provinceName+ResourceUtil.getString(R.string.address_province));
			}
			if(!com.ta.utdid2.a.a.h.a(addressInfo.cityName)){
				if(addressInfo.cityName.endsWith(ResourceUtil.getString(R.string.address_city)))
					address.append(addressInfo.cityName);
				else
					address.append(addressInfo.cityName+ResourceUtil.getString(R.string.address_city));
			}
			
			address.append(addressInfo.regionName);
			
			items.add(createRow(ResourceUtil.getString(R.string.address_receiver_title), addressInfo.receiverInfo.recName));
			items.add(createRow(ResourceUtil.getString(R.string.address_tel_title), addressInfo.cellphone));
			// The ID row shows encryptCredtNum, the masked form that AddressEditFragment writes,
			// not the plain number.
			items.add(createRow(ResourceUtil.getString(R.string.address_id_title), addressInfo.receiverInfo.encryptCredtNum));
			
			items.add(createRow(ResourceUtil.getString(R.string.address_area_title), address.toString()));
			items.add(createRow(ResourceUtil.getString(R.string.address_detail_title), addressInfo.detail));
			
			// The delete row is a TextContentEntity whose label is carried in its hint;
			// onItemClick recognises it by that type alone.
			items.add(new SectionEntity());
			TextContentEntity textContentEntity = new TextContentEntity();
			textContentEntity.hint = ResourceUtil.getString(R.string.address_del_title);
			textContentEntity.textColors = getResources().getColorStateList(R.color.app_style);
			textContentEntity.textSize = getResources().getDimension(R.dimen.normal_font);
			textContentEntity.maxLines = 3;
			items.add(textContentEntity);
			
			setData(items);
		}
    }
	
	/**
	 * Asks for confirmation before anything is deleted; the listener is given this fragment, so
	 * any follow-up runs against it.
	 */
	private void showDeleteConfirm() {
		AddressDeleteConfirmListener listener = new AddressDeleteConfirmListener(this);
		DialogHelper.showConfirmDialog(getActivity(), ResourceUtil.getString(R.string.address_del_confirm),
                ResourceUtil.getString(R.string.confirm), ResourceUtil.getString(R.string.cancel), listener);
	}
	
	/**
	 * Sends the set-default request for addrId, and the outcome goes to a callback holding this
	 * fragment. addressInfo must be non-null here, as in deleteAddress.
	 */
	final void setDefaultAddress(){
		AddressSetDefaultCallback callback = new AddressSetDefaultCallback(this);
		AddressBiz.setDefaultAddress(addressInfo.addrId, callback);
	}
	
	final void deleteAddress(){
		AddressDeleteCallback callback = new AddressDeleteCallback(this);
		AddressBiz.removeAddress(addressInfo.addrId, callback);
	}
	
	private PlaceholderEntity createRow(String label,String value){
		PlaceholderEntity row = new PlaceholderEntity();
		row.placeholder = label;
		row.content = value;
		return row;
	}
	
	@Override
	protected void onItemClick(AdapterView parent, View view,
			int position, long id) {
		super.onItemClick(parent, view, position, id);
		
		// Only the delete row reacts to clicks; every other row is display-only.
		ItemSpec item = (ItemSpec) items.get(position);
		if (item instanceof TextContentEntity){
			showDeleteConfirm();
		}
	}

	@Override
	public void onFirstViewCreated() {
		// addressInfo is assigned before delegating to super because initViews dereferences
		// addressInfo.isDefault, so this page requires the argument.
		Object obj = getArguments().get("recAddressInfo");
		if(obj != null){
			addressInfo = (ReceiverAddress)obj;
		}
		
		AddressDetailReceiver receiver = new AddressDetailReceiver(this);
		// Registration is keyed by this fragment, so onDestroyPage can drop it with a single
		// unregister call.
		EventBus.getInstance().register(this, "NotificationAddressDidEdit", receiver);
		
		super.onFirstViewCreated();
	}
	
	@Override
	public void onDestroyPage() {
		EventBus.getInstance().unregister(this);
		super.onDestroyPage();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		// Pull-to-refresh is off; the page shows only the passed-in address and never reloads it.
		setRefreshMode(RefreshMode.DISABLED);
		getNavBar().setTitle(ResourceUtil.getString(R.string.address_detail));
		getNavBar().setRightButtonText(ResourceUtil.getString(R.string.common_edit));
		getNavBar().setRightButtonClickListener(ListenerWrappers.wrapClick(new AddressEditOpenListener(this)));
		
		// The set-default footer is added only when the address is not already the default.
		if (!addressInfo.isDefault){
			View footView = LayoutInflater.from(getActivity()).inflate (R.layout.common_textcontent_item, null);    
			TextView set_default_layout = (TextView)footView.findViewById(R.id.text_tv);
			set_default_layout.setText(ResourceUtil.getString(R.string.address_set_default_title));
			set_default_layout.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.normal_font));
			set_default_layout.setTextColor(getResources().getColorStateList(R.color.app_style));
			set_default_layout.setGravity(Gravity.CENTER);
			
			footView.setOnClickListener(ListenerWrappers.wrapClick(new AddressDetailRefreshListener(this)));
			setBottomView(footView);
		}
		// Rows are built last, after the nav bar and footer are in place.
		updateLastRefreshTime();
	}
}
