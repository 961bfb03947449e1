// Stand-in for the process engine's expression API (com.tibco.expr.core), which is not here: only what the project calls.
package com.tibco.expr.core;

/** An expression that the engine evaluates. */
public interface Expression {
}
