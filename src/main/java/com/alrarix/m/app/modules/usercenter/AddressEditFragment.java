/*
 * A form for adding a receiver address, or for editing one passed in as recAddressInfo. initViews
 * first copies the address into seven working strings. It then sets the title and a disabled save
 * button, looks up the views, and attaches watchers and listeners. Only after that does it prefill
 * the fields. addSearchButton enables save when every field is filled and, when editing, something
 * differs from the original. validateAndSave checks the fields in a fixed order and either toasts
 * the first problem or sends an update or create request through AddressBiz. The ID number is
 * stored twice, once plain and once masked by encryptCredtNum.
 */
package com.alrarix.m.app.modules.usercenter;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.biz.AddressBiz;
import com.alrarix.m.app.entity.ReceiverAddress;
import com.alrarix.m.app.entity.ReceiverIdCard;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.view.usercenter.AddressPickerView;

public class AddressEditFragment extends BaseFragment{

	/**
	 * Null when adding; otherwise the address under edit, which updateAddress overwrites with the
	 * new values before sending.
	 */
	ReceiverAddress addressInfo;
	
	EditText recNameEdit;
	EditText mobileEdit;
	EditText credtNumEdit;
	EditText regionEdit;
	EditText detailEdit;
	
	AddressPickerView pickerView;
	TextView setDefaultText;
	private LinearLayout setDefaultLayout;
	Button setDefaultButton;
	
	/**
	 * Working copy of the form, checked by the validators and compared with addressInfo. initViews
	 * seeds it from addressInfo when editing.
	 */
	String recName;
	String mobile;
	String credtNum;
	String province;
	String city;
	String region;
	String detail;
	/**
	 * Only createAddress reads this flag, and the default toggle is made visible only when adding.
	 */
	boolean isDefault;
	
	/**
	 * Matches zero to ten characters from U+4E00 to U+9FA5. Empty names are rejected earlier, so a
	 * name that passes has one to ten characters.
	 */
	private final String nameRegex = "^[\\u4e00-\\u9fa5]{0,10}$";
	/**
	 * Exactly eleven digits, with no separators or prefix.
	 */
	private final String mobileRegex = "^[0-9]{11}$";
	//支持18位数字或17位数字+X/x的身份证号验证
	private final String credtNumRegex = "^(\\d{17}X|\\d{17}x|\\d{18})$";
	
	public AddressEditFragment(){
		super();
	}
	
	/**
	 * Picks the edit or add title from addressInfo, so the argument must be read first. Save
	 * starts disabled until addSearchButton enables it.
	 */
	private void isLoggedIn() {
		if (addressInfo != null){
			getNavBar().setTitle(ResourceUtil.getString(R.string.editRecAddr));
		}
		else{
			getNavBar().setTitle(ResourceUtil.getString(R.string.addRecAddr));
		}
		getNavBar().setRightButtonText(ResourceUtil.getString(R.string.save));
		getNavBar().setRightButtonClickListener(ListenerWrappers.wrapClick(new AddressSaveListener(this)));
		getNavBar().setRightButtonDisabled(true);		
	}
	
	/**
	 * Must run before addShareButton and addCartView, which both use these views.
	 */
	private void addTopMenuBar(){
		recNameEdit = (EditText)findViewById2(R.id.recName_edt);
		mobileEdit = (EditText)findViewById2(R.id.mobile_edt);
		credtNumEdit = (EditText)findViewById2(R.id.credtNum_edt);
		regionEdit = (EditText)findViewById2(R.id.region_edt);
		detailEdit = (EditText)findViewById2(R.id.detail_edt);
		pickerView = (AddressPickerView) findViewById2(R.id.address_pickview);
		setDefaultText = (TextView)findViewById2(R.id.setDefault_tv);
		setDefaultButton = (Button)findViewById2(R.id.setDefault_btn);
		setDefaultLayout = (LinearLayout)findViewById2(R.id.setDefault_layout);
	}
	
