/*
 * Shows the fields of the chosen object kind as a checkbox table for a Delete activity and keeps
 * the model's TableRecord list in step with it. Each resize of the table triggers a reload. The
 * stored connection property is checked against the current one, field metadata is fetched for the
 * object kind, and the records are created when the model is empty or rebuilt when its metadata
 * string differs. Ticking a row or clicking the Select All header rebuilds the whole record list
 * inside one RecordingCommand. The label provider pushes each record's isChecked string back onto
 * the viewer's checkboxes.
 */
package com.tibco.bw.palette.marketorest.design.delete;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.marketorest.design.util.AbstractLoadBehavior;
import com.tibco.bw.palette.marketorest.design.util.LoadFromEMFModelBehavior;
import com.tibco.bw.palette.marketorest.model.marketorest.Delete;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestFactory;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.palette.marketorest.model.marketorest.PropertyField;
import com.tibco.bw.palette.marketorest.model.marketorest.TableRecord;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.eclipse.emf.common.util.EList;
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

public class DeleteFieldSelectorSection extends AbstractBWTransactionalSection {
	/**
	 * Created with no columns; createFieldListTable adds them afterwards, and ObjectTableField
	 * replaces the underlying table when the viewer is built.
	 */
	private ObjectTableField fieldList;
	/**
	 * Wraps the same SWT table as fieldList's viewer. It stays null until createFieldListTable
	 * runs, so the label provider and both listeners depend on that call having happened first.
	 */
	private CheckboxTableViewer chkboxTableViewer;
	private TableViewerColumn checkBoxColumn;
	/**
	 * Header text of the check column, which the header listener also tests before toggling every
	 * row.
	 */
	public static final String SELECTALL="Select All";
	/**
	 * isChecked is stored as a string, and these values match what Boolean.toString writes in the
	 * check-state listener.
	 */
	public static final String TRUE="true";
	public static final String FALSE="false";

	@Override
	protected Class<?> getModelClass() {
		return Delete.class;
	}

