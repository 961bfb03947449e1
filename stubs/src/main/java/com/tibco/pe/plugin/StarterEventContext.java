// Stand-in for the older engine's context of an event that starts a process (the engine is not here).
package com.tibco.pe.plugin;

public class StarterEventContext extends EventContext {
}
