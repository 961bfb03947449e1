/*
 * Builds the expand part of the query URI from the checked navigation properties. Checking or
 * unchecking updates selected, rebuilds a comma-joined list of names, stores it with setExpandPart
 * and refreshes the URI. initValues restores checks from a saved comma-separated option. It relies
 * on the viewer input already being set by updateProperties.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder;

import com.tibco.bw.odata.client.EdmPropertyWrapper;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.custom.CTabFolder;

public class ExpandPage extends BuilderTabPage {

	public ExpandPage(URIBuilder uriBuilder, CTabFolder ctabFolder, String title, int index) {
		super(uriBuilder, ctabFolder, title, index);
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
	}
	
	@Override
	public void checkStateChanged(CheckStateChangedEvent event) {
		EdmPropertyWrapper element = (EdmPropertyWrapper) event.getElement();
		if (event.getChecked()) {
            selected.add(element);
        }
        else {
            selected.remove(element);
        }
		
		// Rebuilt from scratch on each change: checking A and then B gives "A,B", and unchecking A
		// leaves "B".
		buildPart.delete(0, buildPart.length());
		if (selected.size() > 0) {
			for (int i = 0, len = selected.size(); i < len; i++) {
				element = selected.get(i);
				if( i > 0 )
					buildPart.append(",").append(element.getName());
				else 
					buildPart.append(element.getName());
			}
		}
		uriBuilder.setExpandPart(buildPart.toString());
		uriBuilder.updateQueryURI();
	}

	@SuppressWarnings("unchecked")
	public void initValues(String selectOption) {
		// A null option gives null and returns early; an empty option gives an empty array and
		// adds nothing.
		String[] columns = StringUtils.split(selectOption,",");
		if(columns == null)
			return;

		List<EdmPropertyWrapper> properties = (List<EdmPropertyWrapper>)viewer.getViewer().getInput();
		for(String item: columns){
			// A property is added once for each matching name, with no check against what selected
			// already holds, so a name listed twice adds the property twice.
			for(EdmPropertyWrapper property : properties){
				if(property.getName().equals(item)){
					selected.add(property);
				}
			}
		}
		
		CheckboxTreeViewer treeViewer = (CheckboxTreeViewer) viewer.getViewer();
		// The restored selection is pushed back into the tree so that the checkboxes match
		// selected.
		treeViewer.setCheckedElements(selected.toArray());
		buildPart.delete(0, buildPart.length());
		if (selected.size() > 0) {
			for (int i = 0, len = selected.size(); i < len; i++) {
				EdmPropertyWrapper element = selected.get(i);
				if( i > 0 )
					buildPart.append(",").append(element.getName());
				else 
					buildPart.append(element.getName());
			}
		}
		// The expand part is stored without calling updateQueryURI, so the URI is refreshed by the
		// caller or by the next check change.
		uriBuilder.setExpandPart(buildPart.toString());		
	}

}