	@Override
	protected void initBindings() {
		// ListContentProvider turns the Delete input into its TableRecord array, and
		// ListLabelProvider renders each record and syncs its checkbox.
		fieldList.setContentProvider(new ListContentProvider());
		fieldList.setLableProvider(new ListLabelProvider());
		getBindingManager().bindListViewerControl(fieldList, getInput(),
				MarketorestPackage.Literals.COMMON_FIELD__TABLE_FIELD);

	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
	
		fieldList = new ObjectTableField(parent, new String[0]);
		
		// Resizing is used as the reload trigger. Every model change made here runs as a
		// RecordingCommand on the editing domain's command stack, so each step can be undone.
		fieldList.addControlListener(new ControlListener() {
			public void controlResized(final ControlEvent e){
	            // Without an input there is nothing to load, so the resize changes nothing.
	            if(getInput() != null) {
	            	AbstractLoadBehavior loader = new LoadFromEMFModelBehavior(getInput());
	                    
	                // No connection property: clear the table fields
	                if(loader.getProcessProperty() == null || null == loader.getProcessProperty().getName()) {
	                    // With no usable connection property, any stored records are cleared and
	                    // no metadata is loaded.
	                    RecordingCommand recordingCommand = new RecordingCommand(DeleteFieldSelectorSection.this.getEditingDomain()) {

	                        @Override
	                        protected void doExecute() {
	                        	
	            		        // clear table field
	            		        ((Delete)getInput()).getTableField().clear();
	            		       
	                        }
	                    };
	                    DeleteFieldSelectorSection.this.getEditingDomain().getCommandStack().execute(recordingCommand);
	                    return;
	                } else {
	                	
	                    // There is a valid input property. Validate its name and default valid value
	                    String newKey   = loader.getProcessProperty().getName();
	                    String newValue = loader.getProcessProperty().getDefaultValue();
	                    // This is recorded by DeleteGeneralSection on its first qualifying
	                    // selection change. While it is null no comparison is made and existing
	                    // records are kept.
	                    final PropertyField oldPropertyField = ((Delete)getInput()).getOldPropertyField();	                   	                
	                    if(oldPropertyField != null) {
	                    	
	                        String oldKey   = oldPropertyField.getKey();
	                        String oldValue = oldPropertyField.getValue();
	                        // Both key and value must match. Objects.equals tolerates null values.
	                        // For example, a default value that changed from "a" to "b" under the
	                        // same key clears the records.
	                        if(!(oldKey.equals(newKey) && Objects.equals(oldValue, newValue))) {
	                        	                        	
	                        	// old data is no longer valid, so clear old table records and remember the new property
	                            RecordingCommand recordingCommand = new RecordingCommand(DeleteFieldSelectorSection.this.getEditingDomain()) {

	                                @Override
	                                protected void doExecute() {

	            		                ((Delete)getInput()).getTableField().clear();
	                            		
	            		                // Storing the current key and value means the next resize
	            		                // compares against this connection and does not clear the
	            		                // records again.
	            		                PropertyField newPropertyField = MarketorestFactory.eINSTANCE.createPropertyField();            		                            		                                    		                                    	                          		               
	            		                newPropertyField.setKey(newKey);
	            		                newPropertyField.setValue(newValue);	            		              
	            		                ((Delete)getInput()).setOldPropertyField(newPropertyField); 
	            		               
	                                }
	                            };
	                            DeleteFieldSelectorSection.this.getEditingDomain().getCommandStack().execute(recordingCommand);
	                        }
	                    }        
	                 
	                                
				    // list stays null for any object kind not matched below, and then neither
				    // branch changes the model.
				    List<Map<String, String>> list = null;
				    final List<TableRecord> tableList;
					if (((Delete) getInput()).getObjects().equals("Leads")) {
						list = loader.load(false);
					} else if (((Delete) getInput()).getObjects().equals("Custom Objects")) {
						// For custom objects, the operations value names which custom object's
						// fields to load.
						list = loader.getCustomObjectList(((Delete) getInput()).getOperations());
					} else if (((Delete) getInput()).getObjects().equals("Opportunity")) {				
						list = loader.getOpportunityObjectList(true);
					} else if (((Delete) getInput()).getObjects().equals("Opportunity Role")) {						
						list = loader.getOpportunityRoleObjectList(true);
					} else if (((Delete) getInput()).getObjects().equals("Company")) {				
						list = loader.getCompanyObjectList(true);
					}

					// if there is no fields, add all fields 
					if(((Delete) getInput()).getTableField().size() == 0){	
						if (list != null) {
							tableList = new ArrayList<TableRecord>();
							// Each map is read for the keys name, dataType and dataLength. A
							// missing key leaves that record field null.
							for (Map<String, String> ob : list) {
								TableRecord tableRec = MarketorestFactory.eINSTANCE.createTableRecord();		
								tableRec.setIsChecked(FALSE);
								tableRec.setObjectName(ob.get("name"));
								tableRec.setDataType(ob.get("dataType"));
								tableRec.setDataLength(ob.get("dataLength"));
								tableList.add(tableRec);
							}
							RecordingCommand recordingCommand = new RecordingCommand(DeleteFieldSelectorSection.this.getEditingDomain())
							{
								protected void doExecute(){									
								 ((Delete)getInput()).getTableField().addAll(tableList);									    
							    }								
							};							
							DeleteFieldSelectorSection.this.getEditingDomain().getCommandStack().execute(recordingCommand); 								
						    return;
						}
						
					//if there are fields, compare it with metadata, if it has changed, recreate it
					}else if (list != null){
						// Both strings join name, dataType and dataLength for every record in
						// order. A change in any value or in the field order makes them differ.
						String metadataStringInModel = getMetadataStringFromModel((Delete)getInput());
						String metadataStringInSr = getMetadataStringFromSr(list);
						// Captured before the rebuild, so earlier ticks carry over to rows that
						// have the same object name.
						final Map<String, String> checkedFieldMap = getSelectionFieldInOldModel((Delete)getInput());						
						
						// Despite its name, this returns true when the two strings differ, and
						// only then are the records rebuilt.
						if (compareMetadataStringBothInModelAndInSr(metadataStringInModel, metadataStringInSr)) {
							if(list != null){
								tableList = new ArrayList<TableRecord>();
								for (Map<String, String> ob : list) {
									TableRecord tableRec = MarketorestFactory.eINSTANCE.createTableRecord();		
									// Names not present in the old model start unchecked. For
									// example, old {Id:"true"} with a new list of Id and Email
									// gives Id "true" and Email "false".
									tableRec.setIsChecked(checkedFieldMap.get(ob.get("name"))==null?FALSE:checkedFieldMap.get(ob.get("name")));
									
									tableRec.setObjectName(ob.get("name"));
									tableRec.setDataType(ob.get("dataType"));
									tableRec.setDataLength(ob.get("dataLength"));
									tableList.add(tableRec);
								}
								RecordingCommand recordingCommand = new RecordingCommand(DeleteFieldSelectorSection.this.getEditingDomain())
								{
									protected void doExecute(){
									// The clear and the refill run in one command, so the rebuild
									// is a single undo step.
									if(((Delete)getInput()).getTableField().size() > 0){
										((Delete)getInput()).getTableField().clear();
									}
									
									((Delete)getInput()).getTableField().addAll(tableList);									    
								    }								
								};							
								DeleteFieldSelectorSection.this.getEditingDomain().getCommandStack().execute(recordingCommand); 								
							    return;
							}
							
					   }
				   }

				} // end else
			}
			}
			public void controlMoved(final ControlEvent e){}
        });
		
		

		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		// Fixed preferred height for the table, while FILL_BOTH still lets it grow with the
		// section.
		gd.heightHint = 300;
		fieldList.setLayoutData(gd);
		// Must come before addListener, which uses chkboxTableViewer and checkBoxColumn created
		// here.
		createFieldListTable();
		addListener();
		return parent;
	}
	
