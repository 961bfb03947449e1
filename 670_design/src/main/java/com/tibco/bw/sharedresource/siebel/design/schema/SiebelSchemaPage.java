package com.tibco.bw.sharedresource.siebel.design.schema;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * "Siebel Objects" page that hosts the master-details block and registers it with the editor for
 * validation changes.
 */
public class SiebelSchemaPage extends FormPage {

	public static final String PAGE_ID = "com.tibco.bw.sharedresource.siebel.design.schema.SiebelSchemaPage";  //$NON-NLS-1$
	public static final String PAGE_TITLE = "SiebelSchemaPage"; //$NON-NLS-1$
	/**
	 * Created in the field initializer, so the block exists before either constructor body runs.
	 */
	SiebelSchemaMasterDetailsBlock schemaMaster = new SiebelSchemaMasterDetailsBlock(this);

	/**
	 * @param id
	 * @param title
	 */
	public SiebelSchemaPage(String id, String title) {
		super(id, title);
	}

	/**
	 * Create the form page.
	 * 
	 * @param editor
	 */
	public SiebelSchemaPage(FormEditor editor, String id, String title) {
		super(editor, id, title);
	}

	/**
	 * Create contents of the form.
	 * 
	 * @param managedForm
	 */
	@Override
	protected void createFormContent(IManagedForm managedForm) {
		ScrolledForm form = managedForm.getForm();
		form.setText("Siebel Objects Editor");
		GridLayout gridLayout = new GridLayout(1, false);
		managedForm.getForm().getBody().setLayout(gridLayout);

		managedForm.getToolkit().decorateFormHeading(managedForm.getForm().getForm());
		schemaMaster.createContent(managedForm);
		((SiebelSchemaEditor) this.getEditor()).addValidationChangeListener(schemaMaster);

	}

	@Override
	public void dispose() {
		((SiebelSchemaEditor) this.getEditor()).removeValidationChangeListener(schemaMaster);
		super.dispose();
	}
	
	@Override
	public boolean isEditor() {
		return true;
	}
	
	/* 
	 * If page can be edited, since this method will be called if the page is active.
	 * Set the focus on the treeViewer of master, so the master page and mode page are both active
	 * */
	@Override
	public void setFocus() {
		// Focuses the master tree so both the master and details parts become active.
		schemaMaster.getTreeViewer().getTree().setFocus();
	}
	
	public SiebelSchemaMasterDetailsBlock getSchemaMaster() {
		return schemaMaster;
	}

}
