/*
 * Builds and binds the General property section of a GCSObject activity. doCreateControl lays out
 * the connection field, operation combo, Use Process Data checkbox, folder path picker, upload
 * type radio group and batch request checkbox; initBindings then ties each control to its
 * GooglecsPackage attribute on the input model. The chosen operation decides which controls are
 * enabled: setVisibilityofAllUIElements holds the rules for READ, UPSERT and every other
 * operation, and the combo and checkbox listeners re-apply them. initBindings reads the widgets
 * doCreateControl creates, so it must run after it, and each change of enablement is followed by
 * refreshUI.
 */
package com.tibco.bw.palette.googlecs.design.gcsobject;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.googlecs.design.GooglecsConstants;
import com.tibco.bw.palette.googlecs.design.Messages;
import com.tibco.bw.palette.googlecs.model.googlecs.CRUDOperation;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSObject;
import com.tibco.bw.palette.googlecs.model.googlecs.GooglecsPackage;

import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class GCSObjectGeneralSection extends AbstractBWTransactionalSection {
	
	private PropertyField connectionReference = null;
	private Composite parent;
	private CustomComboViewer crudOperation;
	private Button useProcessData;
	private Label useProcessDataLabel;
	private Label folderPathLabel;
	private AttributeBindingField folderPathBindingField;
	private RadioGroupViewer uploadType;
	private Label uploadTypeLabel;
	/**
	 * Index 0 is the default upload type, and index 1 is the only other value initBindings
	 * recognises when it restores the radio selection.
	 */
	private final String[] UPLOAD_TYPES = {"File", "Folder"};
	private Button batchRequest;
	private Label batchRequestLabel;
	private FilePickerField filePathPickerField;
	
	@Override
	protected void initBindings() {
		
		final BWBindingManager bm = getBindingManager();

		// Each bind passes the factory's target-to-model strategy, so edits in a control are
		// written to the matching attribute of the input model.
		bm.bind(connectionReference, GooglecsPackage.Literals.GCS_PLUGIN__GOOGLECS_CONNECTION,
				getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
		
		bm.bindCustomViewer(crudOperation, getInput(), GooglecsPackage.Literals.GCS_PLUGIN__OPERATION,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		bm.bind(useProcessData, GooglecsPackage.Literals.GCS_OBJECT__USE_PROCESS_DATA, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
		
		bm.bind(folderPathBindingField, GooglecsPackage.Literals.GCS_OBJECT__FOLDER_PATH,
				getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		// The upload type uses the overload that takes no update strategies.
		bm.bindCustomViewer(uploadType, getInput(), GooglecsPackage.Literals.GCS_OBJECT__UPLOAD_TYPE);
		
		bm.bind(batchRequest, GooglecsPackage.Literals.GCS_OBJECT__BATCH_REQUEST, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		// When the bound operation text is blank, the combo text falls back to READ, so the enable
		// rules below still receive a known operation.
		String operationText = crudOperation.getControl().getText();
		if(operationText == null || operationText.trim().equals("")){
			crudOperation.getControl().setText("READ");
			operationText = "READ";
		}
		
		// The comparison expects the selection's bracketed string form, such as "[Folder]", and
		// ignores case; any other string resets the group to File.
		final String selectedUploadType = uploadType.getSelection().toString();
		if(selectedUploadType.toLowerCase().equals("[" + UPLOAD_TYPES[1].toLowerCase() + "]")){
			uploadType.setSelection(new StructuredSelection(UPLOAD_TYPES[1]));
		}else{
			uploadType.setSelection(new StructuredSelection(UPLOAD_TYPES[0]));
		}
		
		// Applies the enable rules for the starting operation before the form is first shown.
		setVisibilityofAllUIElements(operationText);
		refreshUI();

	}

	/**
	 * No work is needed after binding, because initBindings already sets the starting state.
	 */
	@Override
	public void postInitBindings() {
	}

	@Override
	protected Composite doCreateControl(final Composite root) {

		// The composite is kept in parent so refreshUI can later redraw it and lay it out again.
		parent = BWFieldFactory.getInstance().createComposite(root, 2);

		final BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		bwFieldFactory.createLabel(parent, Messages.GCSPlugin_RESOURCE_LABEL,
				true);
		
		final GridData connectionReferenceGridData = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// Setting minimumWidth and widthHint both to 1000 makes the field claim a wide column; the
		// operation combo and the folder path field use the same width.
		connectionReferenceGridData.minimumWidth = 1000;
		connectionReferenceGridData.widthHint = 1000;

		connectionReference = bwFieldFactory.createPropertyField(parent,
				"Property", GooglecsConstants.QNAME_SHAREDRESOURCE); 
		// The prefix matches the start of the googlecsconnectionProperty name that
		// GCSObjectModelHelper.postCreate creates.
		connectionReference.setDefaultPropertyPrefix("googlecsconnection");
		connectionReference.setLayoutData(connectionReferenceGridData);
		
		bwFieldFactory.createLabel(parent, Messages.GCSPlugin_OPERATION_LABEL, true);
		final GridData crudOperationGridData = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		crudOperationGridData.minimumWidth = 1000; 
		crudOperationGridData.widthHint = 1000; 
		
		crudOperation = BWFieldFactory.getInstance().createComboViewer(parent);
		crudOperation.setContentProvider(new ArrayContentProvider());
		// The combo offers every CRUDOperation literal returned by getCRUDOperations.
		crudOperation.setInput(getCRUDOperations());
		crudOperation.getControl().setLayoutData(crudOperationGridData);
		
		    crudOperation.addSelectionChangedListener(new ISelectionChangedListener(){

				@Override
				public void selectionChanged(SelectionChangedEvent selectionEvent) {
				
					// strip the surrounding brackets of the selection's string form
					String selection = selectionEvent.getSelection().toString();
					selection = selection.substring(1, selection.length()-1);
					
					// After the brackets are stripped, "[UPSERT]" becomes "UPSERT", and the full
					// set of enable rules is applied for that operation.
					setVisibilityofAllUIElements(selection);
					refreshUI();
					
				}
		    	
		    });
		    
		    final GridData useProcessDataLabelGridData = new GridData(SWT.LEFT, SWT.CENTER, false, false);
		    
		    final GridData useProcessDataGridData = new GridData(SWT.LEFT, SWT.CENTER, false, false);
		    
		    useProcessDataLabel = bwFieldFactory.createLabel(parent, "Use Process Data", false);
		    useProcessDataLabel.setLayoutData(useProcessDataLabelGridData);
		    
		    useProcessData = BWFieldFactory.getInstance().createCheckBox(parent);
		    useProcessData.setLayoutData(useProcessDataGridData);
		    // Toggling the checkbox re-applies only the part of the rules that depends on it.
		    // Under READ it switches the folder path controls, under UPSERT the upload type, and
		    // under any other operation it disables both groups.
		    useProcessData.addSelectionListener(new SelectionListener(){

				@Override
				public void widgetDefaultSelected(SelectionEvent arg0) {
				}

				@Override
				public void widgetSelected(SelectionEvent event) {
					
					// The operation is read from the combo's current selection, not from the
					// event, and its brackets are stripped the same way as in the combo listener.
					String selection = crudOperation.getSelection().toString();
					selection = selection.substring(1, selection.length()-1);
					
					Control[]c;
					if(selection.toUpperCase().equals("READ")){
						
						if(useProcessData.getSelection()){
							
							// Besides the binding field itself, each child of the binding field
							// and each child of the picker is switched one by one.
							folderPathLabel.setEnabled(false);
							folderPathBindingField.setEnabled(false);
							c = folderPathBindingField.getChildren();
							for(Control control : c){
								control.setEnabled(false);
							}
							c = filePathPickerField.getChildren();
							for(Control control : c){
								control.setEnabled(false);
							}
							
						}else{
							
							folderPathLabel.setEnabled(true);
							folderPathBindingField.setEnabled(true);
							c = folderPathBindingField.getChildren();
							for(Control control : c){
								control.setEnabled(true);
							}
							c = filePathPickerField.getChildren();
							for(Control control : c){
								control.setEnabled(true);
							}
							
						}
						
					}else if(selection.toUpperCase().equals("UPSERT")){
						
						if(useProcessData.getSelection()){
							
							uploadTypeLabel.setEnabled(false);
							uploadType.getControl().setEnabled(false);
							
						}else{
							
							uploadTypeLabel.setEnabled(true);
							uploadType.getControl().setEnabled(true);
							
						}
						
					}else{
						
						// This branch leaves the batch request row untouched, so it keeps whatever
						// state setVisibilityofAllUIElements gave it.
						folderPathLabel.setEnabled(false);
						folderPathBindingField.setEnabled(false);
						c = folderPathBindingField.getChildren();
						for(Control control : c){
							control.setEnabled(false);
						}
						c = filePathPickerField.getChildren();
						for(Control control : c){
							control.setEnabled(false);
						}
						
						uploadTypeLabel.setEnabled(false);
						uploadType.getControl().setEnabled(false);
					}
					
					refreshUI();
				}
		    	
		    });
		    
			final GridData folderPathLabelGridData = new GridData(SWT.LEFT, SWT.CENTER, false, false);
			folderPathLabel = bwFieldFactory.createLabel(parent, "Select Folder Path", false);
			folderPathLabel.setLayoutData(folderPathLabelGridData);
		
			final GridData filePathFieldGridData = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			filePathFieldGridData.minimumWidth = 1000;
			filePathFieldGridData.widthHint = 1000;
			// The picker is given an empty extension array.
			filePathPickerField = BWFieldFactory.getInstance().createFileFolderPickerField(parent, new String[] {}, "Select Folder Path");
			
			// The binding field is built around the picker with a string primitive type; the wide
			// layout data goes on the binding field, and the picker gets none of its own.
			folderPathBindingField = BWFieldFactory.getInstance().createAttributeBindingField
					(parent, filePathPickerField, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
			folderPathBindingField.setLayoutData(filePathFieldGridData);
			
			final GridData uploadTypeLabelGridData = new GridData(SWT.LEFT, SWT.CENTER, false, false);
			
			final GridData uploadTypeGridData = new GridData(SWT.LEFT, SWT.CENTER, false, false);
			
			uploadTypeLabel = bwFieldFactory.createLabel(parent, "Upload Type", false);
			uploadTypeLabel.setLayoutData(uploadTypeLabelGridData);
		    
			uploadType = bwFieldFactory.createRadioGroupViewer(parent);
			uploadType.getControl().setLayoutData(uploadTypeGridData);
			uploadType.setContentProvider(new SystemContentProvider());
			uploadType.setInput(UPLOAD_TYPES);
			// File is preselected, and initBindings later switches to Folder only when the bound
			// value reads as Folder.
			uploadType.setSelection(new StructuredSelection(UPLOAD_TYPES[0]));
		  
			final GridData batchRequestLabelGridData = new GridData(SWT.LEFT, SWT.CENTER, false, false);
			
			final GridData batchRequestGridData = new GridData(SWT.LEFT, SWT.CENTER, false, false);
			
			batchRequestLabel = bwFieldFactory.createLabel(parent, "Batch Request", false);
			batchRequestLabel.setLayoutData(batchRequestLabelGridData);
		    
			batchRequest = BWFieldFactory.getInstance().createCheckBox(parent);
			batchRequest.setLayoutData(batchRequestGridData);
		return parent;
	}

	/**
	 * Sets the enabled state of every row below the operation combo, comparing the operation name
	 * without regard to case. READ enables Use Process Data, gives the folder path the inverse of
	 * the checkbox, and disables upload type and batch request. UPSERT enables Use Process Data,
	 * gives upload type the inverse of the checkbox, and disables folder path and batch request.
	 * Any other operation enables only batch request.
	 */
	private void setVisibilityofAllUIElements(final String selection){

		if(selection.toUpperCase().equals("READ")){
			
			useProcessDataLabel.setEnabled(true);
			useProcessData.setEnabled(true);
			
			if(useProcessData.getSelection()){
				
				folderPathLabel.setEnabled(false);
				folderPathBindingField.setEnabled(false);
				Control[]c = folderPathBindingField.getChildren();
				for(Control control : c){
					control.setEnabled(false);
				}
				c = filePathPickerField.getChildren();
				for(Control control : c){
					control.setEnabled(false);
				}
				
			}else{
				
				folderPathLabel.setEnabled(true);
				folderPathBindingField.setEnabled(true);
				Control[]c = folderPathBindingField.getChildren();
				for(Control control : c){
					control.setEnabled(true);
				}
				c = filePathPickerField.getChildren();
				for(Control control : c){
					control.setEnabled(true);
				}
				
			}
			
			uploadTypeLabel.setEnabled(false);
			uploadType.getControl().setEnabled(false);
			
			batchRequestLabel.setEnabled(false);
			batchRequest.setEnabled(false);
			
		}else {
			
			// Every operation other than READ starts from this baseline, in which only batch
			// request is enabled, and UPSERT then overrides parts of it.
			useProcessDataLabel.setEnabled(false);
			useProcessData.setEnabled(false);
			
			folderPathLabel.setEnabled(false);
			folderPathBindingField.setEnabled(false);
			Control[]c = folderPathBindingField.getChildren();
			for(Control control : c){
				control.setEnabled(false);
			}
			c = filePathPickerField.getChildren();
			for(Control control : c){
				control.setEnabled(false);
			}
			
			uploadTypeLabel.setEnabled(false);
			uploadType.getControl().setEnabled(false);
			
			batchRequestLabel.setEnabled(true);
			batchRequest.setEnabled(true);
			
			// UPSERT must run after the baseline, because it re-enables rows the baseline has just
			// disabled.
			if(selection.toUpperCase().equals("UPSERT")){
				
				useProcessDataLabel.setEnabled(true);
				useProcessData.setEnabled(true);
				
				if(useProcessData.getSelection()){
					
					uploadTypeLabel.setEnabled(false);
					uploadType.getControl().setEnabled(false);
					
				}else{
					
					uploadTypeLabel.setEnabled(true);
					uploadType.getControl().setEnabled(true);
					
				}
				
				batchRequestLabel.setEnabled(false);
				batchRequest.setEnabled(false);
				
			}
				
		}
		
		
	}
	private void refreshUI() {

		// Redraws the composite, processes pending paint requests and lays it out again, so
		// changes in enablement show at once.
		parent.redraw();
		parent.update();
		parent.layout();
	}

	@Override
	protected Class<?> getModelClass() {
		// Tells the section base class which model type this section edits.
		return GCSObject.class;
	}

		protected List<?> getCRUDOperations() {
			// The EMF-generated VALUES list holds every operation literal in declaration order.
			return CRUDOperation.VALUES;
	    }
		

}
