/*
 * Builds the Schema page of the Files for Unix and Windows shared resource editor. The page owns
 * one AdfileSchemaMasterDetailsBlock and passes itself to it. createFormContent fills the form
 * with that block, instead of adding sections through addSections. getMasterDetailsBlock hands out
 * the same block instance, so other pages can drive the schema tree that this page shows. setFocus
 * goes to that block's tree, so createFormContent must have run first.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.page;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class AdfileSchemaPage extends AbstractBWSharedResourceFormPage {

	public static final String PAGE_ID         = "com.tibco.bw.sharedresource.fileplugin.design.editor.page.AdfileSchemaPage";
	public static final String PAGE_TITLE      = "AdfileSchemaPage";
	
	public static final String EDITOR_NAME = "Files for Unix and Windows Schema Editor";
	
	public static final String EDITOR_USAGE_SECTION_NAME        = "General";
	public static final String EDITOR_USAGE_RADIO_GROUP_LABEL   = "Creation Mode";
	public static final String MANUAL_RADIO_LABEL               = "Manual";

    public static final String UPLOAD_XSD_RADIO_LABEL           = "Load XSD Path";
    public static final String UPLOAD_XSD_FILE_DIALOG_TITLE     = "Choose XSD";
    public static final String UPLOAD_XSD_SUCCESS_MSG           = "XSD upload successful";
    public static final String FILE_PATH_EMPTY_ERROR_MSG        = "XSD file path cannot be empty";
    public static final String XSD_FILE_EXT_ERROR_MSG           = "Please provide file with .xsd extension";
    public static final String FILE_NOT_EXISTS_ERROR_MSG        = "File does not exists";
    public static final String DIR_ERROR_MSG                    = "Specified path points to directory, please provide file path";

    public static final String SWITCH_WARNING_MSG               = "Warning : Data will be lost after switching.";
    public static final String XSD_PATH_CONTROL_DECORATOR_MSG   = "Please provide XSD file path";
    

	/**
	 * The block is created with the page and is never replaced, so every caller of
	 * getMasterDetailsBlock gets this one instance.
	 */
	private AdfileSchemaMasterDetailsBlock adfileSchemaMasterDetailsBlock = new AdfileSchemaMasterDetailsBlock( this );
	
	public AdfileSchemaPage(FormEditor editor) {
		
		// The id and title strings used here differ from PAGE_ID and PAGE_TITLE, which this
		// constructor does not use.
		super(editor, "fileplugin.schema" , "Schema");
		
	}
	
	/**
	 * Left empty because createFormContent builds the whole page body itself.
	 */
	@Override
	protected void addSections(Composite parentComposite) {
		
	}
	
	@Override
	protected String getSharedResourcePageHeader() {
		
		return EDITOR_NAME;
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		
		ScrolledForm form = managedForm.getForm();
		form.setText(getSharedResourcePageHeader());
		
		// A single column, so the block's content takes the full width of the form body.
		GridLayout gridLayout = new GridLayout(1, false);
		managedForm.getForm().getBody().setLayout(gridLayout);
		
		// Gives the heading the toolkit's decorated look; the title set above is what appears in
		// it.
		managedForm.getToolkit().decorateFormHeading(managedForm.getForm().getForm());
		
		// Must run before setFocus, which reaches into the block's tree viewer.
		adfileSchemaMasterDetailsBlock.createContent(managedForm);
		
	}
	
	/**
	 * @return the adfileSchemaMasterDetailsBlock
	 */
	public AdfileSchemaMasterDetailsBlock getMasterDetailsBlock() {
		// The same block the page renders, so a caller that clears or fills it changes what this
		// page shows.
		return adfileSchemaMasterDetailsBlock;
	}
	
	/**
     * @return true
     */
    public boolean isEditor() {
        return true;
    }
	
	@Override
    public void setFocus() {
		
		// Throws if the block's tree has not been created yet, so it depends on createFormContent
		// having run.
		adfileSchemaMasterDetailsBlock.getTreeViewer().getTree().setFocus();		
	}
	
}
