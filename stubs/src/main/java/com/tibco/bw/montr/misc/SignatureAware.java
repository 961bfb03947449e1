// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.misc;

/** An extension that states its input signature. */
public interface SignatureAware {
}
