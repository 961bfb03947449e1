// Stand-in for the process engine's BPEL extension model (not rebuilt): an expression of the engine's extensions,
// as its text.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.emf.ecore.EObject;

public interface Expression extends EObject {

	String getText();

	void setText(String text);

	/** The language of the expression (an XPath version's URN); the input bindings' own are XSLT. */
	void setLanguage(String language);
}
