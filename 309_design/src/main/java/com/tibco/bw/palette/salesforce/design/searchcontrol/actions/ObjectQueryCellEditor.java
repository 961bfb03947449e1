/*
 * Supplies the text cell editor for the query column of the return-fields table, writing typed
 * text straight into the ReturnFields list held by the SOSL model on each key release. Once a row
 * has both a real object name and a query, it asks the search dialog to rebuild its query text. As
 * an observer of the model, it takes a ReturnFields notification and pushes that row's query back
 * through setValue, which repaints the row.
 */
package com.tibco.bw.palette.salesforce.design.searchcontrol.actions;

import com.tibco.bw.palette.salesforce.design.findcontrol.SOSLQueryModel;
import com.tibco.bw.palette.salesforce.design.findcontrol.SearchQueryDialog;
import com.tibco.bw.palette.salesforce.design.querycontrol.actions.ISupportObservable;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;

public class ObjectQueryCellEditor extends EditingSupport implements Observer{

	SOSLQueryModel soslModel ;

	SearchQueryDialog searchDialog;

	private final TableViewer viewer;

	protected TextCellEditor editor = null;


	public ObjectQueryCellEditor(TableViewer viewer, ISupportObservable observable, SOSLQueryModel soqlModel, SearchQueryDialog queryEditorDialog) {
		super(viewer);
		this.viewer = viewer;
		observable.addObserver(this);
		this.soslModel =soqlModel;
		this.searchDialog = queryEditorDialog;
	}

	@Override
	protected CellEditor getCellEditor(Object element) {
		// The editor is built once and reused for every row, so the key listener is added only
		// once; the handler finds its row from the table selection at key time, not from the
		// element passed here.
		if (editor != null) {
			return editor;
		}
		editor = new TextCellEditor(viewer.getTable());
	
		editor.getControl().addKeyListener(new KeyListener(){

			public void keyPressed(KeyEvent e) {
				
			}

			public void keyReleased(KeyEvent e){
				//Get the index of the selected row in the table
				int index = viewer.getTable().getSelectionIndex();
				//retrieve the selected value from the text box
				String field = editor.getValue().toString();
				
				List<ReturnFields> retFields = soslModel.getReturnFields();
				
				// Text matching any row's query, ignoring case, is not written, nor is the
				// placeholder "Select Query"; e.g. with row 0 holding "abc", typing "ABC" in row 1
				// leaves row 1 unchanged.
				if(!fieldExists(retFields,field) && !field.equalsIgnoreCase("Select Query")){
					ReturnFields retF = null;
					
					// An index at or past the end adds a new row, and List.add(index, ...) accepts
					// that only when the index equals the list size.
					if(index<retFields.size())
					{
						retF = retFields.get(index);
						retF.setObjectQuery(field);
					}
					else{
						//Create a new query object as part of the table
						retF = new ReturnFields();
						retF.setObjectQuery(field);
						retFields.add(index, retF);
					}

					String oname = retF.getObjectName();
					String oquery = retF.getObjectQuery();
					
					// The query text is rebuilt only when the name is non-empty and not "Select
					// Object" and the query is not "Select Query".
					if(oname != null && !oname.isEmpty() &&  !oname.equalsIgnoreCase("Select Object") && oquery != null && !oquery.equalsIgnoreCase("Select Query"))
					{
						searchDialog.updateQueryText();//update the query text field

					}
				}
			}
		});
		
		return editor;
	}
	

	@Override
	protected boolean canEdit(Object element) {
		return true;
	}
	

	
	@Override
	public void update(Observable observable, Object arg) {
		// the query object model is updated and therefore the update method should come into picture to update the
		//cell editor too
		if(arg instanceof ReturnFields){
			ReturnFields attribute = (ReturnFields) arg;
			//get the list of return fields for the SOSL query
			List<ReturnFields> searchT =  soslModel.getReturnFields();

			// Both branches pass the notified row's own query, so setValue stores that same value
			// and refreshes the row.
			if(fieldExists(searchT,attribute.getObjectQuery())){
				this.setValue(arg, attribute.getObjectQuery());
			} else {
				this.setValue(arg, attribute.getObjectQuery());
			}
		}
	}
	
	/**
	 * Returns the first row whose query matches ignoring case, otherwise the list size (0 for null
	 * or empty); e.g. ["a","b"] gives 1 for "B" and 2 for "c".
	 */
	private Object getFieldIndex(List<ReturnFields> orderBy,String field){
		int index =0;
		if(orderBy != null && !orderBy.isEmpty()){
			for (ReturnFields orderByData : orderBy){
				if (field.equalsIgnoreCase(orderByData.getObjectQuery())) {
					return index;
				}
				index++;
			}
		}

		return index;
	}
	
	/**
	 * The field must be non-null since equalsIgnoreCase is called on it; a null or empty list
	 * gives false.
	 */
	private boolean fieldExists(List<ReturnFields> orderBy,String field){
		if(orderBy != null && !orderBy.isEmpty()){
			for (ReturnFields orderByData : orderBy){
				if (field.equalsIgnoreCase(orderByData.getObjectQuery())) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	protected Object getValue(Object element) {
		return ((ReturnFields)element).getObjectQuery();
	}
	
	/**
	 * A null input changes nothing; otherwise the query is stored and viewer.update redraws that
	 * row.
	 */
	@Override
	protected void setValue(Object element, Object userInputValue) {

		if (element instanceof ReturnFields) {
			ReturnFields field = (ReturnFields)element;

			if (userInputValue != null) {
				field.setObjectQuery((String)userInputValue);
				viewer.update(field, null);
			}
		}

	}

}
