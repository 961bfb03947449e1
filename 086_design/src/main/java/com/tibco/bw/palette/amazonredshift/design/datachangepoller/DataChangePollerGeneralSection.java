/*
 * Builds the general property page for the data-change poller: a connection shared-resource
 * picker, an entity picker dialog, the target table, and the identity and sort column fields.
 * srOldValue holds the last seen default value of the connection property. The connection
 * listeners use it to skip resetting the model when the choice has not really changed. Model edits
 * run either as RecordingCommands on the editing domain's command stack or through PaletteUtil
 * helpers given that domain. postInitBindings reconciles the stored catalog, schema, database,
 * entity and column list with the connection the model references.
 */
package com.tibco.bw.palette.amazonredshift.design.datachangepoller;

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
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftDataPoller;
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
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ListDialog;

public class DataChangePollerGeneralSection extends AbstractBWTransactionalSection {

	private PropertyField connectionPropertyField;
	/**
	 * An empty string means no value has been recorded yet. The clear-value command sets it back
	 * to this state.
	 */
	private String srOldValue = "";
	private Button clearValueButton = null;
	
	private ObjectSelectTextField entityPicker;

	private Text targetTableText;

	private Label identityColumnLabel;
	private Text identityColumnText;
	private AttributeBindingField identityColumnABF;

	private Label sortColumnLabel;
	private Text sortColumnText;
	private AttributeBindingField sortColumnABF;

	private Label threadNumberLabel;
	private AttributeBindingField threadNumberABF;
	private Spinner threadNumber;

