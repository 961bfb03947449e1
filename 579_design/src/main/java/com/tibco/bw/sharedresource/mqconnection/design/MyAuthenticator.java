/*
 * Answers java.net credential requests with a username and password held in static fields, which
 * setPasswordAuthentication fills before a request needs them.
 */
package com.tibco.bw.sharedresource.mqconnection.design;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class MyAuthenticator extends Authenticator {

	private static String username = "";
	private static String password = "";

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		    return new PasswordAuthentication(username, password.toCharArray());
	}
	
	/**
	 * The fields are static, so the last call applies to every instance.
	 */
	public static void setPasswordAuthentication(String uname, String pwd){
		username = uname;
		password = pwd;
	}
	
}
