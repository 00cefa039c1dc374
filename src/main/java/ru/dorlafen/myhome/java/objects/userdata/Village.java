/*
 * Village identified by id and name, both set by the constructor.
 */
package ru.dorlafen.myhome.java.objects.userdata;

public class Village {

    public Integer id;
    public String name;

    public Village(Integer id, String name) {
        this.id = id;
        this.name = name;
    }
}
