/*
 * Shows and edits a DataFormat's field offsets: a line length spinner and a three-column table of
 * name, start and end, one row per offset object. Start and End cells are edited through the
 * transactional editing domain. Each edit sets the attribute, then rebuilds the model's serialized
 * offsets string in a second command. An End edit also calls changeLineLength. That call rebuilds
 * the row list from the children of the schema element via updateFieldOffsetsTable and sets the
 * spinner from the largest End plus the separator width. DataFormatConfiguratonSection reaches
 * into fieldOffsets, lineLength and portSpinner directly to enable them and set the spinner.
 */
package com.tibco.bw.sharedresource.dataformat.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormatFieldOffset;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatFactory;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatPackage;
import com.tibco.bw.sharedresource.dataformat.model.helper.DataFormatConstants;
import com.tibco.bw.sharedresource.dataformat.model.helper.DataFormatHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.xsd.XSDElementDeclaration;

public class DataFormatFieldOffsetSection extends AbstractBWSharedResourceSection {
	
	/**
	 * Protected so the configuration section in the same package can enable these controls and
	 * write the spinner.
	 */
	protected TableField fieldOffsets;
	protected SRAttributeBindingField lineLength;
	protected Spinner portSpinner;
	
	@Override
	protected void initBindings() {	
		DataFormat dataFormat = (DataFormat) getInput();
		
		// Line length goes through the binding field, whose editing control is portSpinner.
		getBindingManager().bind(lineLength, dataFormat, DataformatPackage.Literals.DATA_FORMAT__LINE_LENGTH);
		
		//bind Table
		fieldOffsets.setContentProvider(new DataFormatTableContentProvider());
		// The providers are installed before the list binding so rows come from getFieldOffsets
		// and render as name, start and end.
		fieldOffsets.setLableProvider(new DataFormatTableLabelProvider()); // displays cell values on the basis of the content provider delegate      
		
		getBindingManager().bindListViewerControl(fieldOffsets, dataFormat, DataformatPackage.Literals.DATA_FORMAT__FIELD_OFFSETS);
	}

	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {
		
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		
        // Created first because it is handed to the binding field below as its editing control.
        portSpinner = bwFieldFactory.createSpinner(sectionComposite, 1, SWT.BORDER);
		// Raises the ceiling so large line lengths computed in changeLineLength are not held down
		// by a default maximum.
		portSpinner.setMaximum(Integer.MAX_VALUE);

        formToolkit.createLabel(sectionComposite, "Line Length: ");
        lineLength = bwFieldFactory.createSRAttributeBindingField(sectionComposite, portSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		fieldOffsets = bwFieldFactory.createTableField(sectionComposite, DataFormatConstants.DATA_FORMAT_FIELD_OFFSET_LABELS);
		
		// Column order follows DATA_FORMAT_FIELD_OFFSET_LABELS: name, start, end, the same indexes
		// the label provider and the End-column scans use.
		fieldOffsets.getColumns().get(0).setEditingSupport(new FieldOffsetNameCellEditingSupport(fieldOffsets.getViewer()));
		fieldOffsets.getColumns().get(1).setEditingSupport(new FieldOffsetRangeEditorSupport(fieldOffsets.getViewer(), true));
		fieldOffsets.getColumns().get(2).setEditingSupport(new FieldOffsetRangeEditorSupport(fieldOffsets.getViewer(), false));
		
		//set the layout data for the table to allow scrolling.
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalSpan = 2;		
		gridData.heightHint = 200;	
		fieldOffsets.setLayoutData(gridData);		
	}
    
    @Override
	protected String getSectionHeaderLabel() {
		return "Field Offsets";
	}
    
    public class DataFormatTableContentProvider extends ArrayContentProvider {
		@Override
        public Object[] getElements(Object inputElement) {
            // A DataFormat input yields its offset list as an array; anything else falls back to
            // the array provider's behaviour.
            if (inputElement instanceof DataFormat) {
                return ((DataFormat) inputElement).getFieldOffsets().toArray();
            } 
            return super.getElements(inputElement);
        }
    }
    
    public class DataFormatTableLabelProvider extends LabelProvider implements ITableLabelProvider {        
	
		@Override
		public String getColumnText(Object element, int columnIndex) {
			// Start and End are rendered with String.valueOf, so the End column scanned elsewhere
			// holds plain decimal integers.
			if (element instanceof DataFormatFieldOffset) {
				if(columnIndex == 0){
					return ((DataFormatFieldOffset) element).getName();
				}else if(columnIndex == 1){
					return String.valueOf(((DataFormatFieldOffset)element).getStart());
				}else if(columnIndex == 2){
					return String.valueOf(((DataFormatFieldOffset)element).getEnd());
				}
			}
			return ""; //$NON-NLS-1$
		}

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}    	
    }
    
   
    /**
	 * Below class represents the function for editing range data in the field offsets table
	 *
	 *
	 */

public class FieldOffsetRangeEditorSupport extends EditingSupport {
		private final TableViewer viewer;	
		/**
		 * Chooses whether getValue and setValue work on the start or the end attribute of the
		 * offset.
		 */
		private final boolean isStartField;
		/**
		 * Created lazily once and reused for every row of this column.
		 */
		private TextCellEditor txtCellEditor;
	
