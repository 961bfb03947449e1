/*
 * Singleton registry of shared-resource-type migrators, keyed by BW5x file extension. It also
 * keeps a second index of the named migrators, keyed by their BW6 named shared-resource file
 * extension. The constructor fills both maps from the shared-resource-type extension point, and
 * addSharedResourceTypeMigrator keeps them in step the same way. A migrator that implements the
 * named interface therefore sits in both maps under two different keys.
 */
package com.tibco.bw.migration.impl;

import com.tibco.bw.migration.IBw5xNamedSharedResourceTypeMigrator;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigratorRegistry;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class Bw5xSharedResourceTypeMigratorRegistry implements IBw5xSharedResourceTypeMigratorRegistry {

	/**
	 * Primary index, keyed by the file-extension attribute of the contributing element.
	 */
	private Map<String, IBw5xSharedResourceTypeMigrator>  sharedResourceTypeMigratorRegistryMap;
	/**
	 * Secondary index, holding only migrators that implement IBw5xNamedSharedResourceTypeMigrator,
	 * keyed by the extension each one reports.
	 */
	private Map<String, IBw5xNamedSharedResourceTypeMigrator>  bw6JNDISharedResourceTypeMigratorRegistryMap;
    private static volatile Bw5xSharedResourceTypeMigratorRegistry      paletteMigratorRegistry;

    public static Bw5xSharedResourceTypeMigratorRegistry getInstance() {
        // The first call always builds a new instance without consulting eINSTANCE.
        if (paletteMigratorRegistry == null) {
            synchronized (Bw5xSharedResourceTypeMigratorRegistry.class) {
                if (paletteMigratorRegistry == null) {
                    paletteMigratorRegistry = new Bw5xSharedResourceTypeMigratorRegistry();
                }
            }

        }else if( IBw5xSharedResourceTypeMigratorRegistry.eINSTANCE!=null ){
        	return (Bw5xSharedResourceTypeMigratorRegistry)IBw5xSharedResourceTypeMigratorRegistry.eINSTANCE;
        }
        return paletteMigratorRegistry;
    }
    
    /**
     * Instance-level shortcut to getInstance, so it can return a different object than this one.
     */
    public Bw5xSharedResourceTypeMigratorRegistry instance(){
    	return Bw5xSharedResourceTypeMigratorRegistry.getInstance();
    }

    private Bw5xSharedResourceTypeMigratorRegistry() {

        sharedResourceTypeMigratorRegistryMap = new Hashtable<String, IBw5xSharedResourceTypeMigrator>();
        bw6JNDISharedResourceTypeMigratorRegistryMap = new Hashtable<String, IBw5xNamedSharedResourceTypeMigrator>();
        IExtensionRegistry extensionRegistry =
                Platform.getExtensionRegistry();
        IExtensionPoint partExtensionPoint = extensionRegistry
                .getExtensionPoint(
                        Bw5xPaletteMigratorRegistryConstants.SHARED_RESOURCE_TYPE_MIGRATOR_EXTENSION_POINT);
        IExtension[] extensions = partExtensionPoint.getExtensions();
        
        for ( IExtension extension : extensions) {

        	IConfigurationElement elements[] = extension.getConfigurationElements();
        	for ( IConfigurationElement impl : elements) {
    			String fileExtension = impl.getAttribute(Bw5xPaletteMigratorRegistryConstants.FILE_EXTENION_ATTRIBUTE);
    			try {
					IBw5xSharedResourceTypeMigrator sharedResourceTypeMigrator = (IBw5xSharedResourceTypeMigrator)impl.createExecutableExtension(Bw5xPaletteMigratorRegistryConstants.SHARED_RESOURCE_TYPE_MIGRATOR_CLASS_ATTRIBUTE);
					// A later element with the same file extension replaces the earlier migrator
					// in this map.
					sharedResourceTypeMigratorRegistryMap.put(fileExtension, sharedResourceTypeMigrator);
					// Also indexes the migrator by its BW6 extension so
					// getNamedSharedResourceTypeMigrator can find it from the BW6 side.
					if(sharedResourceTypeMigrator instanceof IBw5xNamedSharedResourceTypeMigrator) {
						bw6JNDISharedResourceTypeMigratorRegistryMap.put( 
								((IBw5xNamedSharedResourceTypeMigrator)(sharedResourceTypeMigrator)).getBW6NamedSharedResourceFileExtn(),
								(IBw5xNamedSharedResourceTypeMigrator)sharedResourceTypeMigrator);
					}
				} catch (CoreException e) {
					e.printStackTrace();
				}
        	}
        }
    }
    @Override
    public IBw5xSharedResourceTypeMigrator getSharedResourceTypeMigrator(String fileExtension) {
        // Returns null when nothing is registered for the extension.
        return sharedResourceTypeMigratorRegistryMap.get(fileExtension);
    }

    @Override
    public void addSharedResourceTypeMigrator(String fileExtension, IBw5xSharedResourceTypeMigrator sharedResourceTypeMigrator) {
        this.sharedResourceTypeMigratorRegistryMap.put(fileExtension, sharedResourceTypeMigrator);
        // Mirrors the constructor, so a migrator added at run time is indexed exactly as a
        // contributed one.
        if(sharedResourceTypeMigrator instanceof IBw5xNamedSharedResourceTypeMigrator) {
        	bw6JNDISharedResourceTypeMigratorRegistryMap.put(
        			((IBw5xNamedSharedResourceTypeMigrator)sharedResourceTypeMigrator).getBW6NamedSharedResourceFileExtn(),
        			(IBw5xNamedSharedResourceTypeMigrator)sharedResourceTypeMigrator);
        }
    }
    
    @Override
    public IBw5xNamedSharedResourceTypeMigrator getNamedSharedResourceTypeMigrator( String bw6SharedResourceFileExtn ) {
    	// Looks up by BW6 extension, not by the BW5x extension used for the primary map.
    	return bw6JNDISharedResourceTypeMigratorRegistryMap.get(bw6SharedResourceFileExtn);
    }

	@Override
	public Set<String> getBW6NamedSharedResourceTypeFileExtSet() {
		// Returns the live Hashtable key view, so later additions show up in it and removing from
		// it removes the mapping.
		return bw6JNDISharedResourceTypeMigratorRegistryMap.keySet();
	}
    

}
