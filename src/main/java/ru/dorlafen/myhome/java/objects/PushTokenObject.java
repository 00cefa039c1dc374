/*
 * Request that pairs the session token, kept by the base class, with a device push token.
 */
package ru.dorlafen.myhome.java.objects;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("unused")
public class PushTokenObject extends RequestObject {
    public String device_token;
    public PushTokenObject(String _token, String _pushToken) {
        super(_token);
        device_token = _pushToken;
    }
}
