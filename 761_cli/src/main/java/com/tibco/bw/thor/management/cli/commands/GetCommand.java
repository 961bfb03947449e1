/*
 * Runs the shell's "get" command: it looks up the optional name argument in the command session,
 * prints the value found to the session console, and returns a Result with exit code 0. The name
 * field is filled from the argument before each run and cleared afterwards.
 */
package com.tibco.bw.thor.management.cli.commands;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.slf4j.LoggerFactory;

@Command(scope = "*", name = "get", description = "Print the value of a variable or all variable names")
public class GetCommand extends AbstractCommand {
	@Argument(index = 0, name = "name", description = "Name of a session variable", required = false, multiValued = false, valueToShowInHelp="null")
	private String name;

	public GetCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	@Override
	protected Object doExecute() throws Exception {
		try {
			return doExecuteInternal();
		} finally {
			// Cleared in finally, even when the lookup throws, so a later run of this same
			// instance without an argument does not reuse the old name.
			this.name = null;
		}
	}

	private Object doExecuteInternal() throws Exception {
		Object value = session.get(name);

		session.getConsole().println(value);
		return new Result(0, "");
	}
}
