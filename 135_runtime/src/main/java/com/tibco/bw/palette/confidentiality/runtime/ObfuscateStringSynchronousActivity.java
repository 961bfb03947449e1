package com.tibco.bw.palette.confidentiality.runtime;

import com.tibco.bw.confidentiality.ConfidentialityFunctionsImpl;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateString;
import com.tibco.bw.palette.confidentiality.runtime.pojo.obfuscatestring.ObfuscateStringInput;
import com.tibco.bw.palette.confidentiality.runtime.pojo.obfuscatestring.ObfuscateStringOutput;
import com.tibco.bw.runtime.annotation.Property;

/** The Obfuscate String activity: its input string masked as maskString does, the configured count of characters left at its end. */
public class ObfuscateStringSynchronousActivity<N> extends ConfidentialitySynchronousActivity<N, ObfuscateStringInput> {

	@Property
	public ObfuscateString activityConfig;

	public ObfuscateStringSynchronousActivity() {
		// The base class unmarshals each run's input XML into this class before calling evaluate.
		super(ObfuscateStringInput.class);
	}

	@Override
	protected Object evaluate(ObfuscateStringInput input) {
		ObfuscateStringOutput output = new ObfuscateStringOutput();
		output.setObfuscatedString(new ConfidentialityFunctionsImpl().maskString(input.getInputString(), 0, activityConfig.getCharsToLeave()));
		return output;
	}
}
