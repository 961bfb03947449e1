/*
 * Edits the field column of the aggregate table through a combo box listing the query model's
 * object fields. A pick writes the field name into the row at the table's selected index, or
 * inserts a new row there. It then has the dialog rebuild the query text once that row holds both
 * a real function and a real field. The class also observes an ISupportObservable and re-applies
 * notified field names, matched case-insensitively.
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

public class AggrFieldControlEditor extends EditingSupport implements Observer {
    SOQLQueryModel soqlModel;
	QueryEditorDialog qeDialog;
    private final TableViewer viewer;
    private String[] controls;

    protected ComboBoxViewerCellEditor editor = null;
    
    public AggrFieldControlEditor(TableViewer viewer,
    		ISupportObservable observable, SOQLQueryModel soqlModel, QueryEditorDialog queryEditorDialog) {
        super(viewer);
        this.viewer = viewer;
        observable.addObserver(this);
        this.soqlModel = soqlModel;
    	this.qeDialog = queryEditorDialog;
    }

    /**
     * The viewer calls this for each edit. A new combo editor is built every time and the previous
     * one disposed, so the choices reflect the current object fields.
     */
    protected CellEditor getCellEditor(Object element) {
        List<String> objects = soqlModel.getObjectFields();
        controls = objects.toArray(new String[objects.size()]);
        if (controls == null) {
            controls = new String[] { "" };
        }
        if (editor != null) {
            editor.dispose();
        }
        editor = new ComboBoxViewerCellEditor(viewer.getTable(), 0);
    	editor.setLabelProvider(new LabelProvider());
        editor.setContentProvider(new ArrayContentProvider());
        editor.setInput(controls);
        CCombo cc = (CCombo)editor.getControl();
        cc.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent event) {
				CCombo cc = (CCombo)event.getSource();
				String field = cc.getText();
				int index = viewer.getTable().getSelectionIndex();
				if(field!=null && !field.isEmpty()){
					List<AggrData> aggrData = soqlModel.getAggrData();
					// A field already used by any aggregate row (compared case-insensitively) is
					// ignored, and so is the placeholder, so this combo cannot put the same field
					// on two rows.
					if(!fiedlExist(aggrData, field) && !field.equalsIgnoreCase("Select Field")){
						AggrData aggr = null;
						// The row is found by its position in the table, not from the element
						// being edited. An index equal to the list size appends a new row.
						if(index < aggrData.size()){
							aggr = aggrData.get(index);
							aggr.setFieldName(field);						
						}else{
							aggr = new AggrData();
							aggr.setFieldName(field);
							aggrData.add(index, aggr);
						}
						soqlModel.setAggrData(aggrData);
						String fieldName = aggr.getFieldName();
						String function = aggr.getAggrFunciton();					
						// The query is rebuilt only when neither value is empty or a placeholder.
						// For example, picking Amount on a row still showing "Select Function"
						// changes the model but not the query text.
						if(((function!=null && !function.isEmpty() && !function.equalsIgnoreCase("Select Function")) &&
								(fieldName!=null && !fieldName.isEmpty() && !fieldName.equalsIgnoreCase("Select Field")))){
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


    protected boolean canEdit(Object element) {
        return true;
    }

    /**
     * Always returns the element's field name.
     */
    protected Object getValue(Object element) {
        AggrData aggr = (AggrData)element;
        
        List<AggrData> aggrFields = soqlModel.getAggrData();
        
        if(aggrFields!=null && !aggrFields.isEmpty()){
        	
			for (int i = 0; i < aggrFields.size(); i++) {
				if (aggrFields.get(i).getFieldName().equalsIgnoreCase(aggr.getFieldName())) {
					return aggr.getFieldName();
				}
			}
			
			return aggr.getFieldName();
		}
        
        return aggr.getFieldName();
    }

    /**
     * Stores a String input as the row's field name and redraws only that row. Input of any other
     * type is ignored.
     */
    protected void setValue(Object element, Object userInputValue) {
        if (element instanceof AggrData) {
           AggrData field = (AggrData)element;
           if (userInputValue instanceof String) {
               field.setFieldName((String)userInputValue);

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
				setValue(arg,aggrData.get((Integer) getFieldIndex(aggrData, attribute.getFieldName())).getFieldName());
			}else{
				setValue(arg,attribute.getFieldName());
			}
		}		
	}
	
	/**
	 * Returns the boxed index of the first case-insensitive match, or the list size when there is
	 * none (0 for a null or empty list). update calls it only after fiedlExist returns true.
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

}
