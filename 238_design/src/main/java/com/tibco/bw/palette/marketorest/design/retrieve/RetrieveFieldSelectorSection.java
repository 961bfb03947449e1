/*
 * Shows the fields of the object chosen on a Retrieve model as a checkbox table and writes the
 * user's checks back into the model's table-field list. On every resize the table reloads field
 * metadata through LoadFromEMFModelBehavior and passes it to initializeTable, which fills an empty
 * list or rebuilds a changed one while keeping earlier checks. Before that load, the rows are
 * cleared when a stored old property exists and its key or default value differs from the current
 * process property. Row checks and the header toggle replace the list with copied records, and
 * every model change runs as a RecordingCommand on the editing domain's command stack. Two viewers
 * share one SWT table: the bound TableField viewer and a CheckboxTableViewer created in
 * createFieldListTable.
 */
package com.tibco.bw.palette.marketorest.design.retrieve;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.marketorest.design.util.AbstractLoadBehavior;
import com.tibco.bw.palette.marketorest.design.util.LoadFromEMFModelBehavior;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestFactory;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.palette.marketorest.model.marketorest.PropertyField;
import com.tibco.bw.palette.marketorest.model.marketorest.Retrieve;
import com.tibco.bw.palette.marketorest.model.marketorest.TableRecord;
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

