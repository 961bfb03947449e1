/*
 * Handles the click that adds attributes for an entity. It reads the entity selected in the entity
 * table and the direction from the direction combo, then closes the schema customization dialog.
 * Next it resolves the connection from the activity's shared resource, checks that the service
 * root URL parses, and opens ActionAttributeSelectionDialog with the entity map, entity, direction
 * and parameter combo. widgetSelected does nothing unless an entity table viewer was given, so
 * only two of the five constructors lead to any work. Failures are logged and shown through
 * DesignUtil.popupTip, with a message chosen by exception type.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.Logger;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.io.FileNotFoundException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class ActionEntityAttributesSelectionListener extends SelectionAdapter{
	DynamicCRMRestConnection connection;
	private AbstractBWTransactionalSection abstractBWTransactionalSection;
	protected Shell parent;
	public Object[]  selectedCRMEntityInputMetadataArray;
	private Shell schemaCustomizationDialog;
	private Text selectField;
	private boolean isForExpand;
	private String entityLogicalName;
	private CheckboxTableViewer outputAttributesTableViewer;
	private CheckboxTableViewer inputAttributesTableViewer;
	private TableViewer delattrcombobox;
	private ComboViewer httpmethod;
	private Map<String, CRMEntityAttributesMetadata> customAttributeMap;
	private Button addButton;
	private Button saveEditBtn;
	private Button cancelEditBtn;
	private boolean forceRefresh;
	public static int counter = 0;
	/**
	 * Passed to the attribute selection dialog as given.
	 */
	private Map<String, List<Object>> entityAttributesMap;
	private String selectedCRMEntity;
	/**
	 * Keeps the value from an earlier click when the direction combo later has no selection.
	 */
	private String ioType;
	private TableViewer selectEntitiesTableViewer;
	private ComboViewer ioTypesComboBox;
	private ComboViewer parametersComboBox;

	/**
	 * No entity table is set here, so widgetSelected does nothing for a listener built this way;
	 * the same holds for the next two constructors that take attribute table viewers.
	 */
	public ActionEntityAttributesSelectionListener(
			Shell parent, AbstractBWTransactionalSection abstractBWTransactionalSection, 
			Shell schemaCustomizationDialog) {
		super();
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.parent = parent;
		this.schemaCustomizationDialog = schemaCustomizationDialog;
	}
	
	
	
	public ActionEntityAttributesSelectionListener(
			Shell parent, AbstractBWTransactionalSection abstractBWTransactionalSection, 
			Map<String, List<Object>> entityAttributesMap, 
			TableViewer selectEntitiesTableViewer,
			ComboViewer ioTypesComboBox, 
			ComboViewer parametersComboBox) {
		super();
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.parent = parent;
		this.entityAttributesMap = entityAttributesMap;
		this.selectEntitiesTableViewer = selectEntitiesTableViewer;
		this.ioTypesComboBox = ioTypesComboBox;
		this.parametersComboBox = parametersComboBox;
	}
	
	public ActionEntityAttributesSelectionListener(
			Shell parent, AbstractBWTransactionalSection abstractBWTransactionalSection, 
			Shell schemaCustomizationDialog, 
			CheckboxTableViewer inputAttributesTableViewer, 
			CheckboxTableViewer outputAttributesTableViewer) {
		super();
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.parent = parent;
		this.schemaCustomizationDialog = schemaCustomizationDialog;
		this.inputAttributesTableViewer = inputAttributesTableViewer;
		this.outputAttributesTableViewer = outputAttributesTableViewer;
	}

	public ActionEntityAttributesSelectionListener(
			Shell parent, AbstractBWTransactionalSection abstractBWTransactionalSection, 
			Shell schemaCustomizationDialog, 
			CheckboxTableViewer inputAttributesTableViewer, 
			CheckboxTableViewer outputAttributesTableViewer,TableViewer delattrcombobox,ComboViewer httpmethod) {
		super();
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.parent = parent;
		this.schemaCustomizationDialog = schemaCustomizationDialog;
		this.inputAttributesTableViewer = inputAttributesTableViewer;
		this.outputAttributesTableViewer = outputAttributesTableViewer;
		this.delattrcombobox = delattrcombobox;
		this.httpmethod=httpmethod;
	}
	
	/**
	 * Leaves the direction and parameter combos null, so ioType stays null and null is passed on
	 * as the parameter combo.
	 */
	public ActionEntityAttributesSelectionListener(Shell parent,
			AbstractBWTransactionalSection abstractBWTransactionalSection, 
			Map<String, List<Object>> entityAttributesMap, TableViewer selectEntitiesTableViewer) {
		super();
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
		this.parent = parent;
		this.entityAttributesMap = entityAttributesMap;
		this.selectEntitiesTableViewer = selectEntitiesTableViewer;
	}

	/**
	 * @return the entityLogicalName
	 */
	public String getEntityLogicalName() {
		return entityLogicalName;
	}



	/**
	 * @param entityLogicalName the entityLogicalName to set
	 */
	public void setEntityLogicalName(String entityLogicalName) {
		this.entityLogicalName = entityLogicalName;
	}



	/**
	 * @return the forceRefresh
	 */
	public boolean isForceRefresh() {
		return forceRefresh;
	}

	/**
	 * @param forceRefresh the forceRefresh to set
	 */
	public void setForceRefresh(boolean forceRefresh) {
		this.forceRefresh = forceRefresh;
	}



	/**
	 * @return the customAttributeMap
	 */
	public Map<String, CRMEntityAttributesMetadata> getCustomAttributeMap() {
		return customAttributeMap;
	}
	
	@Override
	public void widgetSelected(SelectionEvent e) {
			if (selectEntitiesTableViewer != null) {
				// With no row selected, a warning is shown and the method returns before any
				// progress bar is created.
				if (selectEntitiesTableViewer.getTable().getSelection() == null || 
						selectEntitiesTableViewer.getTable().getSelection().length == 0) {
					Display.getDefault().syncExec(new Runnable() {          
						@Override
						public void run() {
								MessageDialog.openWarning(schemaCustomizationDialog, "No Entity Selected","Please select an entity in the table and then add attributes for it");
						}
					});
					return;
				}
				// Only the first selected row is used; if its text is null, the entity from an
				// earlier click is kept.
				TableItem item = selectEntitiesTableViewer.getTable().getSelection()[0];
				if (item.getText() != null) {
					this.selectedCRMEntity = item.getText(); 
				}
				
				if (ioTypesComboBox != null && ioTypesComboBox.getSelection() != null && 
	            		((IStructuredSelection)ioTypesComboBox.getSelection()).getFirstElement() != null) {
					ioType = ((IStructuredSelection)ioTypesComboBox.getSelection()).getFirstElement().toString();
				}
				// The same range is given to the progress bar and to popupTip on failure.
				int max = 100;
				CRMProgressBar cRMProgressBar = new CRMProgressBar(parent, max);

				try {
						// The customization dialog closes before the connection is resolved, so it
						// is closed even when a later step fails.
						Display.getDefault().syncExec(new Runnable() {          
							@Override
							public void run() {
								if(schemaCustomizationDialog!=null){
									schemaCustomizationDialog.close();
								}
							}
						});
					
					// A failed cast here is caught by the handler below like any other exception.
					AbstractDynamicsCRMRestObject abstractDynamicsCRMObject=(AbstractDynamicsCRMRestObject)abstractBWTransactionalSection.getInput();
					DynamicCRMRestConnection dynamicsCRMRestConnection =DynamicsCRMRestSignatureHelper.INSTANCE.getCurrentConnectionFromSharedResource(
							abstractDynamicsCRMObject,abstractDynamicsCRMObject.getDynamicscrmRestConnection());	

					// A missing shared connection is reported through the progress bar and an info
					// dialog, then the method returns without throwing or opening the attribute
					// dialog.
					if(dynamicsCRMRestConnection==null){
							Display.getDefault().syncExec(new Runnable() {          
								@Override
								public void run() {
									cRMProgressBar.open();
									cRMProgressBar.progressBar.setSelection(100);
									cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_FETCHENTITY_GETTINGCONFIGURATIONFAILED_INFO);
									cRMProgressBar.shell.close();
							
									MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, "Getting configuration information failed,please selected a shared resource");
									
								}
							});
						return;
					}
							
					// The connection is kept in a field only after the shared connection has been
					// found.
					this.connection= DesignUtil.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);
					// throws if the service root URL is malformed
					new URL(this.connection.getServiceRootURL().trim());
					
					ActionAttributeSelectionDialog dialog = new ActionAttributeSelectionDialog(schemaCustomizationDialog, abstractBWTransactionalSection, entityAttributesMap, selectedCRMEntity, ioType, parametersComboBox);
					dialog.open();
					// Runs after open returns.
					setForceRefresh(false);	
				}catch(Exception ex){
					// Every failure is logged before a message is chosen.
					Logger.getInstance().error(ex,  ex.getMessage());
					String message = null;
					// Example: an UnknownHostException with message "crm" gives "crm is unknown
					// host".
					if (ex instanceof FileNotFoundException) {
						message = ex.getMessage() +" is not able to found";
					} else if (ex instanceof UnknownHostException) {
						message = ex.getMessage() + " is unknown host";
					} else {
						message = ex.getMessage();
					}
					// For the two named exception types the message is never null after
					// concatenation, so the toString fallback applies only to other exceptions
					// with no message.
					message = message == null ?  ex.toString() : message;		
					DesignUtil.popupTip(parent, cRMProgressBar, max, message);
				}
				
			}
			
	}
	
}
