/*
 * A plain holder of six strings, each set once by the constructor in its argument order;
 * EarningTest expects the typed message under nic and "1" under status.
 */
package com.belriro.pakcash;

// What ContactUs stores under "Contact Us"/<uid>; the database keeps its public fields.
public class ContactFormObjectClass {
    public String name;
    public String phone;
    public String msg;
    public String balance;
    public String status;
    public String nic;

    public ContactFormObjectClass(String name, String phone, String msg, String balance, String status, String nic) {
        this.name = name;
        this.phone = phone;
        this.msg = msg;
        this.balance = balance;
        this.status = status;
        this.nic = nic;
    }
}
