package com.tibco.bw.binding.odata.design.wizard;

import org.eclipse.jface.wizard.WizardPage;

/**
 * The base of the OData service wizard's pages.
 */
public abstract class ODataResourceWizardPage extends WizardPage {

	protected ODataResourceWizardPage(String pageName) {
		super(pageName);
	}
}
