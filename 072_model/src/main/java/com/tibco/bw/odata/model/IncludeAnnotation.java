/*
 * Describes which annotations a Reference includes, by term namespace, qualifier and target
 * namespace, each held as a plain string.
 */
package com.tibco.bw.odata.model;

public interface IncludeAnnotation extends ExtensibleElement {
	public String getTermNamespace();
	public void setTermNamespace(String value);
	public String getQualifier();
	public void setQualifier(String value);
	public String getTargetNamespace();
	public void setTargetNamespace(String value);
}
