/*
 * Shows three linked wheels for picking a province, a city within it and a region within that
 * city, plus confirm and cancel buttons that report to an AddressPickerListener. Construction
 * inflates the layout and wires the wheels and buttons to this view. It then hands an
 * AddressDataLoader and an AddressPickerCallback to BaseBiz.request on the common executor. The
 * three setup methods must run in the order province, city, region, because each looks up its list
 * by the name chosen on the wheel before it. onChanged keeps the three selected names in step with
 * what the wheels show.
 */
package com.alrarix.m.app.view.usercenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.base.HTApplication;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.widget.wheelPickerView.WheelChangedListener;
import com.alrarix.m.app.widget.wheelPickerView.WheelView;
import com.alrarix.m.app.widget.wheelPickerView.adapters.WheelArrayAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class AddressPickerView extends LinearLayout implements OnClickListener, WheelChangedListener {
	/**
	 * Province names in wheel order. setupProvinceWheel needs this non-null, and non-empty when no
	 * province is preselected.
	 */
	protected String[] provinces;
	/**
	 * Raw map from a city name to that city's String[] of region names; every read casts the
	 * value.
	 */
	protected Map regions;
	/**
	 * Raw map from a province name to its String[] of city names, keyed by the exact strings held
	 * in provinces.
	 */
	protected Map cities;
	private View rootView;
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView regionWheel;

	private TextView confirmButton;
	private TextView cancelButton;

	/**
	 * Public so a caller can preselect before the wheels are set up. A name not found in provinces
	 * is kept as it is, and the wheel stays where it was.
	 */
	public String selectedProvince;
	public String selectedCity;
	public String selectedRegion;

	public AddressPickerListener listener;

	/**
	 * initViews must come before bindListeners, which dereferences the wheel and button fields
	 * that initViews fills.
	 */
	public AddressPickerView(Context context) {
		super(context);
		initViews();
		bindListeners();
		loadRegionData();
	}

	public AddressPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		bindListeners();
		loadRegionData();
	}

	private void initViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.address_picker_view, this);
		provinceWheel = (WheelView) rootView.findViewById(R.id.province_whellView);
		cityWheel = (WheelView) rootView.findViewById(R.id.city_whellView);
		regionWheel = (WheelView) rootView.findViewById(R.id.region_whellView);

		confirmButton = (TextView) rootView.findViewById(R.id.btn_confirm);
		cancelButton = (TextView) rootView.findViewById(R.id.btn_cancel);
	}

	private void bindListeners() {
		provinceWheel.addChangedListener(AddressPickerView.this);
		cityWheel.addChangedListener(AddressPickerView.this);
		regionWheel.addChangedListener(AddressPickerView.this);

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// Each wheel shows seven rows at a time.
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		regionWheel.setVisibleItems(7);
	}

	private void loadRegionData() {
		AddressDataLoader loader = new AddressDataLoader(this);
		AddressPickerCallback callback = new AddressPickerCallback(AddressPickerView.this);
		new BaseBiz(getContext());
		BaseBiz.request(callback, loader, ExecutorHolder.commonExecutor);
	}

	/**
	 * Package-private, so other classes in this package can call it once provinces is filled.
	 */
	final void setupProvinceWheel() {
		provinceWheel.setViewAdapter(new WheelArrayAdapter<String>(getContext(), provinces));
		// A preselected name moves the wheel to its first exact match. With no preselection, the
		// first province becomes both the selection and the wheel position.
		if (!TextUtils.isEmpty(selectedProvince)) {
			for (int i = 0; i < provinces.length; i++) {
				if (selectedProvince.equals(provinces[i])) {
					provinceWheel.setCurrentItem(i);
					break;
				}
			}
		} else {
			selectedProvince = provinces[0];
			provinceWheel.setCurrentItem(0);
		}
	}

	final void setupCityWheel() {
		// Cities are looked up by selectedProvince, so that name must be settled first. The same
		// rule as the province wheel follows: use a preselected name, otherwise take the first
		// entry.
		String[] cityArray = (String[]) cities.get(selectedProvince);
		cityWheel.setViewAdapter(new WheelArrayAdapter<String>(getContext(), cityArray));
		if (!TextUtils.isEmpty(selectedCity)) {
			for (int i = 0; i < cityArray.length; i++) {
				if (selectedCity.equals(cityArray[i])) {
					cityWheel.setCurrentItem(i);
					break;
				}
			}
		} else {
			selectedCity = ((String[]) cities.get(selectedProvince))[0];
			cityWheel.setCurrentItem(0);
		}
	}

	final void setupRegionWheel() {
		// Keyed by selectedCity, so this must run after the city selection is settled.
		String[] regionArray = (String[]) regions.get(selectedCity);
		regionWheel.setViewAdapter(new WheelArrayAdapter<String>(getContext(), regionArray));

		if (!TextUtils.isEmpty(selectedRegion)) {
			for (int i = 0; i < regionArray.length; i++) {
				if (selectedRegion.equals(regionArray[i])) {
					regionWheel.setCurrentItem(i);
					break;
				}
			}
		} else {
			selectedRegion = regionArray[0];
			regionWheel.setCurrentItem(0);
		}
	}

	/**
	 * Reads the whole regions.json asset into memory through a 4 KB buffer and decodes it as
	 * UTF-8.
	 */
	final String readRegionsJson() throws IOException {
		InputStream is_region = HTApplication.application.getAssets().open("regions.json");
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int length;
		byte[] buffer = new byte[1024 * 4];
		while ((length = is_region.read(buffer)) > 0) {
			baos.write(buffer, 0, length);
		}
		return new String(baos.toByteArray(), "UTF8");
	}

	private void getProvinces() {
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		switch (wheel.getId()) {
		case R.id.province_whellView:
			if (oldValue != newValue) {
				selectedProvince = provinces[newValue];
				// The wheel is reset to row 0 first because setupCityWheel still sees the old
				// province's city name. That name usually matches nothing in the new list, so the
				// loop leaves the wheel where it is. The assignment two lines down then makes the
				// stored city agree with row 0, and the region wheel follows the same pattern.
				// Example: moving from row 2 to row 5 stores provinces[5], shows its cities at row
				// 0, and stores its first city and that city's first region.
				cityWheel.setCurrentItem(0);
				setupCityWheel();
				selectedCity = ((String[]) cities.get(selectedProvince))[0];
				regionWheel.setCurrentItem(0);
				setupRegionWheel();
				selectedRegion = ((String[]) regions.get(selectedCity))[0];
			}
			break;
		case R.id.city_whellView:
			// There is no oldValue check here. newValue indexes the current province's city list,
			// and the region wheel is reset to its first entry the same way as above.
			selectedCity = ((String[]) cities.get(selectedProvince))[newValue];
			regionWheel.setCurrentItem(0);
			setupRegionWheel();
			selectedRegion = ((String[]) regions.get(selectedCity))[0];
			break;
		case R.id.region_whellView:
			selectedRegion = ((String[]) regions.get(selectedCity))[newValue];
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Both buttons ignore the click when no listener is set. Confirm passes the three names
		// held at that moment, whether they came from preselection or from onChanged.
		switch (v.getId()) {
		case R.id.btn_confirm:
			if (listener != null) {
				listener.onAddressPicked(selectedProvince, selectedCity, selectedRegion);
			}
			break;
		case R.id.btn_cancel:
			if (listener != null) {
				listener.onCancel();
			}
			break;
		}
	}

}
