/*
 * DataLoader that sends every field of the given address to the server through
 * AddressBiz.sendAddressUpdate and returns the Boolean the response carries.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.ReceiverAddress;
import com.alrarix.m.app.utils.DataLoader;

final class UpdateAddressTask implements DataLoader {

    final ReceiverAddress address;

    UpdateAddressTask(ReceiverAddress address) {
        this.address = address;
    }

    @Override
    public Object loadData() {
        return update();
    }

    public Boolean update() {
        return AddressBiz.sendAddressUpdate(address);
    }
}
