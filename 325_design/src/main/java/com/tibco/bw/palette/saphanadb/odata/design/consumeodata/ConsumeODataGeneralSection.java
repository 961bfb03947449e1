/*
 * General property tab of the ConsumeOData activity, where the user picks a connection resource,
 * an entity downloaded into it, a service derived from that entity, and an HTTP operation.
 * doCreateControl builds the controls, initBindings binds them to the model, and postInitBindings
 * rebuilds the combo lists from stored values. Choosing an entity fills the service combo;
 * choosing a service fills the operation combo and stores the service's original name in the
 * model. srOldValue tracks the resolved resource name, and when it changes or is cleared,
 * clearFields wipes the entity, service and operation.
 */
package com.tibco.bw.palette.saphanadb.odata.design.consumeodata;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.internal.util.CustomComboField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.saphanadb.odata.design.ODataPaletteConstants;
import com.tibco.bw.palette.saphanadb.odata.design.composite.ObjectSelectTextField;
import com.tibco.bw.palette.saphanadb.odata.model.helper.Messages;
import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.ConsumeOData;
import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.SapHanaDbODataPalettePackage;
import com.tibco.bw.sharedresource.saphanadb.odata.model.helper.ODataConstants;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.ListDialog;

public class ConsumeODataGeneralSection extends AbstractBWTransactionalSection {

	private PropertyField connectionPropertyField;
	private ObjectSelectTextField entityPicker;
	private CustomComboViewer serviceCombo;
	private CustomComboViewer operationCombo;
	private Button clearValueButton = null;
	/**
	 * Default value of the process property named by the connection reference, which names the
	 * shared resource last used. An empty value means none is known yet, and the listeners compare
	 * against it to decide whether the dependent fields must be cleared.
	 */
	private String srOldValue = ""; //$NON-NLS-1$
	/**
	 * Entity chosen in the picker or read from the model; getServiceList looks it up in the
	 * resource's entity list by this exact name.
	 */
	private String selectedEntityName;
	/**
	 * Maps each displayed service name, which has its underscores removed, back to the name built
	 * from the real entity and key names. getServiceList fills it and clearFields empties it.
	 */
	private Map<String, String> originalServiceNameMap = new HashMap<String, String>();

