/*
 * Request object that carries only a login, set by the constructor.
 */
package ru.dorlafen.myhome.java.requests;

import ru.dorlafen.myhome.java.objects.RequestObject;

public class RemindPassRequest extends RequestObject {

	public RemindPassRequest(String login) {
		super("");
		this.login = login;

	}

	public String login;
}
