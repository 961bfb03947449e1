/*
 * Builds the single form page of the confidentiality configuration editor. It places a
 * configuration section and then an advanced section on the page body, both built on the same
 * managed form.
 */
package com.tibco.bw.sharedresource.confidentiality.design.wizard.confidentialityconfiguration;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.confidentiality.design.sections.ConfidentialityAdvancedSection;
import com.tibco.bw.sharedresource.confidentiality.design.sections.ConfidentialityConfigurationSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class ConfidentialityConfigurationPage extends
		AbstractBWSharedResourceFormPage {

	public ConfidentialityConfigurationPage(final FormEditor editor) {
		super(editor, "confidentialityconfiguration.main",
				"Confidentiality Configuration");
	}

	@Override
	protected void addSections(final Composite body) {

		// The main configuration section is added first, so it sits above the advanced section.
		final ConfidentialityConfigurationSection confidentialityconfigurationSection = new ConfidentialityConfigurationSection(
				getManagedForm().getForm());
		addSectionControl(body, confidentialityconfigurationSection);

		// Added second, after the configuration section, on the same form.
		final ConfidentialityAdvancedSection confidentialityAdvancedSection = new ConfidentialityAdvancedSection(
				getManagedForm().getForm());
		addSectionControl(body, confidentialityAdvancedSection);

	}

	/**
	 * This header text differs from the shorter title passed to the constructor.
	 */
	@Override
	protected String getSharedResourcePageHeader() {
		return "Confidentiality Configuration Editor";
	}

}
