// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.condition;

import java.util.Map;

/** A condition evaluated on the monitored data; its properties hold its thresholds. */
public interface ICondition {
    boolean evaluate(Object context, Object source, Object target, Map<String, Object> args);

    Map<String, Object> getProperties();
}
