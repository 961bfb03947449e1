package com.tibco.bw.thor.admin.cli.commands;

/**
 * Empty marker interface; Main lists it as a command discovery resource.
 */
public interface AdminCommand {
}
