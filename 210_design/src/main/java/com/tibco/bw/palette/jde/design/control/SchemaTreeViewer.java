/*
 * A JFace tree viewer that shows a model's schema list as rows of attribute names, with checkbox
 * and combo columns, and writes each edit back to the model. The model's type picks the columns:
 * query-list and plain business-function models get name and use columns, real-time monitor models
 * also get a loop column, and grouped business functions add two binding columns. Every edit goes
 * through updateField, which finds a setter by reflection and runs it in a RecordingCommand on the
 * model's transactional editing domain. The constructor only sets up editing and the content
 * provider, so columns appear only once init or setModel runs.
 */
package com.tibco.bw.palette.jde.design.control;

import com.tibco.bw.design.field.viewer.ICustomViewer;
import com.tibco.bw.palette.jde.design.Messages;
import com.tibco.bw.palette.jde.design.util.JDEPluginUtil;
import com.tibco.bw.palette.jde.design.util.JDEViewerValueProperty;
import com.tibco.bw.palette.jde.model.jde.AbstractObject;
import com.tibco.bw.palette.jde.model.jde.CallBusinessFunction;
import com.tibco.bw.palette.jde.model.jde.MonitorRealTime;
import com.tibco.bw.palette.jde.model.jde.QueryXMLList;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.FocusCellOwnerDrawHighlighter;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.TreeViewerEditor;
import org.eclipse.jface.viewers.TreeViewerFocusCellManager;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

public class SchemaTreeViewer extends TreeViewer implements ICustomViewer {

	/**
	 * Shared by init, the canEdit checks, getBindControlItems and updateField, which takes its
	 * editing domain from it.
	 */
	private AbstractObject model;
	/**
	 * Created on first use and reused on later activations, with its items replaced each time.
	 */
	private ComboBoxCellEditor bindEditor;
	public SchemaTreeViewer(Tree tree,AbstractObject model) {
		super(tree);
		this.model=model;
		TreeViewerFocusCellManager mgr = new TreeViewerFocusCellManager(this,new FocusCellOwnerDrawHighlighter(this));  
		ColumnViewerEditorActivationStrategy actSupport = new ColumnViewerEditorActivationStrategy(this) {  
		    // An editor opens on a double click, on a click selection that carries Enter or space,
		    // or on a programmatic request.
		    protected boolean isEditorActivationEvent(ColumnViewerEditorActivationEvent event) {  
		        if (event.eventType == ColumnViewerEditorActivationEvent.MOUSE_DOUBLE_CLICK_SELECTION ||  
		                (event.eventType == ColumnViewerEditorActivationEvent.MOUSE_CLICK_SELECTION && (event.keyCode == SWT.CR ||event.character == ' ')) ||  
		                event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC)  
		            return true;  
		        return false;  
		    }  
		};
		// Tab moves between cells across a row, wraps within the row and moves to other rows; the
		// keyboard can also open editors.
		TreeViewerEditor.create(this, mgr, actSupport, ColumnViewerEditor.TABBING_HORIZONTAL  
		        | ColumnViewerEditor.TABBING_CYCLE_IN_ROW  
		        | ColumnViewerEditor.TABBING_VERTICAL  
		        | ColumnViewerEditor.KEYBOARD_ACTIVATION);  
		setContentProvider(new MyContentProvider());
	
	}
	public void init()
	{
		// Old columns are disposed first so that calling setModel again replaces the columns
		// instead of adding more.
		DisposeColums();
		if(model instanceof QueryXMLList)
		{
			addTCColums();
		}
		else if(model instanceof MonitorRealTime)
		{
			addRealTimeColums();
		}
		else if(model!=null)
		{
			// Any other non-null model must be a CallBusinessFunction or this cast throws; a null
			// model gets no columns.
			CallBusinessFunction bf=(CallBusinessFunction)model;
			if(bf.isGroup())
			{
				addBFGColums();
			}else addTCColums();
		}
		
	}

