// Stand-in for the older engine's context of the running engine (the engine is not here).
package com.tibco.pe.plugin;

public interface EngineContext {
}
