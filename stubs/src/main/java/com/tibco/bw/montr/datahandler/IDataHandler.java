// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.datahandler;

import java.util.Map;

/** Handles the data that the providers gave in a pass. */
public interface IDataHandler {
    void handleData(Object context, Map<String, Object> args);
}
