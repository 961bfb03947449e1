/*
 * Defines the connection editor's single form page. It passes the page id and tab title to the
 * shared-resource page base and fills its body with one configuration section for the JSON key
 * file and project fields.
 */
package com.tibco.bw.sharedresource.googlecs.design.page;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.googlecs.design.section.GooglecsConfigurationSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class GooglecsConfigurationPage extends AbstractBWSharedResourceFormPage {

	public GooglecsConfigurationPage(FormEditor editor) {
		super(editor, "googlecsconnection.main", "Configuration"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	protected void addSections(Composite composite) {
		GooglecsConfigurationSection fhirConfigurationSection = new GooglecsConfigurationSection();
		addSectionControl(composite, fhirConfigurationSection);
	}
	
	/**
	 * Heading text for the page, returned to the page base.
	 */
	protected String getSharedResourcePageHeader() {
		return "Google Cloud Storage Connection";
	}
}
