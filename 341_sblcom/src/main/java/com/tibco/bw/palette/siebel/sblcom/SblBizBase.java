package com.tibco.bw.palette.siebel.sblcom;

import org.eclipse.emf.common.util.EList;

/**
 * @model abstract="true"
 * 
 * Model object for SblBizBase
 *  
 */
public interface SblBizBase extends SblEntity {

	/**
	 * @model containment="true"
	 * 
	 */
	public EList<SblBizBase> getContents();
}
