package com.tibco.bw.sharedresource.siebel.design.util;

/**
 * 
 * This interface provides APIs to generate unique name.
 * The unique name may made by concatenating the prefix and count with in that prefix.
 *
 */
public interface INameGenerator {
	

	
	/**
	 * Prompts for generating new unique name in container
	 * @return String 
	 * 			unique name generated for the container with given prefix
	 */
	public String generateNewName();
	

}
