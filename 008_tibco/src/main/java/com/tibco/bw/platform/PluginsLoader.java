/*
 * Loads the runtime plugin classes for implementation types and binding types through an
 * ExtensionLoader and keeps the two resulting registries in a lazily created singleton.
 * Implementation types load first, then binding types, from the same loader, and each failure
 * surfaces as a RuntimeException.
 */
package com.tibco.bw.platform;

import com.tibco.util.ExtensionLoader;

public class PluginsLoader {
	public static final String IMPLEMENTATION_TYPE_RT_EXTENSION = "serviceRTimpl";
	public static final String BINDING_TYPE_RT_EXTENSION = "serviceRTtran";

	private static PluginsLoader instance;

	ImplementationTypes implementationTypes;
	BindingTypes bindingTypes;

	/**
	 * The instance is assigned only after loadPlugins completes, so if loading throws, a later
	 * call loads again.
	 */
	public static synchronized PluginsLoader getInstance() {
		if (instance == null) {
			PluginsLoader created = new PluginsLoader();
			created.loadPlugins();
			instance = created;
		}
		return instance;
	}

	public ImplementationTypes getImplementationTypes() {
		return implementationTypes;
	}

	public BindingTypes getBindingTypes() {
		return bindingTypes;
	}

	public void loadPlugins() {
		ExtensionLoader loader = ExtensionLoader.createWithPalettePath();
		loadImplementationTypes(loader);
		loadBindingTypes(loader);
	}

	protected void loadImplementationTypes(ExtensionLoader loader) {
		Class[] classes = loadExtensionClasses(loader, IMPLEMENTATION_TYPE_RT_EXTENSION);
		// The field is set before load runs, so a failing load leaves a partly filled registry
		// here, though getInstance does not publish this object in that case.
		implementationTypes = new ImplementationTypes();
		implementationTypes.load(classes);
	}

	protected void loadBindingTypes(ExtensionLoader loader) {
		Class[] classes = loadExtensionClasses(loader, BINDING_TYPE_RT_EXTENSION);
		bindingTypes = new BindingTypes();
		bindingTypes.load(classes);
	}

	protected Class[] loadExtensionClasses(ExtensionLoader loader, String extLabel) {
		Class[] classes = new Class[0];
		try {
			// Checked exceptions from the loader become a RuntimeException that names the
			// extension label.
			classes = loader.loadExtensions(extLabel);
		} catch (Exception e) {
			throw new RuntimeException(
			        "Exception caught while initializing the Service extensions [" + extLabel + "]",
			        e);
		}
		return classes;
	}

	protected String getSearchPathForExtensions() {
		// Returns null when the palettePath system property is unset.
		return System.getProperty("palettePath");
	}

	private PluginsLoader() {
	}
}
