/*
 * Provides the property section of a Snowflake update activity, with a connection property field,
 * a read-only entity picker and a timeout spinner. initBindings binds the fields created in
 * doCreateControl to the model's connection reference, entity and timeout, and records the shared
 * resource's current default value. postInitBindings compares the model's stored catalog with the
 * connection's schema and clears or refreshes the entity and columns to match. Three listeners
 * reset the catalog, entity and column list inside a RecordingCommand: one on the connection
 * combo, one on a button in the property field, and one on the Clear Value button. These listeners
 * share srOldValue to tell whether the shared resource really changed.
 */
package com.tibco.bw.palette.snowflake.design.update;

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
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;
import com.tibco.bw.sharedresource.snowflake.model.helper.JdbcConstants;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.dialogs.ListDialog;

public class UpdateGeneralSection extends AbstractBWTransactionalSection {
	private PropertyField connectionPropertyField;
	private ObjectSelectTextField entityPicker;
	private Spinner timeOutSpinner;
	private AttributeBindingField timeOutABF;
	/**
	 * Found in doCreateControl by matching its tooltip text.
	 */
	private Button clearValueButton = null;
	/**
	 * Default value of the shared resource property last seen by the listeners. An empty string or
	 * null means none is known yet, so the next combo selection always resets the model.
	 */
	private String srOldValue = "";

