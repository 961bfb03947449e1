// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.dataprovider;

import java.util.Map;

/** Gives one kind of monitored data. */
public interface IDataProvider {
    Map<String, Object> getData(Map<String, Object> args);
}
