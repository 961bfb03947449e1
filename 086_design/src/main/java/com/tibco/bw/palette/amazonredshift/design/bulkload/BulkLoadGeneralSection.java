/*
 * Builds the property sheet for the bulk-load activity: a connection property field, a read-only
 * entity picker, and text and checkbox fields for staging table, target table, primary key and
 * duplicate-row handling. initBindings ties each field to the activity model, and postInitBindings
 * then brings the stored catalog, schema, database and column list in line with the current
 * connection. Whenever the chosen connection changes or is cleared, the entity, catalog and column
 * list are reset through RecordingCommands on the editing domain's command stack. srOldValue is
 * shared by all the listeners: it holds the connection property's last seen default value and
 * decides whether a selection counts as a change.
 */
package com.tibco.bw.palette.amazonredshift.design.bulkload;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.internal.util.CustomComboField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.amazonredshift.design.composite.ObjectSelectTextField;
import com.tibco.bw.palette.amazonredshift.design.util.PaletteUtil;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftBulkLoad;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonredshiftpalettePackage;
import com.tibco.bw.palette.amazonredshift.model.helper.Messages;
import com.tibco.bw.sharedresource.amazonredshift.model.helper.RedshiftJdbcConstants;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.Entity;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ListDialog;

public class BulkLoadGeneralSection extends AbstractBWTransactionalSection {

	private PropertyField connectionPropertyField;
	private ObjectSelectTextField entityPicker;
	/**
	 * Default value of the connection property that was last acted on; "" means nothing is
	 * recorded, which makes the combo listener always reset and the button listener seed it
	 * instead.
	 */
	private String srOldValue = "";
	/**
	 * Found in doCreateControl by searching the property field's buttons for the "Clear Value "
	 * tooltip.
	 */
	private Button clearValueButton = null;
	private Text stagingTableText;
	private AttributeBindingField stagingTableABF;
	private Text primaryKeyText;
	private AttributeBindingField primaryKeyABF;
	private Text tableNameText;
	private AttributeBindingField tableNameABF;
	private Button insertDuplicateRows;
	private AttributeBindingField insertDuplicateRowsABF;

	
	/**
	 * Binds the connection field with the property target-to-model strategy, then records the
	 * bound connection's default value right away, so srOldValue is set before any selection
	 * listener can compare against it. The entity is bound to the picker's inner text field, so
	 * every entityPicker.setText call also writes the model's entity.
	 */
	protected void initBindings(){
		getBindingManager().bind(connectionPropertyField, AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_ABSTRACT_PALETTE__CONNECTION_REFERENCE, getInput(),BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		setSharedResourceOldValue(getInput());
		getBindingManager()
		.bind(stagingTableABF,
				getInput(),
				AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_BULK_LOAD__STAGING_TABLE);
		getBindingManager()
		.bind(entityPicker.getTextField(),
				getInput(),
				AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_PALETTE__ENTITY);
		
		getBindingManager().bind(tableNameABF, getInput(), AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_BULK_LOAD__TABLE);
		getBindingManager().bind(primaryKeyABF, getInput(), AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_BULK_LOAD__PRIMARY_KEY);
		getBindingManager().bind(insertDuplicateRowsABF, getInput(), AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_PALETTE__INSERT_DUPLICATE_ROWS);

	}
	
	/**
	 * When the reference resolves to no configuration, the catalog, schema, database, entity text
	 * and column list are all cleared. For a RedshiftConnection whose schema differs from a
	 * non-null stored catalog, all dependent values are reset from the connection. For example, a
	 * catalog of "public" against a schema of "sales" sets catalog and schema to "sales", sets the
	 * database to the JDBC URL, and clears the entity and columns. Otherwise, including when the
	 * stored catalog is null, only the column list is refreshed.
	 */
	public void postInitBindings() {
			AmazonRedshiftBulkLoad activityModel =  (AmazonRedshiftBulkLoad) getInput();
			String sr = activityModel.getConnectionReference();
			EObject connModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);

			if (connModel == null) {
				/**
				 *  If the shared resource is not specified,clear the rest of attributes. 
				 */
				PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), null);
				PaletteUtil.updateSchema(activityModel, getEditingDomain(), null);
				PaletteUtil.updateDatabase(activityModel, getEditingDomain(), null);
				entityPicker.setText("");
				PaletteUtil.clearColumnList(activityModel, getEditingDomain());
			} else {
				if (connModel instanceof RedshiftConnection) {
						RedshiftConnection redshiftConn = (RedshiftConnection)connModel;
						if (activityModel.getSrCatalog() != null && !activityModel.getSrCatalog().equals(redshiftConn.getSchema())) {
							PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), redshiftConn.getSchema());
							PaletteUtil.updateSchema(activityModel, getEditingDomain(), redshiftConn.getSchema());
							String updatedDb = redshiftConn.getJdbcurl();
							PaletteUtil.updateDatabase(activityModel, getEditingDomain(), updatedDb);
							entityPicker.setText("");
							PaletteUtil.clearColumnList(activityModel, getEditingDomain());
						} else {
							PaletteUtil.updateColumnList(getInput(), getEditingDomain());
						}
				}
			}
	}

