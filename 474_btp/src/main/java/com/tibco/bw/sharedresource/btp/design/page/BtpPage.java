/*
 * Defines the editor's single form page: it registers with a fixed page ID and tab title, reports
 * a fixed header, and fills its body with one service section.
 */
package com.tibco.bw.sharedresource.btp.design.page;

import com.tibco.bw.sharedresource.btp.design.section.BtpServiceSection;
import com.tibco.bw.sharedresource.btp.design.section.SAPBTPConnectionConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class BtpPage  extends AbstractBWSharedResourceFormPage implements SAPBTPConnectionConstants  {
	
	private static final String HEADER ="SAP BTP Configuration"; 
	private static final String TITLE ="Service Manager"; 
	private static final String RESOURCE_ID = "btpconfiguration.main"; 
	
	public BtpPage (FormEditor editor)
	{
		super(editor,RESOURCE_ID,TITLE);
	}

	@Override
	protected void addSections(Composite body) {		 
		ScrolledForm form = getManagedForm().getForm();	
		// The section is built on the managed form's scrolled form, while body is the container
		// handed to addSectionControl.
		BtpServiceSection browserSection = new BtpServiceSection(form);
		addSectionControl(body, browserSection);
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return HEADER;
	} 
	
}
