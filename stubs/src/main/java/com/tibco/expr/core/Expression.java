// Stand-in for the process engine's compiled expression (the engine is not rebuilt): only the type, which is handed on.
package com.tibco.expr.core;

public interface Expression {
}
