/*
 * Builds and data-binds the property section for the Snowflake bulk-load activity, backed by a
 * SnowflakeBulkLoad model. doCreateControl creates the widgets and wires their listeners,
 * initBindings binds those widgets to model features, and postInitBindings reconciles the stored
 * catalog, schema, database, entity and column list with the connection the model references. The
 * field srOldValue holds the last-seen default value of the connection property. The connection
 * listeners compare against it, so they reset entity and columns only when the resolved resource
 * really changes. Model edits go through RecordingCommands on the editing domain's command stack
 * or through PaletteUtil helpers.
 */
package com.tibco.bw.palette.snowflake.design.bulkload;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.internal.util.CustomComboField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.snowflake.design.JdbcPaletteConstants;
import com.tibco.bw.palette.snowflake.design.composite.ObjectSelectTextField;
import com.tibco.bw.palette.snowflake.design.util.PaletteUtil;
import com.tibco.bw.palette.snowflake.model.helper.Messages;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;
import com.tibco.bw.sharedresource.snowflake.model.helper.JdbcConstants;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;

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
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ListDialog;

public class BulkLoadGeneralSection extends AbstractBWTransactionalSection {
	/**
	 * Its children are reached by index in doCreateControl: child 0 is cast to CustomComboField
	 * and child 4 to Button, so the listeners depend on that child order.
	 */
	private PropertyField connectionPropertyField;
	private ObjectSelectTextField entityPicker;
	private CustomComboViewer stageType;
	private Spinner timeOutSpinner;
	private AttributeBindingField timeOutABF;
	private Label entityLabel;
	/**
	 * Set by the tooltip search in doCreateControl; the listener registration that follows the
	 * search needs a match to have been found.
	 */
	private Button clearValueButton = null;
	/**
	 * Default value of the connection property last acted on, where an empty string means none is
	 * known yet. It is seeded in initBindings, compared by the combo and button listeners, and
	 * reset to "" by the clear-value listener.
	 */
	private String srOldValue = "";
	private Label namedStageLabel;
	private Text namedStageText;
	private AttributeBindingField namedStageBinding;
	private Label fileFormatLabel;
	private CustomComboViewer fileFormatCombo;
	private Button createTableFromSchemaCheckBox;

	/**
	 * Binds each widget created in doCreateControl to its model feature, so it relies on those
	 * fields already existing. The checkbox uses one strategy for both directions, so the entity
	 * controls follow the flag whether the change starts in the UI or in the model.
	 */
	@Override
	protected void initBindings() {

		// doSet runs on every write through this binding. Ticking the box sends true, which calls
		// updateEnableDisable(false) and blanks the entity picker; unticking it re-enables the
		// picker.
		UpdateValueStrategy createTableFromSchemaStrategy = new UpdateValueStrategy() {

			@Override
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				// A null value falls back to the model's current flag, so the cast to boolean
				// below always has a value to work with.
				if(value == null){
					value = ((SnowflakeBulkLoad) getInput()).isCreateTableFromSchema();
				}
                if((boolean)value){
					updateEnableDisable(false);
				}else{
					updateEnableDisable(true);
				}
                                
				return super.doSet(observableValue, value);
			}
		};

		getBindingManager().bind(
				connectionPropertyField,
				SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__CONNECTION_REFERENCE,
				getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		// Seeds srOldValue before any user action, so a later combo selection of the same resource
		// finds equal values and resets nothing.
		setSharedResourceOldValue(getInput());
		getBindingManager().bind(
				createTableFromSchemaCheckBox,
				SnowflakepalettePackage.Literals.SNOWFLAKE_BULK_LOAD__CREATE_TABLE_FROM_SCHEMA,
				getInput(), createTableFromSchemaStrategy,
				createTableFromSchemaStrategy);
		getBindingManager().bind(entityPicker.getTextField(), getInput(),
				SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__ENTITY);
		getBindingManager().bindCustomViewer(stageType, getInput(),
				SnowflakepalettePackage.Literals.SNOWFLAKE_BULK_LOAD__STAGE_TYPE);
		getBindingManager().bind(namedStageBinding, getInput(),
				SnowflakepalettePackage.Literals.SNOWFLAKE_BULK_LOAD__NAMED_STAGE);
		getBindingManager().bind(timeOutABF, getInput(),
				SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__TIME_OUT);
		getBindingManager().bindCustomViewer(fileFormatCombo, getInput(),
				SnowflakepalettePackage.Literals.SNOWFLAKE_BULK_LOAD__FILE_FORMAT);
	}
	
