// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.model.validation;

/** The levels of a validation message. */
public interface Message {
    int LEVEL_INFO = 0;
    int LEVEL_WARNING = 1;
    int LEVEL_ERROR = 2;
}
