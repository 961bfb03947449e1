// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api.monitor;

/** An event's details as the engine reports them. */
public interface BxProcessTemplateInfo {
}
