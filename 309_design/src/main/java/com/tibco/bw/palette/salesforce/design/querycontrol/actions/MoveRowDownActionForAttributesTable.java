/*
 * Binds the table's move-row-down action to a viewer and overrides moveRowDown with an empty body,
 * so invoking it leaves the row order unchanged.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol.actions;

import com.tibco.xpd.ui.properties.table.TableWithButtonsMoveRowDownAction;

import org.eclipse.jface.viewers.StructuredViewer;

public class MoveRowDownActionForAttributesTable extends TableWithButtonsMoveRowDownAction
{
	
	private StructuredViewer viewer;
	
	public MoveRowDownActionForAttributesTable(StructuredViewer viewer, String text)
	{
		super(viewer, text);
		this.viewer = viewer;
	}

	@Override
	protected void moveRowDown(Object row) 
	{
	}	

}
