/*
 * Provides the general property page for the delete activity: a connection field bound to the
 * model's connection reference and an entity picker bound to its entity name. When the chosen
 * connection resource changes or is cleared, one recorded command resets the stored catalog,
 * entity and column list, since those were read from the previous resource. The field srOldValue
 * remembers the last resource value, so selecting the same resource again keeps the current
 * entity. After binding, postInitBindings checks the saved catalog against the resource and either
 * clears or refreshes the column list.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.delete;

import static com.tibco.bw.palette.saphanadb.jdbc.design.JdbcPaletteConstants.ACTIVITY_CONFIGURATION_ERROR;
import static com.tibco.bw.palette.saphanadb.jdbc.design.JdbcPaletteConstants.BLANK_ENTITYLIST_ERROR_MESSAGE;
import static com.tibco.bw.palette.saphanadb.jdbc.design.JdbcPaletteConstants.NO_SHAREDRESOURCE_ERROR_MESSAGE;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.internal.util.CustomComboField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.saphanadb.jdbc.design.composite.ObjectSelectTextField;
import com.tibco.bw.palette.saphanadb.jdbc.design.util.PaletteUtil;
import com.tibco.bw.palette.saphanadb.jdbc.model.helper.Messages;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbDelete;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalettePackage;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper.JdbcConstants;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Entity;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.ListDialog;

public class DeleteGeneralSection extends AbstractBWTransactionalSection {


	private PropertyField connectionPropertyField;
	private ObjectSelectTextField entityPicker;
	private Button clearValueButton = null;
	/**
	 * Default value of the connection property last acted on. An empty string means none is known
	 * yet, and a differing value triggers a reset of catalog, entity and columns.
	 */
	private String srOldValue ="";


	//Init Binding the data changed between the model and UI
	protected void initBindings() {
		// srOldValue is seeded from the model's connection reference before the entity text is
		// bound to the entity feature.
		getBindingManager().bind(connectionPropertyField, SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_JDBC_PALETTE__CONNECTION_REFERENCE, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		setSharedResourceOldValue(getInput());
		getBindingManager().bind(entityPicker.getTextField(),getInput(),SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_JDBC_PALETTE__ENTITY );
	}

	public void postInitBindings(){
		SapHanaDbDelete activityModel = (SapHanaDbDelete) getInput();
		String sr = activityModel.getConnectionReference();
		EObject connectionModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);
		// No resolvable resource: the stored catalog is set to null and the entity text and column
		// list are emptied, since nothing is left to describe them.
		if(connectionModel == null){
			PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), null);
			entityPicker.setText("");
			PaletteUtil.clearColumnList(activityModel,getEditingDomain());
		}else if(connectionModel instanceof SapHanaDbJdbc){
			SapHanaDbJdbc sapHanaDbJdbc = (SapHanaDbJdbc)connectionModel;
			// A stored catalog that differs from the resource's current catalog means the entity
			// was chosen under another catalog, so the catalog is resynced and the entity cleared.
			// For example, stored A and resource B gives catalog B with an empty entity. A null
			// stored catalog falls through to the refresh branch.
			if(activityModel.getSrCatalog()!=null&&activityModel.getSrCatalog().equals(sapHanaDbJdbc.getCatalog())==false){
				PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), sapHanaDbJdbc.getCatalog());
				entityPicker.setText("");
				PaletteUtil.clearColumnList(activityModel,getEditingDomain());
			}else{
				// The catalog matches, or none is stored yet: the entity is kept and the column
				// list refreshed.
				PaletteUtil.updateColumnList(getInput(), getEditingDomain());
			}
		}
	}

	//Create General Section UI
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		bwFieldFactory.createLabel(parent, Messages.JDBC_CONNECTION, true);
		connectionPropertyField = bwFieldFactory.createPropertyField(parent, "Property", JdbcConstants.SAPHANADBJDBCCONNECTION_QNAME);

		if (connectionPropertyField != null) {
			// Child 0 of the property field is cast to the combo, so this depends on that order of
			// children.
			CustomComboField customComboField = (CustomComboField) connectionPropertyField.getChildren()[0];
			customComboField.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					int selectedIndex = ((CustomComboField) e.widget).getSelectionIndex();
					String selectedItem = ((CustomComboField) e.widget).getItem(selectedIndex);
					final SapHanaDbJdbc connectionModel  = (SapHanaDbJdbc) ModelHelper.INSTANCE
							.getSharedResourceConfiguration(getInput(), selectedItem);
					ProcessProperty  processProperty = ModelHelper.INSTANCE.getProperty(getInput(), selectedItem);
					// srValue is the selected property's default value, or null when no such
					// property exists.
					String srValue = processProperty == null ? null : processProperty.getDefaultValue();

					// Resets when nothing was remembered or the value differs. For example, old X
					// and new Y resets, while old X and new X does nothing. An empty srOldValue,
					// as left by Clear Value, always resets.
					if(srOldValue == null || "".equals(srOldValue)||!srOldValue.equals(srValue)){
						TransactionalEditingDomain editingDomain = getEditingDomain();
						// Catalog, entity and columns change inside one recorded command, so a
						// single undo restores all three.
						RecordingCommand command = new RecordingCommand(editingDomain) {

							protected void doExecute() {
								SapHanaDbDelete model = (SapHanaDbDelete) getInput();
								model.setSrCatalog(connectionModel == null ? null : connectionModel.getCatalog());
								model.setEntity(null);
								model.getColumnList().clear();

							}
						};

						editingDomain.getCommandStack().execute(command);
						// The value is remembered only after the reset, so selecting the same
						// value next time changes nothing.
						srOldValue= srValue;
					}
				}
			});

			// Child 4 is cast to a button. Its listener runs the same reset check against the
			// connection reference currently in the model.
			Button button = (Button)connectionPropertyField.getChildren()[4];
			button.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					SapHanaDbDelete model = (SapHanaDbDelete) getInput();
					String sr =  model.getConnectionReference();
					final SapHanaDbJdbc connectionModel  = (SapHanaDbJdbc) ModelHelper.INSTANCE.getSharedResourceConfiguration(model, sr);
					ProcessProperty  srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
					if(srPropety == null){
						return;
					}

					// With nothing remembered, the current value is adopted rather than treated as
					// a change, so this first click does not reset the entity.
					if("".equals(srOldValue)){
						srOldValue = srPropety.getDefaultValue();
					}
					// Objects.equals lets a null default value be compared without throwing.
					if(!Objects.equals(srOldValue, srPropety.getDefaultValue())){
						TransactionalEditingDomain editingDomain = getEditingDomain();
						RecordingCommand command = new RecordingCommand(editingDomain) {

							protected void doExecute() {
								SapHanaDbDelete model = (SapHanaDbDelete) getInput();
								model.setSrCatalog(connectionModel.getCatalog());
								model.setEntity(null);
								model.getColumnList().clear();

							}
						};

						editingDomain.getCommandStack().execute(command);
						srOldValue = srPropety.getDefaultValue();
					}
				}
			});
		}
		// Finds the clear button by its tooltip, which must match exactly, including the trailing
		// space.
		for (Control control: connectionPropertyField.getChildren()) {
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
						SapHanaDbDelete model = (SapHanaDbDelete) getInput();
						model.setSrCatalog(null);
						model.setEntity(null);
						model.getColumnList().clear();
						// srOldValue is emptied so the next combo selection always resets, even
						// when it picks the same resource again.
						srOldValue ="";
					}
				};
				editingDomain.getCommandStack().execute(command);
			}

		});

		bwFieldFactory.createLabel(parent, Messages.ENTITY, true);

		entityPicker = new ObjectSelectTextField(this, parent,new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// The current entity is saved and the field blanked while the dialog runs; every
				// early return and Cancel puts oldValue back.
				final String oldValue = entityPicker.getText();
				String catalogOldValue= "";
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
				SapHanaDbDelete activityModel = null;
				SapHanaDbJdbc connectionModel = null;
				if (getInput() != null) {
					activityModel = (SapHanaDbDelete) getInput();
					String sr = activityModel.getConnectionReference();
					ProcessProperty  srPropety = ModelHelper.INSTANCE.getProperty(activityModel, sr);
					// A missing connection property, or one with a null or empty value, means no
					// resource is configured.
					if(srPropety==null || srPropety.getDefaultValue() == null || srPropety.getDefaultValue().isEmpty()){
						MessageDialog.openError(parent.getShell(), ACTIVITY_CONFIGURATION_ERROR, NO_SHAREDRESOURCE_ERROR_MESSAGE);
						entityPicker.setText(oldValue);
						return;
					}
					EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(activityModel, srPropety.getDefaultValue());
					if (srOjbect == null) {
						MessageDialog.openError(parent.getShell(), ACTIVITY_CONFIGURATION_ERROR, "The SAP HANA Database JDBC Resource is not specified, please specify and try again!");
						entityPicker.setText(oldValue);
						return;
					}
					// The catalog is switched to the resource's catalog before the dialog opens;
					// catalogOldValue lets the error and Cancel paths put it back.
					catalogOldValue = activityModel.getSrCatalog();
					connectionModel  = (SapHanaDbJdbc) ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);
					PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), connectionModel.getCatalog());
					List<String> entityList = new ArrayList<String>();
					for(Entity e:connectionModel.getEntityList()){entityList.add(e.getEntityName());}
					// Entity names come from the resource's entity list. An empty list aborts with
					// an error and restores both the text and the catalog.
					if (entityList.size() > 0) {
						dialog.setInput(entityList);
					}else{
						MessageDialog.openError(parent.getShell(), ACTIVITY_CONFIGURATION_ERROR, BLANK_ENTITYLIST_ERROR_MESSAGE);
						entityPicker.setText(oldValue);
						PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), catalogOldValue);
						return;
					}
				} 
				int code = dialog.open();
				// OK with a selection sets the entity text, which the binding writes to the model,
				// then clears and rebuilds the column list for that entity. OK with nothing
				// selected leaves the field blank.
				if (code == Dialog.OK) {
					if (dialog.getResult().length > 0) {
						String selectedEntityName = (String) dialog.getResult()[0];
						entityPicker.setText(selectedEntityName);
						PaletteUtil.clearColumnList(activityModel,getEditingDomain());
						PaletteUtil.setColumnList(activityModel, connectionModel, selectedEntityName, getEditingDomain());
					}
				}else if(code == Dialog.CANCEL){
					entityPicker.setText(oldValue);
					PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), catalogOldValue);
				}
			}
		},
		new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Clearing the entity also empties the column list, which was built from it.
				entityPicker.setText("");
				if(getInput()!=null)
					PaletteUtil.clearColumnList((SapHanaDbDelete)getInput(),getEditingDomain());
			}
		});
		entityPicker.setEditable(false);
		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		// The model type this section edits; getInput() is cast to it throughout.
		return SapHanaDbDelete.class;
	}
	
	/**
	 * Seeds srOldValue from the default value of the model's connection property. Without a
	 * property it keeps its previous value, which starts as the empty string.
	 */
	private void setSharedResourceOldValue(EObject eObject){
		if(eObject!=null&& eObject instanceof SapHanaDbDelete){
			SapHanaDbDelete model = (SapHanaDbDelete) eObject;
			String sr =  model.getConnectionReference();
			ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
			if(srPropety!=null){
				this.srOldValue = srPropety.getDefaultValue();
			}
		}
	}


}
