// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.misc;

/** Names the data that an extension reads: a scope type and its value. */
public interface InputSignature {
    String getDataScopeType();

    Object getDataScopeValue();
}