	/**
	 *  get selection field map from old model
	 */
	private Map<String, String> getSelectionFieldInOldModel(
			Delete delete) {
		
		// If two records share an object name, the later record's state overwrites the earlier
		// one.
		Map<String, String> selectionMap = new HashMap<String, String>();
		EList<TableRecord> tableField = delete.getTableField();
		for(TableRecord record:tableField){			
			selectionMap.put(record.getObjectName(), record.getIsChecked());
		}
		
		return selectionMap;
	}

	/**
	 *  compare metadata string between model value and metadata source; true when they differ
	 */
	private boolean compareMetadataStringBothInModelAndInSr(
			String metadataInModel, String metadataInSr) {
		
		// Both arguments come from StringBuilder.toString, so neither is null here.
		if(!metadataInModel.equals(metadataInSr)){
			 return true;
		}
		return false;
	}
	
	/**
	 *  get string from source metadata 
	 */
	private String getMetadataStringFromSr(List<Map<String, String>> metadataInSr) {
		// StringBuilder writes a null value as "null". getMetadataStringFromModel does the same,
		// so null fields on both sides still compare equal.
		StringBuilder	metadataFields = new StringBuilder();		
		for (Map<String, String> ob : metadataInSr) {			
			metadataFields.append(ob.get("name"));
			metadataFields.append(ob.get("dataType"));
			metadataFields.append(ob.get("dataLength"));
		}		
		return metadataFields.toString();
	}

	/**
	 *  get string from model
	 */
	private String getMetadataStringFromModel(Delete delete) {
	
		// Records are read in list order, which must match the loaded list's order for the strings
		// to compare equal.
		StringBuilder	metadataFields = new StringBuilder();
		EList<TableRecord> tableField = delete.getTableField();
		for(TableRecord record:tableField){			
			metadataFields.append(record.getObjectName());
			metadataFields.append(record.getDataType());
			metadataFields.append(record.getDataLength());
		}	
		
		return metadataFields.toString();
	}

