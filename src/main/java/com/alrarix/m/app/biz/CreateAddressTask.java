/*
 * DataLoader that creates a receiver address on the server through AddressBiz.prepareAddress and
 * returns the same address object with its new id and country filled in.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.ReceiverAddress;
import com.alrarix.m.app.utils.DataLoader;

final class CreateAddressTask implements DataLoader {

    final ReceiverAddress address;
    final boolean isDefault;

    CreateAddressTask(ReceiverAddress address, boolean isDefault) {
        this.address = address;
        this.isDefault = isDefault;
    }

    @Override
    public Object loadData() {
        return AddressBiz.prepareAddress(address, isDefault);
    }
}
