/*
 * Handles the migration command by opening MigrateProjectsWizard in a WizardDialog on the active
 * shell. A WizardDialog blocks in open until it closes, so execute returns null only after the
 * wizard ends.
 */
package com.tibco.bw.tools.migrator.v6.dialog;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Handler to migrate BW5 projects into the BW6 format
 */
public class MigrateProjectWizardHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {

		WizardDialog wizardDialog = new WizardDialog(HandlerUtil.getActiveShell(event), new MigrateProjectsWizard());
		wizardDialog.open();

		return null;
	}
}