	@Override
	protected void initBindings() {
		// The connection binding uses the factory's property-to-model update strategy. Right after
		// binding, the current property default is captured into srOldValue.
		getBindingManager()
				.bind(connectionPropertyField,
						AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_ABSTRACT_PALETTE__CONNECTION_REFERENCE,
						getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		// save default value
		setSharedResourceOldValue(getInput());

		getBindingManager().bind(entityPicker.getTextField(), getInput(),
				AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_PALETTE__ENTITY);

		getBindingManager().bind(targetTableText, getInput(),
				AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_DATA_POLLER__TARGET_TABLE);

		getBindingManager().bind(identityColumnABF, getInput(),
				AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_DATA_POLLER__IDENTITY_COLUMN);
		getBindingManager().bind(sortColumnABF, getInput(),
				AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_DATA_POLLER__SORT_COLUMN);

	}

	@Override
	public void postInitBindings() {
		AmazonRedshiftDataPoller activityModel = (AmazonRedshiftDataPoller) getInput();
		String sr = activityModel.getConnectionReference();
		EObject connModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);
		// If the reference resolves to no configuration, every connection-derived value is
		// dropped: catalog, schema and database become null, the entity text is emptied and the
		// columns are cleared.
		if (connModel == null) {
			PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), null);
			PaletteUtil.updateSchema(activityModel, getEditingDomain(), null);
			PaletteUtil.updateDatabase(activityModel, getEditingDomain(), null);
			entityPicker.setText("");
			PaletteUtil.clearColumnList(activityModel, getEditingDomain());
			return;
		}
		if (connModel instanceof RedshiftConnection) {
			RedshiftConnection redshiftConn = (RedshiftConnection) connModel;
			// If the stored catalog is null or already equals the connection schema, only the
			// column list is refreshed. Otherwise, for example catalog "a" against schema "b", the
			// catalog and schema take the schema, the database takes the JDBC URL, and the entity
			// and columns are cleared.
			if (activityModel.getSrCatalog() == null || activityModel.getSrCatalog().equals(redshiftConn.getSchema())) {
				PaletteUtil.updateColumnList(getInput(), getEditingDomain());
			} else {
				PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), redshiftConn.getSchema());
				PaletteUtil.updateSchema(activityModel, getEditingDomain(), redshiftConn.getSchema());
				String updatedDb = redshiftConn.getJdbcurl();
				PaletteUtil.updateDatabase(activityModel, getEditingDomain(), updatedDb);
				entityPicker.setText("");
				PaletteUtil.clearColumnList(activityModel, getEditingDomain());
			}
		}

	}

	@Override
	protected Composite doCreateControl(Composite root) {
		final Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		bwFieldFactory.createLabel(parent, Messages.JDBC_CONNECTION, true);
		connectionPropertyField = bwFieldFactory.createPropertyField(parent, "Property",
				RedshiftJdbcConstants.REDSHIFTCLIENTCONFIGURATION_QNAME);
		if (connectionPropertyField != null) {
			// Children of the property field are reached by position: index 0 must be the combo
			// and index 4 a button, or these casts throw.
			CustomComboField customComboField = (CustomComboField) connectionPropertyField.getChildren()[0];
			customComboField.addSelectionListener(new SelectionAdapter() {

				@Override
				public void widgetSelected(SelectionEvent event) {
					int selectedIndex = ((CustomComboField) event.widget).getSelectionIndex();
					String selectedItem = ((CustomComboField) event.widget).getItem(selectedIndex);
					final EObject connectionModel = ModelHelper.INSTANCE
							.getSharedResourceConfiguration(getInput(), selectedItem);
					ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(getInput(), selectedItem);
					String srValue = processProperty.getDefaultValue();
					// The selection counts as unchanged only when srOldValue is non-empty and
					// equal to the new default. A null or empty old value always leads to the
					// reset below.
					if (srOldValue != null && !"".equals(srOldValue) && srOldValue.equals(srValue))
						return;
					TransactionalEditingDomain editingDomain = getEditingDomain();
					// The model changes run inside a RecordingCommand executed on the command
					// stack, so they happen in a write transaction and can be undone.
					RecordingCommand command = new RecordingCommand(editingDomain) {

						@Override
						protected void doExecute() {
							final AmazonRedshiftDataPoller model = (AmazonRedshiftDataPoller) getInput();
							// The cast assumes any resolved configuration is a RedshiftConnection.
							// A name that resolves to nothing leaves the catalog null.
							model.setSrCatalog(connectionModel == null ? null : ((RedshiftConnection) connectionModel).getSchema());
							model.setEntity(null);
							model.getColumnList().clear();
						}
					};
					editingDomain.getCommandStack().execute(command);
					// srOldValue is updated only after the reset command has executed.
					srOldValue = srValue;
				}

			});

			Button button = (Button) connectionPropertyField.getChildren()[4];
			button.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(final SelectionEvent event) {
					final AmazonRedshiftDataPoller model = (AmazonRedshiftDataPoller) getInput();
					String sr = model.getConnectionReference();
					final RedshiftConnection connectionModel = (RedshiftConnection) ModelHelper.INSTANCE
							.getSharedResourceConfiguration(model, sr);
					final ProcessProperty srProperty = ModelHelper.INSTANCE.getProperty(model, sr);
					if (srProperty == null) {
						return;
					}
					// When nothing was recorded, the current default is adopted, which makes the
					// following equality true. For example, srOldValue "" and default "X" becomes
					// "X" and the method returns with no reset.
					if ("".equals(srOldValue)) {
						srOldValue = srProperty.getDefaultValue();
					}
					if (Objects.equals(srOldValue, srProperty.getDefaultValue()))
						return;

					TransactionalEditingDomain editingDomain = getEditingDomain();
					RecordingCommand command = new RecordingCommand(editingDomain) {

						@Override
						protected void doExecute() {
							final AmazonRedshiftDataPoller model = (AmazonRedshiftDataPoller) getInput();
							// Unlike the combo listener, this reset also clears the database.
							model.setSrCatalog(connectionModel == null ? null : connectionModel.getSchema());
							model.setDatabase(null);
							model.setEntity(null);
							model.getColumnList().clear();

						}
					};
					editingDomain.getCommandStack().execute(command);
					srOldValue = srProperty.getDefaultValue();
				}
			});
		}

		// The clear-value button is found by its exact tooltip "Clear Value " with a trailing
		// space, and the first match is used. The listener added below requires that such a button
		// exists.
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
				RecordingCommand command = new RecordingCommand(editingDomain) {

					@Override
					protected void doExecute() {
						AmazonRedshiftDataPoller model = (AmazonRedshiftDataPoller) getInput();
						model.setSrCatalog(null);
						model.setEntity(null);
						model.setDatabase(null);
						model.setSchema(null);
						model.getColumnList().clear();
						// Resetting srOldValue to "" means the next connection selection is always
						// treated as a change.
						srOldValue = "";
					}
				};
				editingDomain.getCommandStack().execute(command);
			}
		});

		bwFieldFactory.createLabel(parent, Messages.ENTITY, true);

		entityPicker = new ObjectSelectTextField(this, parent, new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {

				// The previous entity text and catalog are kept so that every error path and
				// Cancel can restore them.
				String oldValue = entityPicker.getText();
				String catalogOldValue = "";
				// The field is cleared before the dialog opens. Only OK with a selection,
				// Cancel, or a configuration error writes it again.
				entityPicker.setText("");
				ListDialog dialog = new ListDialog(parent.getShell());
				dialog.setTitle("Entity Picker");
				dialog.setMessage("Select Entity");

				dialog.setContentProvider(new ArrayContentProvider());

				dialog.setLabelProvider(new LabelProvider() {
					public String getText(Object element) {
						return (String) element;
					}
				});
				dialog.setHelpAvailable(false);
				// If there is no input, the dialog opens with no list, and activityModel and
				// connectionModel stay null.
				AmazonRedshiftDataPoller activityModel = null;
				RedshiftConnection connectionModel = null;

				if (getInput() != null) {
					activityModel = (AmazonRedshiftDataPoller) getInput();
					String sr = activityModel.getConnectionReference();
					ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(activityModel, sr);
					// An error is shown when the connection property is missing or has a null or
					// empty default value, and the old text is put back.
					if (srPropety == null || srPropety.getDefaultValue() == null
							|| srPropety.getDefaultValue().isEmpty()) {
						MessageDialog.openError(parent.getShell(), Messages.ACTIVITY_CONFIGURATION_ERROR,
								Messages.NO_SHAREDRESOURCE_ERROR_MESSAGE);
						entityPicker.setText(oldValue);
						return;
					}
					EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(activityModel,
							srPropety.getDefaultValue());
					if (srOjbect == null) {
						MessageDialog.openError(parent.getShell(), Messages.ACTIVITY_CONFIGURATION_ERROR,
								"The Redshift SharedResource is not specified, please specify and try again!");
						entityPicker.setText(oldValue);
						return;
					}
					catalogOldValue = activityModel.getSrCatalog();
					connectionModel = ((RedshiftConnection) ModelHelper.INSTANCE
							.getSharedResourceConfiguration(activityModel, sr));
					// The catalog is set to the connection schema, or "" when that is null, before
					// the dialog opens. It is restored to catalogOldValue on an empty entity list
					// or on Cancel.
					String updateVal = connectionModel.getSchema() == null ? "" : connectionModel.getSchema();
					PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), updateVal);
					List<String> entityList = new ArrayList<String>();
					List<Entity> eList = new ArrayList<Entity>();
					eList = connectionModel.getEntityList();
					// Each Entity of the connection becomes one display string in the dialog, via
					// PaletteUtil.getEntryName.
					for (Entity e : eList) {
						entityList.add(PaletteUtil.getEntryName(e));
					}

					if (entityList.size() <= 0) {
						MessageDialog.openError(parent.getShell(), Messages.ACTIVITY_CONFIGURATION_ERROR,
								Messages.BLANK_ENTITYLIST_ERROR_MESSAGE);
						entityPicker.setText(oldValue);
						PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), catalogOldValue);
						return;
					}
					dialog.setInput(entityList);
				}

				// In JFace, open returns 0 for OK and 1 for Cancel. On OK with no selection, the
				// field stays empty and the catalog keeps the connection schema.
				int code = dialog.open();

				if (code == 0) {
					if (dialog.getResult().length > 0) {
						String selectedEntityName = (String) dialog.getResult()[0];
						entityPicker.setText(selectedEntityName);
						// The old columns are cleared before the new entity's columns are set, so
						// none from the previous entity remain.
						PaletteUtil.clearColumnList(activityModel, getEditingDomain());
						PaletteUtil.setColumnList(activityModel, connectionModel, selectedEntityName, getEditingDomain());
					}
				} else if (code == 1) {
					entityPicker.setText(oldValue);
					PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), catalogOldValue);
				}
			}
		}, new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				entityPicker.setText("");
				if (getInput() != null)
					PaletteUtil.clearColumnList((AmazonRedshiftDataPoller) getInput(), getEditingDomain());
				
				
			}

		});
		
		// The text is read-only, so only the dialog and the clear listener change the entity.
		entityPicker.setEditable(false);

		bwFieldFactory.createLabel(parent, Messages.TARGET_TABLE_NAME, true);
		targetTableText = BWFieldFactory.getInstance().createTextBox(parent);

		identityColumnLabel = bwFieldFactory.createLabel(parent, Messages.IDENTITY_COLUMN_NAME, true);
		identityColumnText = BWFieldFactory.getInstance().createTextBox(parent);
		identityColumnABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, identityColumnText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		sortColumnLabel = bwFieldFactory.createLabel(parent, Messages.SORT_COLUMN_NAME, true);
		sortColumnText = BWFieldFactory.getInstance().createTextBox(parent);
		sortColumnABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, sortColumnText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		// The identity and sort fields start enabled with their text untouched.
		enableIdSortColumnFields(true);
		return parent;
	}

	/**
	 * Disabling also empties both text boxes, while enabling leaves their text as it is. The
	 * label, text box and binding field of each column are toggled together.
	 */
	public void enableIdSortColumnFields(boolean enable) {
		if (!enable) {
			identityColumnText.setText("");
			sortColumnText.setText("");
		}
		identityColumnLabel.setEnabled(enable);
		identityColumnText.setEnabled(enable);
		identityColumnABF.setEnabled(enable);

		sortColumnLabel.setEnabled(enable);
		sortColumnText.setEnabled(enable);
		sortColumnABF.setEnabled(enable);
	}

	/**
	 * A null input or one that is not an AmazonRedshiftDataPoller leaves srOldValue unchanged. So
	 * does a reference with no matching property.
	 */
	private void setSharedResourceOldValue(final EObject eObject) {
		if (eObject == null || !(eObject instanceof AmazonRedshiftDataPoller))
			return;
		AmazonRedshiftDataPoller model = ((AmazonRedshiftDataPoller) eObject);

		String sr = model.getConnectionReference();
		ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
		if (srPropety != null) {
			srOldValue = srPropety.getDefaultValue();
		}
	}

	@Override
	protected Class<?> getModelClass() {

		return AmazonRedshiftDataPoller.class;
	}

}
