/*
 * Provides the delete button for the group-by table. It removes the selected field name from the
 * model's group-by list, then rebuilds both the table and the query text.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol.actions;

import com.tibco.bw.palette.salesforce.design.querycontrol.QueryEditorDialog;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModel;
import com.tibco.xpd.ui.properties.table.TableWithButtonsDeleteRowAction;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public class DeleteRowActionForGroupBy extends TableWithButtonsDeleteRowAction
{

	private StructuredViewer viewer;
	private SOQLQueryModel soqlQueryModel;
	private QueryEditorDialog qeDialog;

	public DeleteRowActionForGroupBy(StructuredViewer viewer, String text, SOQLQueryModel soqlQueryModel,
			QueryEditorDialog qeDialog) {
		super(viewer, text);
		this.viewer = viewer;
		this.soqlQueryModel = soqlQueryModel;
		this.qeDialog = qeDialog;
	}

	/*
	 * Removes the first selected row from the model, refreshes the viewer and the query text
	 */
	@Override
	protected void deleteRows(IStructuredSelection selection)
	{
		List<String> groupbyFields = soqlQueryModel.getGroupByFields();
		// remove(Object) drops only the first string equal to the selection, so with duplicates
		// such as [Name, Name] one entry stays.
		groupbyFields.remove((String)selection.getFirstElement());
		// The viewer is given an array, which matches the ArrayContentProvider the add action
		// installs on it.
		String[] newInput  =  groupbyFields.toArray( new String[groupbyFields.size()] );
        viewer.setInput(newInput);
        viewer.refresh();
        qeDialog.updateQueryText();
	}
}
