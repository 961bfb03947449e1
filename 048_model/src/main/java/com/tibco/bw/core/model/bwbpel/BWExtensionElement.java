package com.tibco.bw.core.model.bwbpel;

import org.eclipse.wst.wsdl.ExtensibilityElement;

/**
 * An extension attribute of a process element (such as sca-bpel:property="yes") held as an
 * extensibility element: the attribute's full name is the token, its text the value.
 */
public interface BWExtensionElement extends ExtensibilityElement {

	String getToken();

	void setToken(String token);

	String getValue();

	void setValue(String value);
}