		public FieldOffsetRangeEditorSupport(TableViewer viewer, boolean isStartField) {
			super(viewer);
			this.viewer = viewer;
			this.isStartField = isStartField;
		}

		@Override
		protected CellEditor getCellEditor(final Object element) {
			if (txtCellEditor == null) {
				// The nine-character limit caps input at 999999999, below Integer.MAX_VALUE, so
				// Integer.valueOf in setValue cannot overflow.
				txtCellEditor = new TextCellEditor(viewer.getTable(),SWT.NONE);
				((Text)txtCellEditor.getControl()).setTextLimit(9);
				((Text)txtCellEditor.getControl()).addVerifyListener(new VerifyListener() {
					public void verifyText(VerifyEvent e) {			
						// Empty text, as for a deletion, is allowed. A pasted run passes only if
						// every character is a digit.
						e.doit = e.text.matches("[0-9]*"); //only allow digits
						
					}
				});
			}
			return txtCellEditor;				 	
		}

		@Override
		protected boolean canEdit(Object element) {	
			return true;
		}

		@Override
		protected Object getValue(Object element) {
			// The cell editor works on text, so the int is turned into a string here and parsed
			// back in setValue.
			return	(isStartField) ? String.valueOf(((DataFormatFieldOffset) element).getStart()) : String.valueOf(((DataFormatFieldOffset) element).getEnd());
		}

		@Override
		protected void setValue(Object element, Object value) {
			if (element instanceof EObject) {		
				
				// A cleared cell stores 0 rather than failing to parse.
				String valueStr = "0";  //$NON-NLS-1$
				if(!((String)value).equals("")) { //$NON-NLS-1$
					valueStr = (String)value;
				}	
				EAttribute eAttribute = null;
				if(isStartField){
					eAttribute = DataformatPackage.Literals.DATA_FORMAT_FIELD_OFFSET__START;
				}else{
					eAttribute = DataformatPackage.Literals.DATA_FORMAT_FIELD_OFFSET__END;
				}
				
				// Runs as its own command on the stack, ahead of the string rebuild, so the
				// rebuild reads the new value.
				Command cmd = SetCommand.create(getTransactionalEditingDomain(), (EObject) element, eAttribute, Integer.valueOf(valueStr));
				getTransactionalEditingDomain().getCommandStack().execute(cmd);
				
				// Regenerates the serialized offsets string from the list, which now includes the
				// edited attribute.
				RecordingCommand rCommand = new RecordingCommand(getTransactionalEditingDomain()) {

					@Override
					protected void doExecute() {
						DataFormat dataFormat = (DataFormat) getInput();
						dataFormat.setFieldOffsetsStr(DataFormatHelper.convertFieldOffsetToString(dataFormat.getFieldOffsets()));
					}
				};
				getTransactionalEditingDomain().getCommandStack().execute(rCommand);
			}
			// Editing an End value recomputes line length from the largest End. Start edits do not.
			if(!isStartField) changeLineLength((String)value);
			}
		
		
		}				    	  	
	
	/**
	 * Below class represents the function for editing Name data in the field offsets table
	 *
	 */

public class FieldOffsetNameCellEditingSupport extends EditingSupport {
		private final TableViewer viewer;
	
		public FieldOffsetNameCellEditingSupport(TableViewer viewer) {
			super(viewer);
			this.viewer = viewer;
		}  
		
		@Override
		protected CellEditor getCellEditor(final Object element) {		
			  // A new editor is made per call; with canEdit false the viewer does not open it.
			  return new TextCellEditor(viewer.getTable());
		}

		@Override
		protected boolean canEdit(Object element) {	
			// Names are not editable in the table; they come from the schema element's children in
			// updateFieldOffsetsTable.
			return false;
		}

		@Override
		protected Object getValue(Object element) {
			return	((DataFormatFieldOffset) element).getName();
		}

