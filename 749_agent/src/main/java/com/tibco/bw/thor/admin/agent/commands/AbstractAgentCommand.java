/*
 * Common base for agent commands: passes the logger up, and implementing AgentCommand lets Main's
 * discovery find subclasses.
 */
package com.tibco.bw.thor.admin.agent.commands;

import com.tibco.bw.thor.management.cli.commands.AbstractCommand;

import org.slf4j.Logger;

abstract class AbstractAgentCommand extends AbstractCommand implements AgentCommand {
	
	protected AbstractAgentCommand(Logger logger) {
		super(logger);
	}	
}
