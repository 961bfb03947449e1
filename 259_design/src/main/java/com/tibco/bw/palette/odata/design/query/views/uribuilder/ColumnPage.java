/*
 * Builds the column list of the query URI from the checked properties. Each check or uncheck
 * updates selected, rebuilds a comma-joined list of names, stores it with setColumnsPart and
 * refreshes the URI. initValues works the other way: it turns a saved comma-separated option back
 * into checked items. It must run after updateProperties has set the viewer input, because it
 * matches names against that input.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder;

import com.tibco.bw.odata.client.EdmPropertyWrapper;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.custom.CTabFolder;

public class ColumnPage extends BuilderTabPage {

	public ColumnPage(URIBuilder uriBuilder, CTabFolder ctabFolder, String title, int index) {
		super(uriBuilder, ctabFolder, title, index);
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
		
		// The whole string is rebuilt from selected each time rather than edited in place, so
		// removals in the middle come out right.
		buildPart.delete(0, buildPart.length());
		if (selected.size() > 0) {
			for (int i = 0, len = selected.size(); i < len; i++) {
				element = selected.get(i);
				// A comma goes before every name but the first: checking Name and then Price gives
				// "Name,Price", and with nothing checked the part is empty.
				if( i > 0 )
					buildPart.append(",").append(element.getName());
				else 
					buildPart.append(element.getName());
			}
		}
		uriBuilder.setColumnsPart(buildPart.toString());
		uriBuilder.updateQueryURI();
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
	}

	@SuppressWarnings("unchecked")
	public void initValues(String selectOption) {
		// StringUtils.split returns null only for a null option; an empty option gives an empty
		// array, so the loops below do nothing.
		String[] columns = StringUtils.split(selectOption,",");
		if(columns == null)
			return;

		// The cast relies on the viewer input being the property list passed to updateProperties.
		List<EdmPropertyWrapper> properties = (List<EdmPropertyWrapper>)viewer.getViewer().getInput();
		for(String item: columns){
			// Names that match no property are skipped, and a property already selected is not
			// added again.
			for(EdmPropertyWrapper property : properties){
				if(property.getName().equals(item) && !selected.contains(property)){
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
		// Only the columns part is stored here; unlike checkStateChanged, this does not call
		// updateQueryURI.
		uriBuilder.setColumnsPart(buildPart.toString());		
	}

	
}
