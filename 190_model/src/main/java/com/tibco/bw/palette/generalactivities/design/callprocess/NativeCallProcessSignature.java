package com.tibco.bw.palette.generalactivities.design.callprocess;

import com.tibco.bw.design.api.BWActivitySignature;

/**
 * The signature of a call process activity: its input and output are those of the process it calls.
 */
public class NativeCallProcessSignature extends BWActivitySignature {

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}
}
