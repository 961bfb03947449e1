/*
 * Builds and binds the General property page of an insert activity: a connection property picker,
 * a create-table checkbox, a read-only entity picker, and batch-size and timeout spinners.
 * doCreateControl creates the widgets and wires their listeners, initBindings then ties each
 * widget to a model attribute, and postInitBindings reconciles the stored catalog, schema,
 * database and column list with the connection resource currently referenced. A change of
 * connection is detected by comparing the resolved property's default value with srOldValue; when
 * it differs, a RecordingCommand on the editing domain resets the dependent model values and the
 * working copy is saved. When the create-table flag is set, the entity picker is blanked and
 * disabled.
 */
package com.tibco.bw.palette.snowflake.design.insert;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.internal.util.CustomComboField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.snowflake.design.composite.ObjectSelectTextField;
import com.tibco.bw.palette.snowflake.design.util.PaletteUtil;
import com.tibco.bw.palette.snowflake.model.helper.Messages;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;
import com.tibco.bw.sharedresource.snowflake.model.helper.JdbcConstants;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.dialogs.ListDialog;

@SuppressWarnings("restriction")
public class InsertGeneralSection extends AbstractBWTransactionalSection {

    /**
     * Connection reference picker; its child controls are reached by position (combo at index 0,
     * button at index 4) and by tooltip, so the listeners depend on that child layout.
     */
    private PropertyField connectionPropertyField;

    /**
     * Entity name field whose text can be changed only through its pick and clear actions, not by
     * typing.
     */
    private ObjectSelectTextField entityPicker;
    
    private Spinner batchSizeSpinner;
    
    /**
     * Wraps batchSizeSpinner so the value can be bound to the model as a literal or a property.
     */
    private AttributeBindingField batchSizeABF;
    
    private Spinner timeOutSpinner;
    
    private AttributeBindingField timeOutABF; 

    private Label entityLabel;

    private Button createTableFromSchemaCheckBox;
    
	/**
	 * Filled in doCreateControl by tooltip lookup among the connection field's buttons.
	 */
	private Button clearValueButton = null;

    /**
     * Last seen default value of the connection property, used to tell a real change of shared
     * resource from a reselection of the same one; an empty string is treated as unknown.
     */
    private String srOldValue = "";
    
    private String scOldValue = "";
    
    private String dbOldValue = "";

