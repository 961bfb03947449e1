// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.plugin;

/** The engine's context of one activity execution. */
public interface ActivityContext {
}
