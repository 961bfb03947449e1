// Stand-in for the process engine's monitor API (the engine is not rebuilt): a process template of a module (no member is called).
package com.tibco.bx.api.monitor;

public interface BxProcessTemplateInfo {
}