	/**
	 * dispose colums
	 */
	private void DisposeColums() {
		TreeColumn[] column = getTree().getColumns();
		for(TreeColumn tc:column)
		{
			tc.dispose();
		}
	}
	/**
	 * 设置需要显示Schema的model
	 * @param model
	 */
	public void setModel(AbstractObject model)
	{
		this. model=model;
		init();
	}
	/**
	 * The grouped layout has five columns in order: name, loop, use, use binding and bind name.
	 */
	public void addBFGColums()
	{
		addRealTimeColums();
		TreeViewerColumn column =createCheckBoxColumn(Messages.SCHEMA_USE_BINDING);
		column = createColumn(Messages.SCHEMA_BIND_NAME);
		column.setEditingSupport(new EditingSupport(SchemaTreeViewer.this) {
			private List<String> bindControlItems=null;
			protected CellEditor getCellEditor(Object element) {
				if(!(element instanceof SchemaObjectNode))
				{
					// The combo is reused, but its items are reset on every activation because they
					// depend on where the element sits in the schema list.
					if(bindEditor==null)
					bindEditor = new ComboBoxCellEditor(getTree(),
							new String[0]);
					// The items are kept in a field so that getValue and setValue map indexes
					// against the same list that the combo shows.
					bindControlItems= getBindControlItems((SchemaObjectMetadata)element);
					String[] items = bindControlItems.toArray(new String[bindControlItems.size()]);
					bindEditor.setItems(items);
					return bindEditor;
				}else return null;
			
			}

			protected boolean canEdit(Object element) {

				return true;
			}

			protected Object getValue(Object element) {
				if(element instanceof SchemaObjectMetadata)
				{
					SchemaObjectMetadata data=(SchemaObjectMetadata)element;
					String bindName = data.getBindName();
					// No binding maps to index 0, the blank entry; a name missing from the current
					// list gives -1 from indexOf.
					if(bindName==null||bindName.equals(""))
					return 0;
					return bindControlItems.indexOf(bindName);
				}
				return 0;
			}

			protected void setValue(Object element, Object value) {
				SchemaObjectMetadata data=(SchemaObjectMetadata)element;
			 	// A negative index means no item was chosen, so nothing is written, but the row is
			 	// still refreshed; choosing index 0 stores the single-space entry as the bind
			 	// name.
			 	if(value instanceof Integer && (Integer)value>=0)
				updateField(data, "bindName", bindControlItems.get( (Integer)value));
				update(element, null);

			}
		});  
	}
	public void addRealTimeColums()
	{
        createColumn(Messages.SCHEMA_ATTRIBUTENAME);
       createCheckBoxColumn(Messages.SCHEMA_LOOP);
       createCheckBoxColumn(Messages.SCHEMA_USE_ATTRIBUTE);
	}
	public void addTCColums()
	{
        createColumn(Messages.SCHEMA_ATTRIBUTENAME);
       createCheckBoxColumn(Messages.SCHEMA_USE_ATTRIBUTE);
	}
	/**
	 * One method serves the use, loop and binding columns; each closure compares displayName with
	 * the message labels to pick the boolean property it reads and writes.
	 */
	private TreeViewerColumn createCheckBoxColumn(String displayName)
	{
		 	TreeViewerColumn  treeViewerColumn = new TreeViewerColumn(this,SWT.NONE);
	    	treeViewerColumn.getColumn().setWidth(100);
	    	treeViewerColumn.getColumn().setMoveable(true);
	    	treeViewerColumn.getColumn().setText(displayName);
	    	treeViewerColumn.setLabelProvider(new CustomCheckBoxLabelProvider(this){			
				@Override
				protected boolean isChecked(Object element) {
					if(displayName.equals(Messages.SCHEMA_USE_ATTRIBUTE))
					{
						return ((SchemaObjectMetadata)element).isUse();
					}else if(displayName.equals(Messages.SCHEMA_LOOP))
					{ 
						return ((SchemaObjectMetadata)element).isLoop();
					}else if(displayName.equals(Messages.SCHEMA_USE_BINDING))
					{
						return ((SchemaObjectMetadata)element).isBind();
					}
					return false;
				}
				@Override
				protected boolean isVisible(Object element) {
					// The use and binding boxes appear only on leaf rows, and the loop box only on
					// SchemaObjectNode rows.
					if(displayName.equals(Messages.SCHEMA_USE_ATTRIBUTE)||displayName.equals(Messages.SCHEMA_USE_BINDING))
					{
						if(element instanceof SchemaObjectNode)return false;
						return true;
					}else if(displayName.equals(Messages.SCHEMA_LOOP))
					{
		        		if(element instanceof SchemaObjectNode )return true;
					}
					return false;
				}
			});
	    	treeViewerColumn.setEditingSupport(new EditingSupport(SchemaTreeViewer.this) {
	    		protected CellEditor getCellEditor(Object element) {
	    			if(displayName.equals(Messages.SCHEMA_USE_ATTRIBUTE)||displayName.equals(Messages.SCHEMA_USE_BINDING))
	    			{
	    				if(element instanceof SchemaObjectNode)return null;
	    				 return new CheckboxCellEditor(getTree());
	    			}else if(displayName.equals(Messages.SCHEMA_LOOP))
	    			{
	    				if(element instanceof SchemaObjectNode)
	    				{
	    					return new CheckboxCellEditor(getTree());
	    				}
	    			}
	    			return null;
				}

				protected boolean canEdit(Object element) {
					// Query-list models are shown read-only.
					if(model instanceof QueryXMLList)return false;
					return true;
				}

				protected Object getValue(Object element) {
					if(displayName.equals(Messages.SCHEMA_USE_ATTRIBUTE))
					{
						return ((SchemaObjectMetadata)element).isUse();
					}else if(displayName.equals(Messages.SCHEMA_LOOP))
					{ 
						return ((SchemaObjectMetadata)element).isLoop();
					} 
					// Any label other than use or loop falls through to the binding flag.
					return ((SchemaObjectMetadata)element).isBind();
				}

				protected void setValue(Object element, Object value) {
					SchemaObjectMetadata data=(SchemaObjectMetadata)element;
					 
						if(displayName.equals(Messages.SCHEMA_USE_ATTRIBUTE))
					{
						// The field name must match a declared field of the target's class, or
						// getSetMethod returns null and the edit is dropped.
						updateField(data, "use", value);
						update(element, null);
					}else if(displayName.equals(Messages.SCHEMA_LOOP))
					{ 
						updateField(data, "loop", value);
						update(element, null);
					}else 
					{ 
						updateField(data, "bind", value);
						update(element, null);
					}
				}
			});
	    	return treeViewerColumn;
		
	}
	/**
	 * Text-only column; the bind-name column gets its combo editing support separately in
	 * addBFGColums.
	 */
	private TreeViewerColumn createColumn(String displayName) {
         TreeViewerColumn  treeViewerColumn = new TreeViewerColumn(this,SWT.NONE);
        	treeViewerColumn.getColumn().setWidth(100);
        	treeViewerColumn.getColumn().setMoveable(true);
        	treeViewerColumn.getColumn().setText(displayName);
        	treeViewerColumn.setLabelProvider(new ColumnLabelProvider(){			
				public String getText(Object element) {
		        	if(displayName.equals(Messages.SCHEMA_ATTRIBUTENAME))
		        	{
		        		return ((SchemaObjectMetadata)element).getAttributeName();
		        	}else if(displayName.equals(Messages.SCHEMA_BIND_NAME))
		        	{
		        		return ((SchemaObjectMetadata)element).getBindName();
		        	}
		           return "";
		        }
			});
        	return treeViewerColumn;
    }
	/**
	 * Gives subclasses a text editor that starts from the attribute name; subclasses must supply
	 * setValue.
	 */
	abstract class MySupportTextEditor extends EditingSupport
	{

