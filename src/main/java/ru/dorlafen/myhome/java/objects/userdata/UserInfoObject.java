/*
 * Compact user record with ids, name parts and phone, set through a constructor that takes them in
 * field order.
 */
package ru.dorlafen.myhome.java.objects.userdata;

public class UserInfoObject {

    public Integer id;
    public Integer current_id;
    public String firstName;
    public String lastName;
    public String secondname;
    public String phone;

    public UserInfoObject(Integer id, Integer current_id, String firstName, String lastName, String secondname, String phone) {
        this.id = id;
        this.current_id = current_id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.secondname = secondname;
        this.phone = phone;
    }
}
