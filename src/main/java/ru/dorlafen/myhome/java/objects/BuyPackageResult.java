/*
 * Holds a package purchase outcome: status, error text, order id, amount and payment link.
 */
package ru.dorlafen.myhome.java.objects;

@SuppressWarnings("unused")
public class BuyPackageResult {
    public Integer success = 0;
    public String error = "";
    public Integer orderId = 0;
    public Float summ = 0f;
    public String paylink = "";
}
