package com.tibco.bw.migration;

import org.eclipse.emf.ecore.EObject;

/**
 * Holds one EMF object for an activity's input mapping; setData replaces it.
 */
public interface IActivityInputMappingData {
	
	/**
	 * @return the data
	 */
	public EObject getData();

	/**
	 * @param data the data to set
	 */
	public void setData(EObject data);
	
}
