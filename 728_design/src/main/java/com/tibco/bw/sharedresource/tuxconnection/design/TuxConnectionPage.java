/*
 * Builds the single form page of the Tuxedo connection editor. It registers the page under the
 * main id and title constants, then creates the general and advanced sections on the managed
 * form's scrolled form and adds both to the parent composite. It also supplies the page header
 * text from the constants.
 */
package com.tibco.bw.sharedresource.tuxconnection.design;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.tuxconnection.design.sections.TuxConnAdvanceSection;
import com.tibco.bw.sharedresource.tuxconnection.design.sections.TuxConnGeneralSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class TuxConnectionPage  extends AbstractBWSharedResourceFormPage{	
	
	public TuxConnectionPage(FormEditor editor) {
		super(editor, TuxConnectionConstants.TUXSCHEMA_MAIN, TuxConnectionConstants.FIRST_PAGE_TITLE);
	}

	@Override
    protected void addSections(Composite parent) {

		// Both sections are constructed against the form's scroller, while their controls are
		// placed into the given parent.
		ScrolledForm scroller = getManagedForm().getForm();

		final TuxConnGeneralSection generalSection = new TuxConnGeneralSection(scroller);						
		final TuxConnAdvanceSection advanceSection = new TuxConnAdvanceSection(scroller);
		
		// The general and advanced sections are added to the page here.
		addSectionControl(parent, generalSection);
		addSectionControl(parent, advanceSection);

	}
	
    /* (non-Javadoc)
     * @see com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage#getSharedResourcePageHeader()
     */
    @Override
    protected String getSharedResourcePageHeader() {

        return TuxConnectionConstants.TUXSCHEMA_PAGE_HEADER;

    }	
	
	
	
	
}
