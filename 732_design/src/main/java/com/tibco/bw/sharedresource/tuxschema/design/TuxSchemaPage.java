/*
 * Provides the single form page of the Tuxedo schema editor, registered under the page id and tab
 * label from TuxSchemaConstants, and fills its body with one TuxSchemaSection built on the page's
 * scrolled form.
 */
package com.tibco.bw.sharedresource.tuxschema.design;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.tuxschema.design.sections.TuxSchemaSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class TuxSchemaPage extends AbstractBWSharedResourceFormPage {

	public TuxSchemaPage(FormEditor editor) {
		super(editor, TuxSchemaConstants.TUXSCHEMA_MAIN, TuxSchemaConstants.TUXSCHEMA_LABEL);
	}

	@Override
	protected void addSections(Composite parent) {
		// The section is given the page's scrolled form, so this can only run once the managed
		// form exists.
		ScrolledForm form = getManagedForm().getForm();
		addSectionControl(parent, new TuxSchemaSection(form));	
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return TuxSchemaConstants.TUXSCHEMA_PAGE_HEADER;
	}

}
