/*
 * User profile with ids, name parts, village, address, an account number and a map of accounts
 * keyed by Integer, all assigned by one constructor.
 */
package ru.dorlafen.myhome.java.objects.userdata;

import java.util.Map;

public class UserInfo {

    public Integer id;
    public Integer current_id;
    public String firstName;
    public String lastName;
    public String secondname;
    public Village village;
    public String address;
    public Integer account;
    /**
     * The constructor stores the map reference it is given, so later changes made through that
     * reference also show here.
     */
    public Map<Integer, Account> accounts;

    public UserInfo(
            Integer id, Integer current_id, String firstName, String lastName,
            String secondname, Village village, String address, Integer account,
            Map<Integer, Account> accounts
    ) {
        this.id = id;
        this.current_id = current_id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.secondname = secondname;
        this.village = village;
        this.address = address;
        this.account = account;
        this.accounts = accounts;
    }
}
