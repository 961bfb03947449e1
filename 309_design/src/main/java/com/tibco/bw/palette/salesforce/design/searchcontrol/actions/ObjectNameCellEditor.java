package com.tibco.bw.palette.salesforce.design.searchcontrol.actions;

import com.tibco.bw.palette.salesforce.design.findcontrol.SOSLQueryModel;
import com.tibco.bw.palette.salesforce.design.findcontrol.SearchQueryDialog;
import com.tibco.bw.palette.salesforce.design.querycontrol.actions.ISupportObservable;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * Editing support for the object-name column of the return-fields table. It registers itself with
 * the observable passed in, so model changes reach update().
 */
public class ObjectNameCellEditor extends EditingSupport implements Observer {

	SOSLQueryModel soslModel;
	
	SearchQueryDialog searchDialog; 

	private final TableViewer viewer;

	private String controls[];

	protected ComboBoxViewerCellEditor editor = null;
	
	private List<String> objectNames;


	public ObjectNameCellEditor(TableViewer viewer, ISupportObservable observable, SOSLQueryModel soqlModel, SearchQueryDialog queryEditorDialog,List<String> objectNames) {
		super(viewer);
		this.viewer = viewer;
		observable.addObserver(this);
		this.soslModel = soqlModel;
		this.searchDialog = queryEditorDialog;
		this.objectNames = objectNames;
	}

	/**
	 * A new combo editor and listener are built on every call, so each edit session offers the
	 * current contents of objectNames.
	 */
	@Override
	protected CellEditor getCellEditor(Object element) {
		// Get the cell editor controls.
		controls = objectNames.toArray(new String[objectNames.size()]);

		if(controls == null)
		{
			//Get a default combo box when no elements are available
			controls = new String[]{ "" };
		}
		
		if(editor != null)
		{
			editor.dispose();
		}
		editor = new ComboBoxViewerCellEditor(viewer.getTable(),SWT.NONE);
		editor.setLabelProvider(new LabelProvider());
		editor.setContentProvider(new ArrayContentProvider());
		editor.setInput(controls);
		
		final CCombo cc = (CCombo)editor.getControl();

		//add listener to listen for any changes in the combo box selection
		cc.addSelectionListener(new SelectionListener() {			
			// The chosen name is written into the model as soon as it is picked, not only through
			// setValue. The row is found by the table selection index, so table order must match
			// list order in the model.
			public void widgetSelected(SelectionEvent e) {

				//Get the index of the selected row in the table
				int index = viewer.getTable().getSelectionIndex();
				//retrieve the selected value in the combo box i.e the field name
				String field = cc.getText();
				
				//create the query object to be added as part of the select query
				List<ReturnFields> retList = soslModel.getReturnFields();
				ReturnFields retF = null;
				
				// An index at or past the list end means the row has no model entry yet, so a new
				// one is inserted at that index.
				if(index<retList.size())
				{
					retF = retList.get(index);
					retF.setObjectName(field);
				}
				else
				{
					retF = new ReturnFields();
					retF.setObjectName(field);
					retList.add(index,retF);
				}
				
				String oName = retF.getObjectName();
				String query = retF.getObjectQuery();
				
				// The query text is rebuilt only once the row has a name other than the "Select
				// Object" placeholder and also has a query. A half-filled row leaves the text as
				// it was.
				if(oName != null && !oName.equalsIgnoreCase("Select Object") && query != null)
				{
					searchDialog.updateQueryText();//update the query text field 
				}
				 
				
			}			

			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
			
		});
		
		return editor;
	}

	
	@Override
	protected boolean canEdit(Object element) {
		return true;
	}

	/**
	 * Whether or not a match is found, the row's object name is returned as the editor value.
	 */
	@Override
	protected Object getValue(Object element) {
		ReturnFields retField = (ReturnFields)element;
		List<ReturnFields> searchTerms = soslModel.getReturnFields();
		
		if(searchTerms != null && !searchTerms.isEmpty())
		{
		
			for(int i=0;i<searchTerms.size();i++)
			{
				if(searchTerms.get(i).getObjectName().equalsIgnoreCase(retField.getObjectName()))
				{
					return retField.getObjectName();
				}
			}
			
			return retField.getObjectName();
		}
		
		return retField.getObjectName();
	}

	@Override
	protected void setValue(Object element, Object userInputValue) {

		if (element instanceof ReturnFields) {
			ReturnFields field = (ReturnFields)element;

			if (userInputValue != null) {
				field.setObjectName((String)userInputValue);
				viewer.update(field, null);
			}
		}

	}
	
	/**
	 * Only ReturnFields notifications are handled. setValue receives the name of the first row
	 * with the same name, compared ignoring case, or the row's own name when no row matches.
	 */
	@Override
	public void update(Observable observable, Object arg) {
		// the query object model is updated and therefore the update method should come into picture to update the
		//cell editor too
		if(arg instanceof ReturnFields){
			ReturnFields attribute = (ReturnFields) arg;
			//get the list of return fields for the SOSL query
			List<ReturnFields> searchT =  soslModel.getReturnFields();

			if(fieldExists(searchT,attribute.getObjectName())){
				this.setValue(arg, searchT.get((Integer)this.getFieldIndex(searchT,attribute.getObjectName())).getObjectName());
			} else {
				this.setValue(arg, attribute.getObjectName());
			}
		}
	}
	
	/**
	 * Returns the first position whose name matches ignoring case. With no match it returns the
	 * list size, e.g. 3 for a three-row list, and 0 for a null or empty list.
	 */
	private Object getFieldIndex(List<ReturnFields> orderBy,String field){
		int index =0;
		if(orderBy != null && !orderBy.isEmpty()){
			for (ReturnFields orderByData : orderBy){
				if (field.equalsIgnoreCase(orderByData.getObjectName())) {
					return index;
				}
				index++;
			}
		}

		return index;
	}
	
	/**
	 * Names are compared ignoring case, so "Account" and "account" count as the same object.
	 */
	private boolean fieldExists(List<ReturnFields> orderBy,String field){
		if(orderBy != null && !orderBy.isEmpty()){
			for (ReturnFields orderByData : orderBy){
				if (field.equalsIgnoreCase(orderByData.getObjectName())) {
					return true;
				}
			}
		}

		return false;
	}

}
