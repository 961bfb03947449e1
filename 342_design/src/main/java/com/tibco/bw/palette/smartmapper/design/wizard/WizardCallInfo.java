/*
 * Holds a wizard operation together with its asynchronous result.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.palette.smartmapper.common.xref.AsyncResult;

public class WizardCallInfo {
	
	public WizardOperation operation;
	public AsyncResult asyncResult;
	
}
