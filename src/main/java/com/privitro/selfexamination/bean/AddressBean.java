/*
 * Carries one postal address: recipient, phone, three int region codes, full and short address
 * text, and an int default flag. It is Parcelable, so it can be passed between Android components.
 * writeToParcel and the Parcel constructor handle the nine fields in the same fixed order and must
 * change together. There is no public constructor or setter; CREATOR builds instances through the
 * protected constructor.
 */
package com.privitro.selfexamination.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressBean implements Parcelable {
    private String address_id;
    private String consignee;
    private String mobile;
    private int province;
    private int city;
    private int district;
    private String address;
    private String simple_address;
    /**
     * The default marker is an int, not a boolean, and reads 0 when unset.
     */
    private int is_default;

    /**
     * Must read in exactly the order writeToParcel writes; swapping one string and int pair would
     * shift every later field into the wrong slot.
     */
    protected AddressBean(Parcel in) {
        address_id = in.readString();
        consignee = in.readString();
        mobile = in.readString();
        province = in.readInt();
        city = in.readInt();
        district = in.readInt();
        address = in.readString();
        simple_address = in.readString();
        is_default = in.readInt();
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getSimple_address() {
        return simple_address;
    }

    public int getIs_default() {
        return is_default;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address_id);
        dest.writeString(consignee);
        dest.writeString(mobile);
        dest.writeInt(province);
        dest.writeInt(city);
        dest.writeInt(district);
        dest.writeString(address);
        dest.writeString(simple_address);
        dest.writeInt(is_default);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the object; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
