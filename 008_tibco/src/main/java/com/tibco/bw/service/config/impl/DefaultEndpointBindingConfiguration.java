/*
 * Holds one endpoint binding of a service (name, exposed interface, binding type string and
 * endpoint configuration) and validates it. reportErrors adds one message for each missing or
 * unknown field, then passes the same list and context down to the endpoint configuration. The
 * owning service configuration is not a constructor argument, so it stays null until
 * setServiceConfiguration is called.
 */
package com.tibco.bw.service.config.impl;

import com.tibco.bw.service.config.EndpointBindingConfiguration;
import com.tibco.bw.service.config.ServiceConfiguration;
import com.tibco.bw.service.config.ServiceInterface;
import com.tibco.bw.service.config.ec.EndpointConfiguration;
import com.tibco.bw.service.config.ec.impl.DefaultEndpointConfiguration;
import com.tibco.bw.service.config.errors.ErrorReporterContext;

import java.util.List;

/**
 * This is the concrete implementation of the EndpointBinding Interface.
 */

public class DefaultEndpointBindingConfiguration extends DefaultServiceConfigComponent implements EndpointBindingConfiguration, ServiceConfigVisitorHost {

	String name;
	ServiceInterface intf;
	String bindingType;
	EndpointConfiguration configuration;
	/**
	 * Back-reference to the owning service; it is set only through setServiceConfiguration.
	 */
	ServiceConfiguration serviceConfiguration;

	public String getName() {
		return name;
	}

	public ServiceInterface getIntf() {
		return intf;
	}

	public String getBindingType() {
		return bindingType;
	}

	public EndpointConfiguration getConfiguration() {
		return configuration;
	}

	public void visit(ServiceConfigVisitor visitor) {
		visitor.visitEndpointBinding(this);
	}

	/**
	 * The checks run in the order name, interface, binding type, configuration, so messages land
	 * in the list in that order; each check adds at most one entry, and none of them stops the
	 * later ones.
	 */
	public void reportErrors(int severity, List errors, ErrorReporterContext context) {

		if (name == null)
			errors.add(super.createError(20, "SC-100301", new Object[] { context.getCurrentServiceName() }));

        if (intf == null)
			errors.add(super.createError(20, "SC-100302", new Object[] { context.getCurrentServiceName(), context.getCurrentEndpointName() }));

		final String bindingType = getBindingType();
		// A null type yields SC-100303; a non-null type such as "SOAP/JMS" is then accepted only
		// if the context reports it as a valid binding type.
		if (bindingType == null) {
			errors.add(super.createError(20, "SC-100303", new Object[] { context.getCurrentServiceName(), context.getCurrentEndpointName() }));
		} else if (context!=null && !context.isValidBindingType(bindingType)) {
			// validate that it is one of our implemented types.
			errors.add(super.createError(20, "SC-100304", new Object[] { context.getCurrentServiceName(), context.getCurrentEndpointName(), bindingType }));
		}

		// When a configuration is present, it is cast to DefaultEndpointConfiguration and checked
		// with the same severity, list and context; any other EndpointConfiguration type throws
		// ClassCastException at this cast.
		if (configuration == null) {
			errors.add(super.createError(20, "SC-100305", new Object[] { context.getCurrentServiceName(), name }));
		} else {
			((DefaultEndpointConfiguration) configuration).reportErrors(severity, errors, context);
		}

	}

	public ServiceConfiguration getServiceConfiguration() {
		return serviceConfiguration;
	}

    public void setServiceConfiguration(ServiceConfiguration serviceConfiguration) {
        this.serviceConfiguration = serviceConfiguration;
    }

    /**
     * Create an EndpointBinding configuration fragment
     */
    public DefaultEndpointBindingConfiguration(String name, ServiceInterface intf, String bindingType, EndpointConfiguration configuration) {
        super();

        this.name = name;
        this.intf = intf;
        this.bindingType = bindingType;
        this.configuration = configuration;
    }

}
