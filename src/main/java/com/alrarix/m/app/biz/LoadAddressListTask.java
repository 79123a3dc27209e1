/*
 * DataLoader that returns the joined address and credential list from AddressBiz.fetchAddressList.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class LoadAddressListTask implements DataLoader {

    @Override
    public Object loadData() {
        return AddressBiz.fetchAddressList();
    }
}
