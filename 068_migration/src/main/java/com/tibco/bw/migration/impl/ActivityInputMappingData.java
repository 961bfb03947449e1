package com.tibco.bw.migration.impl;

import com.tibco.bw.migration.IActivityInputMappingData;

import org.eclipse.emf.ecore.EObject;

/**
 * Holds one EObject. It stays null until setData is called.
 */
public class ActivityInputMappingData implements IActivityInputMappingData {

    private EObject data; 

	/**
	 * @return the data
	 */
	public EObject getData() {
		return this.data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(EObject data) {
		this.data = data;
	}
	
	

}
