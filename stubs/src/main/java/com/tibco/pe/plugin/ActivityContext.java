// Stand-in for the older engine's context of an activity in a process definition (the engine is not here).
package com.tibco.pe.plugin;

public interface ActivityContext {
}