	/**
	 * Despite its name, the parameter drives the enabled state. Disabling also bolds off the label
	 * and blanks the picker text, which is the text field bound to the entity feature.
	 */
	private void updateEnableDisable(boolean visibility){		
		if(visibility){
			entityPicker.setEnabled(true);
			entityLabel.setEnabled(true);
			PaletteUtil.toggleBoldFont(entityLabel, true);
		}else{
			entityPicker.setEnabled(false);
			PaletteUtil.toggleBoldFont(entityLabel, false);
			entityLabel.setEnabled(false);
			entityPicker.setText(""); //$NON-NLS-1$
		}
	}

	/**
	 * Runs after the bindings are in place. If the connection cannot be resolved, it clears
	 * catalog, schema, database, entity text and columns. For a SnowflakeJdbc connection whose
	 * schema differs from the stored catalog (stored "A", connection "B"), catalog and schema
	 * become "B", database comes from the connection, and entity and columns are cleared.
	 * Otherwise it only refreshes the column list; other connection types are left untouched.
	 */
	@Override
	public void postInitBindings() {
		SnowflakeBulkLoad activityModel = (SnowflakeBulkLoad) getInput();
		String sr = activityModel.getConnectionReference();
		EObject connectionModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);
		if(connectionModel == null){
			PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), null);
			PaletteUtil.updateSchema(activityModel, getEditingDomain(), null);
			PaletteUtil.updateDatabase(activityModel, getEditingDomain(), null);
			entityPicker.setText(""); //$NON-NLS-1$
			PaletteUtil.clearColumnList(activityModel, getEditingDomain());
			return;
		}
        
		if(connectionModel instanceof SnowflakeJdbc)
		{
			SnowflakeJdbc snowflake = (SnowflakeJdbc) connectionModel;
			// A null stored catalog counts as matching, so it goes to the column-list refresh
			// instead of the reset.
			if (activityModel.getSrCatalog() != null
					&& !activityModel.getSrCatalog().equals(snowflake.getSchema())) {
				PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(),
						snowflake.getSchema());
				PaletteUtil.updateSchema(activityModel, getEditingDomain(),
						snowflake.getSchema());
				PaletteUtil.updateDatabase(activityModel, getEditingDomain(),
						snowflake.getDatabase());
				entityPicker.setText(""); //$NON-NLS-1$
				PaletteUtil.clearColumnList(activityModel, getEditingDomain());
			} else {
				PaletteUtil.updateColumnList(getInput(), getEditingDomain());
			}
		}
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		// Two-column grid, so each label created below is paired with the control created after
		// it, in creation order.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		bwFieldFactory.createLabel(parent, com.tibco.bw.palette.snowflake.model.helper.Messages.JDBC_CONNECTION, true);
		connectionPropertyField = bwFieldFactory.createPropertyField(parent, "Property", JdbcConstants.SNOWFLAKEJDBCCONNECTION_QNAME); //$NON-NLS-1$

		if (connectionPropertyField != null) {
			final CustomComboField customComboField = (CustomComboField) connectionPropertyField.getChildren()[0];
			// Resolves the chosen item to both its connection configuration and its process
			// property, and stops if either is missing. It resets when no old value is known or
			// the default differs: with srOldValue "X", choosing a resource whose default is "Y"
			// resets, while "X" again does nothing. Unlike the button listener, it leaves database
			// and schema alone.
			customComboField.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(final SelectionEvent event) {
					final int selectedIndex = ((CustomComboField) event.widget)
							.getSelectionIndex();
					final String selectedItem = ((CustomComboField) event.widget)
							.getItem(selectedIndex);
					final SnowflakeJdbc connectionModel = (SnowflakeJdbc) ModelHelper.INSTANCE
							.getSharedResourceConfiguration(getInput(),
									selectedItem);
					final ProcessProperty processProperty = ModelHelper.INSTANCE
							.getProperty(getInput(), selectedItem);
					if (processProperty == null || connectionModel == null) {
						return;
					}
					String srValue = processProperty.getDefaultValue();
					if((srOldValue == null || "".equals(srOldValue) || !srOldValue.equals(srValue))) {
						TransactionalEditingDomain editingDomain = getEditingDomain();
						// Wrapping the edits in a RecordingCommand runs them inside the editing
						// domain's write transaction and puts them on its undo stack.
						RecordingCommand command = new RecordingCommand(
								editingDomain) {
							protected void doExecute() {
								SnowflakeBulkLoad model = (SnowflakeBulkLoad) getInput();
								model.setSrCatalog(connectionModel.getSchema());
								model.setEntity(null);
								model.getColumnList().clear(); 
							}
						};
						editingDomain.getCommandStack().execute(command);
						// Updated after the command runs, so the next selection is compared
						// against this resource.
						srOldValue = srValue;
					}
				}
			});
			// This button's listener re-reads the connection reference from the model, not from
			// the widget.
			Button button = (Button) connectionPropertyField.getChildren()[4];
			button.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(final SelectionEvent event) {
					SnowflakeBulkLoad model = (SnowflakeBulkLoad) getInput();
					String sr = model.getConnectionReference();
					final SnowflakeJdbc connectionModel = (SnowflakeJdbc) ModelHelper.INSTANCE
							.getSharedResourceConfiguration(model,
									sr);
					final ProcessProperty srProperty = ModelHelper.INSTANCE
							.getProperty(model, sr);
					if (srProperty == null || connectionModel == null) {
						return;
					}
					// With no known old value it adopts the current default, so the comparison
					// below is false and nothing resets. Only a later, different default triggers
					// the reset, and that reset also clears database and schema.
					if(srOldValue == null || "".equals(srOldValue)) {
						srOldValue = srProperty.getDefaultValue();
					}
					if (srOldValue != null && !srOldValue.equals(srProperty.getDefaultValue())) {	
						TransactionalEditingDomain editingDomain = getEditingDomain();
						RecordingCommand command = new RecordingCommand(
								editingDomain) {
							protected void doExecute() {
								SnowflakeBulkLoad model = (SnowflakeBulkLoad) getInput();
								model.setSrCatalog(connectionModel.getSchema());
								model.setEntity(null);
								model.setDatabase(null);
								model.setSchema(null);
								model.getColumnList().clear();
							}
						};
						editingDomain.getCommandStack().execute(command);
						srOldValue = srProperty.getDefaultValue();
					}
				}
			});
		}

		// Matches the exact tooltip "Clear Value ", including the trailing space; the first
		// matching button wins.
		for (Control control : connectionPropertyField.getChildren()) {
			if (control instanceof Button) {
				Button button = (Button) control;
				String toolTipText = button.getToolTipText();
				if (toolTipText != null && toolTipText.equals("Clear Value ")) { //$NON-NLS-1$
					clearValueButton = button;
					break;
				}
			}
		}

		// Clears every connection-derived field in one undoable command. Resetting srOldValue to
		// "" inside doExecute makes the next combo selection always count as a change.
		clearValueButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {

				TransactionalEditingDomain editingDomain = getEditingDomain();
				RecordingCommand command = new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						SnowflakeBulkLoad model = (SnowflakeBulkLoad) getInput();
						model.setSrCatalog(null);
						model.setEntity(null);
						model.setDatabase(null);
						model.setSchema(null);
						model.getColumnList().clear();
						srOldValue="";
					}
				};
				editingDomain.getCommandStack().execute(command);
			}
		});

		bwFieldFactory.createLabel(parent, Messages.CREATE_TABLE_FROM_SCHEMA,
				false);
		createTableFromSchemaCheckBox = bwFieldFactory.createCheckBox(parent);

		entityLabel = bwFieldFactory.createLabel(parent,
				com.tibco.bw.palette.snowflake.model.helper.Messages.ENTITY, true);
		// The first listener opens the entity chooser and the second clears the entity.
		entityPicker = new ObjectSelectTextField(this, parent,
				new SelectionAdapter() {
					public void widgetSelected(SelectionEvent event) {
						// The previous text and catalog are kept so that an error, an empty list
						// or a cancel can restore both.
						String oldValue = entityPicker.getText();
						String catalogOldValue = "";//$NON-NLS-1$
						entityPicker.setText(""); //$NON-NLS-1$
						ListDialog dialog = new ListDialog(parent.getShell());
						dialog.setTitle("Entity Picker"); //$NON-NLS-1$
						dialog.setMessage("Select Entity"); //$NON-NLS-1$
						dialog.setContentProvider(new ArrayContentProvider());
						dialog.setLabelProvider(new LabelProvider() {
							public String getText(Object element) {
								return (String) element;
							}
						});
						dialog.setHelpAvailable(false);

						SnowflakeBulkLoad activityModel = null;
						SnowflakeJdbc connectionModel = null;
						if (getInput() != null) {
							activityModel = (SnowflakeBulkLoad) getInput();
							String sr = activityModel.getConnectionReference();
							ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(activityModel,sr);
							// A missing property or an empty default value shows an error and
							// restores the previous text before any model change.
							if (srPropety == null || srPropety.getDefaultValue() == null || srPropety
									.getDefaultValue().isEmpty()) {
								MessageDialog
										.openError(
												parent.getShell(),
												com.tibco.bw.palette.snowflake.model.helper.Messages.ACTIVITY_CONFIGURATION_ERROR,
												com.tibco.bw.palette.snowflake.model.helper.Messages.NO_SHAREDRESOURCE_ERROR_MESSAGE);
								entityPicker.setText(oldValue);
								return;
							}
							EObject srOjbect = ModelHelper.INSTANCE
									.getNamedResource(activityModel, srPropety.getDefaultValue());
							if(srOjbect == null){
								MessageDialog.openError(parent.getShell(),com.tibco.bw.palette.snowflake.model.helper.Messages.ACTIVITY_CONFIGURATION_ERROR,"The Snowflake SharedResource is not specified, please specify and try again!"); //$NON-NLS-1$
								entityPicker.setText(oldValue);
								return;
							}
							// The catalog is switched to the connection schema before listing. The
							// empty-list and cancel paths put back catalogOldValue.
							catalogOldValue = activityModel.getSrCatalog();
							connectionModel = (SnowflakeJdbc) ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel,sr);
							PaletteUtil.updateSrCatalog(activityModel,getEditingDomain(),connectionModel.getSchema());
							List<String> entityList = new ArrayList<String>();
							// Only entities with a non-null type other than "View"
							// (case-insensitive) are offered, so entities with a null type are
							// dropped as well.
							for (Entity e : connectionModel.getEntityList()) {
								if(e.getEntityType() != null && !e.getEntityType().equalsIgnoreCase("View")) {
									entityList.add(PaletteUtil.getEntryName(e));
								}
							}
							if (entityList.size() <= 0) {
								MessageDialog
										.openError(
												parent.getShell(),
												com.tibco.bw.palette.snowflake.model.helper.Messages.ACTIVITY_CONFIGURATION_ERROR,
												com.tibco.bw.palette.snowflake.model.helper.Messages.BLANK_ENTITYLIST_ERROR_MESSAGE);
								entityPicker.setText(oldValue);
								PaletteUtil.updateSrCatalog(activityModel,getEditingDomain(), catalogOldValue);
								return;
							}

							dialog.setInput(entityList);
						}
						int code = dialog.open();
						// OK with a selection sets the text, then clears and rebuilds the column
						// list for that entity. OK with an empty result leaves the text blank and
						// the catalog at the connection schema. Cancel restores both, and any
						// other return code matches neither branch.
						if (code == Window.OK) {

							if (dialog.getResult().length > 0) {
								String selectedEntityName = (String) dialog.getResult()[0];
								entityPicker.setText(selectedEntityName);
								PaletteUtil.clearColumnList(activityModel, getEditingDomain());
								PaletteUtil.setColumnList(activityModel,connectionModel, selectedEntityName,getEditingDomain());
							}
						} else if (code == Window.CANCEL) {
							entityPicker.setText(oldValue);
							PaletteUtil.updateSrCatalog(activityModel,getEditingDomain(), catalogOldValue);
						}
					}

					
				}, new SelectionAdapter() {
					public void widgetSelected(final SelectionEvent event) {
						// Clearing only touches the text and the column list, and the catalog is
						// kept.
						entityPicker.setText(""); //$NON-NLS-1$
						if(getInput() != null){
							PaletteUtil.clearColumnList((SnowflakeBulkLoad) getInput(), getEditingDomain());
							}
					}
				});

		// Read-only, so the entity can change only through the picker, the clear action or
		// updateEnableDisable.
		entityPicker.setEditable(false);
		bwFieldFactory.createLabel(parent,
				com.tibco.bw.palette.snowflake.model.helper.Messages.TIME_OUT, false);
		// The range is 0 to Integer.MAX_VALUE, so negative timeouts cannot be typed. The spinner
		// is wrapped in an integer-typed binding field, and that field, not the spinner, is what
		// initBindings binds to the time-out feature.
		timeOutSpinner = bwFieldFactory.createSpinner(parent, 2, SWT.BORDER);
		timeOutSpinner.setMinimum(0);
		timeOutSpinner.setMaximum(Integer.MAX_VALUE);
		timeOutABF = bwFieldFactory.createAttributeBindingField(parent,
				timeOutSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		bwFieldFactory.createLabel(parent, "Stage Type", false); //$NON-NLS-1$
		stageType = bwFieldFactory.createComboViewer(parent);
		stageType.setContentProvider(new ArrayContentProvider()); ;
		stageType.setInput(JdbcPaletteConstants.STAGE_TYPES);
		namedStageLabel = bwFieldFactory.createLabel(parent, "Named Stage", false); //$NON-NLS-1$
		namedStageText = bwFieldFactory.createTextBox(parent);
		namedStageBinding = bwFieldFactory.createAttributeBindingField(parent,
				namedStageText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		namedStageBinding.setDefaultPropertyPrefix("Named Stage"); //$NON-NLS-1$

		// Both groups start disabled and only the stage-type listener enables them. Disabling the
		// named stage here blanks its text before any binding exists.
		setEnableNamedStageFields(false);

		fileFormatLabel = bwFieldFactory.createLabel(parent, "File Format", false); //$NON-NLS-1$

		fileFormatCombo = bwFieldFactory.createComboViewer(parent);
        fileFormatCombo.setContentProvider(new ArrayContentProvider());
		fileFormatCombo.setInput(JdbcPaletteConstants.FILE_FORMAT_OPTIONS);

		setEnableFileFormatFields(false);

		// The combo's displayed text decides the state. "Named Stage" enables only the named stage
		// fields, "Amazon S3" enables those and file format, and any other value disables both and
		// clears the named stage text.
		stageType.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				if (stageType.getControl().getText().equals("Named Stage")) { //$NON-NLS-1$
					setEnableNamedStageFields(true);
					setEnableFileFormatFields(false);
				}
				else if (stageType.getControl().getText().equals("Amazon S3")) { //$NON-NLS-1$
					setEnableNamedStageFields(true);
					setEnableFileFormatFields(true);
				}
				else {
					setEnableNamedStageFields(false);
					setEnableFileFormatFields(false);
				}
			}

		});
		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		return SnowflakeBulkLoad.class;
	}
	
	/**
	 * Leaves srOldValue unchanged when the input is not a SnowflakeBulkLoad or its connection
	 * property cannot be found.
	 */
	private void setSharedResourceOldValue(EObject eObject){
		if (eObject != null && eObject instanceof SnowflakeBulkLoad) {
			SnowflakeBulkLoad model = (SnowflakeBulkLoad) eObject;
			String sr = model.getConnectionReference();
			ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model,sr);
			if(srPropety != null){
				srOldValue = srPropety.getDefaultValue();
			}
		}
	}

	/**
	 * Disabling clears the text before the binding field is disabled, while enabling keeps the
	 * current text.
	 */
	public void setEnableNamedStageFields(boolean enable) {

		namedStageLabel.setEnabled(enable);
		namedStageText.setEnabled(enable);
		if(enable == false)
			namedStageText.setText(""); //$NON-NLS-1$
		namedStageBinding.setEnabled(enable);
	}

	/**
	 * Only toggles the enabled state, so a chosen file format stays in the combo and the model
	 * while disabled.
	 */
	public void setEnableFileFormatFields(boolean enable) {

		fileFormatLabel.setEnabled(enable);
		fileFormatCombo.getControl().setEnabled(enable);
	}
}
