/*
 * Builds one lookup from resource key to signature migrator out of every ActivityTypeSignature
 * extension contribution. The map is filled once by the constructor that getInstance runs on first
 * use. Keys come from Bw5xAdapterActivityKey.of over the bw5ResourceType and fileExtension
 * attributes, and the getter only reads the map afterwards.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator;

import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.tools.migrator.v6.IBw5xActivityTypeSignatureMigratorRegistry;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class Bw5xActivityTypeSignatureMigratorRegistry implements
		IBw5xActivityTypeSignatureMigratorRegistry {
	/**
	 * Volatile so that the unlocked null check in getInstance never sees a registry that is only
	 * partly built.
	 */
	private static volatile Bw5xActivityTypeSignatureMigratorRegistry paletteMigratorRegistry;
	private static Map<String, IBw5xActivityTypeSignatureMigrator> activityTypeSignatureMigratorMap;

	/**
	 * The inner null test under the class lock ensures that only the first thread to arrive
	 * constructs the registry.
	 */
	public static Bw5xActivityTypeSignatureMigratorRegistry getInstance() {
		if(paletteMigratorRegistry==null){
			synchronized (Bw5xActivityTypeSignatureMigratorRegistry.class) {
				if(paletteMigratorRegistry==null){
					paletteMigratorRegistry = new Bw5xActivityTypeSignatureMigratorRegistry();
				}
			}
		}		
		return paletteMigratorRegistry;		
	}


	private Bw5xActivityTypeSignatureMigratorRegistry(){
		activityTypeSignatureMigratorMap = new Hashtable<String, IBw5xActivityTypeSignatureMigrator>();

		IExtension[] extensions;

		IExtensionRegistry er = Platform.getExtensionRegistry();
		IExtensionPoint ep = er.getExtensionPoint("com.tibco.bw.migration.ActivityTypeSignature");
		extensions = ep.getExtensions();

		for (IExtension extension : extensions) {
			IConfigurationElement[] configElements = extension.getConfigurationElements();

			for (IConfigurationElement impl : configElements) {
				// Elements whose key comes back null are skipped, though their migrator class is
				// created before that check.
				String resourceType = Bw5xAdapterActivityKey.of(impl.getAttribute("bw5ResourceType"), impl.getAttribute("fileExtension"));
				
				try {
					IBw5xActivityTypeSignatureMigrator activityTypeMigrator = 
						(IBw5xActivityTypeSignatureMigrator)impl.createExecutableExtension("activityTypeSignatureMigratorClass");
					// Hashtable throws on a null key. When a key repeats, the last element's
					// migrator wins.
					if (resourceType != null) {
						activityTypeSignatureMigratorMap.put(resourceType, activityTypeMigrator);
					}
				} catch (CoreException e) {
					// A class that fails to load or construct drops only this element.
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * The null guard here avoids Hashtable.get throwing on a null key. An unknown key also returns
	 * null.
	 */
	public IBw5xActivityTypeSignatureMigrator getActivityTypeSignatureMigrator(String resourceType) {
		if (resourceType!= null){
			return activityTypeSignatureMigratorMap.get(resourceType);
		}
		return null;
	}
}
