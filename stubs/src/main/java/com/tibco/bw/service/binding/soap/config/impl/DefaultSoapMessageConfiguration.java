// Stand-in for the service bindings' SOAP configuration (com.tibco.bw.service.binding.soap.config): only what the project calls.
package com.tibco.bw.service.binding.soap.config.impl;

import com.tibco.bw.service.binding.soap.config.SoapMessageConfiguration;
import com.tibco.bw.service.config.ec.impl.DefaultMessageConfiguration;
import com.tibco.xml.datamodel.XiNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A SOAP message's configuration: its headers, and the element that they are written in. */
public class DefaultSoapMessageConfiguration extends DefaultMessageConfiguration implements SoapMessageConfiguration {

	private final List<DefaultSoapHeaderBinding> headerBindings = new ArrayList<DefaultSoapHeaderBinding>();

	private XiNode headersBindings;

	public DefaultSoapMessageConfiguration(int type) {
		super(type);
	}

	public void addHeaderBinding(DefaultSoapHeaderBinding binding) {
		headerBindings.add(binding);
	}

	/** Its headers (DefaultSoapHeaderBinding). */
	public Iterator<DefaultSoapHeaderBinding> getHeaderBindings() {
		return headerBindings.iterator();
	}

	/** The element that its headers are written in; for a fault, the fault messages with their headers. */
	public XiNode getHeadersBindingsAsXiNode() {
		return headersBindings;
	}

	public void setHeadersBindings(XiNode headersBindings) {
		this.headersBindings = headersBindings;
	}
}
