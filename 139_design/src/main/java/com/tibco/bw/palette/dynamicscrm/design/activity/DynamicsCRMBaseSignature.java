package com.tibco.bw.palette.dynamicscrm.design.activity;

import com.tibco.bw.design.api.BWActivitySignature;

/**
 * Base of the CRM activities' signatures: each has an input and an output; their types are fixed
 * unless a subclass builds them from the selected entity's attributes.
 */
public abstract class DynamicsCRMBaseSignature extends BWActivitySignature {

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	public boolean hasDynamicInput() {
		return false;
	}

	public boolean hasDynamicOutput() {
		return false;
	}
}
