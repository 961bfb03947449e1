/*
 * Builds the General property section of a query activity and keeps its model consistent. The
 * section holds a connection property field, a read-only entity picker and a max-rows spinner,
 * each bound to the activity model. Choosing another connection, pressing the field's extra button
 * or clearing the value resets the stored catalog, the entity and the column list through recorded
 * commands. srOldValue holds the property default seen last, so picking the same resource again
 * leaves the model alone. After binding, postInitBindings reconciles the stored catalog with the
 * resource's current catalog. The entity picker lists entity names from the connection model and
 * fills the column list from the chosen one.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.query;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.internal.util.CustomComboField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.saphanadb.jdbc.design.composite.ObjectSelectTextField;
import com.tibco.bw.palette.saphanadb.jdbc.design.util.PaletteUtil;
import com.tibco.bw.palette.saphanadb.jdbc.model.helper.Messages;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalettePackage;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbQuery;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper.JdbcConstants;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Entity;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc;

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
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.dialogs.ListDialog;

public class QueryGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * The listeners below cast child 0 of this field to the combo and child 4 to a button, so they
	 * depend on the field's widget order.
	 */
	private PropertyField connectionPropertyField;

	private ObjectSelectTextField entityPicker;
	
	/**
	 * Accepts 0 to Integer.MAX_VALUE and is bound to the model only through maxRowsABF, which
	 * wraps it.
	 */
	private Spinner maxRowsSpinner;

	private AttributeBindingField maxRowsABF;

	private Button clearValueButton = null;

	/**
	 * Default value of the property behind the last handled connection. An empty string means
	 * nothing has been recorded yet, and the combo listener then treats any selection as a change.
	 */
	private String srOldValue = "";

	@Override
	protected void initBindings() {
		getBindingManager().bind(connectionPropertyField, SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_JDBC_PALETTE__CONNECTION_REFERENCE, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		// Runs after the connection binding, so srOldValue starts from the persisted selection
		// rather than from empty. A later first selection of the same resource then does not wipe
		// the entity.
		setSharedResourceOldValue(getInput());

		getBindingManager().bind(entityPicker.getTextField(), getInput(), SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_JDBC_PALETTE__ENTITY);

		getBindingManager().bind(maxRowsABF, getInput(), SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_QUERY__MAX_ROWS);
	}

	/**
	 * Reconciles the model with the referenced resource. If the resource is missing, the catalog,
	 * entity and columns are cleared. If no catalog is stored, or it equals the resource's
	 * catalog, the columns are refreshed. Otherwise the new catalog is stored and the entity and
	 * columns are cleared. A resource of another type changes nothing.
	 */
	@Override
	public void postInitBindings() {
		SapHanaDbQuery activityModel = (SapHanaDbQuery) getInput();
		String sr = activityModel.getConnectionReference();
		EObject connectionModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);
		if (connectionModel == null) {
			PaletteUtil.updateSrCatalog(activityModel, this.getEditingDomain(), null);
			entityPicker.setText("");
			PaletteUtil.clearColumnList(activityModel, this.getEditingDomain());
		} else if (connectionModel instanceof SapHanaDbJdbc) {
			SapHanaDbJdbc sapHanaDbJdbc = (SapHanaDbJdbc) connectionModel;
			// Example: stored "A" and resource "A" keeps the entity and refreshes its columns.
			// Stored "A" and resource "B" stores "B" and drops the entity, since it was picked
			// under the old catalog.
			if (activityModel.getSrCatalog() == null || activityModel.getSrCatalog().equals(sapHanaDbJdbc.getCatalog())) {
				PaletteUtil.updateColumnList(this.getInput(), getEditingDomain());
			} else {
				PaletteUtil.updateSrCatalog(activityModel, this.getEditingDomain(), sapHanaDbJdbc.getCatalog());
				entityPicker.setText("");
				PaletteUtil.clearColumnList(activityModel, this.getEditingDomain());
			}
		}
	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		Composite root = BWFieldFactory.getInstance().createComposite(parent, 2);
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		bwFieldFactory.createLabel(root, Messages.JDBC_CONNECTION, true);
		connectionPropertyField = bwFieldFactory.createPropertyField(root, "Property", JdbcConstants.SAPHANADBJDBCCONNECTION_QNAME);
		if(connectionPropertyField != null) {
			final CustomComboField customComboField = (CustomComboField)connectionPropertyField.getChildren()[0];
			customComboField.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent event) {
					CustomComboField comboField = (CustomComboField) event.widget;
					int selectedIndex = comboField.getSelectionIndex();
					String selectedItem = comboField.getItem(selectedIndex);
					final SapHanaDbJdbc connectionModel = (SapHanaDbJdbc) ModelHelper.INSTANCE.getSharedResourceConfiguration(getInput(), selectedItem);
					ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(getInput(), selectedItem);
					String srValue = processProperty == null ? null : processProperty.getDefaultValue();
					// An empty srOldValue always counts as a change. Otherwise the reset happens
					// only when the defaults differ: old "res1" and new "res1" leaves entity and
					// columns untouched, while "res1" to "res2" clears them.
					if ("".equals(srOldValue) || !Objects.equals(srOldValue, srValue)) {
						TransactionalEditingDomain editingDomain = getEditingDomain();
						RecordingCommand command = new RecordingCommand(editingDomain) {
							@Override
							protected void doExecute() {
								SapHanaDbQuery model = (SapHanaDbQuery) getInput();
								// connectionModel is null when the selected item has no resource
								// configuration, and the catalog is then cleared instead of
								// copied.
								model.setSrCatalog(connectionModel == null ? null : connectionModel.getCatalog());
								model.setEntity(null);
								model.getColumnList().clear();
							}
						};
						editingDomain.getCommandStack().execute(command);
						// Recorded only after the reset command has executed, so the next
						// comparison is made against the applied selection.
						srOldValue = srValue;
					}
				}
			});

			// This button re-reads the reference stored in the model and applies the same reset
			// when that property's default has changed. A reference with no property returns
			// without touching the model.
			Button button = (Button) connectionPropertyField.getChildren()[4];
			button.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					SapHanaDbQuery model = (SapHanaDbQuery) getInput();
					String sr = model.getConnectionReference();
					final SapHanaDbJdbc connectionModel = (SapHanaDbJdbc) ModelHelper.INSTANCE.getSharedResourceConfiguration(model, sr);
					ProcessProperty srProperty = ModelHelper.INSTANCE.getProperty(model, sr);
					if (srProperty == null) {
						return;
					}
					// When nothing has been recorded yet, the current default is adopted first, so
					// this press alone never resets the model.
					if ("".equals(srOldValue)) {
						srOldValue = srProperty.getDefaultValue();
					}
					if(!Objects.equals(srOldValue, srProperty.getDefaultValue())) {
						TransactionalEditingDomain editingDomain = getEditingDomain();
						RecordingCommand command = new RecordingCommand(editingDomain) {
							@Override
							protected void doExecute() {
								SapHanaDbQuery model = (SapHanaDbQuery) getInput();
								model.setSrCatalog((connectionModel.getCatalog()));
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

		// Finds the clear button by exact tooltip text, including the trailing space. The listener
		// added below expects one to have been found.
		for (Control c : connectionPropertyField.getChildren()) {
			if (c instanceof Button) {
				Button b = (Button) c;
				if (b.getToolTipText() != null && b.getToolTipText().equals("Clear Value ")) {
					clearValueButton = (Button) c;
					break;
				}
			}
		}

		// Clearing the connection always drops the catalog, entity and columns, whatever
		// srOldValue holds.
		clearValueButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				TransactionalEditingDomain editingDomain = getEditingDomain();
				RecordingCommand command = new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						SapHanaDbQuery model = (SapHanaDbQuery) getInput();
						model.setSrCatalog(null);
						model.setEntity(null);
						model.getColumnList().clear();
						// Set inside the command, so the next combo selection is treated as a
						// change even if it picks the same resource.
						srOldValue = "";
					}
				};
				editingDomain.getCommandStack().execute(command);
			}
		});

		//Entity picker for the activity
		bwFieldFactory.createLabel(root, Messages.ENTITY, true);
		// The first adapter opens the selection dialog and the second clears the entity text and
		// the column list.
		entityPicker = new ObjectSelectTextField(this, root, new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent event) {
                // The text is blanked while the dialog runs. oldValue and catalogOldValue let each
                // abort path put the text and the catalog back.
                String oldValue = entityPicker.getText();
				String catalogOldValue = "";
				entityPicker.setText("");
				ListDialog dialog = new ListDialog(parent.getShell());
				dialog.setTitle("Entity Picker");
				dialog.setMessage("Select Entity");
				dialog.setContentProvider(new ArrayContentProvider());
				dialog.setLabelProvider(new LabelProvider() {
					@Override
					public String getText(Object element) {
						return ((String) element);
					}
				});
				dialog.setHelpAvailable(false);
				SapHanaDbQuery activityModel = null;
				SapHanaDbJdbc connectionModel = null;
				if (getInput() != null) {
					activityModel = (SapHanaDbQuery) getInput();
					String sr = activityModel.getConnectionReference();
					ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(activityModel, sr);
					// A missing or empty default value means no resource has been chosen. Each
					// early return restores the entity text.
					if (srPropety == null || srPropety.getDefaultValue() == null || srPropety.getDefaultValue().isEmpty()) {
						MessageDialog.openError(parent.getShell(), "Activity Configuration Error", "Please configure the activity with a SAP HANA Database JDBC Resource.");
						entityPicker.setText(oldValue);
						return;
					}
					EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(activityModel, srPropety.getDefaultValue());
					if (srOjbect == null) {
						MessageDialog.openError(parent.getShell(), "Activity Configuration Error", "The SAP HANA Database JDBC Resource is not specified, please specify and try again!");
						entityPicker.setText(oldValue);
						return;
					}
					// Saved before the resource's catalog is written to the model, so the
					// no-entity and cancel paths can restore it.
					catalogOldValue = activityModel.getSrCatalog();
					connectionModel = (SapHanaDbJdbc) ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);
	                // The catalog is written before the list is shown. Paths that end without a
	                // choice write catalogOldValue back.
	                PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), connectionModel.getCatalog());
					List<String> entityList = new ArrayList<String>();
					for (Entity e : connectionModel.getEntityList()) {
						entityList.add(e.getEntityName());
					}
					// The connection model holds no entities, so there is nothing to pick; text
					// and catalog are restored.
					if (entityList.size() <= 0) {
						MessageDialog.openError(parent.getShell(), "Activity Configuration Error", "Please download entity in selected SAP HANA Database JDBC Resource.");
						entityPicker.setText(oldValue);
						PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), catalogOldValue);
						return;
					}
					dialog.setInput(entityList);
				}
				int code = dialog.open();
				if (code == Window.OK) {
					// Only the first result is used. The column list is cleared first, then
					// rebuilt from that entity's columns in the connection model, so stale columns
					// never mix with new ones.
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
			public void widgetSelected(SelectionEvent e) {
				// Clears the text and the columns but leaves the stored catalog as it is.
				entityPicker.setText("");
				if (getInput() != null) {
					SapHanaDbQuery activityModel = (SapHanaDbQuery) getInput();
					PaletteUtil.clearColumnList(activityModel, getEditingDomain());
				}
			}
		});

		// Not editable, so the entity text changes only through the dialog or the clear action.
		entityPicker.setEditable(false);

		bwFieldFactory.createLabel(root, Messages.MAX_ROWS, false);
		maxRowsSpinner = bwFieldFactory.createSpinner(root,2, SWT.BORDER);
		maxRowsSpinner.setMinimum(0);
		maxRowsSpinner.setMaximum(Integer.MAX_VALUE);
		maxRowsABF = bwFieldFactory.createAttributeBindingField(root, maxRowsSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		return root;
	}

	@Override
	protected Class<?> getModelClass() {
		return SapHanaDbQuery.class;
	}

	/**
	 * srOldValue changes only when the input is a query whose reference resolves to a property.
	 * Otherwise it keeps its previous value.
	 */
	private void setSharedResourceOldValue(EObject eObject) {
		if (eObject != null && eObject instanceof SapHanaDbQuery) {
			SapHanaDbQuery query = (SapHanaDbQuery) eObject;
			String sr = query.getConnectionReference();
			ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(query, sr);
			if (srPropety != null) {
				srOldValue = srPropety.getDefaultValue();
			}
		}
	}
}