public class RetrieveFieldSelectorSection extends AbstractBWTransactionalSection
		 {

	/**
	 * Created in doCreateControl; initBindings uses it with no null check.
	 */
	private ObjectTableField fieldList;
	/**
	 * Checkbox wrapper over the same SWT table as fieldList's viewer; the label provider and both
	 * listeners read it.
	 */
	private CheckboxTableViewer chkboxTableViewer;
	/**
	 * Header column at index 0 whose clicks check or clear every row.
	 */
	private TableViewerColumn checkBoxColumn;
	public final static String SELECTALL="Select All";
	/**
	 * String check states stored in TableRecord.isChecked; they equal the Boolean.toString output
	 * written by the check listener.
	 */
	public final static String TRUE="true";
	public final static String FALSE="false";
	
	
	@Override
	protected Class<?> getModelClass() {
		// Every method below casts getInput() to Retrieve, which matches this class.
		return Retrieve.class;
	}

	@Override
	protected void initBindings() {
		// Providers are set before binding, so rows come from the Retrieve input's table-field
		// list and column 1 shows object names.
		fieldList.setContentProvider(new ListContentProvider());
		fieldList.setLableProvider(new ListLabelProvider());
        getBindingManager()
				.bindListViewerControl(fieldList,
						getInput(),
						MarketorestPackage.Literals.COMMON_FIELD__TABLE_FIELD);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		final Composite parent = BWFieldFactory.getInstance().createComposite(root,2);
		// No column names here; createFieldListTable adds the columns afterwards.
		fieldList = new ObjectTableField(parent, new String[0]);
		// Reloading runs on every resize, not once, so each step must tolerate repeats;
		// initializeTable leaves the model alone when the stored metadata already matches the
		// loaded list.
		fieldList.addControlListener(new ControlListener() {
			@Override
			public void controlResized(ControlEvent e) {
				
				
				if (getInput() != null) {

					AbstractLoadBehavior loader = new LoadFromEMFModelBehavior(getInput());
					List<Map<String, String>> list=null ;
					// Without a process property name the else branch empties the table-field
					// list.
					if(loader.getProcessProperty()!=null&&loader.getProcessProperty().getName()!=null){
					final String newKey = loader.getProcessProperty().getName();
					final String newValue = loader.getProcessProperty().getDefaultValue();
					
					// With no stored old property the rows are kept and no PropertyField is
					// recorded here.
					if (((Retrieve)getInput()).getOldPropertyField()!=null) {
						String oldKey = ((Retrieve)getInput()).getOldPropertyField().getKey();
						String oldValue = ((Retrieve)getInput()).getOldPropertyField().getValue();
						// Key or default value changed, for example value "a" becoming "b": rows
						// are cleared and the new pair saved in one command, so initializeTable
						// then loads fresh unchecked rows.
						if (!oldKey.equals(newKey) || !Objects.equals(oldValue, newValue)) {
							RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()){

								@Override
								protected void doExecute() {
									((Retrieve)getInput()).getTableField().clear();
									PropertyField property = MarketorestFactory.eINSTANCE.createPropertyField();
									property.setKey(newKey);
									property.setValue(newValue);
									((Retrieve)getInput()).setOldPropertyField(property);									
								}
							};
							getEditingDomain().getCommandStack().execute(recordingCommand);
						}
							
					}
						
						
						// The object type picks the loader call; any other value leaves list null,
						// and initializeTable then adds nothing.
						if(((Retrieve)getInput()).getObjects().equals("Leads")){
							list = loader.load(false);
						}else if(((Retrieve)getInput()).getObjects().equals("Custom Objects")){
							list = loader.getCustomObjectList(((Retrieve)getInput()).getOperations());
						}else if(((Retrieve)getInput()).getObjects().equals("Opportunity")){
							list = loader.getOpportunityObjectList(true);
						}else if(((Retrieve)getInput()).getObjects().equals("Opportunity Role")){
							list = loader.getOpportunityRoleObjectList(true);
						}else if(((Retrieve)getInput()).getObjects().equals("Company")){
							list = loader.getCompanyObjectList(true);
						}
						initializeTable(list);
					}
					else {
						// No usable process property: every row is dropped in one undoable
						// command.
						RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()){

							@Override
							protected void doExecute() {
								((Retrieve)getInput()).getTableField().clear();
									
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
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.heightHint=300;
		fieldList.setLayoutData(gd);
		
		// Must run before addListener, which uses chkboxTableViewer and checkBoxColumn created
		// here.
		createFieldListTable();		
		addListener();
		
		return parent;
	}
	/**
	 * This method is used to initialize table data
	 * @param list
	 */
	@SuppressWarnings("unused")
	public void initializeTable(List<Map<String, String>> list){
		// Empty list: one unchecked row is added per loaded field, all in one command.
		if(((Retrieve)getInput()).getTableField().size()==0){
			if(list!=null){
				
				final List<TableRecord> tableList = new ArrayList<TableRecord>();
				for (Map<String, String> ob : list) {
					TableRecord tableRec = MarketorestFactory.eINSTANCE.createTableRecord();
					tableRec.setIsChecked(FALSE);
					tableRec.setObjectName(ob.get("name"));
					tableRec.setDataType(ob.get("dataType"));
					tableRec.setDataLength(ob.get("dataLength"));
					tableList.add(tableRec);
				}
					RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
						@Override
						protected void doExecute() {
							((Retrieve) getInput()).getTableField().addAll(tableList);
						}
					};
					getEditingDomain().getCommandStack().execute(recordingCommand);
			}
		}else{
			// Non-empty list: rows are rebuilt only when the concatenated name, type and length
			// text of the stored rows differs from that of the loaded list.
			String metadataStringInModel = getMetadataStringFromModel((Retrieve)getInput());
			String metadataStringInSr = getMetadataStringFromSr(list);
			// Check states are saved by object name before the rebuild so they can be carried
			// over.
			Map<String, String> checkedFieldMap = getSelectionFieldInOldModel((Retrieve)getInput());
			
			// True means the strings differ. Example: stored Email/string/255 checked "true" and
			// the loaded list adds Phone, so rows are rebuilt with Email "true" and Phone "false";
			// an identical list leaves rows and checks untouched.
			if(compareMetadataStringBothInModelAndInSr(metadataStringInModel, metadataStringInSr)){
				
				if(list!=null){
					
					final List<TableRecord> tableList = new ArrayList<TableRecord>();
					for (Map<String, String> ob : list) {
						TableRecord tableRec = MarketorestFactory.eINSTANCE.createTableRecord();
						// A name absent from the old rows starts unchecked.
						tableRec.setIsChecked(checkedFieldMap.get(ob.get("name"))==null?FALSE:checkedFieldMap.get(ob.get("name")));
						tableRec.setObjectName(ob.get("name"));
						tableRec.setDataType(ob.get("dataType"));
						tableRec.setDataLength(ob.get("dataLength"));
						tableList.add(tableRec);
					}
						RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
							@Override
							protected void doExecute() {
								// Clearing and adding in the same command makes the replacement a
								// single undo step.
								if(((Retrieve) getInput()).getTableField().size()>0){
									((Retrieve) getInput()).getTableField().clear();}
								((Retrieve) getInput()).getTableField().addAll(tableList);
							}
						};
						getEditingDomain().getCommandStack().execute(recordingCommand);
				}
				
			}
			
		}
	}
	
	/**
	 * This method used to get field selection data in old model
	 * @param retrieve
	 * @return: Map<String, String> map
	 */
	private Map<String, String> getSelectionFieldInOldModel(Retrieve retrieve){
		// A repeated object name keeps the check state of its last record.
		Map<String, String> selectionMap = new HashMap<String, String>();
		for(TableRecord record: retrieve.getTableField()){
			selectionMap.put(record.getObjectName(), record.getIsChecked());
		}
		return selectionMap;
	}
	/**
	 * This method used to compare the metadata string both in model and in service registry
	 * @param metadataInModel
	 * @param metadataInSr
	 * @return boolean
	 */
	private boolean compareMetadataStringBothInModelAndInSr(String metadataInModel, String metadataInSr){
		// Despite the name, true means the two strings differ and a rebuild is needed.
		if(!metadataInModel.equals(metadataInSr))
		return true;
		return false;
	}
	/**
	 * This method used to get metadata in old model
	 * @param retrieve
	 * @return String
	 */
	private String getMetadataStringFromModel(Retrieve retrieve){
		// Values are appended in row order with no separator, and StringBuilder appends a null
		// value as "null"; the same fields in another order therefore give a different string.
		StringBuilder metadataFields = new StringBuilder();
		for(TableRecord record: retrieve.getTableField()){
			metadataFields.append(record.getObjectName());
			metadataFields.append(record.getDataType());
			metadataFields.append(record.getDataLength());
		}
		return metadataFields.toString();
	}
	/**
	 * This method used to get metadata in service registry
	 * @param metadataInSr
	 * @return String
	 */
	private String getMetadataStringFromSr(List<Map<String, String>> metadataInSr){
		StringBuilder metadataFields = new StringBuilder();
		// A null list yields an empty string, which differs from any non-empty model string, but
		// initializeTable skips the rebuild when the list is null.
		if (metadataInSr != null) {
			for (Map<String, String> ob : metadataInSr) {
				metadataFields.append(ob.get("name"));
				metadataFields.append(ob.get("dataType"));
				metadataFields.append(ob.get("dataLength"));
			}
		}
		return metadataFields.toString();
	}

	public class ListLabelProvider extends LabelProvider implements ITableLabelProvider {

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * Column 0 only syncs the checkbox with the model and shows no text.
		 */
		@Override
		public String getColumnText(Object element, int columnIndex) {
			TableRecord el = (TableRecord) element;
			if (columnIndex == 0) {
				// Only the exact value "true" shows a check; "false", null or any other value
				// shows the box cleared.
				chkboxTableViewer.setChecked(element, TRUE.equals(el.getIsChecked()));
			}	
			
			if(columnIndex == 1){
				return el.getObjectName();
			}
			// Every column other than 1 shows no text.
			return null;
		}

	}
	public class ListContentProvider extends ArrayContentProvider {
		

		@Override
		public Object[] getElements(Object inputElement) {
			// A Retrieve input yields its rows; any other input falls back to
			// ArrayContentProvider.
			if(inputElement instanceof Retrieve && ((Retrieve)inputElement).getTableField()!=null)
				return ((Retrieve)inputElement).getTableField().toArray();
			return super.getElements(inputElement);
		}

	}
	
	public class ObjectTableField extends TableField {
		public ObjectTableField(Composite parent,
				String[] columnNames) {
			super(parent, columnNames);
		}

		@Override
		protected TableViewer createTableViewer(TableWithButtons tableField1, String[] names) {
			FormToolkit formToolkit = new FormToolkit(getDisplay());
		    XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(formToolkit);
		    // The composite holding the superclass-built viewer is disposed and replaced by a
		    // TableWithButtons parented on this field with style 67620; super then builds the
		    // viewer on the new table.
		    tableField.getViewer().getControl().getParent().dispose();
		    tableField = new TableWithButtons(xpdFormToolkit, this, 67620);
			tableControl = tableField.createControl();
			return super.createTableViewer(tableField, names);
		}

	}
	
/**
 * Check column is added first (index 0) and the text column second (index 1), matching the label
 * provider's column indices.
 */
public void createFieldListTable(){
	TableViewer viewer =  fieldList.getViewer();
	// A second viewer over the same SWT table, used for check states.
	chkboxTableViewer = new CheckboxTableViewer(viewer.getTable());
	
	addCheckColumn(viewer);
    addTextColumn(viewer,"object");
    
    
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

private void addListener(){
	chkboxTableViewer.addCheckStateListener(new ICheckStateListener() {
		
		@Override
		public void checkStateChanged(final CheckStateChangedEvent event) {
			// Every row is rebuilt as a new TableRecord and only the clicked one, matched by
			// identity, takes the new state; afterwards the list holds none of the earlier record
			// objects.
			RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()){

				@Override
				protected void doExecute() {
					TableRecord rec = (TableRecord)event.getElement();
					Retrieve re = (Retrieve) getInput();
					
					List<TableRecord> records = new ArrayList<TableRecord>();
					for(TableRecord record : re.getTableField()){
						TableRecord record_new = MarketorestFactory.eINSTANCE.createTableRecord();
						if(rec == record){
							// Boolean.toString gives "true" or "false", the same strings as TRUE
							// and FALSE.
							record_new.setIsChecked(Boolean.toString(event.getChecked()));
							record_new.setObjectName(rec.getObjectName());
							record_new.setDataType(rec.getDataType());
							record_new.setDataLength(rec.getDataLength());
						}else{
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
		@Override
		public void widgetSelected(SelectionEvent e) {
			TableColumn col = (TableColumn) e.getSource();
			// The header text is always SELECTALL, set in addCheckColumn, so clicks on this column
			// pass this test.
			if (SELECTALL.equals(col.getText())) {
				// Toggle: 3 of 5 checked checks all; 5 of 5 clears all; an empty table compares 0
				// with 0 and takes the clear branch.
				if(chkboxTableViewer.getCheckedElements().length != ((Retrieve) getInput()).getTableField().size()) {
					chkboxTableViewer.setAllChecked(true);
					// The viewer is updated first, then the model gets the matching state.
					setCheckBoxState(TRUE);
				}else{
					chkboxTableViewer.setAllChecked(false);
					setCheckBoxState(FALSE);
				}				
			}
		}

		@Override
		public void widgetDefaultSelected(SelectionEvent e) {
		}
	});
}

/**
 * Copies every row with the given state inside one command, so a header click is one undo step.
 */
private void setCheckBoxState(final String state){
	RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()){

		@Override
		protected void doExecute() {
			
			Retrieve re = (Retrieve) getInput();
			List<TableRecord> records = new ArrayList<TableRecord>();
			for(TableRecord record : re.getTableField()){
				TableRecord record_new = MarketorestFactory.eINSTANCE.createTableRecord();
				record_new.setIsChecked(state);
				record_new.setObjectName(record.getObjectName());
				record_new.setDataType(record.getDataType());
				record_new.setDataLength(record.getDataLength());
				records.add(record_new);
			}
			// The old rows are replaced by the copies inside the same command.
			re.getTableField().clear();
			re.getTableField().addAll(records);
		
		}
	};
	getEditingDomain().getCommandStack().execute(recordingCommand);
}

}
