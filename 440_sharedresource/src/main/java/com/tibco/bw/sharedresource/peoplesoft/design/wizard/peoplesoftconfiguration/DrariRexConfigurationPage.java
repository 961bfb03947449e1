/*
 * Builds the "Connection" form page of the DrariRex shared resource editor. It places a
 * configuration section above a reconnect section, under the header "DrariRex Configuration".
 */
package com.tibco.bw.sharedresource.peoplesoft.design.wizard.peoplesoftconfiguration;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.drarirex.design.sections.DrariRexConfigurationSection;
import com.tibco.bw.sharedresource.drarirex.design.sections.DrariRexReconnectSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class DrariRexConfigurationPage extends AbstractBWSharedResourceFormPage {
	public DrariRexConfigurationPage(FormEditor editor) {
		super(editor, "peoplesoftconfiguration.main", "Connection");
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage#addSections(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void addSections(Composite body) {
		// Sections appear in the order they are added, so the configuration fields are laid out
		// before the reconnect settings.
		DrariRexConfigurationSection peoplesoftconfigurationSection = new DrariRexConfigurationSection();
		addSectionControl(body, peoplesoftconfigurationSection);

		DrariRexReconnectSection drariRexReconnectSection = new DrariRexReconnectSection();
		addSectionControl(body, drariRexReconnectSection);
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage#getSharedResourcePageHeader()
	 */
	@Override
	protected String getSharedResourcePageHeader() {
		return "DrariRex Configuration";
	}
}
