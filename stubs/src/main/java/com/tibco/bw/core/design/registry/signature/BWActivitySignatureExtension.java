// Stand-in for the designer's activity signature registry entry: the signature class that a palette's design plug-in
// declares for one activity type.
package com.tibco.bw.core.design.registry.signature;

import java.util.function.Supplier;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;

public class BWActivitySignatureExtension {

	private final Supplier<BWActivitySignature> signatureClass;

	public BWActivitySignatureExtension(Supplier<BWActivitySignature> signatureClass) {
		this.signatureClass = signatureClass;
	}

	/** A new signature of the activity type; the configuration is the one it will be asked about (or null). */
	public BWActivitySignature getActivitySignature(Configuration configuration) {
		return signatureClass.get();
	}

	public BWActivitySignature getActivitySignature() {
		return getActivitySignature(null);
	}
}
