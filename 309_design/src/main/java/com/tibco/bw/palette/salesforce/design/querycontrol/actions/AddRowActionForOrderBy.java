/*
 * Provides the add-row button for the order-by table. Each press appends an OrderBy row with
 * placeholder order and field texts to the model's order-by list, then binds the viewer to that
 * list so the new row appears.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol.actions;

import com.tibco.bw.palette.salesforce.design.querycontrol.OrderBy;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModel;
import com.tibco.xpd.ui.properties.table.TableWithButtonsNewRowAction;

import org.eclipse.jface.viewers.StructuredViewer;

public class AddRowActionForOrderBy extends TableWithButtonsNewRowAction
{

	private StructuredViewer viewer;
	SOQLQueryModel soqlModel;

	public AddRowActionForOrderBy(StructuredViewer viewer, String text, SOQLQueryModel soqlModel) {
		super(viewer, text);
		this.viewer = viewer;
		this.soqlModel = soqlModel;
	}

	/*
	 * Adds a placeholder order-by row to the model, refreshes the viewer and returns the new row
	 */

	@Override
	protected Object createNewRow(String value) {
		
		OrderBy orderBy = new OrderBy();
		orderBy.setOrderByType("Select Order");
		orderBy.setFieldName("Select Field");
		// The row goes into the model at once and stays there as a placeholder until it is edited
		// or deleted.
		soqlModel.getOrderByFields().add(orderBy);
		viewer.setInput(soqlModel.getOrderByFields());
		viewer.refresh();

		return orderBy;

	}
	
	@Override
	protected String getNewRowFirstCellVal()
	{
	    return "";
	}
}
