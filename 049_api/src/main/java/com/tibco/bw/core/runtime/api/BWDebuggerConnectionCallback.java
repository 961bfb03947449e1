/*
 * Receives the outcome of enableDebugger: success, or failure with its BWEngineException.
 */
package com.tibco.bw.core.runtime.api;

public interface BWDebuggerConnectionCallback {

    public void connectionSuccessful();

    public void connectionFailed(BWEngineException exception);

}
