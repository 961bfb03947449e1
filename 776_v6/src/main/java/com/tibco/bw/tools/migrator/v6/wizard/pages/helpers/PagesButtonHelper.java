/*
 * A singleton that attaches a selection listener to the wizard's Next button, fetched from the
 * shared layout context, and checks at each click whether the dialog is showing the completion
 * page. setDialog must run before any click, because the listener reads the dialog field.
 */
package com.tibco.bw.tools.migrator.v6.wizard.pages.helpers;

import com.tibco.bw.tools.migrator.v6.utils.ProjectMigrationJob;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationLayoutContext;
import com.tibco.bw.tools.migrator.v6.wizard.pages.CompletionPage;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class PagesButtonHelper {
	public static PagesButtonHelper INSTANCE = new PagesButtonHelper();
	
	private PagesButtonHelper() {
		
	}
	
	
	/**
	 * Swaps in a fresh instance; any reference still held to the old one keeps its dialog.
	 */
	public void reset() {
		INSTANCE = new PagesButtonHelper();
	}

	protected WizardDialog dialog;
	
	public void setDialog(WizardDialog dialog) {
		this.dialog = dialog;	
	}
	
	/**
	 * Each call adds one more listener to the same button, so repeated calls fire the handler
	 * repeatedly.
	 */
	public void addButtonHandlers() {
		MigrationLayoutContext.INSTANCE.getNextButton().addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				if ( dialog.getCurrentPage() instanceof CompletionPage) {
					ProjectMigrationJob job = new ProjectMigrationJob() ;
				}
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
	}
	
	private void copyLayoutToWizard() {
		
	}

	private void copyMigrationConfiguration() {
		
	}

	private void copyProjectSelection() {
		
	}
	
	private void copyProcessSelection() {
		
	}

	private void copyCompletion() {
		
	}

	
	
}
