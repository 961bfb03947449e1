/*
 * Maps resource keys to resource-reference migrators and target activity type IDs. The maps are
 * filled once from the ActivityType.ResourceReference extension point by the constructor that
 * getInstance runs on first use. The key, null and error rules match those of the activity
 * migrator registry. Looking up a migrator also consults that registry, so the first such lookup
 * builds the activity registry if it does not exist yet. When both registries hold an object of
 * the same class for a key, callers get the activity registry's object.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.tools.migrator.v6.IBw5xActivityTypeReferenceMigratorRegistry;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class Bw5xActivityTypeReferenceMigratorRegistry implements
		IBw5xActivityTypeReferenceMigratorRegistry {
	private static volatile Bw5xActivityTypeReferenceMigratorRegistry activityRefMigratorRegistry;
	private static Map<String,IBw5xActivityTypeResourceReferenceMigrator> activityTypeResRefMigratorMap;
	private static Map<String,String> activityTypeIDMap;

	
	/**
	 * Double-checked locking over the volatile field: the inner test keeps threads that raced past
	 * the outer one from building a second registry.
	 */
	public static Bw5xActivityTypeReferenceMigratorRegistry getInstance() {
		if(activityRefMigratorRegistry==null){
			synchronized (Bw5xActivityTypeReferenceMigratorRegistry.class) {
				if(activityRefMigratorRegistry==null){
					activityRefMigratorRegistry = new Bw5xActivityTypeReferenceMigratorRegistry();
				}
			}
		}		
		return activityRefMigratorRegistry;		
	}
	
	private Bw5xActivityTypeReferenceMigratorRegistry(){
		activityTypeIDMap = new Hashtable<String,String>();
		activityTypeResRefMigratorMap = new Hashtable<String,IBw5xActivityTypeResourceReferenceMigrator> ();
		
		IExtension[] extensions;

		IExtensionRegistry er = Platform.getExtensionRegistry();
		IExtensionPoint ep = er
				.getExtensionPoint("com.tibco.bw.migration.ActivityType.ResourceReference");
		extensions = ep.getExtensions();
		for (IExtension extension : extensions) {
		
			IConfigurationElement[] configElements = extension
					.getConfigurationElements();

			for (IConfigurationElement impl : configElements) {
				// The key is built the same way as in the activity registry, and a null key skips
				// the element.
				String resourceType = Bw5xAdapterActivityKey.of(impl.getAttribute("bw5ResourceType"), impl.getAttribute("fileExtension"));
				String activityTypeID = impl.getAttribute("bw6ActivityTypeID");
				try {
					IBw5xActivityTypeResourceReferenceMigrator activityTypeGVarRefMigrator = 
						(IBw5xActivityTypeResourceReferenceMigrator)impl.createExecutableExtension("activityTypeResourceRefMigratorClass");
					// Hashtable forbids null, so the migrator is stored only under a non-null key
					// and the ID only when present. A repeated key keeps the last element's
					// values.
					if (resourceType != null) {
						
						activityTypeResRefMigratorMap.put(resourceType,activityTypeGVarRefMigrator);
						if(activityTypeID != null){
							activityTypeIDMap.put(resourceType, activityTypeID);
						}

					}
				} catch (CoreException e) {
					// A CoreException while creating the class loses just this element.
					e.printStackTrace();
				}

			}
		}
	}
	
	/**
	 * Looks the key up in both registries, so a null key throws from Hashtable.get. If the
	 * reference lookup is null, the result is null.
	 */
	public IBw5xActivityTypeResourceReferenceMigrator getActivityTypeReferenceMigrator(String resourceType){
		IBw5xActivityTypeResourceReferenceMigrator migrator = activityTypeResRefMigratorMap.get(resourceType);
		// A class that migrates the activity too is one instance for both passes: this pass reads what its activity pass kept.
		Object activityMigrator = Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator(resourceType);
		// Example: key K is registered in both extension points with class C, so each registry
		// holds its own C object. The classes match, so the activity registry's C is returned. The
		// cast holds because a C object was already cast to this interface when it was stored
		// here. If the classes differ or either lookup is null, this registry's object is
		// returned.
		return migrator != null && activityMigrator != null && activityMigrator.getClass() == migrator.getClass()
				? (IBw5xActivityTypeResourceReferenceMigrator) activityMigrator : migrator;
	}

	/**
	 * Null when the key is unknown or its element had no bw6ActivityTypeID attribute.
	 */
	public String getActivityTypeID(String resourceType){

		
		return activityTypeIDMap.get(resourceType);
	}	
	
}
