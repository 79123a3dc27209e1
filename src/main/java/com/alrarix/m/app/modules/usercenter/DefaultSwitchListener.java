/*
 * Toggles the edit form's default-address flag and redraws the switch and its label to match.
 */
package com.alrarix.m.app.modules.usercenter;

import android.view.View;

import com.alrarix.app.R;

class DefaultSwitchListener implements View.OnClickListener {

    final AddressEditFragment fragment;

    DefaultSwitchListener(AddressEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The flag is flipped first, so both updates below read the new value: true shows the on
        // drawable with normal text colour, false the off drawable with hint colour.
        fragment.isDefault = !fragment.isDefault;

        fragment.setDefaultButton.setBackgroundResource(
                fragment.isDefault ? R.drawable.switch_on
                        : R.drawable.switch_off);
        fragment.setDefaultText.setTextColor(fragment.isDefault ?
                fragment.getResources().getColor(R.color.normal_text) :
                fragment.getResources().getColor(R.color.hint_text));
    }
}
