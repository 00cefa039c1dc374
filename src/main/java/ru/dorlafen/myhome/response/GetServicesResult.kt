/*
 * Wraps the list of service categories under the key services; starts empty.
 */
package ru.dorlafen.myhome.response

import java.util.ArrayList

class GetServicesResult {
    var services = ArrayList<ServicesCategory>()
}
