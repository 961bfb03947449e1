/*
 * Turns the fields checked in the tree into the comma-separated column list of the query URI. Each
 * check or uncheck updates selected, rebuilds buildPart from it in selection order, passes the
 * text to the URI builder and asks it to refresh the query. initValues restores the checks and the
 * part from a saved option string but does not ask for a refresh.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import com.tibco.bw.odata.client.v2.EdmPropertyWrapperV2;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.custom.CTabFolder;

public class ColumnPageV2 extends BuilderTabPageV2 {

	public ColumnPageV2(URIBuilderV2 builder,CTabFolder ctabFolder, String title, int index) {
		super(builder,ctabFolder, title, index);
	}


	@Override
	public void checkStateChanged(CheckStateChangedEvent event) {
		EdmPropertyWrapperV2 element=(EdmPropertyWrapperV2)event.getElement();
		if(event.getChecked()){
			selected.add(element);
		}else{
			selected.remove(element);
		}
		
		// Rebuilt from scratch on every event. Checking Name and then ID gives "Name,ID";
		// unchecking Name afterwards leaves "ID".
		buildPart.delete(0, buildPart.length());
		
		if(selected.size()>0){
			int len=selected.size();
			for(int i=0;i<len;i++){
				element=selected.get(i);
				try {
					if(i>0){
						buildPart.append(",").append(element.getName());
					}else{
						buildPart.append(element.getName());
					}
				} catch (EdmException e) {
					e.printStackTrace();
				}
			}
		}
		// An empty selection passes an empty string as the column part.
		uriBuilder.setColumnsPart(buildPart.toString());
		uriBuilder.updateQueryURI();
	}


	@Override
	public void selectionChanged(SelectionChangedEvent event) {
	}


	/**
	 * Matches names against the tree's current input, so updateProperties must have run first.
	 * With "ID,Name", the matching properties are added in that order, skipping any already
	 * selected, and then checked in the tree.
	 */
	public void initValues(String selectOption) {
		String[] columns=StringUtils.split(selectOption, ",");
		// StringUtils.split returns null only for a null option. An empty option gives no columns
		// and ends with an empty part.
		if(columns==null) return;
		List<EdmPropertyWrapperV2> properties = (List<EdmPropertyWrapperV2>)viewer.getViewer().getInput();		
		for(String item:columns){
			for(EdmPropertyWrapperV2 property:properties){
				try {
					if(property.getName().equals(item) && !selected.contains(property)){
						selected.add(property);
					}
				} catch (EdmException e) {
					e.printStackTrace();
				}
			}
		}

		CheckboxTreeViewer treeViewer=(CheckboxTreeViewer)viewer.getViewer();
		treeViewer.setCheckedElements(selected.toArray());
		buildPart.delete(0,buildPart.length());
		
		if(selected.size()>0){
			int len=selected.size();
			for(int i=0;i<len;i++){
				EdmPropertyWrapperV2 element=selected.get(i);
				try {
					if(i>0){
						buildPart.append(",").append(element.getName());
					}else{
						buildPart.append(element.getName());
					}
				} catch (EdmException e) {
					e.printStackTrace();
				}
			}
		}
		// Sets the part without calling updateQueryURI.
		uriBuilder.setColumnsPart(buildPart.toString());
	}
}
