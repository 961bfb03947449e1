/*
 * Builds, once per run, a lookup from a resource key to an activity migrator and to a target
 * activity type ID. The data comes from every element contributed to the ActivityType extension
 * point. getInstance creates the single registry on first use, its constructor fills both maps,
 * and the two getters only read them after that. Both maps are keyed by the string that
 * Bw5xAdapterActivityKey.of builds from each element's bw5ResourceType and fileExtension
 * attributes.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator;

import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.tools.migrator.v6.IBw5xActivityTypeMigratorRegistry;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class Bw5xActivityTypeMigratorRegistry implements
		IBw5xActivityTypeMigratorRegistry {
	/**
	 * The field is volatile so that a thread which sees it non-null in the unlocked check also
	 * sees the fully built registry and its maps.
	 */
	private static volatile Bw5xActivityTypeMigratorRegistry paletteMigratorRegistry;
	/**
	 * Only keys whose element supplies bw6ActivityTypeID get an entry here, so this map can hold
	 * fewer keys than the migrator map.
	 */
	private static Map<String,String> activityTypeIDMap;
	private static Map<String, IBw5xActivityTypeMigrator> activityTypeMigratorMap;

	/**
	 * The second null test inside the lock stops two threads that both passed the first test from
	 * each building a registry.
	 */
	public static Bw5xActivityTypeMigratorRegistry getInstance() {
		if(paletteMigratorRegistry==null){
			synchronized (Bw5xActivityTypeMigratorRegistry.class) {
				if(paletteMigratorRegistry==null){
					paletteMigratorRegistry = new Bw5xActivityTypeMigratorRegistry();
				}
			}
		}		
		return paletteMigratorRegistry;		
	}

	private Bw5xActivityTypeMigratorRegistry(){
		activityTypeIDMap = new Hashtable<String, String>();
		activityTypeMigratorMap = new Hashtable<String, IBw5xActivityTypeMigrator>();

		IExtension[] extensions;

		IExtensionRegistry er = Platform.getExtensionRegistry();
		IExtensionPoint ep = er.getExtensionPoint("com.tibco.bw.migration.ActivityType");
		extensions = ep.getExtensions();

		for (IExtension extension : extensions) {
			IConfigurationElement[] configElements = extension.getConfigurationElements();

			for (IConfigurationElement impl : configElements) {
				// An element whose key comes back null is skipped below, but only after its
				// migrator class has been instantiated.
				String resourceType = Bw5xAdapterActivityKey.of(impl.getAttribute("bw5ResourceType"), impl.getAttribute("fileExtension"));
				String activityTypeID = impl.getAttribute("bw6ActivityTypeID");
				
				try {
					IBw5xActivityTypeMigrator activityTypeMigrator = 
						(IBw5xActivityTypeMigrator)impl.createExecutableExtension("activityTypeMigratorClass");
					// Hashtable rejects null keys and values, which is why both null checks are
					// needed. A key seen twice keeps the migrator and ID of the element met last.
					if (resourceType != null) {
						activityTypeMigratorMap.put(resourceType, activityTypeMigrator);
						if(activityTypeID != null){
							activityTypeIDMap.put(resourceType, activityTypeID);
						}
					}
				} catch (CoreException e) {
					// A class that cannot be created drops only this element, and the loop goes on
					// with the next one.
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns null for an unregistered key. A null key makes Hashtable.get throw
	 * NullPointerException.
	 */
	public IBw5xActivityTypeMigrator getActivityTypeMigrator(String resourceType) {
		return activityTypeMigratorMap.get(resourceType);
	}

	/**
	 * Null when the key is unknown or its element gave no bw6ActivityTypeID.
	 */
	public String getActivityTypeID(String resourceType) {

		return activityTypeIDMap.get(resourceType);
	}
}
