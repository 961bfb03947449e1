/*
 * Holds one class-wide map from string keys to objects, created on the first getInstance call and
 * returned to every caller after that.
 */
package com.tibco.bw.palette.ejb.design.common;

import java.util.HashMap;

public class EJBHomeMethodPool {
	private static HashMap<String, Object> instance = null;

	
	public static HashMap<String, Object> getInstance(){
		if (instance == null){
			instance  = new HashMap<String, Object>();

		}
		
		return instance;
	}
	

}