	/**
	 * The watchers are already attached when this runs, so filling the watched fields fires them.
	 * The picker is preset to the stored names. When adding, the default toggle row is made
	 * visible instead.
	 */
	private void addCartView(){
		if (addressInfo != null){
			recNameEdit.setText(addressInfo.receiverInfo.recName);
			mobileEdit.setText(addressInfo.cellphone);
			credtNumEdit.setText(addressInfo.receiverInfo.decryptCredtNum);
			regionEdit.setText(addressInfo.provinceName+" "+addressInfo.cityName+" "+addressInfo.regionName);
			detailEdit.setText(addressInfo.detail);
			pickerView.selectedProvince = addressInfo.provinceName;
			pickerView.selectedCity = addressInfo.cityName;
			pickerView.selectedRegion = addressInfo.regionName;
		}
		else
			setDefaultLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Field initialisers run at construction, before initViews, so both listeners exist by the
	 * time addShareButton attaches them.
	 */
	private TextWatcher textWatcher = ListenerWrappers.wrapTextWatcher(new AddressTextWatcher(this));
	
	private View.OnFocusChangeListener focusListener = new AddressEditFocusListener(this);
	
	private void addShareButton() {
		recNameEdit.addTextChangedListener(textWatcher);
		mobileEdit.addTextChangedListener(textWatcher);
		credtNumEdit.addTextChangedListener(textWatcher);
		detailEdit.addTextChangedListener(textWatcher);
		
		recNameEdit.setOnFocusChangeListener(focusListener);
		mobileEdit.setOnFocusChangeListener(focusListener);
		// Every text field except regionEdit gets the focus listener.
		credtNumEdit.setOnFocusChangeListener(focusListener);
		detailEdit.setOnFocusChangeListener(focusListener);
		
		setDefaultButton.setOnClickListener(ListenerWrappers.wrapClick(new DefaultSwitchListener(this)));
		
		// Unlike the other fields, regionEdit gets a click listener and no text watcher. The
		// picker reports to AddressEditRegionCallback.
		regionEdit.setOnClickListener(ListenerWrappers.wrapClick(new AddressEditHideKeyboardListener(this)));
		pickerView.listener =  new AddressEditRegionCallback(this);
	}
	
	/**
	 * Enables save only when all seven fields are non-empty and, when editing, at least one
	 * differs from addressInfo. Example: editing with only the mobile changed gives enable true
	 * and unchanged false, so the button turns on. Reverting the mobile sets unchanged and turns
	 * it off again.
	 */
	final void addSearchButton(){
		boolean enable = true;
		boolean unchanged = false;
		
		if (TextUtils.isEmpty(recName)
				|| TextUtils.isEmpty(mobile)
				|| TextUtils.isEmpty(credtNum)
				|| TextUtils.isEmpty(province)
				|| TextUtils.isEmpty(city)
				|| TextUtils.isEmpty(region)
				|| TextUtils.isEmpty(detail))
		{
			enable = false;
		}
		
		//未有初始数据，只要字段完整就能保存
		if (addressInfo != null){
			//若对原有地址信息进行编辑，也需判断是否有文本框改变
			if (addressInfo.receiverInfo.recName.equals(recName) 
					&& addressInfo.cellphone.equals(mobile)
					&& addressInfo.receiverInfo.decryptCredtNum.equals(credtNum)
					&& addressInfo.provinceName.equals(province)
					&& addressInfo.cityName.equals(city)
					&& addressInfo.regionName.equals(region)
					&& addressInfo.detail.equals(detail)){
				unchanged = true;
			}
		}
		
		// Equivalent to enable && !unchanged.
		if (enable && !unchanged){
			enable = true;
		}
		else {
			enable = false;
		}
		getNavBar().setRightButtonDisabled(!enable);
	}
	
	/**
	 * Checks run in this order and only the first failure is shown: name, mobile, ID number,
	 * region, then detail. Example: an otherwise valid form with a four-character detail stops at
	 * the length check, while sixty characters pass.
	 */
	final void validateAndSave(){
		if(TextUtils.isEmpty(recName)){
			AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.edit_recaddress_recName_tip));
		}else if(!AppUtils.matches(nameRegex, recName)){
			AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.edit_recaddress_recName_error));
		}else if(TextUtils.isEmpty(mobile)){
			AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.edit_recaddress_mobile_tip));
		}else if(!AppUtils.matches(mobileRegex, mobile)){
			AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.edit_recaddress_mobile_error));
		}else if(TextUtils.isEmpty(credtNum)){
			AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.edit_recaddress_credtNum_tip));
		}else if(!AppUtils.matches(credtNumRegex, credtNum)){
			AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.edit_recaddress_credtNum_error));
		}else if(TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(region)){
			AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.edit_recaddress_region_tip));
		}else if (!TextUtils.isEmpty(detail)){
			// Detail length must be 5 to 60 characters inclusive.
			if (detail.length() < 5 || detail.length() > 60){
				AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.address_detail_length_illegal));
			}
			else {
				// Repeats addSearchButton's unchanged test, so a save that arrives here with
				// nothing edited shows a toast instead of sending a request.
				if (addressInfo != null){
					if (addressInfo.receiverInfo.recName.equals(recName) 
							&& addressInfo.cellphone.equals(mobile)
							&& addressInfo.receiverInfo.decryptCredtNum.equals(credtNum)
							&& addressInfo.provinceName.equals(province)
							&& addressInfo.cityName.equals(city)
							&& addressInfo.regionName.equals(region)
							&& addressInfo.detail.equals(detail)){
						
						AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.edit_recaddress_unchange_error));
					}
					else {
						updateAddress();
					}
				}
				else {
					createAddress();
				}
			}
		}
		else{
			AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.edit_recaddress_detail_tip));
		}
	}
	
	/**
	 * Writes the form into addressInfo in place before sending it. The name goes into both recName
	 * fields, and the ID number is stored both masked and plain. AddressEditTask receives the
	 * result along with this fragment.
	 */
	private void updateAddress(){
		addressInfo.recName = recName;
		addressInfo.receiverInfo.recName = recName;
		addressInfo.cellphone = mobile;
		addressInfo.receiverInfo.encryptCredtNum = encryptCredtNum(credtNum);
		addressInfo.receiverInfo.decryptCredtNum = credtNum;
		addressInfo.provinceName = province;
		addressInfo.cityName = city;
		addressInfo.regionName = region;
		addressInfo.detail = detail;
		
		AddressEditTask task = new AddressEditTask(this);
		AddressBiz.updateAddress(addressInfo, task);
	}
	
	/**
	 * Builds a fresh address with its own ReceiverIdCard. isDefault is passed both on the object
	 * and as a separate argument.
	 */
	private void createAddress(){
		
		ReceiverAddress address = new ReceiverAddress();
		address.receiverInfo = new ReceiverIdCard();
		address.recName = recName;
		address.receiverInfo.recName = recName;
		address.cellphone = mobile;
		address.receiverInfo.encryptCredtNum = encryptCredtNum(credtNum);
		address.receiverInfo.decryptCredtNum = credtNum;
		address.provinceName = province;
		address.cityName = city;
		address.regionName = region;
		address.detail = detail;
		address.isDefault = isDefault;
		
		AddressAddTask task = new AddressAddTask(this);
		AddressBiz.createAddress(address, isDefault, task);
	}
	
	/**
	 * Keeps the first three and last four characters and puts eleven asterisks between them.
	 * Example: for an 18-character number, indices 3 to 13 (eleven characters) are replaced, so
	 * the result is still 18 long. Empty or null input gives an empty string.
	 */
	private String encryptCredtNum(String num){
		String credtNum = "";
		if (TextUtils.isEmpty(num)){
			credtNum = "";
		}
		else{
			StringBuilder sb = new StringBuilder(num);
			sb.replace(3, num.length()-4, "***********");
			credtNum = sb.toString();
		}
		return credtNum;
	}
	
	/**
	 * Shows the exception as an error toast, passing the request-error string along with it.
	 */
	void showError(Exception exception) {
		AppUtils.showErrorToast(getActivity (), exception, ResourceUtil.getString(R.string.commont_requst_error));
	}
	
	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.address_edit_fragment, null);
	}

	@Override
	protected void initViews() {
		super.initViews();
		
		// Copying must happen before the helper calls: isLoggedIn and addCartView branch on
		// addressInfo, and addSearchButton compares against these copies.
		Object obj = getArguments().get("recAddressInfo");
		if(obj != null){
			addressInfo = (ReceiverAddress)obj;
			recName = addressInfo.receiverInfo.recName;
			mobile = addressInfo.cellphone;
			credtNum = addressInfo.receiverInfo.decryptCredtNum;
			province = addressInfo.provinceName;
			city = addressInfo.cityName;
			region = addressInfo.regionName;
			detail = addressInfo.detail;
		}
		
		isLoggedIn();
		addTopMenuBar();
		addShareButton();
		addCartView();
	}
}
