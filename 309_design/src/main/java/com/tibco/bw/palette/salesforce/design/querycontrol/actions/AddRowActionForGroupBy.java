/*
 * Provides the add-row button for the group-by table, which shows plain strings through an
 * ArrayContentProvider. A press shows the model's group-by fields followed by a "Select Field"
 * entry but leaves the model's list unchanged, so the placeholder lives only in the viewer input.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol.actions;

import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModel;
import com.tibco.xpd.ui.properties.table.TableWithButtonsNewRowAction;

import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;

public class AddRowActionForGroupBy extends TableWithButtonsNewRowAction
{

	private StructuredViewer viewer;
	SOQLQueryModel soqlModel;

	public AddRowActionForGroupBy(StructuredViewer viewer, String text, SOQLQueryModel soqlModel) {
		super(viewer, text);
		this.viewer = viewer;
		this.soqlModel = soqlModel;
	}

	/*
	 * Shows the group-by fields plus a placeholder entry in the viewer and returns the placeholder
	 */

	@Override
	protected Object createNewRow(String value) {

		String selectField = "Select Field";
		List<String> groupbyFields = soqlModel.getGroupByFields();
		int size = groupbyFields.size() + 1;
		String[] newInput = new String[size];
		
		if(groupbyFields.size() != 0){
			// toArray fills the supplied array, which is one slot longer than the list, leaving
			// the last slot for the placeholder. For an empty list the fresh array of length 1 is
			// kept. Example: [Name, Type] becomes [Name, Type, "Select Field"].
			newInput  =  groupbyFields.toArray( new String[groupbyFields.size()+1] );
		}
		newInput[size-1] = selectField;
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setInput(newInput);
		viewer.refresh();

		return selectField;

	}
	
	@Override
	protected String getNewRowFirstCellVal()
	{
	    return "";
	}
}
