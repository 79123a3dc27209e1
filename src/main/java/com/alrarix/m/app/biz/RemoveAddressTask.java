/*
 * DataLoader that deletes the address with the stored id through AddressBiz.deleteAddressById and
 * returns the server's Boolean answer.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class RemoveAddressTask implements DataLoader {

    final long addressId;

    RemoveAddressTask(long addressId) {
        this.addressId = addressId;
    }

    @Override
    public Object loadData() {
        return remove();
    }

    public Boolean remove() {
        return AddressBiz.deleteAddressById(addressId);
    }
}