		public MySupportTextEditor(ColumnViewer viewer) {
			super(viewer);
		}

		@Override
		protected CellEditor getCellEditor(Object element) {
			return new TextCellEditor(getTree());
		}

		@Override
		protected boolean canEdit(Object element) {
			return true;
		}

		@Override
		protected Object getValue(Object element) {
			if(element instanceof SchemaObjectMetadata)
			{
				SchemaObjectMetadata data=(SchemaObjectMetadata)element;
				return data.getAttributeName();
			}
			return null;
		}
		
	}
	/**
	 * Offers only bindings that come before the element's parent. For example, with schemaList [A,
	 * B, C] and the parent C, the sublist is [A, B]. If the parent is not in the list, indexOf
	 * gives -1 and subList throws.
	 */
	private List<String> getBindControlItems(SchemaObjectMetadata element)
	{
		List<String> list=new ArrayList<String>();
		EList<SchemaObjectMetadata> schemaList = this.model.getSchemaList();
		SchemaObjectNode parent = JDEPluginUtil.getParent(element);
		int i = schemaList.indexOf(parent);
		List<SchemaObjectMetadata> sublist = schemaList.subList(0, i);
		getBindItems(sublist, list);
		// The blank entry at index 0 lets an empty bind name map to index 0 in getValue.
		list.add(0, " ");
		return list;
	}
	/**
	 * Recurses into node children, and adds each bound leaf as its parent's name, a dot, and its
	 * own name, so a bound leaf "id" under node "order" yields "order.id".
	 */
	private void getBindItems(List<SchemaObjectMetadata> schemaList, List<String> bindlist) {
	        for(SchemaObjectMetadata metadata:schemaList)
	        {
	        	if(metadata instanceof SchemaObjectNode)
	        	{
	        		SchemaObjectNode node=(SchemaObjectNode)metadata;
	        		getBindItems(node.getChild(), bindlist);
	        	}else
	        	{
	        		if(metadata.isBind())
	        		{	
	        			bindlist.add(JDEPluginUtil.getParent(metadata).getAttributeName()+"."+metadata.getAttributeName());
	        		}
	        	}
	        }
	}
	class CellEditorValidtor implements ICellEditorValidator
	{
		private List<SchemaObjectMetadata> datalist;

