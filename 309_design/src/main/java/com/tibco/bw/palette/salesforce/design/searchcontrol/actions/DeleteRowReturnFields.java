package com.tibco.bw.palette.salesforce.design.searchcontrol.actions;

import com.tibco.bw.palette.salesforce.design.findcontrol.SOSLQueryModel;
import com.tibco.bw.palette.salesforce.design.findcontrol.SearchQueryDialog;
import com.tibco.xpd.ui.properties.table.TableWithButtonsDeleteRowAction;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Delete action for the return-fields table. It edits the list held by the SOSL query model
 * itself, so the table, the model and the dialog's query text all work from the same rows.
 */
public class DeleteRowReturnFields extends TableWithButtonsDeleteRowAction{

	private StructuredViewer viewer;

	private SOSLQueryModel soslQueryModel;

	private SearchQueryDialog searchDialog;

	public DeleteRowReturnFields(StructuredViewer viewer, String text,SOSLQueryModel soqlQueryModel, SearchQueryDialog searchDialog) {
		super(viewer, text);
		this.viewer = viewer;
		this.soslQueryModel = soqlQueryModel;
		this.searchDialog = searchDialog;
	}



	/**
	 * Only the first selected row is removed, even when several are selected. The viewer is reset
	 * and refreshed before the query text is rebuilt.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void deleteRows(IStructuredSelection selection) {
		//need to update the SOSL Query object model
		List<ReturnFields> returnFields = this.soslQueryModel.getReturnFields();

		// Remove selected rows.
		returnFields.remove((ReturnFields) selection.getFirstElement());
		//now update the viewer to show changes
		viewer.setInput(returnFields);
		// Refresh viewer.
		viewer.refresh();
		//update the query text field in Search Dialog
		this.searchDialog.updateQueryText();
	}

}
