// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.command;

import java.util.HashMap;
import java.util.Map;

/** The command that asks for a report; the engine writes it (not here). */
public class GenerateReportsCommand implements ICommand {

    public static final String NAME = "GenerateReports";
    private final Map<String, Object> arguments = new HashMap<String, Object>();

    public String getName() {
        return NAME;
    }

    public Map<String, Object> getArguments() {
        return arguments;
    }
}
