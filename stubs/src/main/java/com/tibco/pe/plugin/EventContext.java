// Stand-in for the older engine's context of one event of a process starter (the engine is not here).
package com.tibco.pe.plugin;

public abstract class EventContext {
}
