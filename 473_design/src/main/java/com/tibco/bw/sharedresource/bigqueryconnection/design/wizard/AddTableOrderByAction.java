/*
 * Opens the order-by column wizard from a JFace action. The constructor keeps the shell, working
 * copy and entity configuration, and run() builds an AddTableOrderByWizard that reads the working
 * copy and configuration back through the getters.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.wizard;

import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class AddTableOrderByAction extends Action {
	private WorkingCopy workingCopy;
	private EntityConfiguration entityConfiguration;
	
	public EntityConfiguration getEntityConfiguration() {
		return entityConfiguration;
	}


	public WorkingCopy getWorkingCopy() {
		return workingCopy;
	}


	public AddTableOrderByAction(Shell shell, WorkingCopy workingCopy,EntityConfiguration entityConfiguration) {
		this.shell = shell;
		this.workingCopy = workingCopy;
		this.entityConfiguration = entityConfiguration;
	}


	private Shell shell;
	@Override
	public void run() {
		super.run();
		AddTableOrderByWizard orderByWizard = new AddTableOrderByWizard(this);
		WizardDialog wizardDialog = new WizardDialog(shell, orderByWizard);
		// The help button is turned off. create() builds the dialog shell and pages before open()
		// shows the dialog and blocks until it closes.
		wizardDialog.setHelpAvailable(false);
		wizardDialog.create();
		wizardDialog.open();
	}

}
