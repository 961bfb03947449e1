/*
 * Action that opens the order-by wizard for a table configuration. The constructor stores the
 * shell, working copy and table configuration. run passes the action itself to
 * AddTableOrderByWizard, so the wizard can reach the working copy and configuration through the
 * getters.
 */
package com.tibco.bw.sharedresource.adbplugin.design.wizard;

import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class AddTableOrderByAction extends Action{
	
	
	private  Shell shell;
	
	private WorkingCopy workingCopy;
	
	private TableConfiguration tableConfiguration;


	public TableConfiguration getTableConfiguration() {
		return tableConfiguration;
	}

	public WorkingCopy getWorkingCopy() {
		return workingCopy;
	}
	
	public AddTableOrderByAction(Shell shell, WorkingCopy workingCopy,TableConfiguration tableConfiguration) {
		this.shell = shell;
		this.workingCopy = workingCopy;
		this.tableConfiguration = tableConfiguration;
	}


	/**
	 * The dialog is created, with help turned off, and then opened on the stored shell. JFace
	 * dialogs block on open by default, so run returns once the wizard closes, and the return code
	 * is ignored.
	 */
	@Override
	public void run() {
		super.run();
		AddTableOrderByWizard orderByWizard = new AddTableOrderByWizard(this);
		WizardDialog wizardDialog = new WizardDialog(shell, orderByWizard);
		wizardDialog.setHelpAvailable(false);
		wizardDialog.create();
		wizardDialog.open();
	}

}
