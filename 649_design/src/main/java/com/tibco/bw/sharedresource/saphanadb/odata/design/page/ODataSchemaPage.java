/*
 * Defines the Schema tab of the connection editor, with page id "saphanadbodata.schema.main", and
 * fills it with an ODataMasterPage block instead of form sections. The constructor stores the
 * editor and builds the block, which reads the working copy from this page's editor;
 * createFormContent later has the block build its tree and details area. The block reaches the
 * editor back through getoDataConnectionEditor.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.design.page;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.saphanadb.odata.design.editor.ODataConnectionEditor;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;

public class ODataSchemaPage extends AbstractBWSharedResourceFormPage {

	private ODataConnectionEditor oDataConnectionEditor;

	private ODataMasterPage oDataMasterPage;

	public ODataSchemaPage(final ODataConnectionEditor oDataConnectionEditor) {
		super(oDataConnectionEditor, "saphanadbodata.schema.main", "Schema");
		this.oDataConnectionEditor = oDataConnectionEditor;

		oDataMasterPage = new ODataMasterPage(this);

	}

	/**
	 * Empty because createFormContent is overridden and builds all content through the block.
	 */
	@Override
	protected void addSections(final Composite body) {
	}

	@Override
	protected String getSharedResourcePageHeader() {

		return "Schema Editor";
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage#createFormContent(org.eclipse.ui.forms.IManagedForm)
	 */
	@Override
	protected void createFormContent(final IManagedForm managedForm) {
		// MasterDetailsBlock.createContent(IManagedForm) uses the form body as parent and calls
		// the block's overridden createContent; whichever block the field holds at this moment is
		// built.
		oDataMasterPage.createContent(managedForm);
	}

	public ODataMasterPage getoDataMasterPage() {
		return oDataMasterPage;
	}

	public void setoDataMasterPage(ODataMasterPage oDataMasterPage) {
		this.oDataMasterPage = oDataMasterPage;
	}

	public ODataConnectionEditor getoDataConnectionEditor() {
		return oDataConnectionEditor;
	}

	public void setoDataConnectionEditor(ODataConnectionEditor oDataConnectionEditor) {
		this.oDataConnectionEditor = oDataConnectionEditor;
	}

}
