/*
 * Command handler that clears the two shared wizard context singletons and then opens the
 * migration wizard in a dialog on the active shell, returning the dialog's return code.
 */
package com.tibco.bw.tools.migrator.v6.wizard;

import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationLayoutContext;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationWizardContext;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

public class MigrateProjectWizardHandler extends AbstractHandler {

	/**
	 * Default constructor.
	 */
	public MigrateProjectWizardHandler() {
		super();
	}

	/**
	 * Opens the migration wizard dialog.
	 * 
	 * @param event
	 *            the execution event.
	 * @return the return code of the wizard dialog.
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {

		PlatformUI.getWorkbench().getService(IEventBroker.class);

		// Both contexts outlive a single dialog, so widgets and choices left from an earlier run
		// are cleared before the new wizard is built.
		MigrationLayoutContext.INSTANCE.reset();
		MigrationWizardContext.INSTANCE.reset();
		
		MigrationWizardDialog wizardDialog = new MigrationWizardDialog(HandlerUtil.getActiveShell(event),new MigrationWizard());
		
		// open blocks until the dialog closes, so the return code read next is final.
		wizardDialog.open();
		return wizardDialog.getReturnCode();
	}
}
