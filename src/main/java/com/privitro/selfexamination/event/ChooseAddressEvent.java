package com.privitro.selfexamination.event;

import com.privitro.selfexamination.bean.AddressBean;

/**
 * Carries the address the user picked from the address list.
 */
public class ChooseAddressEvent {
    private AddressBean addressBean;

    public ChooseAddressEvent(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }
}
