// Stand-in for the designer's XPath model of a group's condition (the designer is not here): the condition and the
// variables that it may read.
package com.tibco.bw.core.design.resource.util;

import java.util.List;
import java.util.Map;

import com.tibco.xml.mappermodel.emfapi.VariableBindingKind;

public class BWGroupXPathAdapter {

	private String xpath;

	private String resultType;

	public void setInput(String xpath, List<?> sourceTerms, List<String> variableNames, VariableBindingKind kind,
			boolean required, String resultType, Map<String, String> namespaces) {
		this.xpath = xpath;
		this.resultType = resultType;
	}

	public String getXPath() {
		return xpath;
	}

	/** The type that the condition gives, e.g. int for an iteration's count. */
	public String getResultType() {
		return resultType;
	}
}
