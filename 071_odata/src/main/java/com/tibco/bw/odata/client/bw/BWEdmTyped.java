/*
 * Named element with a type, a collection flag and a multiplicity.
 */
package com.tibco.bw.odata.client.bw;

public interface BWEdmTyped extends BWEdmNamed {
	
	public BWEdmType getType();

	public boolean isCollection();

	public BWEdmMultiplicity getMultiplicity();
	
}
