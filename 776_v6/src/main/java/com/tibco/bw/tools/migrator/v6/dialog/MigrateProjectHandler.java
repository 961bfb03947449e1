/*
 * Handles the migration command by opening a MigrateProjectsDialog on the shell that was active
 * when the command ran; null is the result value execute hands back.
 */
package com.tibco.bw.tools.migrator.v6.dialog;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Handler to migrate BW5 projects into the BW6 format
 */
public class MigrateProjectHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {

		MigrateProjectsDialog dialog = new MigrateProjectsDialog(HandlerUtil.getActiveShell(event));
		dialog.open();

		return null;
	}
}
