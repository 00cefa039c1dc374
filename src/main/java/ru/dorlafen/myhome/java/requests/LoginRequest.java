/*
 * Request object holding login credentials and a device token as public fields, all set by the
 * constructor.
 */
package ru.dorlafen.myhome.java.requests;

import ru.dorlafen.myhome.java.objects.RequestObject;

public class LoginRequest extends RequestObject {

	public LoginRequest(String login, String password, String device_token) {

		super("");

		this.login = login;
		this.password = password;
		this.device_token = device_token;
	}

	public String login;
	public String password;
	public String device_token;

	/**
	 * Always true for a login request, whereas CheckTokenRequest lets the caller choose it.
	 */
	private final boolean gates = true;

}
