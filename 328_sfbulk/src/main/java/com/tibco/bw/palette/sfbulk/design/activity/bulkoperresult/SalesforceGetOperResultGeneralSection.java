/*
 * Builds the General property section of the get-operation-result activity, adding a format combo
 * and an output-file picker below the inherited fields. doCreateControl creates the widgets and
 * must run before initBindings, which fills the combo with JSON, XML, CSV and ROW and binds both
 * fields to the activity's format and outputFile attributes. Edits from the fields reach the model
 * through recorded commands on the editing domain's command stack. Choosing ROW clears outputFile
 * and hides the file label, picker and binding field; any other choice shows them again.
 */
package com.tibco.bw.palette.sfbulk.design.activity.bulkoperresult;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.sfbulk.design.SalesforceBulkActivityLabelProvider;
import com.tibco.bw.palette.sfbulk.design.activity.SalesforceBulkGeneralSection;
import com.tibco.bw.palette.sfbulk.design.util.Bulk1_0PaletteConstants;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetOperationResult;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Get operation result activity design time property 'General' section
 */
@SuppressWarnings("restriction")
public class SalesforceGetOperResultGeneralSection extends SalesforceBulkGeneralSection  {
	private CustomComboViewer fileFormat;
	private AttributeBindingField fileFormatABF;
	
	private Label fileLabel;
	private FilePickerField file;
	private AttributeBindingField fileNameField;

	/**
	 * Fills and binds the fields created in doCreateControl; calling it first would dereference
	 * null widgets.
	 */
	@Override
	protected void initBindings(){
		super.initBindings();
		BWBindingManager bm = getBindingManager();
		
		// Writes a format chosen in the UI to the model inside a RecordingCommand, so the change
		// goes through the editing domain's command stack.
		UpdateValueStrategy formatDisplayStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {

					@Override
					protected void doExecute() {
						String valueString = (String) value;
						SalesforceGetOperationResult activity = (SalesforceGetOperationResult) getInput();
						activity.setFormat(valueString);
					}
				
				};
				
				getEditingDomain().getCommandStack().execute(recordingCommand);
								
				return Status.OK_STATUS;
			}
		};
		
		/* Output file name */
		UpdateValueStrategy fileDisplayStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {

					@Override
					protected void doExecute() {
						String valueString = (String) value;
						SalesforceGetOperationResult activity = (SalesforceGetOperationResult) getInput();
						activity.setOutputFile(valueString);
					}
				
				};
				
				getEditingDomain().getCommandStack().execute(recordingCommand);
								
				return Status.OK_STATUS;
			}
		};
			
		// Replaces an empty or null value with the "Select a value" placeholder before the normal
		// set. For example, an unset outputFile is shown as that placeholder rather than as an
		// empty field.
		UpdateValueStrategy valueStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                
                if ("".equals((String) value) || value == null) {
                    value = (Object) "Select a value";
                    return super.doSet(observableValue, value);
                }
                return super.doSet(observableValue, value);
            }
        };
        
        // The combo offers these four values in this order; ROW is the one the selection listener
        // treats specially.
        List<String> formatList = new ArrayList<String>();
        formatList.add("JSON");
        formatList.add("XML");
        formatList.add("CSV");
        formatList.add("ROW");
        
        fileFormat.setInput(formatList.toArray());
        
        bm.bind(fileNameField, SfbulkPackage.Literals.SALESFORCE_GET_OPERATION_RESULT__OUTPUT_FILE, getInput(), fileDisplayStrategy, valueStrategy);
        // The attribute-binding wrapper and the combo viewer are both bound to the same FORMAT
        // feature.
        bm.bind(fileFormatABF, getInput(), SfbulkPackage.Literals.SALESFORCE_GET_OPERATION_RESULT__FORMAT);		
        
        bm.bindCustomViewer(fileFormat,getInput(),SfbulkPackage.Literals.SALESFORCE_GET_OPERATION_RESULT__FORMAT, formatDisplayStrategy, valueStrategy);
	}
	
    @Override 
    protected Composite doCreateControl(Composite root) {
    	Composite parent = super.doCreateControl(root);
    	
    	/* Format */
        BWFieldFactory.getInstance().createLabel(parent, SalesforceBulkActivityLabelProvider.INSTANCE.getText(SfbulkPackage.Literals.SALESFORCE_GET_RESULT__FORMAT), false);

    	fileFormat = BWFieldFactory.getInstance().createComboViewer(parent);
    	fileFormatABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				fileFormat.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true); 
    	fileFormat.setContentProvider(new ArrayContentProvider());
    	// Compares the selection's string form with "[ROW]", so the check relies on a
    	// single-element selection printing as its value in brackets.
    	fileFormat.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// ROW format has no output file, so hide the file fields
				if (((Object) event.getSelection()).toString().equals("[ROW]")){
					
					// Clearing outputFile is a model change, so it runs as a recorded command; the
					// widget hiding is placed in the same command.
					RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
						@Override
						protected void doExecute() {
							SalesforceGetOperationResult activity = (SalesforceGetOperationResult) getInput();
							activity.setOutputFile(null);
							file.setEnabled(false);
							file.setVisible(false);
							fileNameField.setVisible(false);
							fileLabel.setVisible(false);
						}
					};
					// If the command throws, the trace is printed and, because the hiding is
					// inside the command, the file fields may stay visible.
					try{
						getEditingDomain().getCommandStack().execute(recordingCommand);
					}
					catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					// Any format other than ROW restores the file widgets; outputFile is not
					// restored and stays null until the user picks a file again.
					file.setEnabled(true);
		    		file.setVisible(true);
		    		fileNameField.setVisible(true);
		    		fileLabel.setVisible(true);
				}
			}
		});
    	/* File Path */
    	
    	fileLabel = BWFieldFactory.getInstance().createLabel(parent, SalesforceBulkActivityLabelProvider.INSTANCE.getText(SfbulkPackage.Literals.SALESFORCE_GET_RESULT__OUTPUT_FILE),false); 

    	file= BWFieldFactory.getInstance().createFilePickerField(parent, Bulk1_0PaletteConstants.FILE_EXTS, 
    				SalesforceBulkActivityLabelProvider.INSTANCE.getText(SfbulkPackage.Literals.SALESFORCE_GET_RESULT__OUTPUT_FILE));
    	// The picker fills and grabs the space left in both directions so long paths stay
    	// readable.
    	GridData griddata = new GridData(SWT.FILL,SWT.FILL,true,true);
    	file.setLayoutData(griddata);
    	fileNameField = BWFieldFactory.getInstance().createAttributeBindingField(parent,file,PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
    	fileNameField.setDefaultPropertyPrefix(SalesforceBulkActivityLabelProvider.INSTANCE.getText(SfbulkPackage.Literals.SALESFORCE_GET_RESULT__OUTPUT_FILE));	
    	
    	return parent;
    }
    
    @SuppressWarnings("rawtypes")
	@Override
	protected Class getModelClass() {
		return SalesforceGetOperationResult.class;
	}

}