	public class ListLabelProvider extends LabelProvider implements ITableLabelProvider 
	{
	    public Image getColumnImage(Object element, int columnIndex)
	    {
	        return null;
	    }

	    /**
	     * Column indexes follow createFieldListTable: 0 is the check column and 1 is the object
	     * name column.
	     */
	    public String getColumnText(Object element, int columnIndex)
	    {
	    	TableRecord record = (TableRecord) element;
	    	// Column 0 shows no text; rendering it syncs the row's check with the record.
	    	if(columnIndex == 0){
	    		// Any isChecked value other than exactly "true", including null, shows as
	    		// unchecked.
	    		chkboxTableViewer.setChecked(element, TRUE.equals(record.getIsChecked()));
	    	}
	    	
	        if (columnIndex == 1) {
	            return record.getObjectName();
	        }
	        return null;
	    }
	}

	public class ListContentProvider extends ArrayContentProvider {
		@Override
		public Object[] getElements(Object inputElement) {
			// Falls back to ArrayContentProvider's handling for any other input, or when the
			// Delete has no table field list.
			if (inputElement instanceof Delete && ((Delete) inputElement).getTableField() != null) {
				return ((Delete) inputElement).getTableField().toArray();
			}
			return super.getElements(inputElement);
		}

	}






	public void createFieldListTable() {
		TableViewer viewer = fieldList.getViewer();
		// Builds a second viewer on the same table, so check states set through it appear in the
		// rows fieldList's viewer shows.
		chkboxTableViewer = new CheckboxTableViewer(viewer.getTable());	
		// Added first so that it becomes column 0, the index the label provider treats as the
		// checkbox column.
		addCheckColumn(viewer);
		addTextColumn(viewer, "object");
		chkboxTableViewer.getTable().setHeaderVisible(true);
		chkboxTableViewer.getTable().setLinesVisible(false);
	}
	
	  private void addTextColumn(TableViewer viewer,String columName) {
		
		    TableViewerColumn textColumn = new TableViewerColumn(viewer, SWT.NONE);
		    textColumn.getColumn().setText(columName);
		    textColumn.getColumn().setWidth(270);		  
		  
	  }
  
	  
	  private void addCheckColumn(TableViewer viewer) {
		    checkBoxColumn = new TableViewerColumn(viewer, SWT.NONE);
		    checkBoxColumn.getColumn().setText(SELECTALL);
		    checkBoxColumn.getColumn().setWidth(50);
	
	  }
	  
