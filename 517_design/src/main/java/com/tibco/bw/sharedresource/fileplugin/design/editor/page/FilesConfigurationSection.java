/*
 * Builds the Schema Creation section, where the user picks Manual or Upload XSD mode and, in
 * upload mode, chooses and loads an XSD file. The two radios and the path text are bound to the
 * FilesConfiguration model. Mode changes and browse results are also written straight into the
 * working copy through EMF recording commands. A valid load parses the file and runs
 * XsdTreeRecordAction on the shared master-details block's tree viewer. The block must be set
 * before any handler runs. The workingCopy field is refreshed by updateUI and by each model write,
 * and the Load action reads it from there.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.page;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.fileplugin.design.FilePluginDesignPlugin;
import com.tibco.bw.sharedresource.fileplugin.design.editor.action.XsdTreeRecordAction;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.xsd.util.Node;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.xsd.util.XSDReadParse;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class FilesConfigurationSection extends AbstractBWSharedResourceSection {
	public static final String EDITOR_USAGE_RADIO_GROUP_LABEL   = "Mode";
    public static final String MANUAL_RADIO_LABEL               = "Manual";
    public static final String UPLOAD_XSD_RADIO_LABEL           = "Upload XSD";
    public static final String UPLOAD_XSD_FILE_DIALOG_TITLE     = "Choose XSD";
    public static final String UPLOAD_XSD_SUCCESS_MSG           = "XSD loaded successfully";
    public static final String FILE_PATH_EMPTY_ERROR_MSG        = "XSD file path cannot be empty";
    public static final String XSD_FILE_EXT_ERROR_MSG           = "Please provide file with .xsd extension";
    public static final String FILE_NOT_EXISTS_ERROR_MSG        = "File does not exist";
    public static final String DIR_ERROR_MSG                    = "Specified path points to directory, please provide file path";

    public static final String SWITCH_WARNING_MSG               = "Warning : Data will be lost after switching.";
    public static final String XSD_PATH_CONTROL_DECORATOR_MSG   = "Please provide XSD file path";
    
    /**
     * Schema tree shared with the Schema page; the mode switches and Load clear it and change its
     * visibility and buttons.
     */
    private AdfileSchemaMasterDetailsBlock adfileSchemaMasterDetailsBlock;
	private FormToolkit toolkit;
    private Composite uploadXsdComposite;
    private Text      fileText;
    private Button browseButton;
    private Button loadButton;
    private Label     uploadXsdStatus;
    private Color     successColor;
    /**
     * Last path taken from the browse dialog or the text box; each browse or Load overwrites it.
     */
    private String    xsdPath;
    /**
	 * Set once the switch confirmation has been asked, so it is asked only once.
	 */
    private boolean confirmDialogShown;
    
    private Button manualRadio;
    private Button uploadXsdRadio;
    
    /**
     * Cached by updateUI and updateXsdDataInWorkingCopy; the Load handler passes whatever was
     * stored last to XsdTreeRecordAction.
     */
    private WorkingCopy workingCopy;
    
    /**
     * Must be called before the section's controls are used, since several handlers dereference
     * the block without a null check.
     */
    public void setMasterDetailsBlock ( AdfileSchemaMasterDetailsBlock adfileSchemaMasterDetailsBlock ) {
		
    	this.adfileSchemaMasterDetailsBlock = adfileSchemaMasterDetailsBlock;
    }
    
	@Override
	protected void initBindings() {
		
		// The radios, text box and buttons are only assigned in createChildControl, so these
		// bindings assume that method has already run.
		getBindingManager ().bind( manualRadio , getInput() , FilePluginPackage.Literals.FILES_CONFIGURATION__MANUAL_MODE );
		getBindingManager ().bind( uploadXsdRadio , getInput() , FilePluginPackage.Literals.FILES_CONFIGURATION__UPLOAD_MODE );
		getBindingManager ().bind( fileText , getInput() , FilePluginPackage.Literals.FILES_CONFIGURATION__XSD_PATH );
		// Runs after binding so the enablement of the path controls matches the model's upload
		// mode when the editor opens.
		updateUI();
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		
		// Kept so later control creation can use the same toolkit that adapts the radios.
		this.toolkit = toolkit;
		
		Composite editorUsageRadioGroupComposite = new Composite(parent, SWT.NONE);
	    editorUsageRadioGroupComposite.setLayout(new GridLayout(4, false));
	    GridData gdEditorUsageRadioGroupComposite = new GridData (SWT.FILL, SWT.CENTER, true , false, 1, 1);
	    editorUsageRadioGroupComposite.setLayoutData(gdEditorUsageRadioGroupComposite);
	    
	    BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
	    
	    Label editorUsageLabel = bwFieldFactory.createLabel (editorUsageRadioGroupComposite, EDITOR_USAGE_RADIO_GROUP_LABEL , true );
        editorUsageLabel.setLayoutData(new GridData(SWT.FILL , SWT.CENTER, false, false, 1, 1));
        
        // One listener serves both radios and tells them apart by label text, so renaming
        // MANUAL_RADIO_LABEL or UPLOAD_XSD_RADIO_LABEL changes which branch runs.
        SelectionListener selectionListener = new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent selectionEvent) {
                Button button = (Button) selectionEvent.widget;
                // SWT fires selection events on the radio being cleared as well as the one being
                // set; only the newly selected radio is acted on.
                if (button.getSelection()) {
                    if (button.getText().equalsIgnoreCase(MANUAL_RADIO_LABEL)) {
                        if (!confirmDialogShown) {
                            confirmDialogShown = true;
                            // If the user cancels, both radios are set back by hand; setSelection
                            // does not fire a selection event, so this does not call the listener
                            // again.
                            if (!openConfirmDialogBox(button.getShell())) {
                                manualRadio.setSelection(false);
                                uploadXsdRadio.setSelection(true);
                                return;
                            }
                        }
                        // Reached both after an accepted confirmation and on every later switch,
                        // because the confirmation is asked only once per section.
                        performManualRadioButtonSelectionActions();
                    }
                    if (button.getText().equalsIgnoreCase(UPLOAD_XSD_RADIO_LABEL)) {
                        if (!confirmDialogShown) {
                            confirmDialogShown = true;
                            if (!openConfirmDialogBox(button.getShell())) {
                                manualRadio.setSelection(true);
                                uploadXsdRadio.setSelection(false);
                                return;
                            }
                        }
                        // Same flow as the manual branch, with the selection restore reversed.
                        performUploadXsdRadioButtonSelectionActions();
                    }
                }
            }
        };
        
        manualRadio = new Button(editorUsageRadioGroupComposite, SWT.RADIO);
        manualRadio.setEnabled(true);
        manualRadio.setText(MANUAL_RADIO_LABEL);
        GridData gdManualRadio = new GridData( SWT.FILL , SWT.CENTER, false, false, 1, 1);
        gdManualRadio.horizontalIndent = 40;
        manualRadio.setLayoutData(gdManualRadio);
        toolkit.adapt(manualRadio, true, true);
        manualRadio.addSelectionListener(selectionListener);
        
        uploadXsdRadio = new Button(editorUsageRadioGroupComposite, SWT.RADIO);
        uploadXsdRadio.setEnabled(true);
        uploadXsdRadio.setText(UPLOAD_XSD_RADIO_LABEL);
        GridData gdUploadXsdRadio = new GridData( SWT.FILL , SWT.CENTER, false, false, 1, 1);
        gdUploadXsdRadio.horizontalIndent = 40;
        uploadXsdRadio.setLayoutData(gdUploadXsdRadio);
        toolkit.adapt(uploadXsdRadio, true, true);
        uploadXsdRadio.addSelectionListener(selectionListener);
        
        // The upload controls sit in the same four-column composite, after the label and the two
        // radios.
        createUploadXsdControl(editorUsageRadioGroupComposite);
	}
	
	/**
     * @param parent
     */
    private void createUploadXsdControl(Composite parent) {
    	// Use Upload XSD Control
        if (uploadXsdComposite == null) {
            // The null guard keeps this block from running twice and creating a second set of
            // controls.
            uploadXsdComposite = new Composite(parent, SWT.NONE);
            uploadXsdComposite.setLayout(new GridLayout(3, false));
            GridData gdUploadXsdComposite = new GridData( SWT.FILL , SWT.CENTER, true, false, 1, 1);
            gdUploadXsdComposite.verticalIndent = 20;
            uploadXsdComposite.setLayoutData(gdUploadXsdComposite);

            BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
            fileText = bwFieldFactory.createTextBox( uploadXsdComposite );
            ImageDescriptor descriptor = FilePluginDesignPlugin.getDefault().getImageRegistry().getDescriptor("Browse");
            // The image is created here and must be freed by hand, so the dispose listener below
            // ties its life to the browse button.
            final Image browseImage = descriptor.createImage();
            browseButton = bwFieldFactory.createButton( uploadXsdComposite, "", "Select XSD file path", browseImage );
            browseButton.addDisposeListener(new DisposeListener() {
                @Override
                public void widgetDisposed(DisposeEvent e) {
                        browseImage.dispose();
                }
            });
            browseButton.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                        // callDialog returns an empty string on cancel, so the check below keeps a
                        // cancel from overwriting the text or the model.
                        xsdPath = callDialog (uploadXsdComposite, new String[] { "*.xsd" },UPLOAD_XSD_FILE_DIALOG_TITLE);
                        if (null != xsdPath && !"".equals(xsdPath)) {
                        	fileText.setText(xsdPath);
                        	// Browsing writes the path and upload mode into the model at once,
                        	// without the checks the Load button applies.
                        	updateXsdDataInWorkingCopy(true , xsdPath);
                        }
                }
            });
            loadButton = bwFieldFactory.createButton( uploadXsdComposite , "Load" , "Load XSD" , null );
            loadButton.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                     // The text box is read again, so a path typed by hand replaces the one picked
                     // with Browse.
                     xsdPath = fileText.getText();
                     // The tree is cleared before validation, so even a failed Load leaves it
                     // empty.
                     adfileSchemaMasterDetailsBlock.clearAllContents();
                     // validate has already shown the red error message when it returns false.
                     boolean flag = validate(xsdPath);
                     if (!flag) {
                            return;
                     }
                     uploadXsdStatus.setText(UPLOAD_XSD_SUCCESS_MSG);
                     uploadXsdStatus.setForeground(successColor);
                     uploadXsdStatus.setVisible(true);
                     // The model write comes first and refreshes workingCopy; the parse and the
                     // XsdTreeRecordAction run that follow use that working copy.
                     updateXsdDataInWorkingCopy(true , xsdPath);
                     //Parsing the xsd file
                     new XsdTreeRecordAction(workingCopy , "ReadDelimitedRecord", adfileSchemaMasterDetailsBlock.getTreeViewer(), parseXsdFile(xsdPath)).run();
    
                }
            });
            uploadXsdStatus = bwFieldFactory.createLabel( uploadXsdComposite , UPLOAD_XSD_SUCCESS_MSG , 800 , true );
            // An RGB colour (green) the code allocates itself, so it is disposed with the status
            // label; system colours such as the red in validate are not disposed.
            successColor = new Color(uploadXsdStatus.getShell().getDisplay(), 0, 200, 0);
            uploadXsdStatus.addDisposeListener(new DisposeListener() {
                @Override
                public void widgetDisposed(DisposeEvent e) {
                        successColor.dispose();
                }
            });
            // Created with the success text but hidden until a Load or a validation error shows
            // it.
            uploadXsdStatus.setVisible(false);
           
        }
    }
    
    /**
     * Switching to manual clears upload mode in the model, but the empty path passed here is not
     * stored, so the model keeps its previous xsdPath.
     */
    private void performManualRadioButtonSelectionActions ( ) {
    	
    	updateXsdDataInWorkingCopy(false , "");
    	fileText.setEnabled(false);
    	browseButton.setEnabled(false);
    	loadButton.setEnabled(false);
    	uploadXsdStatus.setVisible(false);
    	adfileSchemaMasterDetailsBlock.makeFileSchemaEditorVisible();
    	adfileSchemaMasterDetailsBlock.disableXsdButtons();
    	adfileSchemaMasterDetailsBlock.clearAllContents();
    	// Only the text box is emptied; the model's xsdPath is left unchanged.
    	fileText.setText("");
    	
    }

    /**
     * Unlike the manual switch, this one stores an empty xsdPath, so the user must browse or load
     * again.
     */
    private void performUploadXsdRadioButtonSelectionActions ( ) {
    	
    	// Writes upload mode true with an empty path, so a model that held a path loses it.
    	updateXsdDataInWorkingCopy(true , "");
    	fileText.setEnabled(true);
    	browseButton.setEnabled(true);
    	loadButton.setEnabled(true);
    	adfileSchemaMasterDetailsBlock.makeFileSchemaEditorVisible();
    	adfileSchemaMasterDetailsBlock.disableXsdButtons();
    	adfileSchemaMasterDetailsBlock.clearAllContents();
    	
    }

	/**
     * @param shell
     */
    private boolean openConfirmDialogBox(Shell shell) {
        // Button index 0 is OK and is the default button.
        MessageDialog messageDialog = new MessageDialog(shell, "Confirm", null,
                SWITCH_WARNING_MSG, MessageDialog.WARNING, new String[] { "OK", "Cancel" }, 0);
        int dialogOutput = messageDialog.open();
        // Any other result, including Cancel or closing the dialog, counts as declining the
        // switch.
        if (dialogOutput == 0) {
            return true;
        } else {
            return false;
        }
    }

	/**
     * update the xsdPath details in working copy
     */
    private void updateXsdDataInWorkingCopy(final boolean xsdUploadMode , final String xsdPath) {
    	
    	// Fetched on every call, so the field always points at the working copy of the current
    	// input.
    	workingCopy = WorkingCopyUtil.getWorkingCopyFor(getInput());
    	TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
    	 
		RecordingCommand cmd = new RecordingCommand( ed ) {
          @Override
          protected void doExecute() {
          
        	  NamedResource nr = (NamedResource) workingCopy.getRootElement();
        	  FilesConfiguration filesConfiguration  = (FilesConfiguration) nr.getConfiguration();
        	  // Upload mode writes both the flag and the path; manual mode writes only the flag.
        	  if( xsdUploadMode ){
        		  
        		  filesConfiguration.setUploadMode(xsdUploadMode);
        		  filesConfiguration.setXsdPath( xsdPath);
        	  }else{
        		  
        		  filesConfiguration.setUploadMode(xsdUploadMode);
        		  
        	  }
          }
			 
		 };
		// Running through the command stack records the change as one undoable step and marks the
		// editor dirty.
		ed.getCommandStack().execute( cmd );
		
    }
    	
    /**
     * @param composite
     * @param filter
     * @param dialogTitle
     * @return the chosen path, or an empty string if the dialog was cancelled
     */
    private String callDialog(Composite composite, String[] filter, String dialogTitle) {
        // The parent composite's shell owns the dialog, so it opens modal to the editor window.
        FileDialog fileDialog = new FileDialog(composite.getShell(), SWT.OPEN);
        fileDialog.setText(dialogTitle);
        // Initial directory for the dialog, set regardless of platform.
        fileDialog.setFilterPath("C:/");
        if (filter != null) {
             fileDialog.setFilterExtensions(filter);
        }else{
             fileDialog.setFilterExtensions(new String[]{});
        }
        // open() returns null when the user cancels, which is mapped to the empty string.
        String fn = fileDialog.open();
        if (fn != null) {
             return fn;
        }
        return "";
    }

    /**
     * Checks run in order: empty, missing, directory, then extension. The first failure shows its
     * red message and returns false. For example, "schema.xsd" ends in "xsd" and passes, and
     * "schema.XSD" also passes because the comparison ignores case.
     */
    private boolean validate(String xsdPath) {
        Color redColor = uploadXsdStatus.getShell().getDisplay().getSystemColor(SWT.COLOR_RED);
        // null and the empty string are treated alike and report the empty-path message.
        if (null != xsdPath && !"".equals(xsdPath)) {
             File xsdFile = new File(xsdPath);
             if (!xsdFile.exists()) {
                   uploadXsdStatus.setText(FILE_NOT_EXISTS_ERROR_MSG);
                   uploadXsdStatus.setForeground(redColor);
                   uploadXsdStatus.setVisible(true);
                   return false;
             }
             if (xsdFile.isDirectory()) {
                   uploadXsdStatus.setText(DIR_ERROR_MSG);
                   uploadXsdStatus.setForeground(redColor);
                   uploadXsdStatus.setVisible(true);
                   return false;
             }
             // Only the last three characters are compared, so the dot before them is not checked.
             String fileExtension = xsdPath.substring(xsdPath.length() - 3);
             if (!fileExtension.equalsIgnoreCase("xsd")) {
                   uploadXsdStatus.setText(XSD_FILE_EXT_ERROR_MSG);
                   uploadXsdStatus.setForeground(redColor);
                   uploadXsdStatus.setVisible(true);
                   return false;
             }
        }else{
             uploadXsdStatus.setText(FILE_PATH_EMPTY_ERROR_MSG);
             uploadXsdStatus.setForeground(redColor);
             uploadXsdStatus.setVisible(true);
             return false;
        }
        return true;
    }

    /**
     * Reads the file at the given path and returns the root Node of the parsed schema, which the
     * Load handler hands to XsdTreeRecordAction.
     */
    private Node parseXsdFile(String xsdPath){
	   XSDReadParse xsdp=new XSDReadParse(xsdPath);
	   return xsdp.parse();
 }

	@Override
	protected String getSectionHeaderLabel() {
		
		return "Schema Creation";
	}

	/**
     * Enable or disable the UI elements depending upon whether the file plugin is built based on uploaded xsd.
     */
    private void updateUI() {
    	
    	// Refreshes the cached working copy as well as reading upload mode; with no working copy
    	// the controls are disabled.
    	workingCopy = WorkingCopyUtil.getWorkingCopyFor(getInput());
    	if(workingCopy != null && ((FilesConfiguration) ((NamedResource) workingCopy.getRootElement()).getConfiguration()).isUploadMode() ) {
    		
    			// A null path leaves the text box as it is; any stored path, even an empty one, is
    			// copied into it.
    			if (((FilesConfiguration) ((NamedResource) workingCopy.getRootElement()).getConfiguration()).getXsdPath() != null) {
    				
    				fileText.setText(((FilesConfiguration) ((NamedResource) workingCopy.getRootElement()).getConfiguration()).getXsdPath());
    			}
    			fileText.setEnabled(true);
    			browseButton.setEnabled(true);
    			loadButton.setEnabled(true);
      
    	} else {
    		
            // Manual mode, or no working copy, leaves all three path controls disabled.
            fileText.setEnabled(false);
            browseButton.setEnabled(false);
            loadButton.setEnabled(false);
    	}    	
    }
    
}
