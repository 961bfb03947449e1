/*
 * Base interface for any model element that has a name.
 */
package com.tibco.bw.odata.client.bw;

public interface BWEdmNamed {

	public String getName();
	
}
