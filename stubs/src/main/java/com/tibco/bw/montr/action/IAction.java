// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.action;

import java.util.Map;

/** An action that a condition triggers. */
public interface IAction {
    void run(Object context, Map<String, Object> args);
}
