package com.tibco.bw.thor.admin.node.commands;

/**
 * Empty marker interface for AppNode commands.
 */
public interface AppNodeCommand
{
}
