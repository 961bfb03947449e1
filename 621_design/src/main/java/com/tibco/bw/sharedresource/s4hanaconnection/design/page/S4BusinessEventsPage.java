/*
 * Supplies the editor's Business Events tab, whose only content is one events section built on the
 * page's managed scrolled form.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.page;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.design.section.S4BusinessEventsSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class S4BusinessEventsPage extends AbstractBWSharedResourceFormPage implements S4Constants{
	private S4BusinessEventsSection eventSection = null;
	
    public S4BusinessEventsPage(FormEditor editor) {
        super(editor, "s4event.main", "Business Events");
    }    
    
	/**
	 * The base page calls this while it builds the body, and the managed form must already exist
	 * because the section is created on its scrolled form.
	 */
	protected void addSections(Composite body) {
		ScrolledForm form = getManagedForm().getForm();
		eventSection = new S4BusinessEventsSection(form);
		addSectionControl(body, eventSection);
	}
	
	protected String getSharedResourcePageHeader() {
		return "SAP S/4HANA Cloud Business Events";
	}
}
