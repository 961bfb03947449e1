/*
 * Holds one queued call's input node, output placeholder, pending result and operation.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.xref.AsyncResult;

public class WizardCallInfo<N> {
	public N input, output;
	public AsyncResult asyncResult;
	public WizardOperation<N> operation;
}
