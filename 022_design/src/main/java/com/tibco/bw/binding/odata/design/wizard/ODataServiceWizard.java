package com.tibco.bw.binding.odata.design.wizard;

import com.tibco.bw.binding.odata.design.Messages;
import com.tibco.bw.binding.odata.design.util.ODataServiceBuilder;
import com.tibco.bw.binding.odata.design.util.ODataSettings;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Wizard that makes an OData service from its settings: the general page (OData file, entity set
 * and operations), the entity type's properties, and for a new process where that process goes.
 * Finish builds the service through ODataServiceBuilder.
 */
public class ODataServiceWizard extends Wizard {
	protected ODataSettings settings;

	protected ODataServiceGeneralPage generalPage;

	protected ODataServicePropertiesPage propertiesPage;

	protected ODataServiceNewProcessPage newProcessPage;

	protected IStatus status;

	public static class ODataServiceDialog extends WizardDialog {
		public ODataServiceDialog(Shell shell, IWizard wizard) {
			super(shell, wizard);
		}
	}

	public ODataServiceWizard() {
		setWindowTitle(Messages.ODataServiceWizard_title);
	}

	/**
	 * init must run before the dialog opens, because addPages hands these settings to the pages.
	 */
	public void init(ODataSettings settings) {
		this.settings = settings;
	}

	/**
	 * Adding an operation needs no entity type properties, and only a new resource needs the new
	 * process page.
	 */
	public void addPages() {
		generalPage = new ODataServiceGeneralPage();
		addPage(generalPage);
		generalPage.init(settings);
		if (ODataSettings.ACTION_ADD_OPERATION != settings.getAction()) {
			propertiesPage = new ODataServicePropertiesPage();
			addPage(propertiesPage);
			propertiesPage.init(settings);
		}
		if (ODataSettings.ACTION_NEW_RESOURCE == settings.getAction()) {
			newProcessPage = new ODataServiceNewProcessPage();
			addPage(newProcessPage);
			newProcessPage.init(settings);
		}
	}

	public boolean performFinish() {
		status = ODataServiceBuilder.INSTANCE.build(settings);
		return true;
	}

	/**
	 * The status of the last finish; null before it.
	 */
	public IStatus getStatus() {
		return status;
	}
}
