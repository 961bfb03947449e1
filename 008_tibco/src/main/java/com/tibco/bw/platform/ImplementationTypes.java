/*
 * Registry of implementation type plugins and the three classes each supplies, filled by load and
 * read by implementation type name. Unlike BindingTypes, it keeps each plugin instance itself, in
 * a Hashtable. The class maps are HashMaps, so the getters iterate in no set order.
 */
package com.tibco.bw.platform;

import com.tibco.bw.service.plugin.ImplementationTypePlugin;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class ImplementationTypes {
	/**
	 * A Hashtable rejects null keys and values, so a null type name fails at the put in load. The
	 * same rule makes the get != null test in isValidImplementationType equal to a key check.
	 */
	Map implementationTypePlugins = new Hashtable();
	Map operationProviderFactoryClasses = new HashMap();
	Map interfaceImplConfigFactoryClasses = new HashMap();
	Map errorReporterContextFactoryClasses = new HashMap();

	public Collection getImplementationTypes() {
		// Returns the live key view, so later changes to the map show through it.
		return implementationTypePlugins.keySet();
	}

	public boolean isValidImplementationType(String implementationType) {
		ImplementationTypePlugin plugin =
		        (ImplementationTypePlugin) implementationTypePlugins.get(implementationType);
		return (plugin != null);
	}

	public Collection getOperationProviderFactoryClasses() {
		return operationProviderFactoryClasses.values();
	}

	public Class getOperationProviderFactoryClass(String id) {
		return (Class) operationProviderFactoryClasses.get(id);
	}

	public Collection getInterfaceImplConfigFactoryClasses() {
		return interfaceImplConfigFactoryClasses.values();
	}

	public Class getInterfaceImplConfigFactoryClass(String id) {
		return (Class) interfaceImplConfigFactoryClasses.get(id);
	}

	public Collection getErrorReporterContextFactoryClasses() {
		return errorReporterContextFactoryClasses.values();
	}

	public Class getErrorReporterContextFactoryClass(String id) {
		return (Class) errorReporterContextFactoryClasses.get(id);
	}

	void load(Class[] classes) {
		for (int i = 0; i < classes.length; i++) {
			try {
				ImplementationTypePlugin itPlugin = (ImplementationTypePlugin) classes[i]
				        .newInstance();
				String id = itPlugin.getImplementationTypeName();
				// Duplicates are found through this map, not the plugin map, and the exception is
				// wrapped by the catch below like any other failure.
				if (operationProviderFactoryClasses.containsKey(id)) {
					throw new RuntimeException(
					        "There is more than one plugin for the following implementation type:"
					                + id);
				}
				// The plugin is stored before its classes, so a failing getter leaves partial
				// entries and stops loading of the remaining classes.
				implementationTypePlugins.put(id, itPlugin);

				operationProviderFactoryClasses.put(id, itPlugin.getOperationProviderFactoryClass());
				interfaceImplConfigFactoryClasses.put(id,
				        itPlugin.getInterfaceImplConfigFactoryClass());
				errorReporterContextFactoryClasses.put(id,
				        itPlugin.getErrorReporterContextFactoryClass());
			} catch (Throwable t) {
				String msg =
				        "Exception caught while loading the Service plugins [implementation types]";
				throw new RuntimeException(msg, t);
			}
		}
	}

	public ImplementationTypePlugin getImplementationTypePlugin(String implementationType) {
		return (ImplementationTypePlugin) implementationTypePlugins.get(implementationType);
	}

	ImplementationTypes() {
	}
}
