/*
 * Tests a JDE login: it sets the config_file system property to an interop ini path, logs in
 * through the connector and prints the session number it returns, or the error message and stack
 * trace.
 */
package com.tibco.bw.palette.jde.design.test;

import com.jdedwards.system.connector.dynamic.Connector;

public class jdeconnectiontest {

	public static void main(String[] args){
		System.setProperty("config_file", "D:\\tool\\jdeini\\jdeinterop.ini");  
		  
		Connector con=Connector.getInstance();
		try {
			int sessionID=  con.login("JDE", "<password>", "JDV910");
			
			System.out.println("The conneciton is successful,the connecion ID:"+sessionID);
		} catch (Exception e) {
		
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		
	}
}
