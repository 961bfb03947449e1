/*
 * Builds and drives the General property section of the insert activity: a connection property
 * picker, an import-from-statement checkbox, an import file type combo, an entity picker and a
 * batch size spinner. doCreateControl must run before initBindings, which binds these widgets to
 * the SapHanaDbInsert model; postInitBindings then checks the stored catalog against the
 * connection and sets which of the combo and spinner is enabled. Listeners on the connection
 * combo, a property-field button and the clear button reset the catalog, entity and column list
 * inside recording commands, using srOldValue to tell whether the connection property's value
 * really changed.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.insert;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.internal.util.CustomComboField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.saphanadb.jdbc.design.JdbcPaletteConstants;
import com.tibco.bw.palette.saphanadb.jdbc.design.composite.ObjectSelectTextField;
import com.tibco.bw.palette.saphanadb.jdbc.design.util.PaletteUtil;
import com.tibco.bw.palette.saphanadb.jdbc.design.util.Utils;
import com.tibco.bw.palette.saphanadb.jdbc.model.helper.Messages;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbInsert;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalettePackage;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper.JdbcConstants;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Entity;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.dialogs.ListDialog;

public class InsertGeneralSection extends AbstractBWTransactionalSection {
	private PropertyField connectionPropertyField;
	private Button useImportFromStmt;
	private CustomComboViewer importFileType;
	private ObjectSelectTextField entityPicker;
	private Spinner batchSizeSpinner;
	private AttributeBindingField batchSizeABF;
	/**
	 * Found in doCreateControl by scanning the connection field's buttons for the tooltip "Clear
	 * Value " with its trailing space; stays null if no button matches.
	 */
	private Button clearValueButton = null;
	/**
	 * Last seen default value of the connection process property; the empty string marks it as
	 * unknown or cleared, which the combo listener treats as a change.
	 */
	private String srOldValue = ""; //$NON-NLS-1$

	@Override
	protected void initBindings() {
		getBindingManager()
				.bind(connectionPropertyField,
						SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_JDBC_PALETTE__CONNECTION_REFERENCE,
						getInput(),
						BWFieldFactory.getInstance()
								.getPropertyTargetToModelUpdateValueStrategy(),
						null);

		// Seeds srOldValue from the bound connection reference, so re-selecting the same
		// connection later does not wipe the entity and columns.
		setSharedResourceOldValue(getInput());

		getBindingManager().bind(useImportFromStmt, getInput(),
				SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_INSERT__USE_IMPORT_FROM_STMT);

		getBindingManager().bindCustomViewer(importFileType,
				getInput(),
				SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_INSERT__IMPORT_FILE_TYPE);

		getBindingManager().bind(entityPicker.getTextField(), getInput(),
				SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_JDBC_PALETTE__ENTITY);

		getBindingManager().bind(batchSizeABF, getInput(),
				SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_INSERT__BATCH_SIZE);
	}

	@Override
	public void postInitBindings() {
		// Three outcomes: no connection found clears catalog, cache, entity text and columns; a
		// null stored catalog or one equal to the connection's only refreshes the column list; a
		// differing catalog stores the new one and clears as in the first case. Example: stored
		// "A", connection "B" gives catalog "B" and an empty entity. A connection model of another
		// type changes nothing.
		SapHanaDbInsert activityModel = (SapHanaDbInsert) getInput();
		// Get the connection objects
		String sr = activityModel.getConnectionReference();
		EObject connectionModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);
		// Do null check
		if (connectionModel == null) {
			// update the catalog
			PaletteUtil.updateSrCatalog(activityModel, this.getEditingDomain(), null);
			// clear the metadata cache
			PaletteUtil.clearCache();
			entityPicker.setText(""); //$NON-NLS-1$
			// clear the column list
			PaletteUtil.clearColumnList(activityModel, getEditingDomain());
		} else if (connectionModel instanceof SapHanaDbJdbc) {
			SapHanaDbJdbc sapHanaDbJdbc = (SapHanaDbJdbc) connectionModel;
			// True when the model has no catalog yet or its catalog equals the connection's.
			if (activityModel.getSrCatalog() == null || (activityModel.getSrCatalog() != null && activityModel.getSrCatalog().equals(sapHanaDbJdbc.getCatalog()))) {
				PaletteUtil.updateColumnList(getInput(), getEditingDomain());
			} else {
				// update the catalog
				PaletteUtil.updateSrCatalog(activityModel, this.getEditingDomain(), sapHanaDbJdbc.getCatalog());
				// clear the metadata cache
				PaletteUtil.clearCache();
				entityPicker.setText(""); //$NON-NLS-1$
				// clear the column list
				PaletteUtil.clearColumnList(activityModel, getEditingDomain());
			}
		}

		// The file type combo and the batch size spinner are kept in opposite enabled states,
		// following the checkbox as bound from the model.
		if (this.useImportFromStmt.getSelection() == true) {
			importFileType.getControl().setEnabled(true);
			batchSizeSpinner.setEnabled(false);
		} else {
			importFileType.getControl().setEnabled(false);
			batchSizeSpinner.setEnabled(true);
		}		
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		final Composite parent = BWFieldFactory.getInstance()
				.createComposite(root, 2);
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		bwFieldFactory.createLabel(parent, Messages.JDBC_CONNECTION, true);
		// The QName limits the field to SAP HANA JDBC connection resources.
		connectionPropertyField = bwFieldFactory.createPropertyField(parent, "Property", 
				JdbcConstants.SAPHANADBJDBCCONNECTION_QNAME);

		if (connectionPropertyField != null) {
			// Child 0 is taken to be the combo and child 4 a button; the casts throw
			// ClassCastException if the field's children are laid out differently.
			CustomComboField customComboField = (CustomComboField)connectionPropertyField.getChildren()[0];
			customComboField.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent event) {
					// Looks up the selected item's resource and property and compares the
					// property's default value with srOldValue. Example: old "" always resets; old
					// "A" with new "B" resets; old "A" with new "A" leaves the model alone. A
					// reset stores the new catalog, clears the cache, nulls the entity and empties
					// the column list.
					int selectIndex = ((CustomComboField)event.widget).getSelectionIndex();
					String selectItem = ((CustomComboField)event.widget).getItem(selectIndex);
					final SapHanaDbJdbc connectionModel =(SapHanaDbJdbc)
							ModelHelper.INSTANCE.getSharedResourceConfiguration(getInput(), selectItem);
					ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(getInput(), selectItem);
					// A missing property gives null, which Objects.equals compares without
					// failing.
					final String srValue = processProperty == null ? null : processProperty.getDefaultValue();
					if ("".equals(srOldValue) || !Objects.equals(srOldValue, srValue)) { //$NON-NLS-1$
						TransactionalEditingDomain domain = getEditingDomain();
						// Model edits run as a RecordingCommand on the editing domain's command
						// stack, so they happen inside a write transaction and can be undone.
						RecordingCommand command = new RecordingCommand(domain) {

							@Override
							protected void doExecute() {		
								SapHanaDbInsert model = (SapHanaDbInsert) getInput();								
								// With no resolvable connection the catalog becomes null instead
								// of throwing.
								model.setSrCatalog(connectionModel == null ? null : connectionModel.getCatalog());
								PaletteUtil.clearCache();
								// set entity to null
								model.setEntity(null);
								// clear the column list
								model.getColumnList().clear();
							}
							
						};
						domain.getCommandStack().execute(command);
						// Remembered for the next selection, so picking the same value again does
						// nothing.
						srOldValue =srValue;
					}
				}
				
			});
			Button button = (Button)connectionPropertyField.getChildren()[4];
			button.addSelectionListener(new SelectionAdapter(){
				@Override
				public void widgetSelected(SelectionEvent event) {
					// Unlike the combo listener, an empty srOldValue is first filled from the
					// current property, so a first click with no remembered value resets nothing;
					// a reset happens only when the remembered value differs from the current
					// default.
					SapHanaDbInsert model = (SapHanaDbInsert)getInput();
					String sr = model.getConnectionReference();
					final SapHanaDbJdbc connectionModel = (SapHanaDbJdbc)
							ModelHelper.INSTANCE.getSharedResourceConfiguration(model, sr);
					ProcessProperty srProperty = ModelHelper.INSTANCE.getProperty(model, sr);
					// No property for the reference means nothing to compare, so the model is left
					// untouched.
					if (srProperty == null) {
						return;
					}
					if("".equals(srOldValue)) { //$NON-NLS-1$
						srOldValue = srProperty.getDefaultValue();
					}
					if(!Objects.equals(srOldValue, srProperty.getDefaultValue())) {
						TransactionalEditingDomain domain = getEditingDomain();
						RecordingCommand command = new RecordingCommand(domain) {
							@Override
							protected void doExecute() {
								SapHanaDbInsert model = (SapHanaDbInsert)getInput();
								model.setSrCatalog(connectionModel.getCatalog());
								PaletteUtil.clearCache();
								model.setEntity(null);
								model.getColumnList().clear();
							}
						};
						domain.getCommandStack().execute(command);
						srOldValue = srProperty.getDefaultValue();
					}					
				}
			});
		}
		
		// Matches the tooltip exactly, trailing space included, and stops at the first match.
		for (Control child : connectionPropertyField.getChildren()) {
			if (child instanceof Button) {
				Button button = (Button) child;
				String toolTipText = button.getToolTipText();
				if (toolTipText != null && toolTipText.equals("Clear Value ")) { //$NON-NLS-1$
					clearValueButton = button;
					break;
				}
			}
		}
		// Clearing the connection nulls the catalog, entity and column list and empties
		// srOldValue, so the next combo selection counts as a change.
		clearValueButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				TransactionalEditingDomain domain = getEditingDomain();
				RecordingCommand command = new RecordingCommand(domain) {
					@Override
					protected void doExecute() {					
						SapHanaDbInsert model = (SapHanaDbInsert) getInput();
						// set catalog to null
						model.setSrCatalog(null);
						PaletteUtil.clearCache();
						// set entity to null
						model.setEntity(null);
						// clear the column list
						model.getColumnList().clear();
						// Set inside doExecute, so it takes effect when the command stack runs the
						// command.
						srOldValue = "";
					}
				
				};
				domain.getCommandStack().execute(command);
			}
		});
		
		bwFieldFactory.createLabel(parent, Messages.USE_IMPORT_FROM_STMT, false);
		useImportFromStmt = bwFieldFactory.createCheckBox(parent);
		// Checking the box enables the file type combo and disables the batch size spinner;
		// unchecking does the reverse. Both paths clear the metadata cache.
		useImportFromStmt.addSelectionListener(new SelectionListener() {
		
			@Override
			public void widgetSelected(SelectionEvent event) {
				if(useImportFromStmt.getSelection() == true) {
					// An empty combo is given the first IMPORT_FILE_TYPE entry so import mode
					// starts with a file type selected.
					if(importFileType.getControl().getText() == null || importFileType.getControl().getText().equals("")) { //$NON-NLS-1$
						ISelection selection = new StructuredSelection(JdbcPaletteConstants.IMPORT_FILE_TYPE[0]);
						importFileType.setSelection(selection);
					}
					importFileType.getControl().setEnabled(true);
					// clear the metadata cache
					PaletteUtil.clearCache();
					batchSizeSpinner.setEnabled(false);
					// Without a project no schema is copied; otherwise
					// Schemas/.SAPHanaDB/ImportFrom is created step by step and ImportFrom.xsd is
					// replaced from the bundled /schema/ImportFrom.xsd, each step skipped if the
					// folder before it is null.
					IProject curProject = Utils.getCurrentProject(getInput());
					if(curProject != null) {
						IFolder schemaFolder = curProject.getFolder("Schemas"); //$NON-NLS-1$
						// create SAPHanaDB folder in schemaFolder
						IFolder sapHanaDBFolder = Utils.createFolder(schemaFolder, ".SAPHanaDB"); //$NON-NLS-1$
						if(sapHanaDBFolder != null) {
							// create ImportFrom folder in sapHanaDBFolder
							IFolder resourceFolder = Utils.createFolder(sapHanaDBFolder, "ImportFrom"); //$NON-NLS-1$
							if (resourceFolder != null) {
								// copy the ImportFrom schema into the ImportFrom folder
								Utils.deleteAndCopyXSDFile(resourceFolder, "ImportFrom.xsd", "/schema/ImportFrom.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
							}
						}
					}					
				}else{
					importFileType.getControl().setEnabled(false);
					// clear the metadata cache
					PaletteUtil.clearCache();
					batchSizeSpinner.setEnabled(true);
				}
			}
		
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
				
	}
		});
		
		bwFieldFactory.createLabel(parent, Messages.IMPORT_FILE_TYPE, false);
		// The combo lists the IMPORT_FILE_TYPE array through an ArrayContentProvider; its
		// selection is bound to the model in initBindings.
		importFileType = BWFieldFactory.getInstance().createComboViewer(parent);
		importFileType.setContentProvider(new ArrayContentProvider());
		importFileType.setInput(JdbcPaletteConstants.IMPORT_FILE_TYPE);		
		bwFieldFactory.createLabel(parent, Messages.ENTITY, true);
		// The first adapter opens the entity dialog and the second clears the entity; with the
		// text field read-only, these two are how the entity changes here.
		entityPicker = new ObjectSelectTextField(this, parent,
				new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent event) {
						// Kept so the text can be restored on each error path and on cancel,
						// because the field is blanked before the dialog opens.
						String oldValue = entityPicker.getText();
						String catalogOldValue = ""; //$NON-NLS-1$
						// clear the picker
						entityPicker.setText(""); //$NON-NLS-1$

						// create the picker dialog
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
						SapHanaDbInsert activityModel = null;
						SapHanaDbJdbc connectionModel = null;
						// get current activity
						if (getInput() != null) {						
							activityModel = (SapHanaDbInsert) getInput();
							String sr = activityModel.getConnectionReference();
							ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(activityModel, sr);
							// A missing property, or a null or empty default value, means no
							// connection has been chosen.
							if((srPropety == null) || (srPropety.getDefaultValue() == null) || (srPropety.getDefaultValue().isEmpty())) {
								MessageDialog.openError(parent.getShell(), "Activity Configuration Error", "Please configure the activity with a SAP HANA Database JDBC Resource.");
								entityPicker.setText(oldValue);
								return;
							}
							EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(activityModel, srPropety.getDefaultValue());
							if(srOjbect == null) {
								MessageDialog.openError(parent.getShell(), "Activity Configuration Error", "The SAP HANA Database JDBC Resource is not specified, please specify and try again!");
								entityPicker.setText(oldValue);
								return;
							}
							// Saved before the catalog is overwritten with the connection's, so
							// the error path and cancel can put it back.
							catalogOldValue = activityModel.getSrCatalog();
							connectionModel = (SapHanaDbJdbc) ModelHelper.INSTANCE
									.getSharedResourceConfiguration(
											activityModel, sr);
							PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), connectionModel.getCatalog());
							List<String> entityList =new ArrayList<String>();
							// Entity names come from the entities already downloaded into the
							// connection resource; the label provider shows each as its plain
							// string.
							for (Entity e : connectionModel.getEntityList()) {
								entityList.add(e.getEntityName());
							}
							// With no downloaded entities, an error is shown and the dialog is not
							// opened. The picker text and the catalog are restored.
							if(entityList.size() <=0){
								MessageDialog.openError(parent.getShell(), "Activity Configuration Error", "Please download entity in selected SAP HANA Database JDBC Resource.");
								entityPicker.setText(oldValue);
								PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), catalogOldValue);
								return;
							}

							// set the dialog input

							dialog.setInput(entityList);	
						}


						// open dialog
						int code = dialog.open();
						// process result
						if (code == Window.OK) {
							// refresh entity picker
							Object result[] = dialog.getResult();
							// On OK the first selected name is used: its columns replace the old
							// list, the cache is cleared and the text is updated. Example:
							// choosing "T1" fills the column list from T1's definition in the
							// connection.
							if (result.length > 0) {
								String selectedEntityName = (String) result[0];
								// clear existing column list

								PaletteUtil.clearColumnList(activityModel, getEditingDomain());

								// set the updated column list
								PaletteUtil.setColumnList(activityModel, connectionModel, selectedEntityName, getEditingDomain());
								// clear the metadata cache
								PaletteUtil.clearCache();
								entityPicker.setText(selectedEntityName);
							}
						} else if (code == Window.CANCEL) {
							// clear the metadata cache
							PaletteUtil.clearCache();
							// On cancel the blanked text and the saved catalog are restored; any
							// other return code, or OK with no selection, leaves the text blank.
							entityPicker.setText(oldValue);
							// update the catalog
							PaletteUtil.updateSrCatalog(activityModel, getEditingDomain(), catalogOldValue);
						}
					}
				}, new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent event) {
						// clear the metadata cache
						PaletteUtil.clearCache();
						// Clearing also empties the column list when an input exists.
						entityPicker.setText(""); //$NON-NLS-1$
						if (getInput() != null) {
							SapHanaDbInsert activityModel = (SapHanaDbInsert) getInput();
							// clear column list
							PaletteUtil.clearColumnList(activityModel, getEditingDomain());
						}
					}
				});
		entityPicker.setEditable(false);
		
		bwFieldFactory.createLabel(parent, Messages.BATCH_SIZE, false);
		batchSizeSpinner = bwFieldFactory.createSpinner(parent, 2, SWT.BORDER);
		// Batch size ranges from 1 to Integer.MAX_VALUE, so zero or negative values cannot be
		// entered through the spinner.
		batchSizeSpinner.setMinimum(1);
		batchSizeSpinner.setMaximum(Integer.MAX_VALUE);
		// The spinner is wrapped in an integer attribute binding field; initBindings binds the
		// wrapper, not the spinner itself.
		batchSizeABF = bwFieldFactory.createAttributeBindingField(parent, batchSizeSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE,true);

		
		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		return SapHanaDbInsert.class;
	}

	private void setSharedResourceOldValue(EObject eObject) {
		// If the property cannot be found, srOldValue keeps its previous value.
		if (eObject != null && eObject instanceof SapHanaDbInsert) {
			SapHanaDbInsert model = (SapHanaDbInsert) eObject;
			String sr = model.getConnectionReference();
			ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
			if(srPropety != null) {
				srOldValue = srPropety.getDefaultValue();
			}
		}
	}
}
