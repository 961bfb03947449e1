/*
 * Builds the General page of the resource editor with one FilesConfigurationSection. It passes in
 * the master-details block it was given, so that section can reset and toggle the schema tree
 * owned by another page.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.page;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class FilesConfigurationPage extends AbstractBWSharedResourceFormPage {

	AdfileSchemaMasterDetailsBlock adfileSchemaMasterDetailsBlock;
	
	public FilesConfigurationPage(FormEditor editor, AdfileSchemaMasterDetailsBlock adfileSchemaMasterDetailsBlock) {

		super(editor, "fileplugin.main", "General");
		this.adfileSchemaMasterDetailsBlock = adfileSchemaMasterDetailsBlock;
	}

	@Override
	protected void addSections(Composite parentComposite) {

		FilesConfigurationSection configurationSection = new FilesConfigurationSection();
		// Must happen before the section is added, because the section's radio and Load handlers
		// call into this block.
		configurationSection.setMasterDetailsBlock(adfileSchemaMasterDetailsBlock);
		addSectionControl(parentComposite, configurationSection);
		
	}

	@Override
	protected String getSharedResourcePageHeader() {
		
		return "Files for Unix and Windows Resource Configuration";
	}

}
