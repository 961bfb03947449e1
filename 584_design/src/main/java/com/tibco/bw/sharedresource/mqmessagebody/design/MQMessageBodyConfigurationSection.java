/*
 * Builds a property-sheet section that shows a message-body schema as an editable three-column
 * table of rows (name, type, length) and writes each change back to the model through recording
 * commands on the transactional editing domain. createChildControl creates the table, gives each
 * column its own editing support and adds the add and delete toolbar actions. initBindings then
 * installs the content and label providers and feeds the viewer the schema's row list, so it
 * depends on msgBodySchema having been created first. Every cell edit, add or delete runs as one
 * command, then updates the activity report through ModelHelper and refreshes the viewer so the
 * labels show the new model state.
 */
package com.tibco.bw.sharedresource.mqmessagebody.design;

import com.tibco.bw.core.design.common.widgets.CustomComboCellEditor;
import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessageBodyRow;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessagebodyFactory;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessagebodyPackage;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MqDataTypes;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MsgBodySchema;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.PropertiesPlugin;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class MQMessageBodyConfigurationSection extends AbstractBWSharedResourceSection {

	private SRAttributeBindingField bindingField;
	protected TableField msgBodySchema = null;

	public String getSectionHeaderLabel() {
		return "Message Body Configuration";
	}
	
	

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		BWFieldFactory fieldFactory = BWFieldFactory.getInstance();
		toolkit.createLabel(parent,"");	
		// Column order is fixed: index 0 is the name, 1 the type and 2 the length, and the editing
		// support and label provider branch on these same indexes.
		String[] colNames = new String[] { "FieldName", "FieldType", "String Length"};
		msgBodySchema = fieldFactory.createTableField(parent, colNames);
		
	    // Each column gets its own editing support instance keyed by its index, so the editor kind
	    // and the row field it touches follow from that index.
	    TableViewerColumn tvColumn0 = (TableViewerColumn) msgBodySchema.getColumns().get(0);
	    tvColumn0.setEditingSupport(new MsgBdySchemaCellEditingSupport(msgBodySchema.getViewer(),0));
		
	    TableViewerColumn tvColumn1 = (TableViewerColumn) msgBodySchema.getColumns().get(1);
	    tvColumn1.setEditingSupport(new MsgBdySchemaCellEditingSupport(msgBodySchema.getViewer(),1));
	    
	    TableViewerColumn tvColumn2 = (TableViewerColumn) msgBodySchema.getColumns().get(2);
	    tvColumn2.setEditingSupport(new MsgBdySchemaCellEditingSupport(msgBodySchema.getViewer(),2));
	    
	    ViewerAction[] actions = new ViewerAction[] {createAddAction(), createDeleteAction()};
		msgBodySchema.addViewerAction(actions);
		
		// Fills both directions with a preferred height of 300 pixels so the table stays usable
		// when the section is small.
		GridData gdata = new GridData(GridData.FILL_BOTH);
		gdata.grabExcessHorizontalSpace = true;
		gdata.grabExcessVerticalSpace = true;
		gdata.heightHint = 300;
		msgBodySchema.setLayoutData(gdata);
		
	}

	@Override
	protected void initBindings() {
		msgBodySchema.setContentProvider(new MsgBodySchemaTableContentProvider());
		msgBodySchema.setLableProvider(new MsgBodySchemaTableLabelProvider());

		// The viewer input is the row list itself, not the schema; if that list is an
		// EObjectContainmentEList, the content provider rereads the rows from the section input.
		msgBodySchema.getViewer().setInput(((MsgBodySchema)getInput()).getMessageBodyRows());
		
		getBindingManager().bindListViewerControl(bindingField, getInput(),MessagebodyPackage.Literals.MSG_BODY_SCHEMA__MESSAGE_BODY_ROWS);
	}	
	
	public class MsgBdySchemaCellEditingSupport extends EditingSupport
	{
		
		private final TableViewer tableViewer;
		private final int columnIndex;
		/**
		 * Created lazily on the first edit and reused for every later edit in this column.
		 */
		private CellEditor cellEditor;
		public MsgBdySchemaCellEditingSupport(TableViewer viewer, int colIndex) 
		{
			super(viewer);
			tableViewer = viewer;
			this.columnIndex = colIndex;
		}
		@Override
		protected CellEditor getCellEditor(Object element) {
			if (cellEditor != null) {
				return cellEditor;
			}
			// Only the type column uses the combo; name, length and any other index use a plain
			// text editor.
			if(this.columnIndex==0){
				cellEditor = new TextCellEditor(tableViewer.getTable());
			} else if(this.columnIndex==1){
				cellEditor = new TypeCellEditor(tableViewer.getTable());
			} else if(this.columnIndex==2){
				cellEditor = new TextCellEditor(tableViewer.getTable());
			} else {
				cellEditor = new TextCellEditor(tableViewer.getTable());
			}
			return cellEditor;
		}

		@Override
		protected boolean canEdit(Object element) {
			return true;
		}

		/**
		 * Returns the value the column's editor expects: strings for the text editors, and for
		 * column 1 the type object, whose toString text the combo matches against its items.
		 */
		@Override
		protected Object getValue(Object element) {
			if(this.columnIndex==0){
				return ((MessageBodyRow)element).getName();
			} else if(this.columnIndex==1){
				return ((MessageBodyRow)element).getType();
			} else if(this.columnIndex==2){
				// The length is shown to the text editor as a decimal string, so a length of 12
				// becomes "12".
				return Integer.toString(((MessageBodyRow)element).getLen());
			} else
			return "";
		}

		@Override
		protected void setValue(Object element, Object value) {
			// Non-model elements are ignored, so no command is run for them.
			if(!(element instanceof EObject)){
				return;
			}
			// The change runs inside a RecordingCommand because EMF transactional models must be
			// changed within a transaction, and the recorded change can be undone from the command
			// stack.
			RecordingCommand cmd = new RecordingCommand(getTransactionalEditingDomain()) {

				
				@Override
				protected void doExecute() {
					 if(element instanceof MessageBodyRow){
						 if(columnIndex==0){
								((MessageBodyRow)element).setName((String)value);
							} else if(columnIndex==1){
								((MessageBodyRow)element).setType(MqDataTypes.get((String)value));
							} else if(columnIndex==2){
								// a non-numeric length falls back to 0
								try {
									// A length of "42" is stored as 42, and "-5" is stored as -5
									// because no range check is made.
									int i = Integer.parseInt((String)value);
									((MessageBodyRow)element).setLen(i);
							    } catch (NumberFormatException nfe) {
							    	((MessageBodyRow)element).setLen(0);
							    }
							}  
						 
					 }
				}
			};
			// The command runs first so the report update and the refresh both see the new value.
			getTransactionalEditingDomain().getCommandStack().execute(cmd);
			ModelHelper.INSTANCE.updateActivityReport((EObject)getInput());
			msgBodySchema.getViewer().refresh();
		}
		
	}

	/**
	 * Combo editor offering the 17 fixed type names; the chosen text is turned back into a type by
	 * MqDataTypes.get in setValue.
	 */
	protected class TypeCellEditor extends CustomComboCellEditor {

		public TypeCellEditor(Composite parent) {
			super(parent,  new String[] { "string", "boolean", "byte", "bytes", "short", "int", "long", "float", "double", "decimal2", "decimal4", "decimal8", "unsignedbyte", "unsignedshort" , "utf" , "char","line"});
				
		}

		@Override
		protected Object doGetValue() {
			return combo.getText();
		}

		@Override
		protected void doSetValue(Object value) {
			// Stays -1 when no item matches; matching is exact and case-sensitive, so "INT" does
			// not select "int".
			int index = -1;
			String text = value.toString();
			for (int i = 0; i < items.length; i++) {
				if (items[i].equals(text)) {
					index = i;
					break;
				}
			}
			combo.select(index);
		}

		@Override
		protected boolean hasBrowseButton() {
			return false;
		}

		@Override
		protected void doBrowseAction() {
		}
		
	}	
	
	private ViewerAction createAddAction() {
		// Adds one row per click, wrapped in its own command.
		return new ViewerAction(msgBodySchema.getViewer(),"Field Add",  PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/add.gif")) {
			
			public String getToolTipText() {
				return "Add a new field";
			}

			@Override
			public void run() {
				RecordingCommand cmd = new RecordingCommand(getTransactionalEditingDomain()) {
					
					@Override
					protected void doExecute() {
						MsgBodySchema input = (MsgBodySchema) getInput();
						MessageBodyRow newValue = MessagebodyFactory.eINSTANCE.createMessageBodyRow();
						String numPrefix = "fieldname";
						// NameGenerator builds the name from the "fieldname" prefix and the name
						// attribute of the schema's existing contents.
						String child = NameGenerator.createName(numPrefix, input.eContents(), MessagebodyPackage.Literals.MESSAGE_BODY_ROW__NAME, false);
						newValue.setName(child);
						// New rows start as string type with length 0, matching the fallback used
						// for a non-numeric length.
						newValue.setType(MqDataTypes.STRING);
						newValue.setLen(0);
						input.getMessageBodyRows().add(newValue);
					}
				};
				getTransactionalEditingDomain().getCommandStack().execute(cmd);
				ModelHelper.INSTANCE.updateActivityReport((EObject) getInput());
				// Passing true also updates the labels of rows already shown.
				msgBodySchema.getViewer().refresh(true);
				
			}

		};
	}

	private ViewerAction createDeleteAction() {
		return new ViewerAction(msgBodySchema.getViewer(),"Field Del", PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/delete.gif")) {
			
			public String getToolTipText() {
				return "Delete the field";
			}

			@Override
			public void run() {		
				IStructuredSelection selection = (IStructuredSelection)msgBodySchema.getViewer().getSelection();
				// An empty selection returns before any command is created, so nothing is put on
				// the command stack.
				if (selection.isEmpty()) {
					return;
				}
				RecordingCommand cmd = new RecordingCommand(getTransactionalEditingDomain()) {
					
					@Override
					protected void doExecute() {
						MsgBodySchema input = (MsgBodySchema) getInput();
						// Every selected element is removed in one command, so a multi-row delete
						// is undone as a single step.
						Iterator iterator = selection.iterator();
						while(iterator.hasNext()) {
							Object next = iterator.next();
							input.getMessageBodyRows().remove(next);
						}
					}
					
				};
				getTransactionalEditingDomain().getCommandStack().execute(cmd);
				ModelHelper.INSTANCE.updateActivityReport((EObject) getInput());
				msgBodySchema.getViewer().refresh(true);
			}
		};
}
	
	/**
	 * Returns the rows for three kinds of input: the schema, its row list, or anything
	 * ArrayContentProvider can handle.
	 */
	public class MsgBodySchemaTableContentProvider extends  ArrayContentProvider {

		@Override
		public Object[] getElements(Object inputElement) {

			if (inputElement instanceof MsgBodySchema) {
				return ((MsgBodySchema)inputElement).getMessageBodyRows().toArray();								
			} else if(inputElement instanceof EObjectContainmentEList<?>) {
				// The passed list is not read; the rows always come from the section's current
				// input.
				return ((MsgBodySchema)getInput()).getMessageBodyRows().toArray();	
			}
			return super.getElements(inputElement);

		}
	
	}

	/**
	 * Maps each row to its three column texts, using the type's literal for column 1.
	 */
	public class MsgBodySchemaTableLabelProvider extends LabelProvider implements ITableLabelProvider {

		@Override
		public String getColumnText(Object element, int columnIndex) {
			if(element instanceof MessageBodyRow){
				if (columnIndex == 0) {
					return  ((MessageBodyRow)element).getName();
				} else if (columnIndex == 1) {
					return ((MessageBodyRow)element).getType().getLiteral();
				} else if (columnIndex == 2) {
					return String.valueOf(((MessageBodyRow)element).getLen());
				}
			}
			// Anything that is not a row, or any column index above 2, ends here and throws.
			throw new IllegalArgumentException();
		}

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			// No column shows an image.
			return null;
		}
		
	}
	
	

}