	@Override
	protected void initBindings() {

		getBindingManager().bind(connectionPropertyField,
				SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__CONNECTION_REFERENCE, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		// Runs after the connection binding so that the property lookup sees the bound connection
		// reference.
		setSharedResourceOldValue(getInput());
		getBindingManager().bind(entityPicker.getTextField(), getInput(),
				SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__ENTITY);
		getBindingManager().bind(timeOutABF, getInput(),
				SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__TIME_OUT);
	}
	
	@Override
	public void postInitBindings() {

		// The cast relies on the section's model class being SnowflakeUpdate.
		SnowflakeUpdate activityModel = (SnowflakeUpdate) getInput();

		String sr = activityModel.getConnectionReference();

		// get the connection configuration corresponding to Shared Resource
		EObject connectionModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);
		// set Schema from connection to Activity catalog
		if (connectionModel == null) {
			// If no connection resolves, the catalog is nulled, and the entity text and column
			// list are cleared, so no stale entity remains.
			PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), null);
			entityPicker.setText("");
			PaletteUtil.clearColumnList(activityModel, getEditingDomain());
			return;
		}
		if (connectionModel instanceof SnowflakeJdbc) {
			SnowflakeJdbc snowflakeJdbc = (SnowflakeJdbc) connectionModel;
			// The entity is reset only when a stored catalog exists and differs from the
			// connection's schema. For example, a stored catalog "A" with connection schema "B"
			// sets the catalog to B and clears the entity. A null stored catalog goes to the else
			// branch, which keeps the entity and refreshes its columns.
			if (activityModel.getSrCatalog() != null && !activityModel.getSrCatalog().equals(snowflakeJdbc.getSchema())) {
				// If catalogs are different then clear the entityname(model)
				// and entity label(UI) and selected column list.

				PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), snowflakeJdbc.getSchema());
				entityPicker.setText("");
				PaletteUtil.clearColumnList(activityModel, getEditingDomain());
			} else {
				// If both catalogs are same then check for the validity of
				// other properties.
				PaletteUtil.updateColumnList(getInput(), getEditingDomain());
			}
		}
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// Two-column grid, with labels on the left and fields on the right.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		bwFieldFactory.createLabel(parent, Messages.JDBC_CONNECTION, true);

		connectionPropertyField = bwFieldFactory.createPropertyField(parent,
				"Property", JdbcConstants.SNOWFLAKEJDBCCONNECTION_QNAME);
		if (null != connectionPropertyField) {
			// get first control, which will be custom combo
			CustomComboField customComboField = (CustomComboField) connectionPropertyField.getChildren()[0];
			customComboField.addSelectionListener(new SelectionAdapter() {

				@Override
				public void widgetSelected(SelectionEvent event) {
					// The selected combo item is the shared resource name used to look up both its
					// connection configuration and its process property. If either is missing, the
					// listener does nothing.
					int selectedIndex = ((CustomComboField) event.widget).getSelectionIndex();
					String selectedItem = ((CustomComboField) event.widget).getItem(selectedIndex);
					final SnowflakeJdbc connectionModel = (SnowflakeJdbc) ModelHelper.INSTANCE
							.getSharedResourceConfiguration(getInput(), selectedItem);
					ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(getInput(), selectedItem);
					if (processProperty == null || connectionModel == null) {
						return;
					}
					String srValue = processProperty.getDefaultValue();
					// The model is reset when no old value is known or the default value changed.
					// For example, an old value "ConnA" with a new one "ConnB" resets the model
					// and then stores ConnB. The writes run as a RecordingCommand because a
					// transactional editing domain only accepts model changes inside a command.
					if (srOldValue == null || "".equals(srOldValue) || !srOldValue.equals(srValue)) {
						TransactionalEditingDomain editingDomain = getEditingDomain();
						RecordingCommand command = new RecordingCommand(editingDomain) {
							@Override
							protected void doExecute() {
								SnowflakeUpdate model = (SnowflakeUpdate) getInput();
								model.setSrCatalog(connectionModel.getSchema());
								model.setEntity(null);
								model.getColumnList().clear();
							}
						};
						editingDomain.getCommandStack().execute(command);
						srOldValue = srValue;
					}
				}
			});
			
			// The fifth child of the property field is cast to a Button, which depends on the
			// field's child order.
			Button button = (Button) connectionPropertyField.getChildren()[4];
			button.addSelectionListener(new SelectionAdapter() {

				@Override
				public void widgetSelected(SelectionEvent event) {
					SnowflakeUpdate model = (SnowflakeUpdate) getInput();
					String sr = model.getConnectionReference();
					final SnowflakeJdbc connectionModel = (SnowflakeJdbc) ModelHelper.INSTANCE
							.getSharedResourceConfiguration(model, sr);
					ProcessProperty srProperty = ModelHelper.INSTANCE.getProperty(model, sr);
					if (srProperty == null || connectionModel == null) {
						return;
					}
					// If nothing was recorded yet, the value is seeded from the current default
					// value, so the first click never resets the model.
					if (srOldValue == null || "".equals(srOldValue)) {
						srOldValue = srProperty.getDefaultValue();
					}
					// The model is reset only when the property's default value differs from the
					// remembered one. Afterwards the new value is remembered.
					if (srOldValue != null && !srOldValue.equals(srProperty.getDefaultValue())) {
						TransactionalEditingDomain editingDomain = getEditingDomain();
						RecordingCommand command = new RecordingCommand(editingDomain) {
							@Override
							protected void doExecute() {
								SnowflakeUpdate model = (SnowflakeUpdate) getInput();
								model.setSrCatalog(connectionModel.getSchema());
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

		// The tooltip must equal "Clear Value " exactly, including the trailing space. The loop
		// stops at the first match.
		for (Control control : connectionPropertyField.getChildren()) {
			if (control instanceof Button) {
				Button button = (Button) control;
				if (null != button.getToolTipText() && button.getToolTipText().equals("Clear Value ")) {
					clearValueButton = button;
					break;
				}
			}
		}
		clearValueButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				TransactionalEditingDomain editingDomain = getEditingDomain();
				RecordingCommand command = new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						SnowflakeUpdate model = (SnowflakeUpdate) getInput();
						model.setSrCatalog(null);
						model.setEntity(null);
						model.getColumnList().clear();
						// Emptying the remembered value makes the next connection selection reset
						// the model unconditionally.
						srOldValue = "";
					}
				};
				editingDomain.getCommandStack().execute(command);
			}
		});
		bwFieldFactory.createLabel(parent, Messages.ENTITY, true);
		entityPicker = new ObjectSelectTextField(this, parent, new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// The current entity is kept so that each error path and a cancelled dialog can
				// put it back in the field.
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
				SnowflakeUpdate activityModel = null;
				SnowflakeJdbc connectionModel = null;
				if (getInput() != null) {
					activityModel = (SnowflakeUpdate) getInput();
					String sr = activityModel.getConnectionReference();
					ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(activityModel, sr);
					// Check for errors
					if (srPropety == null || srPropety.getDefaultValue() == null
							|| srPropety.getDefaultValue().isEmpty()) {
						MessageDialog.openError(parent.getShell(), Messages.ACTIVITY_CONFIGURATION_ERROR,
								Messages.NO_SHAREDRESOURCE_ERROR_MESSAGE);
						entityPicker.setText(oldValue);
						return;
					}
					// The shared resource named by the property's default value must resolve;
					// otherwise an error is shown and the old entity is restored.
					EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(activityModel, srPropety.getDefaultValue());
					if (srOjbect == null) {
						MessageDialog.openError(parent.getShell(), Messages.ACTIVITY_CONFIGURATION_ERROR,
								"The Snowflake Connection Shared Resource is not specified, please specify and try again!");
						entityPicker.setText(oldValue);
						return;
					}

					// store the activity's catalog field
					catalogOldValue = activityModel.getSrCatalog();
					// get the connection configuration corresponding to Shared
					// Resource
					connectionModel = (SnowflakeJdbc) ModelHelper.INSTANCE
							.getSharedResourceConfiguration(activityModel, sr);
					// set Schema from connection to Activity catalog
					PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), connectionModel.getSchema());
					// The catalog is updated before the dialog opens. catalogOldValue lets the
					// empty-list path and the cancel path restore the previous catalog.
					List<String> entityList = new ArrayList<String>();
					for (Entity e : connectionModel.getEntityList()) {
						// Entities with a null type are skipped, as are views matched
						// case-insensitively. For example, a type "TABLE" is listed, while "view"
						// is not.
						if (e.getEntityType() != null && !e.getEntityType().equalsIgnoreCase("View")) {
							entityList.add(PaletteUtil.getEntryName(e));
						}
					}

					if (entityList.size() > 0) {
						dialog.setInput(entityList);
					} else {
						MessageDialog.openError(parent.getShell(), Messages.ACTIVITY_CONFIGURATION_ERROR,
								Messages.BLANK_ENTITYLIST_ERROR_MESSAGE);
						entityPicker.setText(oldValue);
						PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), catalogOldValue);
						return;
					}
				}

				// The return code decides between applying the selection and restoring the saved
				// entity and catalog.
				int code = dialog.open();
				if (code == Window.OK) {
					// Only the first selected entry is used. The column list is cleared and then
					// rebuilt from the connection for that entity.
					if (dialog.getResult().length > 0) {
						String selectedEntityName = (String) dialog.getResult()[0];
						entityPicker.setText(selectedEntityName);
						PaletteUtil.clearColumnList(activityModel, getEditingDomain());
						PaletteUtil.setColumnList(activityModel, connectionModel, selectedEntityName,
								getEditingDomain());
					}
				}
				// restore the previous entity and catalog on cancel
				else if (code == Window.CANCEL) {
					entityPicker.setText(oldValue);
					PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), catalogOldValue);
				}

			}

		}, new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// The second adapter clears the entity and, if there is input, its column list,
				// without opening a dialog.
				entityPicker.setText("");
				if (getInput() != null) {
					PaletteUtil.clearColumnList((SnowflakeUpdate) getInput(), getEditingDomain());
				}

			}

		});

		// The field is read-only, so the entity can only be set through the picker or cleared by
		// the clear action.
		entityPicker.setEditable(false);

		bwFieldFactory.createLabel(parent, Messages.TIME_OUT, false);

		timeOutSpinner = bwFieldFactory.createSpinner(parent, 2, SWT.BORDER);
		// The spinner accepts values from 0 to Integer.MAX_VALUE. The attribute binding field
		// wraps it with an integer primitive type for the timeout binding.
		timeOutSpinner.setMinimum(0);
		timeOutSpinner.setMaximum(Integer.MAX_VALUE);
		timeOutABF = bwFieldFactory.createAttributeBindingField(parent, timeOutSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		// Tells the section framework which model type this section edits; the casts throughout
		// the section rely on it.
		return SnowflakeUpdate.class;
	}

	/**
	 * Remembers the current default value of the activity's shared resource property.
	 * 
	 * @param eObject
	 *            the activity model
	 */
	private void setSharedResourceOldValue(EObject eObject) {
		// Only a SnowflakeUpdate with a resolvable property updates srOldValue; in any other case
		// the previous value stays.
		if (eObject != null) {
			if (eObject instanceof SnowflakeUpdate) {
				SnowflakeUpdate model = (SnowflakeUpdate) eObject;
				String sr = model.getConnectionReference();
				ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
				if (srPropety != null) {
					srOldValue = srPropety.getDefaultValue();
				}
			}
		}
	}
}
