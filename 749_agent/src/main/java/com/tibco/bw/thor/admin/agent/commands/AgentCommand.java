package com.tibco.bw.thor.admin.agent.commands;

/**
 * Interface to facilitate discovery of agent command
 *
 */
public interface AgentCommand {
}
