/*
 * Form page of the shared resource editor that titles its form "ADB Configuration" and hands all
 * content building to one EventPollerMainPage block, which is created with this page. addSections
 * adds nothing here. setFocus passes focus to the tree of the tree viewer that the block exposes.
 */
package com.tibco.bw.sharedresource.adbplugin.design.wizard;

import com.tibco.bw.sharedresource.adbplugin.design.block.EventPollerMainPage;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class EventPollerAndTablePage extends AbstractBWSharedResourceFormPage {
	
	private final EventPollerMainPage spaceMasterDetailsBlock = new EventPollerMainPage(
            this);
	
	 public EventPollerAndTablePage(FormEditor editor, String resourceId, String resourceTitle) {
		super(editor, resourceId, resourceTitle);
	}
	 

	/**
	 * This method returns the EventPollerMainPage
	 * 
	 * @return the EventPollerMainPage
	 */
	public EventPollerMainPage getSpaceMasterDetailsBlock() {
		return spaceMasterDetailsBlock;
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
        // The header text is set on the managed form before the block builds its content into that
        // form.
        ScrolledForm form = getManagedForm().getForm();
		form.setText(getSharedResourcePageHeader());
        spaceMasterDetailsBlock
                .createContent(managedForm);

		
	}
	
	@Override
	protected String getSharedResourcePageHeader() {
		return "ADB Configuration";
	}


	protected void addSections(Composite parent) {
	}

	@Override
	public boolean isEditor() {
		return true;
	}

	public void setFocus() {
		spaceMasterDetailsBlock.getTreeViewer().getTree().setFocus();

	}

}
