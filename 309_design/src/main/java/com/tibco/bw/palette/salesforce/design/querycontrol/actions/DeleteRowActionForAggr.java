/*
 * Provides the delete button for the aggregate table. It removes the selected AggrData from the
 * model's list, binds the viewer to that list and has the dialog rebuild the query text, so the
 * removed aggregate drops out of the query.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol.actions;

import com.tibco.bw.palette.salesforce.design.querycontrol.AggrData;
import com.tibco.bw.palette.salesforce.design.querycontrol.QueryEditorDialog;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModel;
import com.tibco.xpd.ui.properties.table.TableWithButtonsDeleteRowAction;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public class DeleteRowActionForAggr extends TableWithButtonsDeleteRowAction
{

	private StructuredViewer viewer;
	private SOQLQueryModel soqlQueryModel;
	private QueryEditorDialog qeDialog;

	public DeleteRowActionForAggr(StructuredViewer viewer, String text, SOQLQueryModel soqlQueryModel,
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
		List<AggrData> aggrFields = soqlQueryModel.getAggrData();
		// Only the first element of a multi-row selection is removed. List.remove matches it by
		// equals and drops its first occurrence.
		aggrFields.remove((AggrData)selection.getFirstElement());
        viewer.setInput(aggrFields);
        viewer.refresh();
        qeDialog.updateQueryText();
	}
}
