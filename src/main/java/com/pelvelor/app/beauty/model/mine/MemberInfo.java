/*
 * Read-only personal data of a diamond member, with every field, including contact, account and
 * address fields, held as a String.
 */
package com.pelvelor.app.beauty.model.mine;

/**
 * Data of a diamond member. sex is "1" for male and "0" for female.
 */
public class MemberInfo {
    private String name;
    /**
     * sex is text, so compare it with "1".equals(sex) rather than parsing it; any other value, or
     * null, matches neither code.
     */
    private String sex;
    private String idNumber;
    private String phoneNo;
    private String alipay;
    private String province;
    private String city;
    private String address;
    private String organization;

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getOrganization() {
        return organization;
    }
}
