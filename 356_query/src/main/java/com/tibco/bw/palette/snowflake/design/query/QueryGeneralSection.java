/*
 * Builds and drives the general property page of a Snowflake query activity, which holds a JDBC
 * connection property, an entity picker, and max rows and timeout spinners. When the chosen
 * connection changes, is cleared, or no longer matches the stored srCatalog, the code resets the
 * entity and empties the column list. It does this either through EMF recording commands or
 * through PaletteUtil calls. srOldValue holds the connection property default value last seen:
 * initBindings seeds it, the combo and button listeners compare against it and update it, and the
 * clear-value listener empties it. The entity picker lists entity names from the connection's
 * entity list and, on OK, rebuilds the column list for the chosen entity.
 */
package com.tibco.bw.palette.snowflake.design.query;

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
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery;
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

@SuppressWarnings("restriction")
public class QueryGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Its children are reached by position: child 0 is cast to the connection combo and child 4 to
	 * a button. A different child layout would break those casts.
	 */
	private PropertyField connectionPropertyField;
	private ObjectSelectTextField entityPicker;
	private Spinner maxRowsSpinner;
	private AttributeBindingField maxRowsABF;
	private Spinner timeOutSpinner;
	private AttributeBindingField timeOutABF;

	/**
	 * Located in doCreateControl by its exact tooltip text; it stays null if no child button
	 * carries that tooltip.
	 */
	private Button clearValueButton = null;
	/**
	 * An empty or null value means nothing is recorded. The combo listener then always resets the
	 * model, while the button listener adopts the current value instead.
	 */
	private String srOldValue = "";

	@Override
	protected void initBindings() {

		// The connection field uses the factory's property update strategy, unlike the plain bind
		// overload used for the other fields.
		getBindingManager().bind(connectionPropertyField,
				SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__CONNECTION_REFERENCE, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		// Seeded here so the first listener comparison starts from the property's current default
		// value, not from the empty initial value.
		setSharedResourceOldValue(getInput());

		getBindingManager().bind(entityPicker.getTextField(), getInput(),
				SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__ENTITY);
		getBindingManager().bind(maxRowsABF, getInput(),
				SnowflakepalettePackage.Literals.SNOWFLAKE_QUERY__MAX_ROWS);
		getBindingManager().bind(timeOutABF, getInput(),
				SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__TIME_OUT);
	}

	@Override
	public void postInitBindings() {

		SnowflakeQuery activityModel = (SnowflakeQuery) getInput();
						
		String sr = activityModel.getConnectionReference();
		EObject connectionModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);
		
		// With no resolvable configuration, the catalog is set to null, the entity text is blanked
		// and the columns are cleared before returning.
		if (connectionModel == null) {
				PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), null);								
				entityPicker.setText("");
				PaletteUtil.clearColumnList(activityModel, this.getEditingDomain());
				return;
		}
		
		if (connectionModel instanceof SnowflakeJdbc) {
			SnowflakeJdbc snowflakeJdbc = (SnowflakeJdbc) connectionModel;
			// Only a stored catalog that differs from the connection schema triggers a reset. For
			// example, catalog "A" with schema "B" sets the catalog to "B", blanks the entity and
			// clears the columns. A null catalog or an equal schema refreshes the column list
			// instead.
			if (activityModel.getSrCatalog() != null && !activityModel.getSrCatalog().equals(snowflakeJdbc.getSchema())) {
				PaletteUtil.updateSrCatalog(activityModel, this.getEditingDomain(), snowflakeJdbc.getSchema());
				entityPicker.setText("");
				PaletteUtil.clearColumnList(activityModel, this.getEditingDomain());		
				
			} else {				
				PaletteUtil.updateColumnList(this.getInput(), this.getEditingDomain());
			}
		}

	}

	@Override
	protected Composite doCreateControl(Composite root) {

		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		// JDBC Connection name
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		bwFieldFactory.createLabel(parent, Messages.JDBC_CONNECTION, true);
		this.connectionPropertyField = bwFieldFactory.createPropertyField(parent, "Property",
				JdbcConstants.SNOWFLAKEJDBCCONNECTION_QNAME);

		if (this.connectionPropertyField != null) {

			// The first child is assumed to be the connection combo; the cast fails otherwise.
			CustomComboField customComboField = (CustomComboField) this.connectionPropertyField.getChildren()[0];

			customComboField.addSelectionListener(new SelectionAdapter() {

				@Override
				public void widgetSelected(final SelectionEvent event) {

					@SuppressWarnings("restriction")
					int selectedIndex = ((CustomComboField) event.widget).getSelectionIndex();
					@SuppressWarnings("restriction")
					String selectedItem = ((CustomComboField) event.widget).getItem(selectedIndex);

					final SnowflakeJdbc connectionModel = (SnowflakeJdbc) ModelHelper.INSTANCE
							.getSharedResourceConfiguration(getInput(), selectedItem);

					ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(getInput(), selectedItem);
					if (processProperty == null || connectionModel == null) {
						return;
					}
					String srValue = processProperty.getDefaultValue();

					// Resets when nothing is recorded or the selected property's default value
					// differs. Reselecting the same connection with a recorded value leaves the
					// entity and columns intact.
					if (srOldValue == null || "".equals(srOldValue) || ! srOldValue.equals(srValue)) {
						TransactionalEditingDomain editingDomain = getEditingDomain();
						// The three model changes run as one RecordingCommand on the editing
						// domain's command stack, so they execute inside a write transaction and
						// undo as a single step.
						RecordingCommand command = new RecordingCommand(editingDomain) {

							@Override
							protected void doExecute() {

								SnowflakeQuery model = (SnowflakeQuery) getInput();
								
								model.setSrCatalog(connectionModel.getSchema());								
								model.setEntity(null);								
								model.getColumnList().clear();
							}
						};
						editingDomain.getCommandStack().execute(command);
						// Recorded only after the reset command has executed.
						srOldValue = srValue;
					}
				}

			});
			
			// Works from the model's current connection reference rather than from the combo
			// selection.
			Button button = (Button) this.connectionPropertyField.getChildren()[4];
			button.addSelectionListener(new SelectionAdapter() {

				@Override
				public void widgetSelected(SelectionEvent event) {
					SnowflakeQuery model = (SnowflakeQuery) getInput();
					String sr = model.getConnectionReference();
					final SnowflakeJdbc connectionModel = (SnowflakeJdbc) ModelHelper.INSTANCE
							.getSharedResourceConfiguration(model, sr);
					ProcessProperty srProperty = ModelHelper.INSTANCE.getProperty(model, sr);
					if (srProperty == null || connectionModel == null) {
						return;
					}

					// With nothing recorded, the current default is adopted first. The comparison
					// below is then false, so the first press never resets.
					if (srOldValue == null || "".equals(srOldValue)) {
						srOldValue = srProperty.getDefaultValue();
					}
					
					if (srOldValue != null && !srOldValue.equals(srProperty.getDefaultValue())) {
						TransactionalEditingDomain editingDomain = getEditingDomain();
						RecordingCommand command = new RecordingCommand(editingDomain) {

							@Override
							protected void doExecute() {
								SnowflakeQuery model = (SnowflakeQuery) getInput();
								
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

		// Matches the tooltip exactly, including the trailing space.
		for (Control control : this.connectionPropertyField.getChildren()) {
			if (control instanceof Button) {
				Button button = (Button) control;
				String toolTipText = button.getToolTipText();
				if (toolTipText != null && toolTipText.equals("Clear Value ")) {
					this.clearValueButton = button;
					break;
				}
			}
		}

		this.clearValueButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				TransactionalEditingDomain editingDomain = getEditingDomain();
				RecordingCommand command = new RecordingCommand(editingDomain) {

					@Override
					protected void doExecute() {
						
						SnowflakeQuery model = (SnowflakeQuery) getInput();
						
						model.setSrCatalog(null);
						model.setEntity(null);
						model.getColumnList().clear();						
						
						// Emptied so the next combo selection always triggers a reset, whatever
						// connection is chosen.
						srOldValue = "";
					}
				};
				editingDomain.getCommandStack().execute(command);
			}
		});
		

		bwFieldFactory.createLabel(parent, Messages.ENTITY, true);

		// The first adapter opens the entity list dialog; the second blanks the entity and clears
		// the column list.
		this.entityPicker = new ObjectSelectTextField(this, parent, new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {

				// The previous text is kept so that the error and cancel paths can restore it
				// after the field is blanked.
				String oldValue = entityPicker.getText();
				String catalogOldValue = "";
				
				// Clear the text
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

				SnowflakeQuery activityModel = null;
				SnowflakeJdbc connectionModel = null;
				String sErrMsg;

				if (getInput() != null) {
					activityModel = (SnowflakeQuery) getInput();

					String sr = activityModel.getConnectionReference();
					ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(activityModel, sr);
					// A missing property or an empty default value stops the picker before any
					// resource lookup.
					if (srPropety == null || srPropety.getDefaultValue() == null || srPropety.getDefaultValue().isEmpty()) {
						MessageDialog.openError(parent.getShell(), Messages.ACTIVITY_CONFIGURATION_ERROR,
								Messages.NO_SHAREDRESOURCE_ERROR_MESSAGE);

						entityPicker.setText(oldValue);
						return;
					}

					EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(activityModel, srPropety.getDefaultValue());
					if (srOjbect == null) {
						sErrMsg = "The Snowflake JDBC Shared Resource is not specified, please specify and try again!";
						MessageDialog.openError(parent.getShell(), Messages.ACTIVITY_CONFIGURATION_ERROR,
								sErrMsg);
						entityPicker.setText(oldValue);
						return;
					}

					// The previous catalog is saved so it can be restored when the entity list is
					// empty or the dialog is cancelled.
					catalogOldValue = activityModel.getSrCatalog();
					
					connectionModel = (SnowflakeJdbc) ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel,
							sr);

					// The catalog is switched to the connection schema before the dialog opens; it
					// stays that way on OK.
					PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), connectionModel.getSchema());
					
					List<String> entityList = new ArrayList<String>();
					for (Entity e : connectionModel.getEntityList()) {
						entityList.add(PaletteUtil.getEntryName(e));
					}

					// An empty entity list restores both the old entity text and the old catalog,
					// then returns without opening the dialog.
					if (entityList.size() <= 0) {
						MessageDialog.openError(parent.getShell(), Messages.ACTIVITY_CONFIGURATION_ERROR,
								Messages.BLANK_ENTITYLIST_ERROR_MESSAGE);

						entityPicker.setText(oldValue);
						PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), catalogOldValue);
						return;
					} else {
						dialog.setInput(entityList);
					}
				}

				// When there is no input, the checks above are skipped and the dialog opens
				// without input.
				int code = dialog.open();
				if (code == Window.OK) {

					// Only the first selected element is used.
					if (dialog.getResult().length > 0) {
						final String selectedEntityName = (String) dialog.getResult()[0];
						entityPicker.setText(selectedEntityName);
						
						// The old columns are cleared first, then rebuilt from the connection
						// model for the selected entity name.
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
				entityPicker.setText("");
				if (getInput() != null) {					
					PaletteUtil.clearColumnList((SnowflakeQuery) getInput(), getEditingDomain());
				}
			}
			
		});

		// Not editable, so the entity only changes through the picker and clear adapters.
		this.entityPicker.setEditable(false);

		// Max Rows
		bwFieldFactory.createLabel(parent, Messages.MAX_ROWS, false);
		this.maxRowsSpinner = bwFieldFactory.createSpinner(parent, 2, SWT.BORDER);
		// Both spinners accept 0 to Integer.MAX_VALUE (2147483647), so negative counts and
		// timeouts cannot be entered.
		maxRowsSpinner.setMinimum(0);
		maxRowsSpinner.setMaximum(Integer.MAX_VALUE);
		this.maxRowsABF = bwFieldFactory.createAttributeBindingField(parent, maxRowsSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);


		// Timeout
		bwFieldFactory.createLabel(parent, Messages.TIME_OUT, false);
		this.timeOutSpinner = bwFieldFactory.createSpinner(parent, 2, SWT.BORDER);
		timeOutSpinner.setMinimum(0);
		timeOutSpinner.setMaximum(Integer.MAX_VALUE);
		this.timeOutABF = bwFieldFactory.createAttributeBindingField(parent, timeOutSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		return parent;

	}

	@Override
	protected Class<?> getModelClass() {
		return SnowflakeQuery.class;
	}
	
	/**
	 * Leaves srOldValue unchanged when the input is null, is not a SnowflakeQuery, or has no
	 * matching connection property.
	 */
	private void setSharedResourceOldValue(EObject eObject) {		
		if (eObject != null) {
			if (eObject instanceof SnowflakeQuery) {
				SnowflakeQuery model = (SnowflakeQuery)eObject;
				String sr = model.getConnectionReference();
				ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
				if (srPropety != null) {
					this.srOldValue = srPropety.getDefaultValue();
				}
			}
		}
	}

}
