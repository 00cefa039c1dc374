/*
 * Data holder for an ordered package: IDs, area, float money amounts, from and to strings, status
 * and its PackageServices. Implementing MyPackageOrderInterface lets it share one collection type
 * with service and booking entries.
 */
package ru.dorlafen.myhome.fragments.packets.objects;

import java.util.ArrayList;
import java.util.List;

public class MyPackageOrder implements MyPackageOrderInterface {
    public int id = 0;
    public String name = "";
    public int accountId = 0;
    public int packageId = 0;
    public String area = "";
    public float sum = 0;
    public float credited = 0;
    public float hold = 0;
    public float spent = 0;
    public float balance = 0;
    public float discount = 0;
    public String from = "";
    public String to = "";
    public int status = 0;
    public List<PackageServices> services = new ArrayList<>();
}
