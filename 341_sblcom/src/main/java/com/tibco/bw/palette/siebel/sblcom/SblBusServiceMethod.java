package com.tibco.bw.palette.siebel.sblcom;

import org.eclipse.emf.common.util.EList;

/** 
 * 
 * Model object for SblBusServiceMethod
 * 
 * @model
 */
public interface SblBusServiceMethod extends SblBizBase {
	/**
	 * @model containment="true"
	 */
	public EList<SblBsMethodParameter> getParameters();
}
