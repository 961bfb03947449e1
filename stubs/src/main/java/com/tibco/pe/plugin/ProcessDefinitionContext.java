// Stand-in for the older engine's process definition as a process starter sees it (the engine is not here).
package com.tibco.pe.plugin;

public interface ProcessDefinitionContext {

	String getName();
}
