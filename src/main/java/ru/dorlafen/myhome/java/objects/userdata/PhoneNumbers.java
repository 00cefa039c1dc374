/*
 * Holds three contact strings, named security, service and admin, which the constructor sets
 * together.
 */
package ru.dorlafen.myhome.java.objects.userdata;

public class PhoneNumbers {
    public String security;
    public String service;
    public String admin;

    public PhoneNumbers(String security, String service, String admin) {
        this.security = security;
        this.service = service;
        this.admin = admin;
    }
}
