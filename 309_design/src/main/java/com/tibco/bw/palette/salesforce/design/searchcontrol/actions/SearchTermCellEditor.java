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
import org.eclipse.swt.widgets.Text;

/**
 * Editing support for the search-term column. The model is updated on each key release as well as
 * through setValue.
 */
public class SearchTermCellEditor extends EditingSupport implements Observer {

	SOSLQueryModel soslModel ;
	
	SearchQueryDialog searchDialog;

	private final TableViewer viewer;

	protected TextCellEditor editor = null;


	public SearchTermCellEditor(TableViewer viewer, ISupportObservable observable, SOSLQueryModel soqlModel, SearchQueryDialog queryEditorDialog) {
		super(viewer);
		this.viewer = viewer;
		observable.addObserver(this);
		this.soslModel =soqlModel;
		this.searchDialog = queryEditorDialog;
	}

	@Override
	protected CellEditor getCellEditor(Object element) {
		// A new text editor and key listener are created for every edit session.
		if (editor != null) {
			editor.dispose();
		}
		editor = new TextCellEditor(viewer.getTable());
		
		//get the Text Box within this TextCellEditor
		Text c = (Text)editor.getControl();
		//set the max character limit a user can key in the Table Cell
		c.setTextLimit(60);
	
		editor.getControl().addKeyListener(new KeyListener(){

			public void keyPressed(KeyEvent e) {

				
			}

			// Runs after each keystroke. Text already used as the term of any row, compared
			// ignoring case, is not written, which keeps terms unique. The "Select Search Term"
			// placeholder is not written either.
			public void keyReleased(KeyEvent e){

				//Get the index of the selected row in the table
				int index = viewer.getTable().getSelectionIndex();
				//retrieve the selected value from the text box
				String field = editor.getValue().toString();
				
				List<SearchTerm> searchTermList = soslModel.getSearchTerms();
				//avoid duplicate entries for search terms
				if(!fieldExists(searchTermList,field) && !field.equalsIgnoreCase("Select Search Term")){
					SearchTerm sterm = null;

					// An index at or past the list end means the row has no model entry yet, so a
					// new one is inserted at the selection index.
					if(index<searchTermList.size())
					{
						//Get the existing search term object
						sterm = searchTermList.get(index);
						//update its search term text
						sterm.setSearchTerm(field);
					}
					else{
						//create new search term object and add it to the List
						sterm = new SearchTerm();
						sterm.setSearchTerm(field);
						searchTermList.add(index,sterm);
					}

					//get the current values for the SearchTerm Object
					String preCond = sterm.getPreCond();
					String searchTerm = sterm.getSearchTerm();

					//Update the Query Text in the Search Query Dialog only if the values are correct

					if(searchTerm != null && !searchTerm.isEmpty() && !searchTerm.equalsIgnoreCase("Select Search Term"))
					{
						// The first row may have an empty condition or the "Select Preceding
						// Condition" placeholder, since nothing comes before it. Later rows need a
						// real condition.
						if((index == 0 && (preCond == null || preCond.isEmpty() || preCond.equalsIgnoreCase("Select Preceding Condition"))) || (index > 0 && preCond != null && !preCond.isEmpty() && !preCond.equalsIgnoreCase("Select Preceding Condition")) )
						{
							searchDialog.updateQueryText();//update the query text field 
						}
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



	/**
	 * Only SearchTerm notifications are handled. setValue receives the term of the notified
	 * object.
	 */
	@Override
	public void update(Observable observable, Object arg) {
		// the query object model is updated and therefore the update method should come into picture to update the
		//cell editor too
		if(arg instanceof SearchTerm){
			SearchTerm attribute = (SearchTerm) arg;
			//get the list of search terms for the SOSL query and check if the current search term is on the list
			List<SearchTerm> searchT =  soslModel.getSearchTerms();

			if(fieldExists(searchT,attribute.getSearchTerm())){
				this.setValue(arg, attribute.getSearchTerm());
			} else {
				this.setValue(arg, attribute.getSearchTerm());
			}
		}
	}

	/**
	 * Returns the first position whose term matches ignoring case. With no match it returns the
	 * list size, e.g. 2 for a two-row list.
	 */
	private Object getFieldIndex(List<SearchTerm> orderBy,String field){
		int index =0;
		if(orderBy != null && !orderBy.isEmpty()){
			for (SearchTerm orderByData : orderBy){
				if (field.equalsIgnoreCase(orderByData.getSearchTerm())) {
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
				if (field.equalsIgnoreCase(orderByData.getSearchTerm())) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	protected Object getValue(Object element) {
		return ((SearchTerm)element).getSearchTerm();
	}

	@Override
	protected void setValue(Object element, Object userInputValue) {

		if (element instanceof SearchTerm) {
			SearchTerm field = (SearchTerm)element;

			if (userInputValue != null) {
				field.setSearchTerm((String)userInputValue);
				viewer.update(field, null);
			}
		}

	}
}
