/*
 * Account record for a user: owner and account ids, village, address, number, three contact
 * strings, pass text, balance, debt and two cargo flags, all set by one constructor.
 */
package ru.dorlafen.myhome.java.objects.userdata;

public class Account {

    public Integer userId;
    public Integer id;
    public Integer villageId;
    public String village;
    public String address;
    public String number;
    public String service;
    public String security;
    public String admin;
    public String passInfo;
    public Float balance;
    public Integer debt;
    public Boolean cargoGate;
    public Boolean cargoEnabled;

    /**
     * The parameter order differs from the field order: id comes before userId, and villageId
     * follows number, so positional callers must keep this exact sequence.
     */
    public Account(
            Integer id, Integer userId, String village,
            String address, String number, Integer villageId,
            Boolean cargoGate, Boolean cargoEnabled, String passInfo,
            String security, String service, String admin, Float balance, Integer debt
    ) {
        this.userId = userId;
        this.id = id;
        this.village = village;
        this.villageId = villageId;
        this.address = address;
        this.number = number;
        this.cargoGate = cargoGate;
        this.cargoEnabled = cargoEnabled;
        this.passInfo = passInfo;
        this.security = security;
        this.service = service;
        this.admin = admin;
        this.balance = balance;
        this.debt = debt;
    }
}
