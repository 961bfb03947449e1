/*
 * Supplies a fixed user name and password to Java's network authentication callback, holding them
 * in static fields shared by every instance.
 */
package com.tibco.bw.palette.mq.runtime.client;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class MyAuthenticator extends Authenticator {
	private static String userName = ""; 
	private static String password = ""; 
	 
	@Override
	protected PasswordAuthentication getPasswordAuthentication() { 
	return new PasswordAuthentication(userName, password.toCharArray()); 
	} 
	// Set the account information. 
	public static void setPasswordAuthentication(String name, String paswd) { 
	userName = name; 
	password = paswd;
	} 
}
