package com.tibco.bw.palette.siebel.sblcom;

import org.eclipse.emf.common.util.EList;

/**
 * @model abstract="true"
 * 
 * Model object for SblBizCompBase
 *  
 */
public interface SblBizCompBase extends SblBizBase {

	/**
	 * @model containment="true"
	 * 
	 */
	public EList<SblAttribute> getAttributes();

	/**
	 * @model required="true"
	 * 
	 */
	public boolean isPrimary();

	/**
	 * @model required="true"
	 * 
	 */
	public void setPrimary(boolean flag);
}
