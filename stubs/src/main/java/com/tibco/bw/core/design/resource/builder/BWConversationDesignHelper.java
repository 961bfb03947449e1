// Stand-in for the designer's conversation helper (the designer is not here): only what the project calls.
package com.tibco.bw.core.design.resource.builder;

import org.eclipse.bpel.model.Correlation;

public class BWConversationDesignHelper {

	public static final BWConversationDesignHelper INSTANCE = new BWConversationDesignHelper();

	/** Keeps the correlation's key mapping (its run-time and design-time XSLT) on its element, as tibex attributes. */
	public void setCorrelationExpression(Correlation correlation, String expression, String designExpression) {
		org.w3c.dom.Element element = correlation.getElement();
		if (element == null) {
			return;
		}
		String ns = com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI;
		element.setAttributeNS(ns, "tibex:expression", expression);
		element.setAttributeNS(ns, "tibex:designExpression", designExpression);
	}
}
