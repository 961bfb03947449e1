package com.tibco.bw.palette.confidentiality.runtime;

import com.tibco.bw.confidentiality.ConfidentialityFunctionsImpl;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument;
import com.tibco.bw.palette.confidentiality.runtime.pojo.obfuscatedocument.ObfuscateDocumentInput;
import com.tibco.bw.palette.confidentiality.runtime.pojo.obfuscatedocument.ObfuscateDocumentOutput;
import com.tibco.bw.runtime.annotation.Property;

/**
 * The Obfuscate Document activity: the fields of its input document (XML or JSON) that the configured path names
 * masked as maskDocumentField does, the configured count of characters left at the end of each value.
 */
public class ObfuscateDocumentSynchronousActivity<N> extends ConfidentialitySynchronousActivity<N, ObfuscateDocumentInput> {

	@Property
	public ObfuscateDocument activityConfig;

	public ObfuscateDocumentSynchronousActivity() {
		super(ObfuscateDocumentInput.class);
	}

	@Override
	protected Object evaluate(ObfuscateDocumentInput input) throws Exception {
		ObfuscateDocumentOutput output = new ObfuscateDocumentOutput();
		output.setOutputDocumentContents(new ConfidentialityFunctionsImpl().maskDocumentField(input.getInputDocumentContents(),
				activityConfig.getInputType(), 0, activityConfig.getCharsToLeave(), activityConfig.getFieldsToObfuscate()));
		return output;
	}
}
