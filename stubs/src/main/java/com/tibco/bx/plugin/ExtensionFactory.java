// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.plugin;

/** Makes the runtime object of an extension element (such as a process starter). */
public interface ExtensionFactory {

	Object createExtension(Object context, ConfigurationDetails configuration);
}
