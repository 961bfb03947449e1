/*
 * Walks a whole DefaultServiceConfiguration with one visitor in fixed phases. The order is the
 * configuration itself, then each interface and its operations, then each implementation and its
 * operation implementations, then each endpoint binding preceded by its interface, then the
 * partner bindings. Within a phase, order follows HashMap iteration.
 */
package com.tibco.bw.service.config.impl;

import java.util.Collection;
import java.util.Iterator;

public class ServiceConfigVisitorDriver implements ServiceConfigVisitorHost {
	DefaultServiceConfiguration serviceConfiguration;

	public void visit(ServiceConfigVisitor v) {
		serviceConfiguration.visit(v);

		Iterator si = serviceConfiguration.getInterfaceNames();
		while(si.hasNext()) {
			String name = (String) si.next();
			// These casts need the Default concrete types; any other implementation stored in the
			// configuration throws ClassCastException.
			DefaultServiceInterface i = (DefaultServiceInterface)
					serviceConfiguration.getInterface(name);
			i.visit(v);
			Iterator io = i.getOperations();
			while(io.hasNext()) {
				DefaultOperationDefinition opDef = (DefaultOperationDefinition) io.next();
				opDef.visit(v);
			}
		}

		Collection ii = serviceConfiguration.getInterfaceImplementations();
		Iterator ipi = ii.iterator();
		while(ipi.hasNext()) {
			DefaultInterfaceImplConfig ip = (DefaultInterfaceImplConfig) ipi.next();
			ip.visit(v);
			Collection iio = ip.getOperationImplementations();
			Iterator ioi = iio.iterator();
			while(ioi.hasNext()) {
				DefaultOperationImplConfig oi = (DefaultOperationImplConfig) ioi.next();
				oi.visit(v);
			}
		}

		Collection ei = serviceConfiguration.getEndpointBindings();
		Iterator eii = ei.iterator();
		while(eii.hasNext()) {
			DefaultEndpointBindingConfiguration epb =
					(DefaultEndpointBindingConfiguration) eii.next();
			// The interface is looked up by local name in the endpoint's own configuration, so it
			// must be registered there. It is visited again before each binding, so
			// visitServiceInterface runs once per interface plus once per endpoint.
			DefaultServiceInterface si2 = (DefaultServiceInterface)epb.getServiceConfiguration()
					.getInterface(epb.getIntf().getLocalName());		
			si2.visit(v);
			epb.visit(v);
		}
		
		Collection pi = serviceConfiguration.getPartnerBindings();
		Iterator pii = pi.iterator();
		while(pii.hasNext()) {
			DefaultPartnerBindingConfiguration pbc = (DefaultPartnerBindingConfiguration)pii.next();
			pbc.visit(v);
		}
	}

	public ServiceConfigVisitorDriver(DefaultServiceConfiguration serviceConfiguration) {
		super();
		this.serviceConfiguration = serviceConfiguration;
	}

}
