package com.tibco.bw.service.plugin;

/**
 * A service binding type's plug-in (an extension class of the "serviceRTtran" label): its name and
 * the factory classes that the service runtime makes its objects with.
 */
public interface BindingTypePlugin {

	String getBindingTypeName();

	Class getBindingTypeFactoryClass();

	Class getBindingTypeConfigFactoryClass();

	Class getWsBindingFactoryClass();

	Class getServicePartnerFactoryClass();

	Class getErrorReporterContextFactoryClass();
}
