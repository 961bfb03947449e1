/*
 * Defines the one form page of the connection shared-resource editor. The constructor takes the
 * editor's WorkingCopy adapter, and addSections later passes it to a single PIAPISection placed in
 * the page body.
 */
package com.tibco.bw.sharedresource.pijdbc.design.wizard.piapi;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.pijdbc.design.sections.PIAPISection;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

/** Main Page for PI API Shared Resource.*/
public class PIAPIPage extends AbstractBWSharedResourceFormPage {

	private WorkingCopy workingCopy;

	public PIAPIPage(FormEditor editor) {
		super(editor, "pijdbc.main" , "RalvaRia PI System JDBC Connection");
		// If the editor gives no WorkingCopy adapter, the field stays null and the section is
		// built with null.
		WorkingCopy tmpWorkingCopy = editor.getAdapter(WorkingCopy.class);
		if(tmpWorkingCopy !=null)
			this.workingCopy=tmpWorkingCopy;
	}

	@Override
	protected void addSections(Composite aBody) {
		PIAPISection piapiSection = new PIAPISection(workingCopy);
		addSectionControl(aBody, piapiSection);
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "RalvaRia PI System JDBC Connection Editor";
	}

}