	  private void addListener(){
		  // Each tick rebuilds every record as a new TableRecord, copying fields and changing only
		  // the ticked one, then replaces the list in one command.
		  chkboxTableViewer.addCheckStateListener(new ICheckStateListener() {
			  
			  public void checkStateChanged(final CheckStateChangedEvent event) {
					RecordingCommand recordingCommand = new RecordingCommand(DeleteFieldSelectorSection.this.getEditingDomain())
					{
						protected void doExecute(){
						// The ticked element is matched by identity against the model's records,
						// so it must be an instance taken from getTableField().
						TableRecord rec = (TableRecord) event.getElement();												
						Delete deleteModel = (Delete)getInput();
						List<TableRecord> records = new ArrayList<TableRecord>();
						for (TableRecord record : deleteModel.getTableField()) {
							TableRecord newRecord = MarketorestFactory.eINSTANCE.createTableRecord();
							if(rec == record){								
								// Writes "true" or "false", the same strings as TRUE and FALSE.
								newRecord.setIsChecked(Boolean.toString(event.getChecked()));
								newRecord.setObjectName(rec.getObjectName());
								newRecord.setDataType(rec.getDataType());
								newRecord.setDataLength(rec.getDataLength());
								
							}else{								
								newRecord.setIsChecked(record.getIsChecked());
								newRecord.setObjectName(record.getObjectName());
								newRecord.setDataType(record.getDataType());
								newRecord.setDataLength(record.getDataLength());								
							}
							
							records.add(newRecord);													
						}
						deleteModel.getTableField().clear();
						deleteModel.getTableField().addAll(records);						
					}
				};

				// Execute the command in domain
				DeleteFieldSelectorSection.this.getEditingDomain().getCommandStack().execute(recordingCommand);	
			}
		  }); 
		  
		  
		  // Clicking the check column's header toggles all rows.
		  checkBoxColumn.getColumn().addSelectionListener(new SelectionListener() {			
			public void widgetSelected(final SelectionEvent e) {
				TableColumn col = (TableColumn) e.getSource();				
					if(SELECTALL.equals(col.getText())){
						// Checks every row unless all rows already are. For example, 3 of 5
						// checked becomes all checked, while 5 of 5 becomes all unchecked. An
						// empty table counts as all checked and takes the uncheck branch.
						if(chkboxTableViewer.getCheckedElements().length!=((Delete)getInput()).getTableField().size()){
							chkboxTableViewer.setAllChecked(true);								 							
							setCheckBoxState(TRUE);								
						}else{
							chkboxTableViewer.setAllChecked(false);
							setCheckBoxState(FALSE);
						}
					}								
			}
			
			public void widgetDefaultSelected(final SelectionEvent e) {
				
			}
		});
		  
	  }
	  
	  /**
	   * Replaces every record with a copy whose isChecked is state, in one undoable command, so
	   * the model matches the setAllChecked call just made on the viewer.
	   */
	  private void setCheckBoxState(final String state) {
		  RecordingCommand recordingCommand = new RecordingCommand(DeleteFieldSelectorSection.this.getEditingDomain())
			{
				protected void doExecute(){
				Delete deleteModel = (Delete)getInput();
				List<TableRecord> records = new ArrayList<TableRecord>();
				for (TableRecord record : deleteModel.getTableField()) {
					TableRecord newRecord = MarketorestFactory.eINSTANCE.createTableRecord();															
					newRecord.setIsChecked(state);
					newRecord.setObjectName(record.getObjectName());
					newRecord.setDataType(record.getDataType());
					newRecord.setDataLength(record.getDataLength());
								
					records.add(newRecord);													
				}
				deleteModel.getTableField().clear();
				deleteModel.getTableField().addAll(records);		
			}
		};

		// Execute the command in domain
		DeleteFieldSelectorSection.this.getEditingDomain().getCommandStack().execute(recordingCommand);	
	 }
	
		
		/**
		 * Table field that replaces the table its superclass created with a newly built
		 * TableWithButtons before the viewer is created.
		 */
		public class ObjectTableField extends TableField{
			public ObjectTableField(Composite composite, String[] columnNames) {
				super(composite,columnNames);
			}

			/**
			 * Rebuilds the TableWithButtons of this field:
			 * 1. construct a new FormToolkit, XpdFormToolkit and TableWithButtons
			 * 2. dispose the previous TableWithButtons and assign the new one
			 * 3. call super.createTableViewer(...)
			 */
			@Override
			protected TableViewer createTableViewer(TableWithButtons buttons, String[] columnNames) {
				FormToolkit formToolkit = new FormToolkit(getDisplay());
				XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(formToolkit);
				// tableField must already be set at this point. Its table's parent composite is
				// disposed before being replaced.
				tableField.getViewer().getControl().getParent().dispose();
				// This field becomes the parent of the new TableWithButtons, and the matching
				// tableControl is created on the next line.
				tableField = new TableWithButtons(xpdFormToolkit,this,67620);
				tableControl = tableField.createControl();
				return super.createTableViewer(tableField, columnNames);
			}
		}
		
}
