/*
 * Implements the shell's "exit" command: it logs that the session is ending and then throws
 * CloseShellException, which the Karaf console uses to close the current shell.
 */
package com.tibco.bw.thor.management.cli.commands;

import org.apache.felix.gogo.commands.Command;
import org.apache.karaf.shell.console.CloseShellException;
import org.slf4j.LoggerFactory;

@Command(scope = "*", name = "exit", description = "End the current session")
public class QuitCommand extends AbstractCommand {
	public QuitCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	@Override
	protected Object doExecute() throws Exception {
		logger.info("Ending current session");
		throw new CloseShellException();
	}
}
