// Stand-in for the process engine's module handle (049_api's BWModuleHandle stays out with the engine's BWEngine): only the type, which BWProcess names.
package com.tibco.bw.core.runtime.api;

public interface BWModuleHandle {
}
