package com.tibco.bw.palette.adbplugin.model.adbplugin;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * @generated
 * 
 */
public interface ADBPlugin extends EObject {

	/**
	 * Returns the value of the '<em><b>Adbplugin Resource</b></em>' attribute.
	 * 
	 * @generated
	 */
	String getAdbpluginResource();
	
	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPlugin#getAdbpluginResource <em>Adbplugin Resource</em>}' attribute.
	 * 
	 * @generated
	 */
	void setAdbpluginResource(String value);

} // ADBPlugin