protected Composite doCreateControl(final Composite parent) {
		
		Composite root = BWFieldFactory.getInstance().createComposite(parent, 2);		
	
		final BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

	
	
		bwFieldFactory.createLabel(root, Messages.JDBC_CONNECTION, true);
		
		

		connectionPropertyField = bwFieldFactory.createPropertyField(root, "Property", RedshiftJdbcConstants.REDSHIFTCLIENTCONFIGURATION_QNAME);
	
		
		if(connectionPropertyField!=null){
			// The combo is taken to be the first child of the property field, and the button used
			// below to be the child at index 4.
			CustomComboField customComboField = (CustomComboField)connectionPropertyField.getChildren()[0];
		
			customComboField.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent event) {
					int selectedIndex = ((CustomComboField) event.widget)
							.getSelectionIndex();
					String selectedItem = ((CustomComboField) event.widget)
							.getItem(selectedIndex);
					
					final EObject connectionModel = ModelHelper.INSTANCE
							.getSharedResourceConfiguration(getInput(),
									selectedItem);
					
					final ProcessProperty processProperty = ModelHelper.INSTANCE
							.getProperty(getInput(), selectedItem);
					
					String srValue = processProperty.getDefaultValue();
					
					// A reset happens when no value was recorded or when the default value
					// differs. So the first selection after a clear always resets, even when it
					// picks the same connection.
					if ("".equals(srOldValue) || !Objects.equals(srOldValue, srValue)) {
						TransactionalEditingDomain editingDomain = getEditingDomain();
						// The reset runs as a recorded command so it goes through the editing
						// domain's transaction and command stack. The catalog becomes the
						// connection's schema, or null when the selected name has no
						// configuration.
						RecordingCommand command = new RecordingCommand(editingDomain) {
							
							@Override
							protected void doExecute() {
								AmazonRedshiftBulkLoad model = (AmazonRedshiftBulkLoad)getInput();
								model.setSrCatalog(connectionModel == null ? null : ((RedshiftConnection) connectionModel).getSchema());
								model.setEntity(null);
								model.getColumnList().clear();
							}
						};
						editingDomain.getCommandStack().execute(command);
						srOldValue = srValue;
					}							
				}

			});
			
			final Button button = (Button) connectionPropertyField.getChildren()[4];

			button.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent event) {
					AmazonRedshiftBulkLoad model = (AmazonRedshiftBulkLoad)getInput();
					String sr = model.getConnectionReference();
					RedshiftConnection connectionModel = (RedshiftConnection)ModelHelper.INSTANCE.getSharedResourceConfiguration(model, sr);
					ProcessProperty srProperty = ModelHelper.INSTANCE.getProperty(model, sr);
					if (srProperty == null) {
						return;
					}
					
					// On the first click with nothing recorded, srOldValue is only seeded. For
					// example, with srOldValue "" and a default of "ConnA", it becomes "ConnA",
					// the values compare equal, and nothing is cleared.
					if ("".equals(srOldValue)) {
						srOldValue = srProperty.getDefaultValue();
					} 
					// Unlike the combo listener, this reset also clears the database.
					if (! Objects.equals(srOldValue, srProperty.getDefaultValue()) ) {
						TransactionalEditingDomain editingDomain = getEditingDomain();
						RecordingCommand command = new RecordingCommand(editingDomain) {
							
							@Override
							protected void doExecute() {
								AmazonRedshiftBulkLoad model = (AmazonRedshiftBulkLoad)getInput();
								model.setSrCatalog(connectionModel == null ? null : connectionModel.getSchema());
								
								model.setDatabase(null);
								model.setEntity(null);
								model.getColumnList().clear();
							}
						};
						editingDomain.getCommandStack().execute(command);
						srOldValue = srProperty.getDefaultValue();
					}
						
				}
			});
		
		}

	// The loop runs even when the property field could not be created, and it matches the tooltip
	// text exactly, including its trailing space.
	for (Control control : connectionPropertyField.getChildren()) {
		if (control instanceof Button) {
			Button button = (Button) control;
			String toolTipText = button.getToolTipText();
			if (toolTipText != null && toolTipText.equals("Clear Value ")) { 
				clearValueButton = button;
				break;
			}
		}
	}
	clearValueButton.addSelectionListener(new SelectionAdapter() {
		@Override
		public void widgetSelected(SelectionEvent e) {
			TransactionalEditingDomain editingDomain = getEditingDomain();
			// Nulls every connection-derived value and empties the column list. srOldValue is
			// reset to "" inside doExecute, so the next combo selection always counts as a change.
			RecordingCommand command = new RecordingCommand(editingDomain) {
				
				@Override
				protected void doExecute() {
					AmazonRedshiftBulkLoad model = (AmazonRedshiftBulkLoad)getInput();
					model.setSrCatalog(null);
					model.setEntity(null);
					model.setDatabase(null);
					model.setSchema(null);
					model.getColumnList().clear();
					srOldValue = "";
				}
			};
			editingDomain.getCommandStack().execute(command);
		}

	});


	bwFieldFactory.createLabel(root, Messages.ENTITY ,true);

	entityPicker = new ObjectSelectTextField(this, root,
			new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent event) {

					// The old entity and catalog are kept so Cancel or a configuration error can
					// restore them. The text stays blank while the dialog is open.
					final String oldValue = entityPicker.getText();
					// Catalog before this dialog, restored when the entity list is empty or the
					// dialog is cancelled.
					String catalogOldValue = "";
					entityPicker.setText("");
					ListDialog dialog = new ListDialog(parent.getShell());
					dialog.setTitle("Entity Picker");
					dialog.setMessage("Select Entity");
					dialog.setContentProvider(new ArrayContentProvider());
					
					dialog.setLabelProvider(new LabelProvider() {
						@Override
						public String getText(Object element) {
							return (String) element;
						}
					});
					dialog.setHelpAvailable(false);
					AmazonRedshiftBulkLoad activityModel = null;
					RedshiftConnection connectionModel = null;
					
					

					if (getInput() != null) {
						activityModel =  (AmazonRedshiftBulkLoad)getInput();
						String sr = activityModel.getConnectionReference();
						ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(activityModel, sr);
			
						// A missing property, or one with a null or empty default value, stops the
						// picker before any model change and puts the old entity text back.
						if (srPropety == null || srPropety.getDefaultValue() == null || srPropety.getDefaultValue().isEmpty()) {
							MessageDialog.openError(parent.getShell(), Messages.ACTIVITY_CONFIGURATION_ERROR, Messages.NO_SHAREDRESOURCE_ERROR_MESSAGE);
							entityPicker.setText(oldValue);
							return;
						}				
						
						// The default value must also name an existing resource; if it does not,
						// the same restore-and-return path is taken.
						EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(activityModel, srPropety.getDefaultValue());
						if (srOjbect == null) {

							MessageDialog.openError(parent.getShell(), Messages.ACTIVITY_CONFIGURATION_ERROR, "The Redshift SharedResource is not specified, please specify and try again!");
							entityPicker.setText(oldValue);
							return;
						}
						
						catalogOldValue = activityModel.getSrCatalog();
		
						connectionModel = (RedshiftConnection) ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);
						String updateVal = (connectionModel.getSchema() == null) ? "" : connectionModel.getSchema();
						// The catalog is set to the connection's schema, or "" when that schema is
						// null, before the list is built. Both failure and cancel paths put
						// catalogOldValue back.
						PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), updateVal);
						
						List<String> entityList = new ArrayList<String>();
						List<Entity> eList = new ArrayList<Entity>();
						eList = connectionModel.getEntityList();
						// Dialog entries are the display names from PaletteUtil.getEntryName, and
						// these are also what ends up in the entity text.
						for (Entity e : eList) {
							entityList.add(PaletteUtil.getEntryName(e));
						}
						
						if (entityList.size() <= 0) {
							MessageDialog.openError(parent.getShell(), Messages.ACTIVITY_CONFIGURATION_ERROR, Messages.BLANK_ENTITYLIST_ERROR_MESSAGE);
							entityPicker.setText(oldValue);
							PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), catalogOldValue);
							return;
						} else {
							dialog.setInput(entityList);
						}
					
					}
			
					
					// When getInput() is null, the dialog opens with no input, and activityModel
					// and connectionModel stay null.
					int code = dialog.open();
					if (code == Window.OK) {
						// Only the first selected result is used. The column list is cleared
						// before it is refilled from the connection for the chosen entity, so
						// columns of the previous entity do not remain.
						if (dialog.getResult().length > 0) {
							String selectedEntityName = (String) dialog.getResult()[0];
							entityPicker.setText(selectedEntityName);
							
							PaletteUtil.clearColumnList(activityModel, getEditingDomain());
							
							PaletteUtil.setColumnList(activityModel, connectionModel, selectedEntityName, getEditingDomain());
						}
					} else if (code == Window.CANCEL) {
						entityPicker.setText(oldValue);
						PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), catalogOldValue);
					}
				}
			}, new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent event) {
					// The clear action empties the entity text, which through its binding also
					// clears the model's entity, and empties the column list.
					entityPicker.setText("");
					if (getInput() != null) {
						PaletteUtil.clearColumnList((AmazonRedshiftBulkLoad)getInput(), getEditingDomain());
					}
				}
			});
	
	// Read-only, so the entity can change only through the picker dialog or its clear action.
	entityPicker.setEditable(false);
	
		bwFieldFactory.createLabel(root, Messages.STAGING_TABLE_NAME, false);
		stagingTableText= bwFieldFactory.createTextBox(root);
		// Each text box is wrapped in a string-typed attribute binding field. initBindings binds
		// these wrappers, not the raw Text widgets.
		stagingTableABF = bwFieldFactory.createAttributeBindingField(
				root, stagingTableText,PropertyTypeQnameConstants.STRING_PRIMITIVE,
				true);
		
		bwFieldFactory.createLabel(root, Messages.TABLE_NAME, false);
		tableNameText = bwFieldFactory.createTextBox(root);
		tableNameABF = bwFieldFactory.createAttributeBindingField(root, tableNameText,PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		bwFieldFactory.createLabel(root, Messages.PRIMARY_KEY_NAME, false);
		primaryKeyText = bwFieldFactory.createTextBox(root);
		primaryKeyABF = bwFieldFactory.createAttributeBindingField(root, primaryKeyText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		bwFieldFactory.createLabel(root, "Insert Duplicate Rows", false);
		insertDuplicateRows = BWFieldFactory.getInstance().createCheckBox(root);
		// The checkbox's attribute binding field is boolean-typed and is bound to the
		// insert-duplicate-rows attribute.
		insertDuplicateRowsABF = bwFieldFactory.createAttributeBindingField(root, insertDuplicateRows, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		return root;
	}





/**
 * Tells the base section which model type its input is, namely the bulk-load activity.
 */
protected Class<?> getModelClass() {
	
	return AmazonRedshiftBulkLoad.class;
}

/**
 * Reads the default value of the process property named by the connection reference. If no such
 * property exists, srOldValue is left as it was.
 */
private void setSharedResourceOldValue(EObject eObject) {
	if (eObject != null
			& eObject instanceof AmazonRedshiftBulkLoad) {
		AmazonRedshiftBulkLoad model = (AmazonRedshiftBulkLoad) eObject;
		String sr = model.getConnectionReference();
		ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model,sr);
		if (srPropety != null) {
			srOldValue = srPropety.getDefaultValue();
		}
	}
  }

}
