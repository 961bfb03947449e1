package com.tibco.bw.service.config.common.impl;

import com.tibco.bw.service.config.PartnerBindingConfiguration;
import com.tibco.bw.service.config.common.WsdlEndpointReference;
import com.tibco.bw.service.config.errors.PartnerErrorReporterContext;
import com.tibco.bw.service.config.errors.ServiceConfigException;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.ws.wsdl.WsBinding;
import com.tibco.xml.ws.wsdl.WsPort;
import com.tibco.xml.ws.wsdl.WsPortType;
import com.tibco.xml.ws.wsdl.WsService;
import com.tibco.xml.ws.wsdl.WsWsdl;

import java.util.Iterator;
import java.util.List;

public class DefaultWsdlEndpointReference extends DefaultEndpointReference implements WsdlEndpointReference {

	public static final String TYPE = "wsdl";
	private WsWsdl wsdl;

	private WsService service;

	private WsPort port;

	public String getType() {
		return TYPE;
	}
	
	public WsWsdl getWsdl() {
		return wsdl;
	}

	public WsBinding getBinding() {
		return port.getBinding();
	}


	public WsPort getPort() {
		return port;
	}

	public WsService getService() {
		return service;
	}

	/**
	 * Check that the service referenced by the EndpointReference can actually be serviced by the
	 * partner
	 */
	public void reportErrors(int level, List errors, PartnerErrorReporterContext context, PartnerBindingConfiguration element) {
		super.reportErrors(level, errors,  context, element);
		// Now check the service portType matches
		for (Iterator services = getService().getPorts(); services.hasNext(); ) {
			WsPort port = (WsPort)services.next();
			if (port != null) {
				WsBinding wsBinding = port.getBinding();
				if (wsBinding != null) {
					WsPortType serviceBindingPortType = wsBinding.getPortType();
					WsPortType partnerPortType = context.getPartnerPortType();
					// A missing port type on either side, or a partner port type without a name,
					// skips the comparison.
					if (partnerPortType != null && serviceBindingPortType != null) {
						ExpandedName partnerPortTypeName = partnerPortType.getName();
						if (partnerPortTypeName != null && !partnerPortTypeName.equals(serviceBindingPortType.getName())) {
							errors.add(new ServiceConfigException(20,"com.tibco.bw.service.config.errors.ServiceConfigErrors", "SC-100501",
									new Object[] {context.getCurrentServiceName(), context.getPartnerName(), partnerPortType.getExpandedName(),context.getPartnerConfigurationName(),context.getEndpointReferencePortName(),serviceBindingPortType.getExpandedName()}));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Create a reference to the given endpoint of the given service
	 * @param wsdl The wsdl of the service
	 * @param portName The name of the port
	 * @throws ServiceConfigException 
	 */
	public DefaultWsdlEndpointReference(WsWsdl wsdl, String portName) throws ServiceConfigException {
		// The service name comes from the WSDL itself, not from the service that contains the
		// port.
		super(wsdl.getName(), portName);
		this.wsdl = wsdl;
		// Needs wsdl set above. If the port is not found, construction fails with SC-100308.
		resolvePort();

	}
	
	/**
	 * Resolves the appropriate WsPort instance from the given WsWsdl instance
	 * using the portName instance variable.
	 * @throws ServiceConfigException If the port cannot be resolved.
	 */
	private void resolvePort() throws ServiceConfigException {
		boolean foundPort = false;
		WsService searchService = null;
		WsPort searchPort = null;
		// Takes the first port, across all services in order, whose local name equals portName.
		// Same-named ports found later are ignored.
		for (Iterator services = wsdl.getServices();
			services.hasNext(); ) {
			searchService = (WsService)services.next();
			for (Iterator ports = searchService.getPorts();
				ports.hasNext(); ) {
				searchPort = (WsPort)ports.next();
				if (searchPort.getLocalName().equals(portName)) {
					// Found our port
					foundPort = true;
					break;
				}
			}

			// The inner break only leaves the port loop. This one stops the service loop, so
			// searchService still holds the matching service.
			if (foundPort) {
				break;
			}
		}

		if (foundPort) {
			service = searchService;
			port = searchPort;
		} else {
			// A null service name appears as an empty string in the message.
			throw new ServiceConfigException(20,"com.tibco.bw.service.config.errors.ServiceConfigErrors", "SC-100308",
				new Object[] {	(serviceName == null)? "": serviceName,
								getPortName()});
		}
	}
}
