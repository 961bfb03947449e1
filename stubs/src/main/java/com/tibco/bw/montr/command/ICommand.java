// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.command;

import java.util.Map;

/** A command of a monitoring pass, with its arguments. */
public interface ICommand {
    String getName();

    Map<String, Object> getArguments();
}
