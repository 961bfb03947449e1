// Stand-in for the XML mapper's XPath builder model (the mapper is not here): it holds an XPath and gives the
// form that reads message-part variables only once an input was set; null before that.
package com.tibco.xml.mappermodel.emfapi;

import java.util.List;

public class XPathBuilderModelWrapper {

	private String xpath;

	public void setInput(String xpath, List<?> sourceTerms, List<String> variableNames, VariableBindingKind kind) {
		this.xpath = xpath;
	}

	/** The XPath over part variables, or null when no input was set: callers then keep the design-time XPath. */
	public String getXPathUsingPartVars() {
		return xpath;
	}
}
