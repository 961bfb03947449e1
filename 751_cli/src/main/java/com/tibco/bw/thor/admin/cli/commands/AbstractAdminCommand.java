/*
 * Base class for admin commands: it passes a logger to the shared command base and tags subclasses
 * as AdminCommand.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.management.cli.commands.AbstractCommand;

import org.slf4j.Logger;

public abstract class AbstractAdminCommand extends AbstractCommand implements AdminCommand {

	protected AbstractAdminCommand(Logger logger) {
		super(logger);
	}

}
