// Stand-in for GMF's command result (GMF's runtime is not on Maven Central): the status that a command ends with.
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class CommandResult {

	private static final String PLUGIN_ID = "org.eclipse.gmf.runtime.common.core";

	private final IStatus status;

	public CommandResult(IStatus status) {
		this.status = status;
	}

	public static CommandResult newOKCommandResult() {
		return new CommandResult(Status.OK_STATUS);
	}

	public static CommandResult newErrorCommandResult(String message) {
		return new CommandResult(new Status(IStatus.ERROR, PLUGIN_ID, message));
	}

	public static CommandResult newErrorCommandResult(Throwable throwable) {
		return new CommandResult(new Status(IStatus.ERROR, PLUGIN_ID, String.valueOf(throwable.getMessage()), throwable));
	}

	public IStatus getStatus() {
		return status;
	}
}
