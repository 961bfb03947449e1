/*
 * Builds the single form page of the connection shared-resource editor: the constructor hands the
 * editor, a page id and a tab title to the base form page, addSections fills the page body, and
 * the header text comes from a separate hook.
 */
package com.tibco.bw.sharedresource.marketorest.design.wizard.marketorest;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.marketorest.design.sections.MarketoAdvanceSection;
import com.tibco.bw.sharedresource.marketorest.design.sections.MarketoRestSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class MarketoRestPage extends AbstractBWSharedResourceFormPage {
	
	public MarketoRestPage(FormEditor editor) 
	{
		super(editor, "marketorest.main", "Marketo Connection" );//$NON-NLS-1$ //$NON-NLS-2$
		
	}

	/**
	 * The order of the two addSectionControl calls sets the order of the sections in the body, so
	 * the main connection section appears above the advanced one.
	 */
	protected void addSections(Composite body) {
		 
		MarketoRestSection marketorestSection = new MarketoRestSection();
		addSectionControl(body, marketorestSection);
		
		MarketoAdvanceSection marketoAdvanceSection = new MarketoAdvanceSection();
		addSectionControl(body, marketoAdvanceSection);
		
	}
	@Override
	protected String getSharedResourcePageHeader() {
	    return "Marketo Connection Editor";
	}
	

}
