/*
 * One role of a referential constraint, with the names of the properties it refers to.
 */
package com.tibco.bw.odata.client.bw;

import java.util.List;

public interface BWEdmReferentialConstraintRole {
	
	public String getRole();
	
	public List<String> getPropertyRefNames();

}
