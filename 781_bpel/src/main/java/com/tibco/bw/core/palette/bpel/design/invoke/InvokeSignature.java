package com.tibco.bw.core.palette.bpel.design.invoke;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;

/**
 * The signature of an invoke activity: its input and output are the messages of the operation it calls.
 */
public class InvokeSignature extends BWActivitySignature {

	@Override
	public byte getInputFlavor(Configuration configuration) {
		return WSDL_MESSAGE;
	}

	@Override
	public byte getOutputFlavor(Configuration configuration) {
		return WSDL_MESSAGE;
	}
}