		@Override
		protected void setValue(Object element, Object value) {
			if (element instanceof EObject) {		
				
				Command cmd = SetCommand.create(getTransactionalEditingDomain(), (EObject) element, DataformatPackage.Literals.DATA_FORMAT_FIELD_OFFSET__NAME, value);
				getTransactionalEditingDomain().getCommandStack().execute(cmd);
			}
		}
	}
	

/*
 * Update the Field Offset Table
 */

protected void updateFieldOffsetsTable() {	
	final DataFormat dataFormat = (DataFormat) getInput();
	// With no input nothing is executed; the model change runs inside a RecordingCommand on the
	// transactional stack.
	if(dataFormat != null) {
		RecordingCommand rCommand = new RecordingCommand(getTransactionalEditingDomain()) {
			@Override
			protected void doExecute(){
				// Holds the rebuilt rows in schema child order; it stays empty when the schema
				// element cannot be resolved.
				ArrayList<DataFormatFieldOffset> defaultList = new ArrayList<DataFormatFieldOffset>();
				//Check for valid element before reading offsets
				XSDElementDeclaration inputXSDElement = null;
				QName qName = dataFormat.getSchemaElementQName();
				if (qName != null){
					inputXSDElement = ModelHelper.INSTANCE.getXSDElementByQName(dataFormat, qName);
				}
				if (inputXSDElement != null){
					List<DataFormatFieldOffset> fieldOffsetList = dataFormat.getFieldOffsets();
						String nodeName = null;
						DataFormatFieldOffset oldDataFormatFieldOffset = null;
						List<XSDElementDeclaration> childElements = XSDUtility.getChildrenElements(inputXSDElement);
						if (childElements != null){
							Iterator<XSDElementDeclaration> childElementsIter = childElements.iterator();
							while(childElementsIter.hasNext()){
								DataFormatFieldOffset dataFormatFieldOffset = DataformatFactory.eINSTANCE.createDataFormatFieldOffset();
								nodeName = childElementsIter.next().getName();
								dataFormatFieldOffset.setName(nodeName);
								dataFormatFieldOffset.setStart(0);
								dataFormatFieldOffset.setEnd(0);
								Iterator<?> fieldOffsetIter = fieldOffsetList.iterator();
								// The first existing offset with the same name replaces the fresh
								// 0/0 row, so its start and end survive; children with no match
								// keep 0/0.
								if (fieldOffsetList != null && fieldOffsetList.size() > 0){
									while (fieldOffsetIter.hasNext()) {
										oldDataFormatFieldOffset = (DataFormatFieldOffset) fieldOffsetIter.next();
										if (nodeName.equals(oldDataFormatFieldOffset.getName())){
											dataFormatFieldOffset = oldDataFormatFieldOffset;
											break;
										}
									}
								}
								defaultList.add(dataFormatFieldOffset); 
							}
						}
				}						
				// Offsets whose names are no longer schema children are dropped here, and the kept
				// objects are re-added from defaultList.
				dataFormat.getFieldOffsets().clear();
				dataFormat.getFieldOffsets().addAll(defaultList);
				// Keeps the serialized string equal to the list just installed.
				dataFormat.setFieldOffsetsStr(DataFormatHelper.convertFieldOffsetToString(defaultList));
		}	
	};
	getTransactionalEditingDomain().getCommandStack().execute(rCommand);
	}
}

/**
 * Refreshes the table from the schema, then sets the spinner to the largest End value, the given
 * one included, plus the separator width. For example, 30 with "Carriage Return/Line Feed
 * (windows)" gives 32. The model's line separator must be non-null. Any other separator text
 * leaves the spinner unchanged.
 */
protected void changeLineLength(String changeValue) {
	// The table is rebuilt first, so the scan below sees rows matching the current schema.
	updateFieldOffsetsTable();
	TableItem[] tableItems = fieldOffsets.getViewer().getTable().getItems();
	int linelength = 0;
	for (int i = 0; i < tableItems.length; i++){
		if (tableItems[i].getText(2) != null && linelength< Integer.parseInt(tableItems[i].getText(2))) {
			linelength = Integer.parseInt(tableItems[i].getText(2));
		}
	}
	// A null or empty value counts as 0.
	int changeintValue = 0;
	if (changeValue != null && !changeValue.equals("")){
		changeintValue = Integer.parseInt(changeValue);
	}
	// The edited value is compared with the table scan, so the spinner still reflects it if the
	// table text does not yet show the new End.
	changeintValue = Math.max(linelength, changeintValue);
	DataFormat format = (DataFormat) getInput();
	String lineSeparator = format.getLineSeparator();
	if (lineSeparator.equalsIgnoreCase("New Line") || lineSeparator.equalsIgnoreCase("Carriage Return")){
		portSpinner.setSelection(changeintValue+ 1);
	}
	else if (lineSeparator.equalsIgnoreCase("Carriage Return/Line Feed (windows)")){
		portSpinner.setSelection(changeintValue+ 2);
	}
}

}
