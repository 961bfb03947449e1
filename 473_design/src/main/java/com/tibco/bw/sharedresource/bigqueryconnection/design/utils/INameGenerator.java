/*
 * Contract for objects that produce a new name on request.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.utils;

public interface INameGenerator {
	
	public String generateNewName();
	
}
