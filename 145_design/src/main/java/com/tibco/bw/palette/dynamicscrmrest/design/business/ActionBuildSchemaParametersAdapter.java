/*
 * Fills the entity table and shows the add controls when a parameter is picked in a parameter
 * combo. It prefixes the parameter name with "input$" or "output$", based on the direction combo,
 * and uses that key three ways: it records it on the shared builder pojo, reads a collection flag
 * from the tracker map, and looks up any stored base-entity record. For input it finds the
 * CsdlParameter with the same name; for output it reads the first CsdlReturnType. Parameters typed
 * as the CRM base entity take their entity list from the stored record, and other "mscrm." types
 * show a single entity name. An empty selection hides the table and add button and shows an info
 * dialog.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityTableRecord;
import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityUIBuilderPojo;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.olingo.commons.api.edm.provider.CsdlParameter;
import org.apache.olingo.commons.api.edm.provider.CsdlReturnType;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ActionBuildSchemaParametersAdapter implements ISelectionChangedListener {
	private TableViewer selectEntitiesTableViewer;
	private CRMProgressBar cRMProgressBar;
	private ComboViewer ioTypesComboBox;
	private CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilderIns;
	private Text dynamicscrmrestentityoption;
	private Button fetchCRMBaseEntityButton;
    private Button clearCRMBaseEntityButton;
    private Label entityLabelHeader;
    private Button addButton;
	/**
	 * Keyed by the same "input$"/"output$" prefixed names built in selectionChanged; a missing key
	 * is treated as not a collection.
	 */
	private Map<String, Boolean> paramsCollectionTrackerMap;
	private Shell parent;
	 private Button inputSelectAllButton;
	    private Button inputDeselectAllButton;
	    private Button refreshTableEntitiesButton;
	/**
	 * Each element is cast to CsdlParameter when matched by name.
	 */
	private List<Object> inputCrmBaseEntityParams;
	/**
	 * Only the first element is read, and it is cast to CsdlReturnType.
	 */
	private List<Object> outputCrmBaseEntityParams;
	
	public ActionBuildSchemaParametersAdapter(
			TableViewer selectEntitiesTableViewer,
			List<Object> inputCrmBaseEntityParams,
			List<Object> outputCrmBaseEntityParams, CRMProgressBar cRMProgressBar,
			ComboViewer ioTypesComboBox,
			CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilderIns,
			Text dynamicscrmrestentityoption, 
			Button fetchCRMBaseEntityButton,
			Button clearCRMBaseEntityButton,
			Label entityLabelHeader, 
			Button addButton, Map<String, Boolean> paramsCollectionTrackerMap, 
			Shell parent) {
		super();
		// Every argument is stored as the given reference, so the lists and the map are read as
		// the caller holds them when a selection happens.
		this.selectEntitiesTableViewer = selectEntitiesTableViewer;
		this.cRMProgressBar = cRMProgressBar;
		this.ioTypesComboBox = ioTypesComboBox;
		this.crmBaseEntityUIBuilderIns = crmBaseEntityUIBuilderIns;
		this.dynamicscrmrestentityoption = dynamicscrmrestentityoption;
		this.fetchCRMBaseEntityButton = fetchCRMBaseEntityButton;
		this.clearCRMBaseEntityButton = clearCRMBaseEntityButton;
		this.entityLabelHeader = entityLabelHeader;
		this.addButton = addButton;
		this.paramsCollectionTrackerMap = paramsCollectionTrackerMap;
		this.parent = parent;
		this.inputCrmBaseEntityParams = inputCrmBaseEntityParams;
		this.outputCrmBaseEntityParams = outputCrmBaseEntityParams;
	}


	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
        if (selection != null && selection.getFirstElement() != null)
        {
            String selectedParam = selection.getFirstElement().toString();
            // Stays empty when the direction combo has no selection; the key then gets the
            // "output$" prefix, but neither the INPUT nor the OUTPUT branch below fills the table.
            String typeSelected = "";
            if (this.ioTypesComboBox.getSelection() != null && 
            		((IStructuredSelection)this.ioTypesComboBox.getSelection()).getFirstElement() != null) {
            	typeSelected = ((IStructuredSelection)this.ioTypesComboBox.getSelection()).getFirstElement().toString();
            }
            
            boolean isCollection = false;
            
            String generatedIOTypeParam = selectedParam;
            // Example: parameter "Target" with direction INPUT gives the key "input$Target".
            if (typeSelected.equalsIgnoreCase("INPUT")) {
            	generatedIOTypeParam = "input$" + generatedIOTypeParam;
            } else {
            	generatedIOTypeParam = "output$" + generatedIOTypeParam;
            }
            
            if (this.paramsCollectionTrackerMap.containsKey(generatedIOTypeParam)) {
            	isCollection = this.paramsCollectionTrackerMap.get(generatedIOTypeParam);
            }
            
            // The prefixed key is stored on the builder before the table is filled.
            this.crmBaseEntityUIBuilderIns.setParam(generatedIOTypeParam);
            List<Object> paramList = null;
            String entitiesValues = null;
            // Clearing first means a parameter whose type cannot be resolved shows an empty table
            // rather than the previous parameter's entities.
            this.selectEntitiesTableViewer.setInput(Arrays.asList());
            if (typeSelected.equalsIgnoreCase("INPUT")) {
            	 // The name match is case-sensitive, and only the first match is used.
            	 paramList = inputCrmBaseEntityParams.stream()
					  .filter(actionParam -> ((CsdlParameter)actionParam).getName().equals(selectedParam))
					  .collect(Collectors.toList());
				if (paramList != null && paramList.size() > 0) {
					CsdlParameter paramValue = (CsdlParameter)paramList.get(0);
					entitiesValues = paramValue.getType();
					// The type is compared ignoring case; its entities come from the record stored
					// under the prefixed key, and a record with a null or empty list leaves the
					// table empty.
					if (entitiesValues.equalsIgnoreCase("mscrm.crmbaseentity")) {
						CRMBaseEntityTableRecord record = this.crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().get(generatedIOTypeParam);
						if ( record != null) {
							if (record.getEntityTypes() != null && !record.getEntityTypes().isEmpty()) {
								this.selectEntitiesTableViewer.setInput(record.getEntityTypes());
							}
						} else {
							// Display Info
							Display.getDefault().syncExec(new Runnable() {          
								@Override
								public void run() {
										MessageDialog.openInformation(null,"CRMBaseEntity Info", "Please select CRMBaseEntity first before using Build Schema");
								}
							});
							
						}
					} else {
						// Example: "mscrm.account" loses its first six characters to give
						// "account", which becomes the table's only row.
						if (entitiesValues != null && entitiesValues.contains("mscrm.") ) {
							entitiesValues = entitiesValues.substring(6);			
							this.selectEntitiesTableViewer.setInput(Arrays.asList(entitiesValues));
						}
					}
				}
            } else if (typeSelected.equalsIgnoreCase("OUTPUT")) {
            	// Unlike the input branch, a missing base-entity record here leaves the table
            	// empty without any dialog.
            	if (outputCrmBaseEntityParams != null && outputCrmBaseEntityParams.size() > 0) {
            		CsdlReturnType paramValue = (CsdlReturnType)outputCrmBaseEntityParams.get(0);
    				entitiesValues = paramValue.getType();
    				if (entitiesValues.equalsIgnoreCase("mscrm.crmbaseentity")) {
    					CRMBaseEntityTableRecord record = this.crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().get(generatedIOTypeParam);
    					if ( record != null) {
    						if (record.getEntityTypes() != null && !record.getEntityTypes().isEmpty()) {
    							this.selectEntitiesTableViewer.setInput(record.getEntityTypes());
    						}
    					} 
    				} else {
    					if (entitiesValues != null && entitiesValues.contains("mscrm.") ) {
    						entitiesValues = entitiesValues.substring(6);			
    						this.selectEntitiesTableViewer.setInput(Arrays.asList(entitiesValues));
    					}
    				}
            	}
            } 
            
            // Both branches show the add button and table, hide the fetch and clear buttons and
            // the entity text, and end with the header label visible.
            if (!isCollection) {
	            addButton.setVisible(true);
	            fetchCRMBaseEntityButton.setVisible(false);
	            clearCRMBaseEntityButton.setVisible(false);
	            dynamicscrmrestentityoption.setVisible(false);
	            entityLabelHeader.setVisible(false);
	            entityLabelHeader.setVisible(true);
				selectEntitiesTableViewer.getTable().setVisible(true);
            } else {
            	addButton.setVisible(true);
            	fetchCRMBaseEntityButton.setVisible(false);
                clearCRMBaseEntityButton.setVisible(false);
                dynamicscrmrestentityoption.setVisible(false);
                entityLabelHeader.setVisible(true);
            	selectEntitiesTableViewer.getTable().setVisible(true);
            }
        }
        else
        {
    		// Hide entites Table
            this.selectEntitiesTableViewer.getTable().setVisible(false);
            // Hides the add button together with the table so nothing can be added without a
            // selected parameter.
            if (addButton.isVisible()) {
            	addButton.setVisible(false);
            }
			// Opens the progress bar, sets it to full and closes it, then shows an info dialog on
			// the stored shell asking for an HTTP method.
			Display.getDefault().syncExec(new Runnable() {          
				@Override
				public void run() {
					cRMProgressBar.open();
					cRMProgressBar.progressBar.setSelection(100);
					cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_EXECUTEBATCH_GETTINGCONFIGURATIONFAILED_INFO);
					cRMProgressBar.shell.close();
					MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_EXECUTEBATCH_GETTINGCONFIGURATIONFAILED_INFO, "Please select an HTTP method");
				}
			});
		
        }
	}
}
