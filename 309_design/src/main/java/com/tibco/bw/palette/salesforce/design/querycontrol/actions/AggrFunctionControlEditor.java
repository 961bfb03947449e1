/*
 * Edits the function column of the aggregate table through a combo box of the model's aggregate
 * functions. A choice is stored on the row at the table's selected index, and a new row is
 * inserted when that index is past the end. The dialog rebuilds the query text when the row is
 * complete or the function is count. The class also observes an ISupportObservable and re-applies
 * a notified row's own function.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol.actions;

import com.tibco.bw.palette.salesforce.design.querycontrol.AggrData;
import com.tibco.bw.palette.salesforce.design.querycontrol.QueryEditorDialog;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModel;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class AggrFunctionControlEditor extends EditingSupport implements Observer {
    SOQLQueryModel soqlModel;
    QueryEditorDialog qeDialog;
    private final TableViewer viewer;
    private String[] controls;

    protected ComboBoxViewerCellEditor editor = null;
    
    public AggrFunctionControlEditor(TableViewer viewer,
    		ISupportObservable observable, SOQLQueryModel soqlModel, QueryEditorDialog queryEditorDialog) {
        super(viewer);
        this.viewer = viewer;
        observable.addObserver(this);
        this.soqlModel = soqlModel;
        this.qeDialog = queryEditorDialog;
    }

    /**
     * A new combo editor is built on every edit and the previous one disposed, so the choices
     * always come from the current aggregate function list.
     */
    protected CellEditor getCellEditor(Object element) {
        String[] stringArray = soqlModel.getAggregateFunctions();
        if (editor != null) {
            editor.dispose();
        }
        editor = new ComboBoxViewerCellEditor(viewer.getTable(), 0);
    	editor.setLabelProvider(new LabelProvider());
        editor.setContentProvider(new ArrayContentProvider());
        editor.setInput(stringArray);
        CCombo cc = (CCombo)editor.getControl();
        cc.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent event) {
				CCombo cc = (CCombo)event.getSource();
				String field = cc.getText();
				int index = viewer.getTable().getSelectionIndex();
				if(field!=null && !field.isEmpty()){
					List<AggrData> aggrData = soqlModel.getAggrData();
					// Only the text "Select Field" is skipped here. A "Select Function" choice is
					// stored like any other.
					if(!field.equalsIgnoreCase("Select Field")){
						AggrData aggr = null;
						// The row is chosen by its position in the table. An index equal to the
						// list size appends a new row.
						if(index < aggrData.size()){
							aggr = aggrData.get(index);
							aggr.setAggrFunciton(field);						
						}else{
							aggr = new AggrData();
							aggr.setAggrFunciton(field);
							aggrData.add(index, aggr);
						}
						soqlModel.setAggrData(aggrData);
						String fieldName = aggr.getFieldName();
						String function = aggr.getAggrFunciton();					
						// count needs no field. Choosing count on a row whose field still reads
						// "Select Field" rebuilds the query text, while any other function on that
						// row waits until a field is picked.
						if(((function!=null && !function.isEmpty() && !function.equalsIgnoreCase("Select Function")) &&
								(fieldName!=null && !fieldName.isEmpty() && !fieldName.equalsIgnoreCase("Select Field"))) ||
								(function!=null && !function.isEmpty() && function.equalsIgnoreCase("count"))){
							qeDialog.updateQueryText();
						}
					}
				}
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
        return editor;
    }

    protected boolean canEdit(Object element) {
        return true;
    }

    /**
     * Returns the element's aggregate function, which the combo shows as the current value.
     */
    protected Object getValue(Object element) {
        AggrData aggr = (AggrData)element;
        
        List<AggrData> aggrFields = soqlModel.getAggrData();
        
        if(aggrFields!=null && !aggrFields.isEmpty()){
        	
			for (int i = 0; i < aggrFields.size(); i++) {
				if (aggrFields.get(i).getFieldName().equalsIgnoreCase(aggr.getFieldName())) {
					return aggr.getAggrFunciton();
				}
			}
			
			return aggr.getAggrFunciton();
		}
        
        return aggr.getAggrFunciton();
    }

    /**
     * Only a String input is stored, and viewer.update redraws just this row.
     */
    protected void setValue(Object element, Object userInputValue) {
        if (element instanceof AggrData) {
           AggrData field = (AggrData)element;
           if (userInputValue instanceof String) {
               field.setAggrFunciton((String)userInputValue);

		        soqlModel.getAggrData();
		        
		        viewer.update(field, null);
		      
           }
        }
    }
    

	@Override
	public void update(Observable o, Object arg) {
		if (arg instanceof AggrData) {
			AggrData attribute = (AggrData) arg;
			List<AggrData> aggrData = soqlModel.getAggrData();
			if (fiedlExist(aggrData, attribute.getFieldName())) {
				setValue(arg,attribute.getAggrFunciton());
			}else{
				setValue(arg,attribute.getAggrFunciton());
			}
		}		
	}
	
	/**
	 * Returns the boxed index of the first row whose field name matches case-insensitively, or the
	 * list size when none matches.
	 */
	private Object getFieldIndex(List<AggrData> aggrData,String field){
		int index = 0;
    	if(aggrData!=null && !aggrData.isEmpty()){
    		for(AggrData aggrItem: aggrData){
    			if(field.equalsIgnoreCase(aggrItem.getFieldName())) return index;
    			index++;
    		}    		
    	}
    	return index;
	}
	
	/**
	 * Compares field names case-insensitively and returns false for a null or empty list.
	 */
	private boolean fiedlExist(List<AggrData> aggrData,String field){
    	if(aggrData!=null && !aggrData.isEmpty()){
    		for(AggrData aggrItem: aggrData){
    			if(field.equalsIgnoreCase(aggrItem.getFieldName())) return true;
    		}
    		
    	}
    	return false;
    }
}
