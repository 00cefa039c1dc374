/*
 * Reversibly scrambles strings: encode XORs the text's bytes with a key string built from the
 * number key, then Base64-encodes the result. decode undoes both steps in reverse order with the
 * same key.
 */
package ru.dorlafen.myhome.java.classes;

import android.util.Base64;

public class Base64Coder {

    final int COUNT = 10;
    private int key;

    public Base64Coder(int _key) {
        this.key = _key;
    }

    public String encode(String text) {

        // the XOR key is the text of COUNT consecutive numbers starting at key
        StringBuilder st = new StringBuilder();
        // With key 5, the numbers 5 to 14 give the 15-character key string 567891011121314.
        for (int i = key; i < key + COUNT; i++) {
            st.append(i);
        }
        String localKey = st.toString();
        byte[]  btxt = text.getBytes();
        byte[] bkey = localKey.getBytes();


        return base64Encode(xorWithKey(btxt, bkey));
    }

    public String decode(String str) {

        StringBuilder st = new StringBuilder();
        for (int i = key; i < key + COUNT; i++) {
            st.append(i);
        }
        String localKey = st.toString();
        byte[] bkey = localKey.getBytes();
        byte[] outbyte = base64Decode(str);
        return new String(xorWithKey(outbyte, bkey));
    }


    private byte[] xorWithKey(byte[] a, byte[] key) {
        byte[] out = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            // The key bytes repeat cyclically, and XOR is its own inverse, so the same call serves
            // both encode and decode.
            out[i] = (byte) (a[i] ^ key[i % key.length]);
        }
        return out;
    }

    private byte[] base64Decode(String s) {
        return Base64.decode(s, Base64.DEFAULT);
    }

    private String base64Encode(byte[] bytes) {
        return new String(Base64.encode(bytes, Base64.DEFAULT));
    }

}
