// Stand-in for the process engine's session context (the engine is not rebuilt): only the type, which is handed on.
package com.tibco.pvm.api.session;

public interface PmContext {
}
