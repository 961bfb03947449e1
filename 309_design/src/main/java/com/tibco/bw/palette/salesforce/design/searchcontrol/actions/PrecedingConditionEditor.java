package com.tibco.bw.palette.salesforce.design.searchcontrol.actions;

import com.tibco.bw.palette.salesforce.design.findcontrol.SOSLQueryModel;
import com.tibco.bw.palette.salesforce.design.findcontrol.SearchQueryDialog;
import com.tibco.bw.palette.salesforce.design.querycontrol.actions.ISupportObservable;

import java.util.ArrayList;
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
 * Editing support for the preceding-condition column of the search-terms table. It offers the
 * fixed choices AND, OR and AND NOT.
 */
public class PrecedingConditionEditor extends EditingSupport implements Observer {

	SOSLQueryModel soslModel;
	
	SearchQueryDialog searchDialog; 

	private final TableViewer viewer;

	private String controls[];

	protected ComboBoxViewerCellEditor editor = null;


	public PrecedingConditionEditor(TableViewer viewer, ISupportObservable observable, SOSLQueryModel soqlModel, SearchQueryDialog queryEditorDialog) {
		super(viewer);
		this.viewer = viewer;
		observable.addObserver(this);
		this.soslModel = soqlModel;
		this.searchDialog = queryEditorDialog;
	}

	/**
	 * The choice list and the combo are rebuilt for every edit session.
	 */
	@Override
	protected CellEditor getCellEditor(Object element) {
		// Get the cell editor controls.
		List<String> objects = new ArrayList<String>();
		objects.add("AND");
		objects.add("OR");
		objects.add("AND NOT");
		controls = objects.toArray(new String[objects.size()]);

		if(controls == null)
		{
			//Get a default combo box when no elements are available
			controls = new String[]{ "" };
		}

		if(editor != null && editor.getControl() != null && !editor.getControl().isDisposed())
		{
			editor.dispose();
		}
		editor = new ComboBoxViewerCellEditor(viewer.getTable(),SWT.NONE);
		editor.setLabelProvider(new LabelProvider());
		editor.setContentProvider(new ArrayContentProvider());
		editor.setInput(controls);
		
		final CCombo cc = (CCombo)editor.getControl();

		cc.addSelectionListener(new SelectionListener() {			
			public void widgetSelected(SelectionEvent e) {

				//Get the index of the selected row in the table
				int index = viewer.getTable().getSelectionIndex();
				
				// The first search term has nothing before it, so its condition is always forced
				// to empty, whatever was picked.
				if(index == 0){
					cc.setText("");
				}
				//retrieve the selected value in the combo box i.e the field name
				String field = cc.getText();
				
				//create the query object to be added as part of the select query
				List<SearchTerm> searchTermList = soslModel.getSearchTerms();
				
				SearchTerm sterm = null;
				
				// An index at or past the list end means the row has no model entry yet, so a new
				// one is inserted at the selection index.
				if(index<searchTermList.size())
				{
					sterm = searchTermList.get(index);
					sterm.setPreCond(field);
				}
				else
				{
					sterm = new SearchTerm();
					sterm.setPreCond(field);
					searchTermList.add(index,sterm);
				}

				String preCond = sterm.getPreCond();
				String searchTerm = sterm.getSearchTerm();
				//validate the selected fields and update theQuery String object
				if(searchTerm != null && !searchTerm.isEmpty() && !searchTerm.equalsIgnoreCase("Select Search Term"))
				{
					// The query text is rebuilt only when the row is consistent and has a search
					// term. The first row needs an empty condition. A later row needs a real
					// condition, not empty and not the "Select Preceding Condition" placeholder.
					// For example, row 2 with "OR" triggers a rebuild, while row 2 with an empty
					// condition does not.
					if((index == 0 && (preCond.isEmpty())) || (index > 0 && preCond != null && !preCond.isEmpty() && !preCond.equalsIgnoreCase("Select Preceding Condition")) )
					{
						searchDialog.updateQueryText();//update the query text field 
					}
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
	 * In every case the row's condition is returned as the editor value.
	 */
	@Override
	protected Object getValue(Object element) {
		SearchTerm str = (SearchTerm)element;
		List<SearchTerm> searchTerms = soslModel.getSearchTerms();
		
		if(searchTerms != null && !searchTerms.isEmpty())
		{
			
			for(int i=0;i<searchTerms.size();i++)
			{
				if(searchTerms.get(i).getPreCond() != null && searchTerms.get(i).getPreCond().equalsIgnoreCase(str.getPreCond()))
				{
					return str.getPreCond();
				}
			}
			
			return str.getPreCond();
		}
		
		return str.getPreCond();
	}

	@Override
	protected void setValue(Object element, Object userInputValue) {

		if (element instanceof SearchTerm) {
			SearchTerm field = (SearchTerm)element;

			if (userInputValue != null) {
				field.setPreCond((String)userInputValue);
				viewer.update(field, null);
			}
		}

	}

	/**
	 * Only SearchTerm notifications are handled. setValue receives the condition of the notified
	 * search term.
	 */
	@Override
	public void update(Observable observable, Object arg) {
		// the query object model is updated and therefore the update method should come into picture to update the
		//cell editor too
		if(arg instanceof SearchTerm){
			SearchTerm attribute = (SearchTerm) arg;
			//get the list of search terms for the SOSL query
			List<SearchTerm> searchT =  soslModel.getSearchTerms();

			if(fieldExists(searchT,attribute.getPreCond())){
				this.setValue(arg, attribute.getPreCond());
			} else {
				this.setValue(arg, attribute.getPreCond());
			}
		}
	}
	
	/**
	 * Returns the first position whose condition matches ignoring case, or the list size when
	 * nothing matches.
	 */
	private Object getFieldIndex(List<SearchTerm> orderBy,String field){
		int index =0;
		if(orderBy != null && !orderBy.isEmpty()){
			for (SearchTerm orderByData : orderBy){
				if (field.equalsIgnoreCase(orderByData.getPreCond())) {
					return index;
				}
				index++;
			}
		}

		return index;
	}
	
	private boolean fieldExists(List<SearchTerm> orderBy,String field){
		if(orderBy != null && !orderBy.isEmpty()){
			for (SearchTerm orderByData : orderBy){
				if (field.equalsIgnoreCase(orderByData.getPreCond())) {
					return true;
				}
			}
		}

		return false;
	}

}
