/*
 * DataLoader that marks the stored address id as the default through AddressBiz.setDefaultById and
 * returns the server's Boolean reply.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class SetDefaultAddressTask implements DataLoader {

    final long addressId;

    SetDefaultAddressTask(long addressId) {
        this.addressId = addressId;
    }

    @Override
    public Object loadData() {
        return setDefault();
    }

    public Boolean setDefault() {
        return AddressBiz.setDefaultById(addressId);
    }
}