	@Override
	protected void initBindings() {
		BWBindingManager bm = getBindingManager();

		// Property field bindings
		bm.bind(connectionPropertyField, SapHanaDbODataPalettePackage.Literals.CONSUME_ODATA__CONNECTION_REFERENCE,
				getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		// Entity field bindings
		bm.bind(entityPicker.getTextField(), getInput(), SapHanaDbODataPalettePackage.Literals.CONSUME_ODATA__ENTITY);	

		//Service field bindings
		bm.bindCustomViewer(serviceCombo, getInput(), SapHanaDbODataPalettePackage.Literals.CONSUME_ODATA__SERVICE);
		
		//Operation field bindings
		bm.bindCustomViewer(operationCombo, getInput(), SapHanaDbODataPalettePackage.Literals.CONSUME_ODATA__OPERATION);

	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		// Two columns, so each label sits on the same row as its control.
		parent = BWFieldFactory.getInstance().createComposite(parent, 2);
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		
		// Adding label and connection reference property field
		bwFieldFactory.createLabel(parent, Messages.ODATA_CONNECTION, true);
		connectionPropertyField = bwFieldFactory.createPropertyField(parent, "Property",
				ODataConstants.SAPHANADBODATACONNECTION_QNAME);
		// These listeners index into the property field's children, so they must be added after
		// createPropertyField has built it.
		addSRProcessPropertyChangeListener();
		addSRSelectionListener();
		addSRClearButtonListener();
		
		// Adding label and entity picker property field
		bwFieldFactory.createLabel(parent, Messages.ENTITY, true);		
		this.addEntityPicker(parent);
		
		//Adding label and service combo box
		bwFieldFactory.createLabel(parent, Messages.SERVICE, true);
		serviceCombo = bwFieldFactory.createComboViewer(parent);
		serviceCombo.setContentProvider(new ArrayContentProvider());
		addServiceComboSelectionListener();
		
		//Adding label and operation combo box
		bwFieldFactory.createLabel(parent, Messages.OPERATION, true);
		operationCombo = bwFieldFactory.createComboViewer(parent);
		operationCombo.setContentProvider(new ArrayContentProvider());

		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		return ConsumeOData.class;
	}
	
	/**
	 * Combo lists are not stored in the model, so they are rebuilt here from the saved entity and
	 * service. With no known resource, every dependent field is cleared. Otherwise the method
	 * stops at the first missing value, so a saved entity without a service leaves only the
	 * service list filled.
	 */
	protected void postInitBindings() {
		setSharedResourceOldValue(getInput());
		if ("".equals(srOldValue)) {
			clearFields();
		} else if(getInput()!=null){
			ConsumeOData activityModel = (ConsumeOData)getInput();
			selectedEntityName = activityModel.getEntity();
			
			if(selectedEntityName == null || "".equals(selectedEntityName)){
				return ;
			}
						
			List<String> serviceList = getServiceList();
			serviceCombo.setInput(serviceList);
			
			String serviceName = activityModel.getService();
			if(serviceName == null)
				return ;
			serviceCombo.getControl().setText(serviceName);
			
			// Operations are derived from the saved service name itself, not from a selection in
			// the combo.
			List<String> operationList = getOperationList(serviceName);
			operationCombo.setInput(operationList);
			
			String operationName = activityModel.getOperation();
			if(operationName == null)
				return ;
			operationCombo.getControl().setText(operationName);
		}
	}
	
	/**
	 * srOldValue is left unchanged when the input is not a ConsumeOData or the referenced process
	 * property cannot be found.
	 */
	public void setSharedResourceOldValue(EObject eObject){ 
		//Get shared resource first time when coming to the activity
		if(eObject==null || !(eObject instanceof ConsumeOData)){ 
			return;
		} 
		ConsumeOData model = (ConsumeOData)eObject; 			 
		String sr = model.getConnectionReference();			 
		ProcessProperty srPropety =ModelHelper.INSTANCE.getProperty(model, sr); 			
		if(srPropety!=null){ 
			srOldValue = srPropety.getDefaultValue(); 			
		} 		
	}
	
	public void addSRProcessPropertyChangeListener(){
		if(connectionPropertyField==null){
			return ;
		}
		// This assumes the first child of the property field is the combo of process properties.
		CustomComboField customComboField = (CustomComboField)connectionPropertyField.getChildren()[0];
		customComboField.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event){
				int selectedIndex = ((CustomComboField)event.widget).getSelectionIndex();
				String selectedItem = ((CustomComboField)event.widget).getItem(selectedIndex);
				ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(getInput(), selectedItem);
				String srValue = processProperty.getDefaultValue();
				// The fields are cleared when no resource was known before or when the newly
				// chosen property resolves to a different resource. Choosing a property with the
				// same default value keeps entity, service and operation.
				if("".equals(srOldValue) || !srOldValue.equals(srValue)){
					clearFields();
					srOldValue = srValue;
				}
			}
		});
	}
	
	public void addSRSelectionListener(){
		if(connectionPropertyField==null){
			return;
		}	    
		// The fifth child of the property field is taken as a button, so this depends on that
		// field's internal child order.
		Button button = (Button)connectionPropertyField.getChildren()[4]; 
		button.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event){ 
				ConsumeOData consumeODataModel = (ConsumeOData) getInput();
				String sr = consumeODataModel.getConnectionReference();	
				ProcessProperty srProperty = ModelHelper.INSTANCE.getProperty(consumeODataModel, sr);
				if(srProperty==null){
					return;
				}
				// A first value is only recorded here, without clearing, whereas the combo
				// listener above clears the fields in that case.
				if("".equals(srOldValue)){
					srOldValue = srProperty.getDefaultValue();
				}
				if(!srOldValue.equals(srProperty.getDefaultValue())){
					clearFields();
					srOldValue = srProperty.getDefaultValue();
				}
			}
		});
	}
	
	public void addSRClearButtonListener(){
		if(connectionPropertyField==null){
			return ;
		}
		
		Control[] children = connectionPropertyField.getChildren();
		for(Control control : children){
			if(control instanceof Button){
				Button button = (Button)control;
				String toolTip = button.getToolTipText();
				// The clear button is found by its exact tooltip text, including the trailing
				// space.
				if(null != toolTip && toolTip.equals("Clear Value ")){
					clearValueButton = button;
					break;
				}
			}
		}
		
		clearValueButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				// Resetting srOldValue to empty makes the next chosen resource count as new.
				clearFields();
				srOldValue = "";
			}		
		});
	}
	
	public void addEntityPicker(final Composite panel){
		entityPicker = new ObjectSelectTextField(this, panel,
				new SelectionAdapter() {
					public void widgetSelected(SelectionEvent event) {
						// The current text is kept so Cancel can restore it. The field is blanked
						// first, and it stays blank on any of the error returns below.
						String oldValue = entityPicker.getText();
						entityPicker.setText("");

						ListDialog listDialog = new ListDialog(panel.getShell());
						listDialog.setTitle("Entity Picker");
						listDialog.setMessage("Select Entity"); 
						listDialog.setContentProvider(new ArrayContentProvider());
						listDialog.setLabelProvider(new LabelProvider() {
							@Override
							public String getText(Object element) {
								return (String) element;
							}
						});
						listDialog.setHelpAvailable(false);
						
						ConsumeOData activityModel = null;
						SapHanaDbOData connectionModel = null;
						
						if(getInput()!=null){
							activityModel = (ConsumeOData)getInput();
							String sr = activityModel.getConnectionReference();
							ProcessProperty srPropety =ModelHelper.INSTANCE.getProperty(activityModel, sr); 
							
							// The reference must resolve to a process property with a non-empty
							// default value, which is then used as the shared resource's name.
							if(srPropety==null || srPropety.getDefaultValue()==null || srPropety.getDefaultValue().isEmpty()){
								MessageDialog.openError(panel.getShell(), 
										ODataPaletteConstants.ACTIVITY_CONFIGURATION_ERROR,
										ODataPaletteConstants.ACTIVITY_CONFIGURATION_ERROR_MESSAGE);
								return;
							}
							
							EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(activityModel, srPropety.getDefaultValue());
							if(srOjbect==null){
								MessageDialog.openError(panel.getShell(), 
										ODataPaletteConstants.ACTIVITY_CONFIGURATION_ERROR,
										"The SAP HANA Database OData Resource is not specified, please specify and try again!");
								return;
							}
							
							 connectionModel = (SapHanaDbOData) ModelHelper.INSTANCE.getSharedResourceConfiguration(
											  activityModel, sr);
							
						// Only entities already downloaded into the resource are offered;
						// getServiceList later looks up the chosen name in the resource's full
						// entity list.
						List<String> entityList = connectionModel.getDownloadedEntityNames();
						if (entityList.size() <= 0) {
							MessageDialog
									.openError(
											panel.getShell(),
											ODataPaletteConstants.ACTIVITY_CONFIGURATION_ERROR, 
											ODataPaletteConstants.BLANK_ENTITYLIST_ERROR_MESSAGE);
							return;
						}
							listDialog.setInput(entityList);
						}

						int oK = listDialog.open();

						// On OK, the first selected item becomes the entity. Both combos are
						// emptied before the service list is rebuilt, so operations left from an
						// earlier entity are removed.
						if (oK == InputDialog.OK) {
							if (listDialog.getResult().length > 0) {
								selectedEntityName = ((String) listDialog.getResult()[0]);
								entityPicker.setText(selectedEntityName);
								
								serviceCombo.setInput(null);
								operationCombo.setInput(null);
								
								List<String> serviceList = getServiceList();
								serviceCombo.setInput(serviceList);
							}
						} else if (oK == InputDialog.CANCEL) {
							entityPicker.setText(oldValue);
						}
					}
				},
				new SelectionAdapter(){
					public void widgetSelected(SelectionEvent event) {
						clearFields();
						srOldValue = "";
					}
		});		
		entityPicker.setEditable(false);
	}
	
	/**
	 * Builds two service names for the selected entity, one plain and one keyed, and records their
	 * original spellings. Example: entity Sales_Order with key properties Order_ID and Item gives
	 * SalesOrder, mapped to Sales_Order, and SalesOrder_OrderID_Item, mapped to
	 * Sales_Order_Order_ID_Item. An unresolved connection model yields an empty list.
	 */
	public List<String> getServiceList(){
		List<String> serviceList = new ArrayList<String>();
		
		if(getInput()!=null){
			
			ConsumeOData activityModel = (ConsumeOData)getInput();
			String sr = activityModel.getConnectionReference();
			
			SapHanaDbOData connectionModel = (SapHanaDbOData) ModelHelper.INSTANCE.getSharedResourceConfiguration(
					  activityModel, sr);
			
			if(connectionModel != null){
				Entity selectedEntity = null;
				for(Entity entity: connectionModel.getEntityList()){
					if(entity.getEntityName().equals(selectedEntityName)){
						selectedEntity = entity;
						break;
					}
				}
				
				// A selected name that is missing from the resource clears all dependent fields
				// and yields an empty list.
				if(selectedEntity == null){
					clearFields();
					return serviceList;
				}
				
				String entityNameWithPrimaryKey = getEntityNameWithPrimaryKey(selectedEntity);
				String entityNameWithoutUnderscore = getEntityNameWithoutUnderscore(selectedEntityName);
				String entityNameWithPrimaryKeyWithoutUnderscore = getEntityNameWithPrimaryKeyWithoutUnderscore(selectedEntity);
				
				originalServiceNameMap.put(entityNameWithoutUnderscore, selectedEntityName);
				originalServiceNameMap.put(entityNameWithPrimaryKeyWithoutUnderscore, entityNameWithPrimaryKey);
				
				serviceList.add(entityNameWithoutUnderscore);
				serviceList.add(entityNameWithPrimaryKeyWithoutUnderscore);
			}
		}
		
		return serviceList;
	}
	
	public String getEntityNameWithoutUnderscore(String entityName){
		return entityName.replaceAll(ODataPaletteConstants.UNDERSCORE, "");
	}
	
	/**
	 * Underscores are stripped inside each name and then used only as separators, so any
	 * underscore in the result marks it as keyed. With no key properties, the result equals the
	 * plain name.
	 */
	public String getEntityNameWithPrimaryKeyWithoutUnderscore(Entity entity){
		String entityName = getEntityNameWithoutUnderscore(entity.getEntityName());
		for(Property property : getKeyProperties(entity)){
			String propertyName = property.getPropertyName().replaceAll(ODataPaletteConstants.UNDERSCORE, "");
			entityName = entityName + ODataPaletteConstants.UNDERSCORE + propertyName;
		}
		
		return entityName;
	}
	
	/**
	 * Joins the unchanged entity name and key property names in the order getKeyProperties returns
	 * them; this is the form stored as the original service name.
	 */
	public String getEntityNameWithPrimaryKey(Entity entity){
		String entityName = entity.getEntityName();
		for(Property property : getKeyProperties(entity)){
			entityName = entityName +  ODataPaletteConstants.UNDERSCORE + property.getPropertyName();
		}
		
		return entityName;
	}
	
	public void addServiceComboSelectionListener(){
		
		serviceCombo.getControl().addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(final SelectionEvent evt){
				
				int selectionIndex = serviceCombo.getControl().getSelectionIndex();
				// The index is read from the underlying combo and mapped back to the element in
				// the viewer's input list.
				String serviceName = (String) serviceCombo.getElementAt( selectionIndex);
				
				List<String> operationList= getOperationList( serviceName);
				
				// This is null when the name was not produced by getServiceList since the last
				// clearFields.
				final String originalServiceName = originalServiceNameMap.get(serviceName);				
				
				TransactionalEditingDomain editingDomain = getEditingDomain();

				// Model writes go through a RecordingCommand on the editing domain's command
				// stack, as transactional EMF requires, which also makes the change undoable.
				RecordingCommand command = new RecordingCommand(editingDomain) {

					@Override
					protected void doExecute() {
						ConsumeOData consumeODataModel = (ConsumeOData) getInput();
						consumeODataModel.setOriginalServiceName(originalServiceName);
					}
				};
				editingDomain.getCommandStack().execute(command);
				
				operationCombo.setInput(null);
				operationCombo.setInput(operationList);				
			}			
		});
	}
	
	public List<String> getOperationList(String serviceName){
		List<String> operationList = new ArrayList<String>();
		// A name without an underscore gets GET and POST, and a name with one gets GET, PUT and
		// DELETE. Example: SalesOrder gives GET and POST, while SalesOrder_OrderID_Item gives GET,
		// PUT and DELETE.
		if(! serviceName.contains( ODataPaletteConstants.UNDERSCORE)){
			
			 operationList.add( ODataPaletteConstants.GET_OPERATION);
			 operationList.add( ODataPaletteConstants.POST_OPERATION);	
		}
		else{
			operationList.add( ODataPaletteConstants.GET_OPERATION);
			operationList.add( ODataPaletteConstants.PUT_OPERATION);
			operationList.add( ODataPaletteConstants.DELETE_OPERATION);			
		}		
		
		return operationList;
	}

	/**
	 * Keeps the entity's key-flagged properties in their original order, which decides the order
	 * of key names in both keyed service names.
	 */
	public List<Property> getKeyProperties(Entity entity){		
		List<Property> keyProperties = new ArrayList<Property>();
		for(Property property: entity.getProperties()){
			if(property.isKey()){
				keyProperties.add(property);
			}
		}
		return keyProperties;
	}

	/**
	 * Sets entity, service and operation to null in one undoable model command, then empties the
	 * picker text, both combos and the service name map, so no old names remain after the resource
	 * or entity changes.
	 */
	public void clearFields(){
		TransactionalEditingDomain editingDomain = this.getEditingDomain();
		RecordingCommand command = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() { 
				ConsumeOData m = (ConsumeOData) ConsumeODataGeneralSection.this.getInput();
				
				m.setEntity(null);
				m.setService(null);
				m.setOperation(null);
			}			
		};
		editingDomain.getCommandStack().execute(command);
		
		this.entityPicker.setText("");
		
		serviceCombo.setInput(null);
		operationCombo.setInput(null);
		
		originalServiceNameMap.clear();
	}
}
