/*
 * Thread whose constructor installs the bundle activator's class loader as its context class
 * loader.
 */
package com.tibco.bw.sr.jms.runtime.ems.client.service;

import com.tibco.bw.sr.jms.runtime.ems.client.Activator;

public class JNDILookupThread extends Thread {

	
	public JNDILookupThread() {
		super();
		this.setContextClassLoader(Activator.class.getClassLoader());
	}

	public void run() {
			
	}
}
