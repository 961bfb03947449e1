/*
 * Builds the expand part of the query URI from the properties a user checks in a checkbox tree.
 * checkStateChanged keeps the inherited selected list in step with the check boxes, rebuilds
 * buildPart as comma-joined names, passes it to the URI builder and then has the query URI
 * refreshed. initValues works the other way when loading: it parses a saved option, checks the
 * matching tree items and sets the expand part without refreshing the URI.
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

public class ExpandPageV2 extends BuilderTabPageV2 {

	public ExpandPageV2(URIBuilderV2 uriBuilder , CTabFolder ctabFolder, String title, 
			int index) 
	{
		super(uriBuilder,ctabFolder, title, index);
	}

	public void selectionChanged(SelectionChangedEvent event) {
	
	}

@Override
	public void checkStateChanged(CheckStateChangedEvent event) {
	// Elements are EdmPropertyWrapperV2 items of the tree input, and names are written in
	// selected's order.
	EdmPropertyWrapperV2 element = (EdmPropertyWrapperV2) event.getElement();
	if(event.getChecked())
		selected.add(element);
		else
		selected.remove(element);
		
		// The whole part is rebuilt on every change, e.g. checking A then B gives "A,B", and
		// unchecking A then gives "B". A name whose read throws EdmException is left out.
		buildPart.delete(0, buildPart.length());
		if(selected.size()>0){
			int len = selected.size();
			for(int i = 0; i < len; i ++){
				element=selected.get(i);
				String elementName=null;
				try {
					elementName = element.getName();
				} catch (EdmException e) {					
					e.printStackTrace();
				}
				
				if(elementName != null){
					if(i>0)
						buildPart.append(",").append(elementName);
					else
						buildPart.append(elementName);
				}
			}
		}
		uriBuilder.setExpandPart(buildPart.toString());
		uriBuilder.updateQueryURI();
	}

	public void initValues(String selectOption) {		
		// StringUtils.split returns null for a null option, which ends the call here, and it drops
		// empty tokens between commas.
		String[] columns = StringUtils.split(selectOption, ",");
		if(columns == null){
			return;
		}
		@SuppressWarnings("unchecked")
		List<EdmPropertyWrapperV2> properties = (List<EdmPropertyWrapperV2>) viewer.getViewer().getInput();
		// Each token is compared with every property name, so a name listed twice is added twice;
		// entries already in selected are kept and the new ones follow in the option's order.
		for(String item : columns){
			for(EdmPropertyWrapperV2 property : properties){
				String propertyName = null;
				try {
					propertyName = property.getName();
				} catch (EdmException e) {					
					e.printStackTrace();
				}
				if(propertyName != null && propertyName.equals(item)){
					selected.add(property);
				}
			}
		}
		
		// The cast relies on the inherited viewer holding a CheckboxTreeViewer.
		CheckboxTreeViewer treeViewer = (CheckboxTreeViewer)viewer.getViewer();
		treeViewer.setCheckedElements(selected.toArray());
		buildPart.delete(0, buildPart.length());
		if(selected.size() > 0){
			int len = selected.size();
			for(int i = 0; i < len; i ++){
				final EdmPropertyWrapperV2 element = selected.get(i);
				String elementName=null;
				try {
					elementName = element.getName();
				} catch (EdmException e) {					
					e.printStackTrace();
				}
				
				if(elementName != null){
					if(i > 0)
						buildPart.append(",").append(elementName);
					else
						buildPart.append(elementName);
				}
			}
		}
		// Unlike checkStateChanged, this does not call updateQueryURI.
		uriBuilder.setExpandPart(buildPart.toString());
	}

	

}
