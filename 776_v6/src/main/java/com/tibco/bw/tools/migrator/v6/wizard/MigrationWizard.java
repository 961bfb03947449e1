/*
 * Builds the wizard's page sequence and publishes each page into the shared
 * MigrationLayoutContext, so the dialog, its listeners and the validators can reach each page by
 * role. addPages resets both contexts, creates fresh pages, adds them in the order configuration,
 * project selection, process selection, completion and a dummy page, and then binds the
 * configuration validator to the new configuration page. Finishing does no work of its own.
 */
package com.tibco.bw.tools.migrator.v6.wizard;

import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationLayoutContext;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationWizardContext;
import com.tibco.bw.tools.migrator.v6.wizard.pages.CompletionPage;
import com.tibco.bw.tools.migrator.v6.wizard.pages.DummyPage;
import com.tibco.bw.tools.migrator.v6.wizard.pages.MigrationConfigurationPage;
import com.tibco.bw.tools.migrator.v6.wizard.pages.ProcessSelectionPage;
import com.tibco.bw.tools.migrator.v6.wizard.pages.ProjectSelectionPage;
import com.tibco.bw.tools.migrator.v6.wizard.pages.validators.MigrationConfigurationPageValidator;

import org.eclipse.jface.wizard.Wizard;

/**
 * A wizard to guide the user through the pages to select process & project to migrate from BW5 to BW6
 *
 */
public class MigrationWizard extends Wizard {

	/**
	 * The constructor.
	 */
	public MigrationWizard() {
		super();
		// Makes WizardDialog reserve a progress monitor area for this wizard.
		this.setNeedsProgressMonitor(true);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see Wizard
	 */
	@Override
	public String getWindowTitle() {
		return "Project Migration Wizard";
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see Wizard
	 */
	public void addPages() {

		MigrationLayoutContext.INSTANCE.reset();
		MigrationWizardContext.INSTANCE.reset();

		MigrationLayoutContext.INSTANCE.setConfigurationPage(new MigrationConfigurationPage());
		MigrationLayoutContext.INSTANCE.setProjectSelectionPage(new ProjectSelectionPage());
		MigrationLayoutContext.INSTANCE.setProcessSelectionPage(new ProcessSelectionPage());
		MigrationLayoutContext.INSTANCE.setFinalPage(new CompletionPage());
		MigrationLayoutContext.INSTANCE.setDummyPage(new DummyPage());

		addPage(MigrationLayoutContext.INSTANCE.getConfigurationPage());
		addPage(MigrationLayoutContext.INSTANCE.getProjectSelectionPage());
		addPage(MigrationLayoutContext.INSTANCE.getProcessSelectionPage());
		addPage(MigrationLayoutContext.INSTANCE.getFinalPage());
		// The dummy page is added last, and MigrationWizardDialog.showPage ignores it, so it is
		// never displayed through showPage.
		addPage(MigrationLayoutContext.INSTANCE.getDummyPage());

		// The validator is reset and rebound here because the configuration page it checks was
		// just recreated.
		MigrationConfigurationPageValidator.INSTANCE.reset();
		MigrationConfigurationPageValidator.INSTANCE.setMigrationContext(MigrationLayoutContext.INSTANCE.getConfigurationPage());
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see Wizard
	 */
	@Override
	public boolean performFinish() {
		return true;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see Wizard
	 */
	@Override
	public boolean isHelpAvailable() {
		return false;
	}
}
