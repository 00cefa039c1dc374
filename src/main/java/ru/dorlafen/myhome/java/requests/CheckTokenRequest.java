/*
 * Request object that carries only a caller-chosen gates flag, passing an empty string to its
 * superclass.
 */
package ru.dorlafen.myhome.java.requests;

import ru.dorlafen.myhome.java.objects.RequestObject;

public class CheckTokenRequest extends RequestObject {

	public boolean gates;


	public CheckTokenRequest(boolean gates) {
		super("");
		this.gates = gates;
	}
}
