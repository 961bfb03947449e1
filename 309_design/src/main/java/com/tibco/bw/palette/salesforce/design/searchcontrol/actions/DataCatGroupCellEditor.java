/*
 * Provides combo-box editing for the data category group of each row in the SOSL search dialog's
 * data category table. The choices are the group names from the DataCategoryPOJO list given at
 * construction. Picking a group writes it straight into the matching DataCategory in the SOSL
 * model's data category list. Once the row's condition, group and category all hold real values,
 * the dialog is asked to rebuild its query text. The constructor registers the class as an
 * observer of the passed observable, so update runs each time that observable notifies.
 */
package com.tibco.bw.palette.salesforce.design.searchcontrol.actions;

import com.tibco.bw.palette.salesforce.design.findcontrol.SOSLQueryModel;
import com.tibco.bw.palette.salesforce.design.findcontrol.SearchQueryDialog;
import com.tibco.bw.palette.salesforce.design.querycontrol.actions.ISupportObservable;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class DataCatGroupCellEditor extends EditingSupport implements Observer {

        /**
         * The viewer's input is this model's getDataCats list (AddRowDataCategory sets it), so the
         * selection listener uses the table's selection index to pick an entry from that list.
         */
        SOSLQueryModel soslModel;
        SearchQueryDialog searchDialog;
        private final TableViewer viewer;
	    private String[] controls;
	    protected ComboBoxViewerCellEditor editor = null;
	    /**
	     * Supplies group names only; the category names each pojo holds are not offered here. When
	     * null the combo has no items.
	     */
	    private List<DataCategoryPOJO> dataCatPojos;
	    
        public DataCatGroupCellEditor(TableViewer viewer, ISupportObservable observable, SOSLQueryModel soqlModel, SearchQueryDialog queryEditorDialog, List<DataCategoryPOJO> dataPojos ) {
                super(viewer);
                this.viewer = viewer;
                observable.addObserver(this);
                soslModel = soqlModel;
                searchDialog = queryEditorDialog;
                dataCatPojos = dataPojos;
        }

        @Override
        protected CellEditor getCellEditor(Object element) {
                
                List<String> objects = new ArrayList<String>();
                if(dataCatPojos != null){
                	// One item per pojo in list order, so a group name that appears in two pojos
                	// is listed twice.
                	dataCatPojos.forEach(pojo -> objects.add(pojo.getDataCatGroupName()));
                }
                 
                // Convert list of String to String[] array
                controls =  objects.toArray(new String[objects.size()]);
                
                // If the list passed for the editor is null, validate to prevent 
                // null pointer
                if (controls == null) {
                        controls = new String[] { "" };
                }
                
                // The editor is rebuilt on every call so its items follow the current pojo list;
                // the previous editor is disposed first so its combo control is released before a
                // new one is made on the same table.
                if (editor != null) {
                        editor.dispose();
                }
                editor = new ComboBoxViewerCellEditor(viewer.getTable(), 0);
                editor.setLabelProvider(new LabelProvider());
                editor.setContentProvider(new ArrayContentProvider());
                editor.setInput(controls);
                // Add a selection listener to the CCombo provided by the cell editor in order to be aware of changes
                final CCombo cc = ((CCombo) editor.getControl()) ;
                // The listener writes to the model as soon as a group is picked, rather than
                // waiting for setValue when editing ends.
                cc.addSelectionListener(new SelectionListener() {

                        @Override
                        public void widgetSelected(SelectionEvent event) {
                                Integer index = viewer.getTable().getSelectionIndex();
                                String field = cc.getText();
                                
                                List<DataCategory> dataCatList =    soslModel.getDataCats();
                                DataCategory dTerm = null;
                                // A selection index inside the list edits that row's group in
                                // place; otherwise a new DataCategory holding only the group is
                                // inserted at that index.
                                if(index < dataCatList.size() ) {
                                        dTerm =  dataCatList.get(index);
                                        dTerm.setDataCatGroup(field);
                                } else {
                                        dTerm = new  DataCategory();
                                        dTerm.setDataCatGroup(field);
                                        dataCatList.add(index, dTerm);
                                }
                                String preCond = dTerm.getCondition();
                				String dataCatGroup = dTerm.getDataCatGroup();
                				String dataCat = dTerm.getDataCat();
                				
                				// The query is rebuilt only when condition, group and category are
                				// all non-empty and none still holds the placeholder text that
                				// AddRowDataCategory puts in new rows; placeholders are matched
                				// ignoring case.
                				if(!StringUtils.isEmpty(preCond) && !preCond.equalsIgnoreCase("Select Condition") && !StringUtils.isEmpty(dataCatGroup) && !dataCatGroup.equalsIgnoreCase("Select Data Category Group") && !StringUtils.isEmpty(dataCat) && !dataCat.equalsIgnoreCase("Select Data Category")){
	                				searchDialog.updateQueryText();
                				}
                        }

                        @Override
                        public void widgetDefaultSelected(SelectionEvent event) {
                                // This is a stub method. Hence do nothing.
                        }
                });

                return editor;
        }

        @Override
        protected boolean canEdit(Object element) {
                // Every row can be edited, whatever its content.
                return true;
        }

        /**
         * The row's group is returned in every case.
         */
        @Override
        protected Object getValue(Object element) {
            DataCategory category = (DataCategory)element;
            List<DataCategory> searchTerms =    soslModel.getDataCats();
    		if(searchTerms != null && !searchTerms.isEmpty()){
    					for(int i=0;i<searchTerms.size();i++){
    							if(searchTerms.get(i).getDataCatGroup().equalsIgnoreCase(category.getDataCatGroup())){
    								return category.getDataCatGroup();
    							}
    					}
    			}
                return category.getDataCatGroup();
        }

        @Override
        protected void setValue(Object element, Object userInputValue) {
                if (element instanceof DataCategory) {
                        DataCategory field = (DataCategory) element;
                        // A value that is not a string leaves the row untouched. Otherwise only
                        // this row's labels are refreshed.
                        if (userInputValue instanceof String) {
                        	field.setDataCatGroup((String) userInputValue);
                            viewer.update(element, null);
                        }
                }
        }

       
        @Override
        public void update(Observable observable, Object value) {
                // Finds where the notified row's group first appears in the model list, by
                // case-insensitive match, and passes that position to setValue, or 0 when it
                // appears nowhere.
                if (value instanceof DataCategory) {
                        DataCategory attribute = (DataCategory) value;
                        List<DataCategory> searchT =    soslModel.getDataCats();
                        
                        
                        if (fieldExists(searchT, attribute.getDataCatGroup())) {
                                setValue(value, getFieldIndex(searchT, attribute.getDataCatGroup()));
                        } else {
                                setValue(value, 0);
                        }

                }

        }

        /**
        * Returns the index of the first data category whose group matches the given field,
        * or the list size if none matches.
        * 
        * @param orderBy
        * @param field
        * @return
        */
        private Object getFieldIndex(List<DataCategory> orderBy, String field) {
                // Example: rows with groups G1, G2, G3 and field "g2" return 1; field "g9" walks
                // all three rows and returns 3. A null or empty list returns 0.
                int index = 0;
                if (orderBy != null && !orderBy.isEmpty()) {
                                for (DataCategory orderByData : orderBy) {
                                        if (field.equalsIgnoreCase(orderByData.getDataCatGroup())) {
                                                return index;
                                        }
                                        ++index;
                                }
                }
                return index;
        }

        /**
        * Check whether the given field matches the data category group of an entry in the list.
        * 
        * @param orderBy
        * @param field
        * @return true if available , else false
        */
        private boolean fieldExists(List<DataCategory> orderBy, String field) {
                // Uses the same case-insensitive test on the group as getFieldIndex, so both agree
                // on whether a match exists.
                if (orderBy != null && !orderBy.isEmpty()) {
                                for (DataCategory orderByData : orderBy) {
                                        if (field.equalsIgnoreCase(orderByData.getDataCatGroup())) {
                                                return true;
                                        }
                                }
                }
                return false;
        }

}
