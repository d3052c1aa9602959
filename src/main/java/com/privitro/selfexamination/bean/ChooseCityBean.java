/*
 * Holds a three-level place choice (province, city and district), each level stored as a display
 * name plus an id string. Every field has a getter and a setter and starts as null, so levels can
 * be filled one at a time, and unset levels read as null.
 */
package com.privitro.selfexamination.bean;

public class ChooseCityBean {
    private String province;
    /**
     * Ids are strings here, unlike the int region codes in AddressBean.
     */
    private String provinceId;
    private String city;
    private String cityId;
    private String district;
    private String districtId;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }
}
