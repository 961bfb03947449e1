package com.tibco.bw.palette.siebel.sblcom;

import org.eclipse.emf.ecore.EObject;

/** Common interface for all SBL Model Classes.
 * 
 * @model
 * 
 *
 */
public interface SblEntity extends EObject {	
	/** an Identification Token Persisted in EAI Designtime.
	 * 
	 * @model required="false"
	 * 
	 */	
	String getId();

	/**
	 * @model required="false"
	 * 
	 */
	void setId(String id);

	/** Used as File Name, Requires to be valid File Name.
	 * @model required="false"
	 * 
	 */	
	String getName();

	/**
	 * @model required="false"
	 * 
	 */
	void setName(String name);


	/**
	 * @model required="false"
	 * 
	 */
	String getDisplay();

	/**
	 * @model required="false"
	 * 
	 */
	void setDisplay(String disp);

	/** Description of Entity
	 * @model required="false"
	 * 
	 */	
	public String getDesc();

	/**
	 * @model required="false"
	 * 
	 */
	public void setDesc(String desc);
}