		public CellEditorValidtor(List<SchemaObjectMetadata> datalist) {
			this.datalist=datalist;
		}

		@Override
		public String isValid(Object value) {
			// Returns an error text when the value equals an existing attribute name, and null to
			// accept it.
			for(SchemaObjectMetadata data:datalist)
			{
				if(data.getAttributeName().equals(value))
				{
					return "The name has exsited!";
				}
			}
			return null;
		}
	}
	public void updateField(final Object target,final String fieldName,final  Object value)
	{
		  Class<? extends Object> targetClass = target.getClass();
		  // getDeclaredField sees only fields declared on the exact class passed in, so for a
		  // SchemaObjectNode the lookup starts at its superclass.
		  if(target instanceof SchemaObjectNode)
		  {
			  targetClass=target.getClass().getSuperclass();
		  }
		  final Method method=getSetMethod(targetClass, fieldName);
		  if(method==null)return ;
		  // The setter runs inside a RecordingCommand on the model's command stack, so the change
		  // is recorded for undo; an exception from the setter is printed and not rethrown.
		  TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(model);
		  domain.getCommandStack().execute(new RecordingCommand(domain) {
				protected void doExecute() {	
					try {
						method.invoke(target,value);
					} catch (Exception e) {
					 e.printStackTrace();
					}
				}
			});
	}
	
	
	/**
	 * Builds the setter name from the field name, so "bindName" becomes "setBindName", taking one
	 * parameter of the field's declared type. getMethod finds public methods, including inherited
	 * ones. Any failure prints its stack trace and returns null.
	 */
	public static Method getSetMethod(Class objectClass,String fieldName){
		try {
			Class[] parameterTypes = new Class[1];
			Field field = objectClass.getDeclaredField(fieldName);
			parameterTypes[0] = field.getType();
			StringBuffer sb = new StringBuffer();
			sb.append("set");
			sb.append(fieldName.substring(0,1).toUpperCase());
			sb.append(fieldName.substring(1));
			Method method = objectClass.getMethod(sb.toString(), parameterTypes);
			return method;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	public IValueProperty getValueProperty() {
		return new JDEViewerValueProperty(true);
	}

	@Override
	public void instrumentControl(String name) {
		// Tags the tree widget with the given name plus "_tree".
		getTree().setData("name", name+"_tree"); //$NON-NLS-1$ //$NON-NLS-2$		
	}

	@Override
	public Viewer getViewer() {
		return this;
	}
	/**
	 * The feature is ignored.
	 */
	@Override
	public void setEFeature(EStructuralFeature feature) {
		
		
	}



}
