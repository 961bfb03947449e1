/*
 * Property section for the update activity that binds the connection property field and the entity
 * text to the model, and keeps the catalog, entity and column list in line with the chosen shared
 * resource. srOldValue holds the default value of the connection property as last seen.
 * initBindings seeds it; the combo listener and the button listener compare against it to decide
 * whether to reset catalog, entity and columns, and the clear-value button sets it back to "".
 * postInitBindings reconciles the stored catalog when the section opens. The entity picker lists
 * the resource's downloaded entities and, on OK, rebuilds the column list for the chosen one.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.update;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.internal.util.CustomComboField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.saphanadb.jdbc.design.composite.ObjectSelectTextField;
import com.tibco.bw.palette.saphanadb.jdbc.design.util.PaletteUtil;
import com.tibco.bw.palette.saphanadb.jdbc.model.helper.Messages;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalettePackage;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbUpdate;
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
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.ListDialog;

public class UpdateGeneralSection extends AbstractBWTransactionalSection {
	private PropertyField connectionPropertyField;
	/**
	 * Text field with a picker action and a clear action; its text is bound to the model's entity.
	 */
	private ObjectSelectTextField entityPicker;
	private Button clearValueButton = null;
	/**
	 * An empty string means no known previous resource, so the next combo selection always
	 * triggers a reset.
	 */
	private String srOldValue = ""; //Old value of sharedResource

	@Override
	protected void initBindings() {
		// srOldValue is seeded only after the connection binding exists, so that it reflects the
		// reference already stored in the model.
		getBindingManager().bind(connectionPropertyField,
				SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_JDBC_PALETTE__CONNECTION_REFERENCE, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
		//Init sharedresource old value
		setSharedResourceOldValue(getInput());  
		getBindingManager().bind(entityPicker.getTextField(), getInput(),
				SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_JDBC_PALETTE__ENTITY);
	}

	@Override
	public void postInitBindings() {
		// Runs after bindings are set, so the model already holds the stored connection reference
		// and catalog.
		SapHanaDbUpdate activityModel = (SapHanaDbUpdate) getInput();
		String sr = activityModel.getConnectionReference();
		EObject connectionModel = ModelHelper.INSTANCE
				.getSharedResourceConfiguration(activityModel, sr);

		// If the resource cannot be resolved, the catalog, entity text and columns are all cleared
		// so that no stale metadata survives.
		if (null == connectionModel) {
			PaletteUtil.updateSrCatalog(activityModel, this.getEditingDomain(),
					null);
			entityPicker.setText("");
			PaletteUtil.clearColumnList(activityModel, this.getEditingDomain());
			return;
		}

		if (connectionModel instanceof SapHanaDbJdbc) {
			SapHanaDbJdbc sapHanaDbJdbc = (SapHanaDbJdbc) connectionModel;
			// A reset happens only when a catalog is stored and it differs from the resource's
			// catalog; for example, stored "A" and resource "B" resets. A null stored catalog
			// falls through to updateColumnList.
			if (null != activityModel.getSrCatalog()
					&& !activityModel.getSrCatalog().equals(
					sapHanaDbJdbc.getCatalog())) {
				PaletteUtil.updateSrCatalog(activityModel,
						this.getEditingDomain(), sapHanaDbJdbc.getCatalog());
				entityPicker.setText("");
				PaletteUtil.clearColumnList(activityModel,
						this.getEditingDomain());
			} else {
				PaletteUtil.updateColumnList(getInput(), this.getEditingDomain());
			}
		}
	}

	@Override
	protected Composite doCreateControl(final Composite root) {
		// Two columns: a label on the left and its field on the right.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		bwFieldFactory.createLabel(parent, Messages.JDBC_CONNECTION, true);

		connectionPropertyField = bwFieldFactory.createPropertyField(parent, "Property",
				JdbcConstants.SAPHANADBJDBCCONNECTION_QNAME);

		if (connectionPropertyField != null) {
			// The first child of the property field is taken as the combo that lists connection
			// properties.
			CustomComboField customComboField = (CustomComboField) connectionPropertyField
					.getChildren()[0];
			customComboField.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					int selectedIndex = ((CustomComboField) event.widget)
							.getSelectionIndex();
					// The selected item is the property name, which serves both to find the shared
					// resource and the process property.
					String selectedItem = ((CustomComboField) event.widget)
							.getItem(selectedIndex);

					SapHanaDbJdbc connectionModel = (SapHanaDbJdbc) ModelHelper.INSTANCE
							.getSharedResourceConfiguration(getInput(),
									selectedItem);

					ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(getInput(),
							selectedItem);

					// srValue is null when no process property matches the selected name.
					String srValue = processProperty == null ? null : processProperty.getDefaultValue();

					/**
					 * Reset catalog, entity and columns when no previous shared
					 * resource is known or a different one was selected; selecting
					 * the same shared resource again keeps the columns.
					 */
					if (srOldValue == null || "".equals(srOldValue) || !srOldValue.equals(srValue)) {
						// The reset runs as a RecordingCommand on the command stack, so the model
						// change goes through the transactional domain and can be undone.
						TransactionalEditingDomain editingDomain = getEditingDomain();
						RecordingCommand command = new RecordingCommand(editingDomain) {
							protected void doExecute() {
								SapHanaDbUpdate model = (SapHanaDbUpdate) getInput();
								// When the selection does not resolve to a SapHanaDbJdbc, the
								// catalog is cleared rather than copied.
								model.setSrCatalog(connectionModel == null ? null : connectionModel.getCatalog());
								model.setEntity(null);
								model.getColumnList().clear();
							}
						};
						editingDomain.getCommandStack().execute(command);

						// The new value is recorded so that choosing the same resource again does
						// not wipe the columns.
						srOldValue = srValue;
					}
				}
			});

			Button button = (Button) connectionPropertyField.getChildren()[4];
			button.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					SapHanaDbUpdate model = (SapHanaDbUpdate) getInput();
					String sr = model.getConnectionReference();
					SapHanaDbJdbc connectionModel = (SapHanaDbJdbc) ModelHelper.INSTANCE
							.getSharedResourceConfiguration(model, sr);
					ProcessProperty srProperty = ModelHelper.INSTANCE.getProperty(model, sr);
					// When the current reference has no process property, the listener does
					// nothing.
					if (srProperty == null) {
						return;
					}

					/**
					 * Default sharedresource old value is "", take the current
					 * value then so the added parameters are not removed.
					 */
					if ("".equals(srOldValue)) {
						srOldValue = srProperty.getDefaultValue();
					}

					// Objects.equals also handles a null default value. For example, old "res1"
					// and current "res2" reset the model, while old "res1" and current "res1"
					// leave it alone.
					if (!Objects.equals(srOldValue, srProperty.getDefaultValue())) {
						TransactionalEditingDomain editingDomain = getEditingDomain();
						RecordingCommand command = new RecordingCommand(
								editingDomain) {
							protected void doExecute() {
								SapHanaDbUpdate model = (SapHanaDbUpdate) getInput();
								model.setSrCatalog(connectionModel
										.getCatalog());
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

		// The clear button is found by an exact tooltip match that includes the trailing space;
		// the first matching button wins.
		for (Control control : connectionPropertyField.getChildren()) {
			if (control instanceof Button) {
				Button button = (Button) control;
				String toolTipText = button.getToolTipText();
				if (toolTipText != null
						&& toolTipText.equals("Clear Value ")) {
					this.clearValueButton = button;
					break;
				}
			}
		}

		// Clearing resets catalog, entity, columns and srOldValue in a single command, so the next
		// connection choice always resets the model.
		clearValueButton.addSelectionListener(new SelectionAdapter()                
		{	
			public void widgetSelected(SelectionEvent e) { 
				TransactionalEditingDomain editingDomain = getEditingDomain();
				RecordingCommand command = new RecordingCommand(
						editingDomain) {
					protected void doExecute() {
						SapHanaDbUpdate model = (SapHanaDbUpdate) getInput();
						model
						.setSrCatalog(null);
						model.setEntity(null);
						model.getColumnList().clear();

						srOldValue = "";
					}
				};
				editingDomain.getCommandStack().execute(command);

			} });

		bwFieldFactory.createLabel(parent, Messages.ENTITY, true);

		// The first listener runs the entity selection dialog; the second clears the entity text
		// and columns.
		entityPicker = new ObjectSelectTextField(this, parent,
				new SelectionAdapter() {
					public void widgetSelected(SelectionEvent event) {

						// The old text and catalog are kept so Cancel and the early returns can
						// restore them.
						String oldValue = entityPicker.getText();
						String catalogOldValue = "";
						// The text is blanked while the dialog is open; each exit path below
						// either restores oldValue or sets the new entity.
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

						SapHanaDbUpdate activityModel = null;
						SapHanaDbJdbc connectionModel = null;

						// With no input, the dialog opens with no entries, and activityModel and
						// connectionModel stay null.
						if (getInput() != null) {
							activityModel = (SapHanaDbUpdate) getInput();
							String sr = activityModel.getConnectionReference();
							ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(
									activityModel, sr);

							// A missing property, a null default value or an empty default value
							// all count as not configured.
							if (srPropety == null
									|| srPropety.getDefaultValue() == null
									|| srPropety.getDefaultValue().isEmpty()) {
								MessageDialog
										.openError(
												parent.getShell(),
												"Activity Configuration Error",
												"Please configure the activity with a SAP HANA Database JDBC Resource.");
								entityPicker.setText(oldValue);
								return;
							}

							// The named resource is looked up by the property's default value, not
							// by the reference itself.
							EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(
									activityModel, srPropety.getDefaultValue());
							if (srOjbect == null) {
								MessageDialog
										.openError(
												parent.getShell(),
												"Activity Configuration Error",
												"The SAP HANA Database JDBC Resource is not specified, please specify and try again!");
								entityPicker.setText(oldValue);
								return;

							}

							// The catalog is saved before it is overwritten, so the empty-list and
							// Cancel paths can put it back.
							catalogOldValue = activityModel.getSrCatalog();

							connectionModel = (SapHanaDbJdbc) ModelHelper.INSTANCE
									.getSharedResourceConfiguration(
											activityModel, sr);

							// The catalog is synced to the resource's catalog before the entities
							// are listed, so the stored catalog matches the chosen entity.
							PaletteUtil.updateSrCatalog(activityModel,
									getEditingDomain(),
									connectionModel.getCatalog());

							List<String> entityList = new ArrayList<String>();
							for (Entity e : connectionModel
									.getEntityList()) {
								entityList.add(e.getEntityName());
							}

							// A resource with no downloaded entities cannot supply a choice, so
							// both the text and the catalog are rolled back.
							if (entityList.size() <= 0) {
								MessageDialog
										.openError(
												parent.getShell(),
												"Activity Configuration Error",
												"Please download entity in selected SAP HANA Database JDBC Resource.");
								entityPicker.setText(oldValue);
								PaletteUtil.updateSrCatalog(activityModel,
										getEditingDomain(), catalogOldValue);
								return;
							}

							dialog.setInput(entityList);
						}

						int code = dialog.open();
						if (code == Window.OK) {
							// OK with a selection clears the old columns before setColumnList adds
							// those of the chosen entity, so columns from two entities never mix.
							// Only the first result is used.
							if (dialog.getResult().length > 0) {
								String selectedEntityName = (String) dialog
										.getResult()[0];
								entityPicker.setText(selectedEntityName);

								PaletteUtil.clearColumnList(activityModel,
										getEditingDomain());
								PaletteUtil.setColumnList(activityModel,
										connectionModel, selectedEntityName,
										getEditingDomain());
							}
						} else if (code == Window.CANCEL) {
							entityPicker.setText(oldValue);

							PaletteUtil.updateSrCatalog(activityModel,
									getEditingDomain(), catalogOldValue);
						}
					}
				}, new SelectionAdapter() {
					public void widgetSelected(SelectionEvent event) {
						// Clearing the entity also empties the column list, because the columns
						// belong to the entity.
						entityPicker.setText("");
						if (getInput() != null)
							PaletteUtil.clearColumnList(
									(SapHanaDbUpdate) getInput(),
									getEditingDomain());
					}
				});

		// Read-only, so the entity can change only through the picker or clear actions.
		entityPicker.setEditable(false);

		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		return SapHanaDbUpdate.class;
	}

	/**
	 * Initializes the old value of the shared resource from the
	 * connection property of the activity.
	 */
	private void setSharedResourceOldValue(EObject eObject) {
		// If no process property matches the reference, srOldValue keeps its current value.
		if (null != eObject && eObject instanceof SapHanaDbUpdate) {
			SapHanaDbUpdate model = (SapHanaDbUpdate) eObject;
			String sr = model.getConnectionReference();

			ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(
					model, sr);
			if (null != srPropety) {
				this.srOldValue = srPropety.getDefaultValue();
			}
		}
	}
}
