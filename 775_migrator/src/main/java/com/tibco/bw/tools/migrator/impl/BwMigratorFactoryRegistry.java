/*
 * Builds a version-to-factory table from the Eclipse extension registry and answers lookups from
 * it. The first getInstance call constructs the singleton. The constructor creates each factory
 * class declared under the migrator tool extension point and stores it under its version
 * attribute. getMigratorFactory then only reads that table.
 */
package com.tibco.bw.tools.migrator.impl;

import com.tibco.bw.tools.migrator.IBwMigratorFactory;
import com.tibco.bw.tools.migrator.IBwMigratorFactoryRegistry;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class BwMigratorFactoryRegistry implements IBwMigratorFactoryRegistry {

	private static Map<String, IBwMigratorFactory> migratorfactoryRegistryMap;
	/**
	 * Volatile so that the double-checked locking in getInstance publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile BwMigratorFactoryRegistry migratorFactoryRegistry = null;	

	public static BwMigratorFactoryRegistry getInstance() {
		if (migratorFactoryRegistry == null ) {
			synchronized(BwMigratorFactoryRegistry.class) {
				if (migratorFactoryRegistry == null) {
					migratorFactoryRegistry = new BwMigratorFactoryRegistry();
				}
			}
		}
		return migratorFactoryRegistry;
	}

	public BwMigratorFactoryRegistry() {
		migratorfactoryRegistryMap = new Hashtable<String, IBwMigratorFactory>();

		IExtensionRegistry er = Platform.getExtensionRegistry();
		IExtensionPoint ep = er.getExtensionPoint(BwMigratorRegistryConstants.MIGRATOR_TOOL_EXTENSION_POINT);

		IExtension[] extensions = ep.getExtensions();
		for (IExtension extension : extensions) {
			IConfigurationElement[] impls = extension.getConfigurationElements();
			for (IConfigurationElement impl : impls) {
				try {
					IBwMigratorFactory migratorFactory = (IBwMigratorFactory) impl
							.createExecutableExtension(BwMigratorRegistryConstants.MIGRATOR_FACTORY_CLASS_ATTRIBUTE);
					//Register each extension under its declared version
					String version = impl.getAttribute(BwMigratorRegistryConstants.VERSION_ATTRIBUTE);
					// A later element with the same version replaces an earlier one, and a missing
					// version attribute makes Hashtable throw NullPointerException.
					migratorfactoryRegistryMap.put(version, migratorFactory);
				} catch (CoreException e) {
					// A factory class that fails to load is skipped, so its version stays absent.
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public IBwMigratorFactory getMigratorFactory(String version) {
		// Returns null for an unregistered version.
		return migratorfactoryRegistryMap.get(version);
	}



}
