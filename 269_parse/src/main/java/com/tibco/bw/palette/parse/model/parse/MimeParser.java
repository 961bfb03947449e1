/*
 * Defines an EMF model object with input and output style strings and a flag for strict parsing
 * errors.
 */
package com.tibco.bw.palette.parse.model.parse;

import org.eclipse.emf.ecore.EObject;

public interface MimeParser extends EObject {
	String getInputStyle();

	void setInputStyle(String value);

	String getOutputStyle();

	void setOutputStyle(String value);

	boolean isGenerateStrictParsingErrors();

	void setGenerateStrictParsingErrors(boolean value);
}
