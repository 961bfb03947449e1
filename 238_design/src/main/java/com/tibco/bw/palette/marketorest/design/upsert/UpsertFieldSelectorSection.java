/*
 * Shows a checkbox table of fields for the object type chosen on an Upsert model and keeps the
 * model's table field records in step with what the user ticks. Every model change runs as a
 * recording command on the editing domain's command stack. Field metadata is reloaded whenever the
 * table control is resized, using a loader built from the input. If the process property's name or
 * default value differs from the stored pair, the records are cleared and the pair is replaced. An
 * empty record list is then filled with unchecked records. A non-empty list is rebuilt only when
 * the concatenated name, type and length metadata changes, and each field keeps its checked state
 * by name. The label provider copies each record's stored checked state into the viewer as rows
 * are drawn.
 */
package com.tibco.bw.palette.marketorest.design.upsert;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.marketorest.design.util.AbstractLoadBehavior;
import com.tibco.bw.palette.marketorest.design.util.LoadFromEMFModelBehavior;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestFactory;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.palette.marketorest.model.marketorest.PropertyField;
import com.tibco.bw.palette.marketorest.model.marketorest.TableRecord;
import com.tibco.bw.palette.marketorest.model.marketorest.Upsert;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class UpsertFieldSelectorSection extends AbstractBWTransactionalSection {

	/**
	 * Created in doCreateControl and bound to the model's table field list in initBindings, so it
	 * must exist before the bindings are set up.
	 */
	private ObjectTableField fieldList;
	/**
	 * Wraps the same SWT table that fieldList's viewer uses; it is created in createFieldListTable
	 * and is read by the label provider and by both listeners.
	 */
	private CheckboxTableViewer chkboxTableViewer;

	/**
	 * Header column whose text is compared with SELECTALL when the header is clicked.
	 */
	private TableViewerColumn checkBoxColumn;

	public static final String SELECTALL = "Select All";
	/**
	 * Checked state is stored on TableRecord as text; these values match what Boolean.toString
	 * produces in the check listener.
	 */
	public static final String TRUE = "true";
	public static final String FALSE = "false";

	@Override
	protected Class<?> getModelClass() {
		return Upsert.class;
	}

	@Override
	protected void initBindings() {
		// The providers are set before binding so that the bound list is shown as records with one
		// name column.
		fieldList.setContentProvider(new ListContentProvider());
		fieldList.setLableProvider(new ListLabelProvider());
		getBindingManager().bindListViewerControl(fieldList, getInput(),
				MarketorestPackage.Literals.COMMON_FIELD__TABLE_FIELD);

	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);		
		fieldList = new ObjectTableField(parent, new String[] {});
		
		fieldList.addControlListener(new ControlListener() {
			
			@Override
			public void controlResized(ControlEvent e) {
				// Resize events also fire during the first layout, so this handler is where the
				// field list is first loaded; with no input nothing is touched.
				if(getInput() != null) {
					AbstractLoadBehavior loader = new LoadFromEMFModelBehavior(getInput());		
					
					if(loader.getProcessProperty() != null && loader.getProcessProperty().getName() != null) {
						final String newKey = loader.getProcessProperty().getName();
						final String newValue = loader.getProcessProperty().getDefaultValue();
						
						if(((Upsert) getInput()).getOldPropertyField() != null) {
							String oldKey = ((Upsert) getInput()).getOldPropertyField().getKey();
							String oldValue = ((Upsert) getInput()).getOldPropertyField().getValue();
							
							// Example: stored key "a" and value "x", new key "a" and value "y";
							// the values differ, so the records are cleared and the new pair is
							// stored, and the size check below refills the table with every field
							// unchecked.
							if(!oldKey.equals(newKey) || !Objects.equals(oldValue, newValue)) {
								RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {				
									@Override
									protected void doExecute() {
										((Upsert) getInput()).getTableField().clear();
										PropertyField property = MarketorestFactory.eINSTANCE.createPropertyField();
										property.setKey(newKey);
										property.setValue(newValue);
										((Upsert) getInput()).setOldPropertyField(property);
									}
								};
				
								getEditingDomain().getCommandStack().execute(recordingCommand);
							}
						}				
						
						// For any object name not matched below, list stays null, so no records
						// are added or rebuilt.
						List<Map<String, String>> list = null;
						
						if(((Upsert) getInput()).getObjects().equals("Leads")) {
							list = loader.load(false);
						}
						else if(((Upsert) getInput()).getObjects().equals("Custom Objects")) {
							list = loader.getCustomObjectList(((Upsert) getInput()).getOperations());
						}else if(((Upsert) getInput()).getObjects().equals("Opportunity")) {
							list = loader.getOpportunityObjectList(true);
						}
						else if(((Upsert) getInput()).getObjects().equals("Opportunity Role")) {
							list = loader.getOpportunityRoleObjectList(true);
						}
						else if(((Upsert) getInput()).getObjects().equals("Company")) {
							list = loader.getCompanyObjectList(true);
						}
						// An empty record list is filled in a single command, with every field
						// unchecked.
						if(((Upsert) getInput()).getTableField().size() == 0) {
							if(list != null) {
								final List<TableRecord> tableList = new ArrayList<TableRecord>();
								for(Map<String, String> ob : list) {
									TableRecord tableRec = MarketorestFactory.eINSTANCE.createTableRecord();
									tableRec.setIsChecked("false");
									tableRec.setObjectName(ob.get("name"));
									tableRec.setDataType(ob.get("dataType"));
									tableRec.setDataLength(ob.get("dataLength"));
									tableList.add(tableRec);
								}					
								
								RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {							
									@Override
									protected void doExecute() {
										((Upsert) getInput()).getTableField().addAll(tableList);								
									}
								};
								getEditingDomain().getCommandStack().execute(recordingCommand);
							}
						}		
						else {
								//Check the selection field
								String metadataStringInModel = getMetadataStringFromModel((Upsert) getInput());  
								// Example: a field named "Email" with type "string" and length
								// "255" contributes "Emailstring255"; a missing map value adds
								// "null".
								String metadataStringInSr = getMetadataStringFromSr(list);
								final Map<String, String> checkedFieldMap = getSelectionFieldInOldModel((Upsert) getInput());
								
								// The helper returns true when the two strings differ, so records
								// are rebuilt only after the metadata has changed; identical
								// metadata runs no command on a resize.
								if(compareMetadataStringBothInModelAndInSr(metadataStringInModel, metadataStringInSr) && list != null) {
									//Rebuild the records, keeping the checked state of existing fields
									final List<TableRecord> tableList = new ArrayList<TableRecord>();
									for(Map<String, String> ob : list) {
										TableRecord tableRec = MarketorestFactory.eINSTANCE.createTableRecord();
										// Example: "Email" was checked and is still listed, so it
										// stays "true"; a new field gets FALSE; fields no longer
										// listed are dropped.
										tableRec.setIsChecked(checkedFieldMap.get(ob.get("name")) == null ? FALSE : checkedFieldMap.get(ob.get("name"))  );
										tableRec.setObjectName(ob.get("name"));
										tableRec.setDataType(ob.get("dataType"));
										tableRec.setDataLength(ob.get("dataLength"));
										tableList.add(tableRec);
									}	
									RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {							
										@Override
										protected void doExecute() {
											if(((Upsert) getInput()).getTableField().size() > 0){
												((Upsert) getInput()).getTableField().clear();
											}
											((Upsert) getInput()).getTableField().addAll(tableList);						
										}
									};
									getEditingDomain().getCommandStack().execute(recordingCommand);
								}
							}
					}else{
						
						// With no named process property, every record is removed.
						RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {							
							@Override
							protected void doExecute() {
								((Upsert) getInput()).getTableField().clear();
							}
						};
						getEditingDomain().getCommandStack().execute(recordingCommand);
					}
				}
			}
			
			@Override
			public void controlMoved(ControlEvent e) {
				
			}
		});
		
		
		// The 300 pixel height hint gives the table a starting height inside the two-column
		// composite.
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.heightHint = 300;
		fieldList.setLayoutData(gd);	
		
		
 		// Must run before addListener, which attaches to chkboxTableViewer and checkBoxColumn
 		// created here.
 		createFieldListTable();
		addListener();
 		return parent;
 	}
	
	/**
	 * Maps each record's object name to its checked text; if a name repeats, the last record wins.
	 */
	private Map<String, String> getSelectionFieldInOldModel(Upsert upsert) {
		Map<String, String> selectionMap = new HashMap<String, String>();
		
		for(TableRecord record : upsert.getTableField()) {
			selectionMap.put(record.getObjectName(), record.getIsChecked());
		}
		
		return selectionMap;
	}
	
	private boolean compareMetadataStringBothInModelAndInSr(String metadataInModel, String metadataInSr) {
		
		// Both arguments come from StringBuilder.toString, so neither is null.
		if(!metadataInModel.equals(metadataInSr)) {
			return true;
		}
		
		return false;
	}
	
	private String getMetadataStringFromModel(Upsert upsert) {
		StringBuilder metadataFields = new StringBuilder();
		for(TableRecord record : upsert.getTableField()) {
			metadataFields.append(record.getObjectName());
			metadataFields.append(record.getDataType());
			metadataFields.append(record.getDataLength());
		}
		return metadataFields.toString();
	}

	private String getMetadataStringFromSr(List<Map<String, String>> metadataInSr) {
		StringBuilder metadataFields = new StringBuilder();
		// A null list gives an empty string; the caller still skips the rebuild because it also
		// checks the list for null.
		if(metadataInSr != null) {
			for(Map<String, String> ob : metadataInSr) {
				metadataFields.append(ob.get("name"));
				metadataFields.append(ob.get("dataType"));
				metadataFields.append(ob.get("dataLength"));
			}
		}
		return metadataFields.toString();
	}

	public class ListLabelProvider extends LabelProvider implements ITableLabelProvider {
		
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * Column 0 shows no text but sets the row's check mark from the record, so the viewer
		 * matches the model after each refresh.
		 */
		public String getColumnText(Object element, int columnIndex) {
			TableRecord el = (TableRecord) element;
			
			//For the setChecked the selection field	
			if(columnIndex == 0) {
				chkboxTableViewer.setChecked(element, TRUE.equals(el.getIsChecked()));
			}
			
			if (columnIndex == 1) {
				return el.getObjectName();
			} else {
				return null;
			}
		}
	}

	public class ListContentProvider extends ArrayContentProvider {
		@Override
		public Object[] getElements(Object inputElement) {
			// Any other input falls back to ArrayContentProvider's handling of arrays and
			// collections.
			if (inputElement instanceof Upsert && ((Upsert) inputElement).getTableField() != null) {
				return ((Upsert) inputElement).getTableField().toArray();
			} else {
				return super.getElements(inputElement);
			}
		}

	}

	public void createFieldListTable() {
		TableViewer viewer = this.fieldList.getViewer();
		// The checkbox viewer is built on the table that fieldList's viewer already uses, so check
		// state and row text share one table.
		chkboxTableViewer = new CheckboxTableViewer(viewer.getTable());
		addCheckColumn(viewer);
		// Column 1, which the label provider fills with the object name.
		addTextColumn(viewer, "object");		
		chkboxTableViewer.getTable().setHeaderVisible(true);
		chkboxTableViewer.getTable().setLinesVisible(false);		
	}

	private void addTextColumn(TableViewer viewer, String columName) {
		TableViewerColumn argumentColumn = new TableViewerColumn(viewer, SWT.NONE);
		argumentColumn.getColumn().setText(columName);
		argumentColumn.getColumn().setWidth(270);
	}

	private void addCheckColumn(TableViewer viewer) {
		checkBoxColumn = new TableViewerColumn(viewer, SWT.NONE);
		checkBoxColumn.getColumn().setText(SELECTALL);
		checkBoxColumn.getColumn().setWidth(50);
	}

	private void addListener() {
		chkboxTableViewer.addCheckStateListener(new ICheckStateListener() {		
				@Override
				public void checkStateChanged(final CheckStateChangedEvent event) {		
					// Every record is rebuilt and the whole list is replaced, rather than one
					// field being changed; the toggled row is found by identity because the
					// viewer's elements are the model records themselves.
					RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {						
						@Override
						protected void doExecute() {
							TableRecord rec = (TableRecord) event.getElement();
							Upsert re = (Upsert) getInput();	
							List<TableRecord> records = new ArrayList<TableRecord>();
							for (TableRecord record : re.getTableField()) {
								TableRecord record_new = MarketorestFactory.eINSTANCE.createTableRecord();
								if (rec == record) {
									//only set the check field.
									record_new.setIsChecked(Boolean.toString(event.getChecked()));
									record_new.setObjectName(rec.getObjectName());
									record_new.setDataType(rec.getDataType());
									record_new.setDataLength(rec.getDataLength());
								} else {
									record_new.setIsChecked(record.getIsChecked());
									record_new.setObjectName(record.getObjectName());
									record_new.setDataType(record.getDataType());
									record_new.setDataLength(record.getDataLength());
								}
								records.add(record_new);
							}	
							re.getTableField().clear();
							re.getTableField().addAll(records);						
						}
					};
				
					getEditingDomain().getCommandStack().execute(recordingCommand);	
			}
		});

		checkBoxColumn.getColumn().addSelectionListener(new SelectionListener() {	
			public void widgetSelected(SelectionEvent e) {
				TableColumn col = (TableColumn) e.getSource();
				if (SELECTALL.equals(col.getText())) {
					// Example: with 3 of 5 rows checked, the click checks all; with 5 of 5
					// checked, it unchecks all. With an empty table, 0 equals 0, so everything is
					// unchecked, which changes nothing.
					if (chkboxTableViewer.getCheckedElements().length != ((Upsert) getInput()).getTableField().size()) {
						chkboxTableViewer.setAllChecked(true);
						setCheckBoxState(TRUE);
					} else {
						chkboxTableViewer.setAllChecked(false);
						setCheckBoxState(FALSE);
					}
				}
			}	
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	/**
	 * The viewer is set before this runs; the model is then rebuilt with every record carrying the
	 * given state, in one undoable command.
	 */
	private void setCheckBoxState(final String state) {
		RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {					
			@Override
			protected void doExecute() {
				Upsert re = (Upsert) getInput();				
				List<TableRecord> records = new ArrayList<TableRecord>();
				for (TableRecord record : re.getTableField()) {
					TableRecord record_new = MarketorestFactory.eINSTANCE.createTableRecord();
					record_new.setIsChecked(state);
					record_new.setObjectName(record.getObjectName());
					record_new.setDataType(record.getDataType());
					record_new.setDataLength(record.getDataLength());
					records.add(record_new);
				}	
				re.getTableField().clear();
				re.getTableField().addAll(records);			
			}
		};
	
		(getEditingDomain()).getCommandStack().execute(recordingCommand);
	}
	
	public class ObjectTableField extends TableField {

		public ObjectTableField(Composite parent, String[] columnNames) {
			super(parent, columnNames);
		}

		@Override
		protected TableViewer createTableViewer(TableWithButtons table,
				String[] columnNames) {
			// The table made by the superclass is replaced: the parent of the existing viewer's
			// control is disposed, and a new TableWithButtons is created with the given style
			// flags on a toolkit for this display before the superclass builds the viewer on it.
			FormToolkit formToolkit = new FormToolkit(getDisplay());
			XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(formToolkit);
			tableField.getViewer().getControl().getParent().dispose();
			tableField = new TableWithButtons(xpdFormToolkit, this, 67620);
			tableControl = tableField.createControl();			
			return super.createTableViewer(tableField, columnNames);
		}
	}
	
}
