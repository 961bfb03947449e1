/*
 * Holds the binding fixers contributed to the BindingFixer extension point. They are keyed by the
 * string Bw5xAdapterActivityKey.of builds from each element's bw5ResourceType and fileExtension
 * attributes. The constructor reads every contribution into the map, and getBindingFixer looks one
 * up by key.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator;

import com.tibco.bw.migration.IBw5xBindingFixer;
import com.tibco.bw.tools.migrator.v6.IBw5xBindingFixerRegistry;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class Bw5xBindingFixerRegistry implements
		IBw5xBindingFixerRegistry {
	private static Bw5xBindingFixerRegistry paletteMigratorRegistry;
	private static Map<String, IBw5xBindingFixer> bindingFixerMap;

	/**
	 * Constructs the registry while the field is still null, and that constructor refills the
	 * shared static map.
	 */
	public static Bw5xBindingFixerRegistry getInstance() {
		if(paletteMigratorRegistry==null){
			synchronized (Bw5xBindingFixerRegistry.class) {
				paletteMigratorRegistry = new Bw5xBindingFixerRegistry();
			}
		}		
		return paletteMigratorRegistry;		
	}


	private Bw5xBindingFixerRegistry(){
		bindingFixerMap = new Hashtable<String, IBw5xBindingFixer>();

		IExtension[] extensions;

		IExtensionRegistry er = Platform.getExtensionRegistry();
		IExtensionPoint ep = er.getExtensionPoint("com.tibco.bw.migration.BindingFixer");
		extensions = ep.getExtensions();

		for (IExtension extension : extensions) {
			IConfigurationElement[] configElements = extension.getConfigurationElements();

			for (IConfigurationElement impl : configElements) {
				// A null key skips the element, but only after its fixer class has been
				// instantiated.
				String resourceType = Bw5xAdapterActivityKey.of(impl.getAttribute("bw5ResourceType"), impl.getAttribute("fileExtension"));
				
				try {
					IBw5xBindingFixer bindingFixer = 
						(IBw5xBindingFixer)impl.createExecutableExtension("bindingFixerClass");
					// Hashtable refuses null keys. A repeated key keeps the fixer met last.
					if (resourceType != null) {
						bindingFixerMap.put(resourceType, bindingFixer);
					}
				} catch (CoreException e) {
					// A creation failure drops only this element.
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Null input or an unknown key yields null.
	 */
	public IBw5xBindingFixer getBindingFixer(String resourceType) {
		if (resourceType!= null){
			return bindingFixerMap.get(resourceType);
		}
		return null;
	}
}
