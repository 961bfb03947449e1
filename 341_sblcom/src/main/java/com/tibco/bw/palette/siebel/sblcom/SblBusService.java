package com.tibco.bw.palette.siebel.sblcom;

import org.eclipse.emf.common.util.EList;

/**
 * @model
 * 
 * Since Siebel EAI exposes BS tree structure as "<firstLevel> <secondLevel> <third> ...
 * <MethodName> Input/Output </MethodName> ... </lastLevel> .. </thirdLevel>
 * </secondLevel> </firstLevel>"
 * 
 *  
 */
public interface SblBusService extends SblBizBase {
	/**
	 * @model containment="true"
	 * 
	 */
	public EList<SblBusServiceMethod> getMethods();
}
