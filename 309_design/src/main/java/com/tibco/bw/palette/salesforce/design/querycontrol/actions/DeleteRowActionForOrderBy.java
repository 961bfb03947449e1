/*
 * Provides the delete button for the order-by table. It takes the selected OrderBy out of the
 * model's order-by list, binds the viewer to that list and rebuilds the query text.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol.actions;

import com.tibco.bw.palette.salesforce.design.querycontrol.OrderBy;
import com.tibco.bw.palette.salesforce.design.querycontrol.QueryEditorDialog;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModel;
import com.tibco.xpd.ui.properties.table.TableWithButtonsDeleteRowAction;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public class DeleteRowActionForOrderBy extends TableWithButtonsDeleteRowAction
{

	private StructuredViewer viewer;
	private SOQLQueryModel soqlQueryModel;
	private QueryEditorDialog qeDialog;

	public DeleteRowActionForOrderBy(StructuredViewer viewer, String text, SOQLQueryModel soqlQueryModel,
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
		List<OrderBy> orderBy = soqlQueryModel.getOrderByFields();
		// Only the first selected row is removed, matched against the list by equals.
		orderBy.remove((OrderBy)selection.getFirstElement());
        viewer.setInput(orderBy);
        viewer.refresh();
        // Rebuilding the query text here keeps the removed ordering out of the generated query.
        qeDialog.updateQueryText();
	}
}
