/*
 * Collects the startup objects contributed to the MigrationStartup extension point, keyed by the
 * plugin ID each element declares. getInstance builds the registry. Its constructor instantiates
 * each element's startupClass and stores it under the element's pluginID, and
 * getMigrationStartupPlugin then looks one up by that ID.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator;

import com.tibco.bw.tools.migrator.IBwMigrationStartup;
import com.tibco.bw.tools.migrator.v6.IBwMigrationStartupRegistry;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class BwMigrationStartupRegistry implements	IBwMigrationStartupRegistry {
	
	/**
	 * Extension point ID, followed by the two attribute names read from each contributed element.
	 */
	private static final String MIGRATION_STARTUP_EXTENSION_POINT = "com.tibco.bw.core.migrator.MigrationStartup";	
	private static final String BW_MIGRATION_STARTUP_PLUGIN_ATTRIBUTE = "pluginID";
	private static final String MIGRATION_STARTUP_CLASS_ATTRIBUTE = "startupClass";
	
	private static BwMigrationStartupRegistry migrationStartupRegistry;
	private static Map<String, IBwMigrationStartup> migrationStartupMap;

	/**
	 * Constructs the registry while the field is null, and that constructor refills the shared
	 * static map.
	 */
	public static BwMigrationStartupRegistry getInstance() {
		if(migrationStartupRegistry==null){
			synchronized (BwMigrationStartupRegistry.class) {
				migrationStartupRegistry = new BwMigrationStartupRegistry();
			}
		}		
		return migrationStartupRegistry;		
	}

	private BwMigrationStartupRegistry(){
		migrationStartupMap = new Hashtable<String, IBwMigrationStartup>();

		IExtension[] extensions;

		IExtensionRegistry er = Platform.getExtensionRegistry();
		IExtensionPoint ep = er.getExtensionPoint(MIGRATION_STARTUP_EXTENSION_POINT);
		extensions = ep.getExtensions();

		for (IExtension extension : extensions) {
			IConfigurationElement[] configElements = extension.getConfigurationElements();

			for (IConfigurationElement impl : configElements) {
				// Unlike the activity registries, the key here is the raw pluginID attribute, with
				// no file-extension part.
				String pluginID = impl.getAttribute(BW_MIGRATION_STARTUP_PLUGIN_ATTRIBUTE);
				try {
					IBwMigrationStartup migrationStarup = 
						(IBwMigrationStartup)impl.createExecutableExtension(MIGRATION_STARTUP_CLASS_ATTRIBUTE);
					// Elements without a pluginID are skipped after instantiation, because
					// Hashtable refuses null keys. A repeated ID keeps the last startup object.
					if (pluginID != null) {
						migrationStartupMap.put(pluginID, migrationStarup);
					}
				} catch (CoreException e) {
					// A failed instantiation drops only this element.
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Null input or an unknown plugin ID gives null.
	 */
	public IBwMigrationStartup getMigrationStartupPlugin(String plugin) {
		if (plugin!= null){
			return migrationStartupMap.get(plugin);
		}
		return null;
	}
}
