/*
 * Builds the "Main" page (id "ejb.main") of the EJB shared-resource editor. It fills the page body
 * with an advanced-settings section and a connection-resource section.
 */
package com.tibco.bw.sharedresource.ejb.design.wizard;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.ejb.design.sections.EJBAdvanceSection;
import com.tibco.bw.sharedresource.ejb.design.sections.EJBConnectionResourceSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class EJBPage extends AbstractBWSharedResourceFormPage {

	public EJBPage(FormEditor editor) {
		super(editor, "ejb.main", "Main");
	}
	
	@Override
	protected void addSections(Composite body) {
		// The managed form must already exist when this runs. Only EJBAdvanceSection is given the
		// scrolled form, and the two sections are added in this order.
		ScrolledForm form = this.getManagedForm().getForm();
		addSectionControl(body, new EJBAdvanceSection(form));
		addSectionControl(body, new EJBConnectionResourceSection());
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "EJB Configuration Editor";
	}

}
