package com.tibco.bw.tools.migrator.v6.palette.xmltools;

import java.util.ArrayList;
import java.util.List;

/**
 * What a DTD's schema is made with: its target namespace (none when null) and the patterns that give the text
 * of an element or attribute whose name they match its schema type.
 */
public class DTD2XSDConfigurationV6 {

	private String targetNamespace;

	private final List<XsdTypePatternV6> xsdTypePatterns = new ArrayList<XsdTypePatternV6>();

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public void setTargetNamespace(String targetNamespace) {
		this.targetNamespace = targetNamespace;
	}

	public List<XsdTypePatternV6> getXsdTypePatterns() {
		return xsdTypePatterns;
	}
}
