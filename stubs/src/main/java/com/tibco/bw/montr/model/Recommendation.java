// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.model;

/** A recommendation shown in a monitoring report. */
public interface Recommendation {
    String getMessage();
}
