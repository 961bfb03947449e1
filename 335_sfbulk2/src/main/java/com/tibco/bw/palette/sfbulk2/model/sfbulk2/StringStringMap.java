package com.tibco.bw.palette.sfbulk2.model.sfbulk2;

import org.eclipse.emf.ecore.EObject;

/**
 * Holds one key and one value string, with feature ids 0 and 1. The factory offers no create
 * method for it.
 */
public interface StringStringMap  extends EObject{
	
	/**
	 * Returns the value of the '<em><b>Key</b></em>' attribute.
	 * 
	 */
	String getKey();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.StringStringMap#getKey <em>Key</em>}' attribute.
	 * 
	 */
	void setKey(String key);
	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * 
	 */
	String getValue();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.StringStringMap#getValue <em>Value</em>}' attribute.
	 * 
	 */
	void setValue(String value);
}
