package com.ixlazo.wakeuprecog.model;

/**
 * A phone contact for voice dialling: its number and the pinyin spellings of its name, which
 * AichatResponseHandler compares with the pinyin of the spoken name.
 */
public class ContactBean {

    private String phone;
    private String[] pinyin;

    public ContactBean(String phone, String[] pinyin) {
        this.phone = phone;
        this.pinyin = pinyin == null ? new String[0] : pinyin;
    }

    public String getPhone() {
        return phone;
    }

    public String[] getPinyin() {
        return pinyin;
    }
}
