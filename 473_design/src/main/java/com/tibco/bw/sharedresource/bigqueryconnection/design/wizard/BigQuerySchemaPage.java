/*
 * Provides an editor form page that hosts a SchemaMainPage block. createFormContent titles the
 * scrolled form with the page header and then hands the managed form to the block to build its
 * widgets. setFocus later moves focus into the block's tree, so it relies on that content having
 * been created first.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.wizard;

import com.tibco.bw.sharedresource.bigqueryconnection.design.block.SchemaMainPage;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class BigQuerySchemaPage extends AbstractBWSharedResourceFormPage {
	
	private final SchemaMainPage spaceMasterDetailsBlock;

	public BigQuerySchemaPage(FormEditor editor, final String pageTitle, final String title) {
		super(editor, pageTitle,title);
		// The block gets a back-reference to this page here, but its widgets exist only after
		// createFormContent runs.
		this.spaceMasterDetailsBlock = new SchemaMainPage(this);
	}

	public SchemaMainPage getSpaceMasterDetailsBlock() {
		return spaceMasterDetailsBlock;
	}
	
	@Override
	public boolean isEditor() {
		return true;
	}

	@Override
	public void setFocus() {
		spaceMasterDetailsBlock.getTreeViewer().getTree().setFocus();
	}

	@Override
	protected void addSections(Composite factoryRoot) {

	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "BigQuery Schema";
	}

	@Override
	protected void createFormContent(final IManagedForm managedForm) {
		final ScrolledForm form = getManagedForm().getForm();
		form.setText(getSharedResourcePageHeader());
		this.spaceMasterDetailsBlock.createContent(managedForm);
	}

}
