/*
 * Callback contract with one method that delivers a result map and one that reads a result map
 * back.
 */
package com.tibco.bw.thor.management.transport;

import java.util.HashMap;

public interface AsyncResultHandler {
	
	public void onComplete (HashMap result);
	public HashMap getResult ();
}
