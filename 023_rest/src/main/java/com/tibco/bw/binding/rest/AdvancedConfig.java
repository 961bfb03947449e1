package com.tibco.bw.binding.rest;

import org.eclipse.emf.ecore.EObject;

public interface AdvancedConfig extends EObject {



	/**
	 * Returns the value of the '<em><b>Blocking Queue Size</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Blocking Queue Size</em>' attribute.
	 * @see #setBlockingQueueSize(int)
	 * @generated NOT
	 */
	int getBlockingQueueSize();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.AdvancedConfig#getBlockingQueueSize <em>Blocking Queue Size</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Blocking Queue Size</em>' attribute.
	 * @see #getBlockingQueueSize()
	 * @generated
	 */
	void setBlockingQueueSize(int value);

}
