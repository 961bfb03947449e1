// Stand-in for the service bindings' SOAP configuration (com.tibco.bw.service.binding.soap.config): only what the project calls.
package com.tibco.bw.service.binding.soap.config.impl;

import com.tibco.bw.service.binding.soap.config.SoapMessageConfiguration;
import com.tibco.bw.service.config.common.context.ContextBinding;
import com.tibco.xml.data.primitive.ExpandedName;

import java.util.Iterator;

/** The configuration of one fault of a SOAP operation: the operation's fault configuration, for the fault of that name. */
public class SoapFaultMessageConfiguration extends DefaultSoapMessageConfiguration {

	/** A fault message in the fault configuration's headers element (its name attribute names the fault). */
	public static final ExpandedName FAULT_MESSAGE_QN = ExpandedName.makeName("faultMessage");

	/** The headers of a fault message, in its general configuration. */
	public static final ExpandedName FAULT_HEADERS_BINDING_QN = ExpandedName.makeName("faultHeadersBinding");

	private final SoapMessageConfiguration faults;

	private final String faultName;

	public SoapFaultMessageConfiguration(SoapMessageConfiguration faults, String faultName) {
		super(TYPE_FAULT);
		this.faults = faults;
		this.faultName = faultName;
		if (faults instanceof DefaultSoapMessageConfiguration) {
			for (Iterator<DefaultSoapHeaderBinding> i = ((DefaultSoapMessageConfiguration) faults).getHeaderBindings(); i.hasNext();) {
				addHeaderBinding(i.next());
			}
			setHeadersBindings(((DefaultSoapMessageConfiguration) faults).getHeadersBindingsAsXiNode());
		}
	}

	public String getFaultName() {
		return faultName;
	}

	@Override
	public ContextBinding getContextBinding() {
		return faults == null ? null : faults.getContextBinding();
	}
}
