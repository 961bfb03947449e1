// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.plugin;

/** Marks an extension that is set up once per deployed process template. */
public interface ProcessTemplateInstanceAware {
}
