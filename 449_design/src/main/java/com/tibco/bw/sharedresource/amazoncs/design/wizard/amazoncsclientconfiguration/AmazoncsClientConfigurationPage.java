/*
 * Builds the form page of the Amazon connection editor. It adds the main connection section to the
 * page body first and the advanced section second.
 */
package com.tibco.bw.sharedresource.amazoncs.design.wizard.amazoncsclientconfiguration;

import com.tibco.bw.sharedresource.amazoncs.design.sections.AmazoncsClientAdvancedConfigurationSection;
import com.tibco.bw.sharedresource.amazoncs.design.sections.AmazoncsClientConfigurationSection;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class AmazoncsClientConfigurationPage extends AbstractBWSharedResourceFormPage {

	public AmazoncsClientConfigurationPage(FormEditor editor) {
		super(editor, "amazoncsclientconfiguration.main", "AmazonCS Connection");

	}

	protected void addSections(Composite body) {
		// Only the main section is handed the managed form's ScrolledForm. The advanced section is
		// built with no arguments.
		AmazoncsClientConfigurationSection amazoncsclientconfigurationSection = new AmazoncsClientConfigurationSection(
				getManagedForm().getForm());
		addSectionControl(body, amazoncsclientconfigurationSection);
		AmazoncsClientAdvancedConfigurationSection amazoncsclientAdvancedConfigurationSection = new AmazoncsClientAdvancedConfigurationSection();
		addSectionControl(body, amazoncsclientAdvancedConfigurationSection);
	}

	/**
	 * The header text differs from the "AmazonCS Connection" string passed to the superclass
	 * constructor.
	 */
	protected String getSharedResourcePageHeader() {
		return "Amazon Connection Editor";
	}

}
