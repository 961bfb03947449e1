package com.tibco.bw.sharedresource.hadoop.design.wizard.hcatalogconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.hadoop.design.block.DatabaseMainPage;
import com.tibco.bw.sharedresource.hadoop.design.utils.HadoopConstants;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Form page for database and table.
 */
public class DatabaseAndTablePage extends AbstractBWSharedResourceFormPage {
	

	/**
	 * Constructor.
	 * 
	 * @param editor
	 *            Editor
	 * @param resourceId
	 *            Resource Id
	 * @param resourceTitle
	 *            Resource Title
	 */
	public DatabaseAndTablePage(FormEditor editor, String resourceId,
			String resourceTitle) {
		super(editor, resourceId, resourceTitle);
	}

	/**
	 * Field initializers run after super(...) returns, so the block does not exist yet while the
	 * superclass constructor runs.
	 */
	private final DatabaseMainPage spaceMasterDetailsBlock = new DatabaseMainPage(
			this);

	/**
	 * Get Space Master Details Block.
	 * 
	 * @return Space Master Details Block
	 */
	public DatabaseMainPage getSpaceMasterDetailsBlock() {
		return spaceMasterDetailsBlock;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.forms.editor.FormPage#createFormContent(org.eclipse
	 * .ui.forms.IManagedForm)
	 */
	@Override
	protected void createFormContent(final IManagedForm managedForm) {
		ScrolledForm form = getManagedForm().getForm();
		// The header text comes from HadoopConstants.DATABASE_EDITOR_HEADER.
		form.setText(getSharedResourcePageHeader());
		// All page content comes from this block; addSections adds nothing.
		spaceMasterDetailsBlock.createContent(managedForm);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage
	 * #addSections(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void addSections(Composite body) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage
	 * #getSharedResourcePageHeader()
	 */
	@Override
	protected String getSharedResourcePageHeader() {
		return HadoopConstants.DATABASE_EDITOR_HEADER;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.forms.editor.FormPage#isEditor()
	 */
	@Override
	public boolean isEditor() {
		// Marks this page as an editor page.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	@Override
	public void setFocus() {
		// Requires createFormContent to have run first so that the block's tree exists.
		spaceMasterDetailsBlock.getTreeViewer().getTree().setFocus();
	}

}
