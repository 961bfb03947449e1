package com.tibco.bw.thor.management.cli.commands;

import java.util.Set;
import java.util.TreeMap;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.slf4j.LoggerFactory;

/**
 * Lists the registered commands with their descriptions, or shows the usage of one command
 * through the command's own --help.
 */
@Command(scope = "*", name = "help", description = "Show the commands, or the usage of one command")
public class HelpCommand extends AbstractCommand {
	@Argument(index = 0, name = "command", description = "Name of a command", required = false, multiValued = false)
	private String command;

	public HelpCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	@Override
	protected Object doExecute() throws Exception {
		try {
			if (command != null) {
				return session.execute(command + " --help");
			}
			TreeMap<String, String> lines = new TreeMap<String, String>();
			for (Object name : (Set<?>) session.get(".commands")) {
				Object function = session.get(name.toString());
				if (function instanceof org.apache.felix.gogo.commands.basic.AbstractCommand) {
					Command cmd = ((org.apache.felix.gogo.commands.basic.AbstractCommand) function).getActionClass().getAnnotation(Command.class);
					if (cmd != null) {
						lines.put(cmd.name(), cmd.description());
					}
				}
			}
			StringBuilder sb = new StringBuilder("Commands:");
			for (String name : lines.keySet()) {
				sb.append(String.format("%n  %-28s %s", name, lines.get(name)));
			}
			sb.append(String.format("%nType 'help COMMAND' for the usage of a command."));
			return new Result(EXIT_OK, sb.toString());
		} finally {
			command = null;
		}
	}
}
