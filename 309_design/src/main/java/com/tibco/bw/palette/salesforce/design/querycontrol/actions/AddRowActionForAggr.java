/*
 * Provides the add-row button for the aggregate table. Each press appends an AggrData row holding
 * placeholder texts to the model's aggregate list, then binds the viewer to that list. The
 * aggregate cell editors treat these placeholders as unset, so the query text stays unchanged
 * until both are replaced.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol.actions;

import com.tibco.bw.palette.salesforce.design.querycontrol.AggrData;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModel;
import com.tibco.xpd.ui.properties.table.TableWithButtonsNewRowAction;

import java.util.List;

import org.eclipse.jface.viewers.StructuredViewer;

public class AddRowActionForAggr extends TableWithButtonsNewRowAction
{

	private StructuredViewer viewer;
	SOQLQueryModel soqlModel;

	public AddRowActionForAggr(StructuredViewer viewer, String text, SOQLQueryModel soqlModel) {
		super(viewer, text);
		this.viewer = viewer;
		this.soqlModel = soqlModel;
	}

	/*
	 * Adds a placeholder aggregate row to the model, refreshes the viewer and returns the new row
	 */

	@Override
	protected Object createNewRow(String value) {
		AggrData aggrData = new AggrData();
		aggrData.setAggrFunciton("Select Function");
		aggrData.setFieldName("Select Field");
		List<AggrData> aggrDataList = soqlModel.getAggrData();
		aggrDataList.add(aggrData);
		viewer.setInput(aggrDataList);
		viewer.refresh();
		
		return aggrData;

	}
	@Override
	protected String getNewRowFirstCellVal()
	{
	    // createNewRow ignores its value argument, so this empty string does not shape the added
	    // row.
	    return "";
	}
}
