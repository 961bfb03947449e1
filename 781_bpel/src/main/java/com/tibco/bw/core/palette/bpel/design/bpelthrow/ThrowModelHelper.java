package com.tibco.bw.core.palette.bpel.design.bpelthrow;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Throw;
import org.eclipse.bpel.model.Variable;

/**
 * The throw activity's model helper: the fault it raises and the variable that holds its data.
 */
public class ThrowModelHelper {

	public static final ThrowModelHelper INSTANCE = new ThrowModelHelper();

	/** The throw raises the fault; its variable holds the fault's element (the default fault's for DEFAULT_FAULT). */
	public void updateFaultVariable(Throw thrw, Variable variable, QName fault) {
		thrw.setFaultName(fault);
		if (variable != null && ThrowInputSchema.DEFAULT_FAULT.equals(fault)) {
			variable.setXSDElement(ThrowInputSchema.getDefaultFault());
		}
	}
}
