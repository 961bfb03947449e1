/*
 * Lazily created singleton that maps a file extension to the shared-file migrator contributed for
 * it. The first getInstance call runs the constructor, which scans every configuration element of
 * the shared-file extension point. For each element it instantiates the migrator class and stores
 * it under the element's file-extension attribute. Later additions go into the same map.
 */
package com.tibco.bw.migration.impl;

import com.tibco.bw.migration.IBw5xSharedFileMigrator;
import com.tibco.bw.migration.IBw5xSharedFileMigratorRegistry;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class Bw5xSharedFileMigratorRegistry implements IBw5xSharedFileMigratorRegistry {

    /**
     * Static, but assigned only in the private constructor, so it is filled exactly once, when the
     * singleton is created.
     */
    private static Map<String, IBw5xSharedFileMigrator>       sharedFileMigratorRegistryMap;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile Bw5xSharedFileMigratorRegistry      paletteMigratorRegistry;

    public static Bw5xSharedFileMigratorRegistry getInstance() {
        if (paletteMigratorRegistry == null) {
            synchronized (Bw5xSharedFileMigratorRegistry.class) {
                // Checked again under the lock so two threads racing past the first check do not
                // both run the constructor.
                if (paletteMigratorRegistry == null) {
                    paletteMigratorRegistry = new Bw5xSharedFileMigratorRegistry();
                }
            }

        }
        return paletteMigratorRegistry;
    }

    private Bw5xSharedFileMigratorRegistry() {

        sharedFileMigratorRegistryMap = new Hashtable<String, IBw5xSharedFileMigrator>();
        IExtensionRegistry extensionRegistry =
                Platform.getExtensionRegistry();
        IExtensionPoint partExtensionPoint = extensionRegistry
                .getExtensionPoint(
                        Bw5xPaletteMigratorRegistryConstants.SHARED_FILE_MIGRATOR_EXTENSION_POINT);
        IExtension[] extensions = partExtensionPoint.getExtensions();
        
        	for ( IExtension extension : extensions) {

        		IConfigurationElement elements[] = extension.getConfigurationElements();
        		for ( IConfigurationElement impl : elements) {
        			
        			String fileExtension = impl.getAttribute(Bw5xPaletteMigratorRegistryConstants.FILE_EXTENION_ATTRIBUTE);
        			try {
						IBw5xSharedFileMigrator sharedFileMigrator = (IBw5xSharedFileMigrator)impl.createExecutableExtension(Bw5xPaletteMigratorRegistryConstants.SHARED_FILE_MIGRATOR_CLASS_ATTRIBUTE);
						// If two elements declare the same extension, the one seen later replaces
						// the earlier one.
						sharedFileMigratorRegistryMap.put(fileExtension, sharedFileMigrator);
					} catch (CoreException e) {
						e.printStackTrace();
					}
        		}
        	}
        

    }
    @Override
    public IBw5xSharedFileMigrator getSharedFileMigrator(String fileExtension) {
        
        // Returns null for an extension with no migrator. A null argument throws
        // NullPointerException because Hashtable rejects null keys.
        return sharedFileMigratorRegistryMap.get(fileExtension);
    }

    @Override
    public void addSharedFileMigrator(String fileExtension, IBw5xSharedFileMigrator sharedFileMigrator) {
        // Replaces any migrator already registered for that extension.
        sharedFileMigratorRegistryMap.put(fileExtension, sharedFileMigrator);
    
    }
    

}
