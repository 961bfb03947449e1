package com.tibco.bw.service.plugin;

/**
 * A service implementation type's plug-in (an extension class of the "serviceRTimpl" label): its
 * name and the factory classes that the service runtime makes its objects with.
 */
public interface ImplementationTypePlugin {

	String getImplementationTypeName();

	Class getOperationProviderFactoryClass();

	Class getInterfaceImplConfigFactoryClass();

	Class getErrorReporterContextFactoryClass();
}