    @Override
    protected void initBindings() {
        // The same strategy is used in both directions, so the entity picker's enablement follows
        // the flag whether the change comes from the checkbox or from the model.
        UpdateValueStrategy createTableFromSchemaStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                // A null value falls back to the model's current flag so the Boolean cast below
                // always has a value.
                if (value == null) {
                    value = ((SnowflakeInsert) getInput()).isCreateTableFromSchema();
                }
                if ((Boolean) value) {
                    updateEnableDisable(false);
                } else {
                    updateEnableDisable(true);
                }
                return super.doSet(observableValue, value);
            }
        };
    
        getBindingManager().bind(this.connectionPropertyField, SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__CONNECTION_REFERENCE, getInput(), 
				 BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        // Seeds srOldValue from the model's current reference so later selection handlers compare
        // against the stored connection rather than an empty value.
        setSharedResourceOldValue(getInput());
        getBindingManager().bind(this.createTableFromSchemaCheckBox, SnowflakepalettePackage.Literals.SNOWFLAKE_INSERT__CREATE_TABLE_FROM_SCHEMA, getInput(),
            createTableFromSchemaStrategy, createTableFromSchemaStrategy);
        getBindingManager().bind(this.entityPicker.getTextField(), getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__ENTITY);
        getBindingManager().bind(this.batchSizeABF, getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_INSERT__BATCH_SIZE);
        getBindingManager().bind(this.timeOutABF, getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__TIME_OUT);  
    }

    /**
     * true re-enables the entity field and bolds its label; false first blanks the entity text,
     * then disables it and un-bolds the label.
     */
    private void updateEnableDisable(boolean visibility) {
        if (visibility) {
            this.entityPicker.setEnabled(true);
            this.entityLabel.setEnabled(true);
            PaletteUtil.toggleBoldFont(this.entityLabel, true);
        } else {
            this.entityPicker.setText("");
            this.entityPicker.setEnabled(false);
            PaletteUtil.toggleBoldFont(this.entityLabel, false);
            this.entityLabel.setEnabled(false);
        }
    }

    @Override
    public void postInitBindings() {
        SnowflakeInsert activityModel = (SnowflakeInsert) getInput();
        String sr = activityModel.getConnectionReference();
        // Resolves the connection property name to its shared resource configuration; null means
        // nothing can be resolved.
        EObject connectionModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);
        
        // With no resolvable connection, catalog, schema, database, entity and columns are all
        // cleared so no stale metadata stays in the model.
        if (connectionModel == null) {
        	PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), null);
            PaletteUtil.updateSchema(activityModel, getEditingDomain(), null);
            PaletteUtil.updateDatabase(activityModel, getEditingDomain(), null);
            entityPicker.setText("");
            PaletteUtil.clearColumnList(activityModel, getEditingDomain());
            return;
        }
        if (connectionModel instanceof SnowflakeJdbc) {
            SnowflakeJdbc snowflake = (SnowflakeJdbc) connectionModel;
            
			// Only a non-null catalog that differs from the connection's schema triggers a reset.
			// Example: stored catalog "A", connection schema now "B" gives catalog and schema "B",
			// the connection's database, and a cleared entity and column list. A null or matching
			// catalog instead refreshes the column list.
			if (activityModel.getSrCatalog() != null && (!activityModel.getSrCatalog().equals(snowflake.getSchema()))) {
				   PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), snowflake.getSchema());
                   PaletteUtil.updateSchema(activityModel, getEditingDomain(), snowflake.getSchema());
                   PaletteUtil.updateDatabase(activityModel, getEditingDomain(), snowflake.getDatabase());
                   entityPicker.setText("");
                   PaletteUtil.clearColumnList(activityModel, getEditingDomain());
            } else {
            	    PaletteUtil.updateColumnList(getInput(), getEditingDomain());
            }
        }
    }

    @Override
    protected Composite doCreateControl(Composite root) {
        // Two-column grid: a label on the left, its field on the right.
        Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
        BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

        // adding property field
        bwFieldFactory.createLabel(parent, Messages.JDBC_CONNECTION, true);
        this.connectionPropertyField = bwFieldFactory.createPropertyField(parent, "Property",
                JdbcConstants.SNOWFLAKEJDBCCONNECTION_QNAME);
        if (connectionPropertyField != null) {
            CustomComboField customComboField = (CustomComboField) connectionPropertyField.getChildren()[0];
            customComboField.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent event) {
                    // The selected combo item is a property name, resolved below to both the
                    // configuration and the property holding the resource name.
                    int selectedIndex = ((CustomComboField) event.widget).getSelectionIndex();
                    String selectedItem = ((CustomComboField) event.widget).getItem(selectedIndex);
                    final SnowflakeJdbc connectionModel = (SnowflakeJdbc)ModelHelper.INSTANCE.getSharedResourceConfiguration(getInput(), selectedItem);
                    ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(getInput(), selectedItem);
                    // Leaves the model untouched if either lookup fails.
                    if (processProperty == null || connectionModel == null) {
                        return;
                    }
            		String srValue = processProperty.getDefaultValue();
                    // An unknown srOldValue always counts as a change. Example: srOldValue "ConnA"
                    // and a selection resolving to "ConnB" resets catalog, entity and columns;
                    // reselecting "ConnA" does nothing.
                    if (("".equals(srOldValue)) || (srOldValue == null) || (!srOldValue.equals(srValue))) {
                    	TransactionalEditingDomain editingDomain = getEditingDomain();
                    	RecordingCommand command = new RecordingCommand(editingDomain) {
							protected void doExecute() {
								SnowflakeInsert model = (SnowflakeInsert) getInput();
								model.setSrCatalog(connectionModel.getSchema());
	                            model.setEntity(null);
	                            model.getColumnList().clear();
							}
    		            };
    		            editingDomain.getCommandStack().execute(command);
    		            // Updated after the command so choosing the same resource again is not
    		            // treated as a change.
    		            srOldValue = srValue;
                    	// The edit is saved at once; a failed save is only printed and the model
                    	// change stays applied.
                    	try {
    		                WorkingCopyUtil.getWorkingCopyFor(getInput()).save();
    	                } catch (IOException e) {
    		               e.printStackTrace();
                        }
                    }
                }
            });
            // Child at index 4 of the property field; this handler compares the model's stored
            // reference rather than a combo item.
            Button button = (Button) connectionPropertyField.getChildren()[4];
    		button.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent event) {
					final SnowflakeInsert model = (SnowflakeInsert) getInput();
					String sr = model.getConnectionReference();
					final SnowflakeJdbc connectionModel = (SnowflakeJdbc)ModelHelper.INSTANCE.getSharedResourceConfiguration(model, sr);
					ProcessProperty srProperty = ModelHelper.INSTANCE.getProperty(model, sr);
					if (srProperty == null || connectionModel == null) {
						return;
					}
					// Seeding an unknown value from the current property makes the comparison
					// below equal, so the first click after startup never resets the model.
					if (srOldValue == null || "".equals(srOldValue)) {
						srOldValue = srProperty.getDefaultValue();
					}
					// Unlike the combo handler, a detected change here also clears database and
					// schema.
					if (srOldValue != null && !(srOldValue.equals(srProperty.getDefaultValue()))) {
						TransactionalEditingDomain editingDomain = getEditingDomain();
                    	RecordingCommand command = new RecordingCommand(editingDomain) {
								protected void doExecute() {
									SnowflakeInsert model = (SnowflakeInsert) getInput();
									model.setSrCatalog(connectionModel.getSchema());
		                            model.setEntity(null);
		                            model.setDatabase(null);
		                            model.setSchema(null);
		                            model.getColumnList().clear();
								}
						};
					    editingDomain.getCommandStack().execute(command);
				        srOldValue = srProperty.getDefaultValue();
				        try {
					        WorkingCopyUtil.getWorkingCopyFor(getInput()).save();
			            } catch (IOException e) {
				            e.printStackTrace();
					    } 
					}
				}
			});	
        }
        // Finds the clear action by its exact tooltip text, including the trailing space; the loop
        // stops at the first match.
        for (Control control : connectionPropertyField.getChildren()) {
    		if (control instanceof Button) {
    			final Button button = (Button) control;
    			final String toolTipText = button.getToolTipText();
    			if (toolTipText != null && toolTipText.equals("Clear Value ")) {
    				clearValueButton = button;
    				break;
    			}
    		}
    	}
        // Clearing the connection wipes every dependent value and resets srOldValue to empty, so
        // the next selection is always treated as a new connection.
        clearValueButton.addSelectionListener(new SelectionAdapter() {
        	@Override
        	public void widgetSelected(SelectionEvent e) {
                TransactionalEditingDomain editingDomain = getEditingDomain();
			    RecordingCommand command = new RecordingCommand(editingDomain) {
					@Override
    	            protected void doExecute() {
    					SnowflakeInsert model = (SnowflakeInsert)getInput();
    					model.setSrCatalog(null);
    	        	    model.setEntity(null);
    	        	    model.setDatabase(null);
    	        	    model.setSchema(null);
    	        	    model.getColumnList().clear();
    	        	    srOldValue = "";
                    }
                };
                editingDomain.getCommandStack().execute(command);
                try {
			        WorkingCopyUtil.getWorkingCopyFor(getInput()).save();
	            } catch (IOException e1) {
		            e1.printStackTrace();
			    }  
			}
		});
        bwFieldFactory.createLabel(parent, Messages.CREATE_TABLE_FROM_SCHEMA, false);
        this.createTableFromSchemaCheckBox = bwFieldFactory.createCheckBox(parent);

        this.entityLabel = bwFieldFactory.createLabel(parent, Messages.ENTITY, true);
        // The first adapter opens the entity dialog, the second clears the entity and its columns.
        this.entityPicker = new ObjectSelectTextField(this, parent, new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent event) {
                // Kept so each error path and a cancelled dialog can restore the previous entity
                // text.
                final String oldValue = entityPicker.getText();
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

                SnowflakeInsert activityModel=null;
                SnowflakeJdbc connectionModel=null;
                
                if (getInput() != null) {
                    activityModel = (SnowflakeInsert) getInput();
                    String sr = activityModel.getConnectionReference();
					
                    ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(activityModel, sr);
                    EObject srOjbect=null;
                    // The connection property must carry a non-empty default value, since that
                    // value names the resource to look up; otherwise an error is shown and the old
                    // text restored.
                    if(srPropety != null && srPropety.getDefaultValue() != null && !srPropety.getDefaultValue().isEmpty()) {
                    	srOjbect = ModelHelper.INSTANCE.getNamedResource(activityModel, srPropety.getDefaultValue());
                    }else {
                    	MessageDialog.openError(parent.getShell(), Messages.ACTIVITY_CONFIGURATION_ERROR,
								Messages.NO_SHAREDRESOURCE_ERROR_MESSAGE);
                    	entityPicker.setText(oldValue);
						return;
                    }
                    
                    if(srOjbect!=null) {
                    	// Remembered so the catalog can be put back if the entity list is empty or
                    	// the dialog is cancelled.
                    	catalogOldValue = activityModel.getSrCatalog();
                    	connectionModel = (SnowflakeJdbc) ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);
                    	// The catalog is set to the connection's schema before the dialog opens,
                    	// so it matches the entities offered.
                    	PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), connectionModel.getSchema());
                        List<String> entityList = new ArrayList<String>();
                        for (Entity e : connectionModel.getEntityList()) {
                        	// Only entities with a non-null type other than "View" (any case) are
                        	// offered; entities with no type are skipped too.
                        	if (e.getEntityType()!= null && !(e.getEntityType().equalsIgnoreCase("View"))) {
                            	entityList.add(PaletteUtil.getEntryName(e));
                        	}
                        }
                        
                        // An empty list is reported as an error, and both the entity text and the
                        // catalog are restored.
                        if(entityList.size() > 0) {
                        	dialog.setInput(entityList);
                        }else {
                        	MessageDialog.openError(parent.getShell(), Messages.ACTIVITY_CONFIGURATION_ERROR,
									Messages.BLANK_ENTITYLIST_ERROR_MESSAGE);
                        	entityPicker.setText(oldValue);
                        	PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), catalogOldValue);
							return;
                        }

                    } else {
                    	MessageDialog.openError(parent.getShell(), Messages.ACTIVITY_CONFIGURATION_ERROR,
                            "The Snowflake SharedResource is not specified, please specify and try again!");
                        entityPicker.setText(oldValue);
                        return;
                    }
                }
                
                // JFace returns 0 for OK and 1 for Cancel; any other code leaves the blanked text
                // as is.
                int code = dialog.open();
                if (code == 0) {
                    // Only the first selected entry is used.
                    if (dialog.getResult().length > 0) {
                        String selectedEntityName = (String) dialog.getResult()[0];
                        entityPicker.setText(selectedEntityName);
                        // Old columns are removed before the chosen entity's columns are loaded
                        // from the connection metadata, so the two lists never mix.
                        PaletteUtil.clearColumnList(activityModel, getEditingDomain());
                        PaletteUtil.setColumnList(activityModel, connectionModel,
                        		selectedEntityName, getEditingDomain());
                    }
                } else if (code == 1) {
                    // Cancel restores both the previous entity text and the catalog saved before
                    // the dialog.
                    entityPicker.setText(oldValue);
                    PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), catalogOldValue);
                }
            }
        }, new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent event) {
                // Clearing blanks the text and, when a model is present, its column list.
                entityPicker.setText("");
                if (getInput() != null) {
                    PaletteUtil.clearColumnList((SnowflakeInsert) getInput(), getEditingDomain());
                }
            }
        });
        // Read-only so entity names can only come from the dialog's list.
        entityPicker.setEditable(false);
        
        bwFieldFactory.createLabel(parent, Messages.BATCH_SIZE, false);
		this.batchSizeSpinner = bwFieldFactory.createSpinner(parent, 2, SWT.BORDER);
		// Batch size runs from 1 to Integer.MAX_VALUE; zero cannot be entered.
		this.batchSizeSpinner.setMinimum(1);
		this.batchSizeSpinner.setMaximum(Integer.MAX_VALUE);
		this.batchSizeABF = bwFieldFactory.createAttributeBindingField(parent, batchSizeSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		// On every change the batch size field is enabled or disabled depending on the model's
		// merge flag, so it cannot be edited while merge is set.
		this.batchSizeSpinner.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				final SnowflakeInsert model = (SnowflakeInsert) getInput();
				if(model.isMerge()) {
					batchSizeABF.setEnabled(false);
 				}else {
 					batchSizeABF.setEnabled(true);
 				}
			}
		});
		
		bwFieldFactory.createLabel(parent, Messages.TIME_OUT, false);
		this.timeOutSpinner = bwFieldFactory.createSpinner(parent, 2, SWT.BORDER);
		// Unlike batch size, timeout accepts 0 as its lowest value.
		this.timeOutSpinner.setMinimum(0);
		this.timeOutSpinner.setMaximum(Integer.MAX_VALUE);
		this.timeOutABF = bwFieldFactory.createAttributeBindingField(parent, timeOutSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

        return parent;
    }

    @Override
    protected Class<?> getModelClass() {
        return SnowflakeInsert.class;
    }

    /**
     * Ignores null or non-insert objects, and leaves srOldValue unchanged when the reference
     * resolves to no property.
     */
    private void setSharedResourceOldValue (EObject eObject) {
        if ((eObject != null) && (eObject instanceof SnowflakeInsert)) {
        	final SnowflakeInsert model = (SnowflakeInsert) eObject;
    		String sr = model.getConnectionReference();
        	ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
   		    if (srPropety != null ) {
   		    	srOldValue = srPropety.getDefaultValue();
            }
        }
    }
}
