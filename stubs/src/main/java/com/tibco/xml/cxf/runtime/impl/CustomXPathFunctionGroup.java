// Stand-in for the XML engine's custom XPath functions: only what the project calls.
package com.tibco.xml.cxf.runtime.impl;

import org.genxdm.processor.xpath.v20.fnop.FunctionGroup;

/**
 * A group of custom XPath functions: the object whose methods they are, under its namespace; the
 * XPath processor's function group, which a stylesheet builder takes.
 */
public class CustomXPathFunctionGroup implements FunctionGroup {

	private final String namespace;

	private final Object functionGroup;

	public CustomXPathFunctionGroup(String namespace, Object functionGroup) {
		this.namespace = namespace;
		this.functionGroup = functionGroup;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getNamespaceURI() {
		return namespace;
	}

	public Object getFunctionGroup() {
		return functionGroup;
	}
}
