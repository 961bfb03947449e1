package com.tibco.bw.sharedresource.java.model.javasharedresource;

/**
 * Error codes passed to createError alongside the localized message, one for each
 * JavaSRMessageBundle message.
 */
public interface MessageCode {

	/**
	 * Type Mismatch
	 * {@value #TYPE_MISMATCH}
	 */
	String TYPE_MISMATCH = "BW-JAVA-100010";
	
	/**
	 * Class Name not specified
	 * {@value #CLASSNAME_NOT_SPECIFIED}
	 */
	String CLASSNAME_NOT_SPECIFIED = "BW-JAVA-100011";
	
	/**
	 * Method name not specified
	 * {@value #METHOD_NOT_SPECIFIED}
	 */
	String METHOD_NOT_SPECIFIED = "BW-JAVA-100012";
}
