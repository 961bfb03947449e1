/*
 * Binds the table's move-row-up action to a viewer; its moveRowUp override has an empty body, so
 * invoking it leaves the row order as it is.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol.actions;

import com.tibco.xpd.ui.properties.table.TableWithButtonsMoveRowUpAction;

import org.eclipse.jface.viewers.StructuredViewer;

public class MoveRowUpActionForAttributesTable extends TableWithButtonsMoveRowUpAction
{
	
private StructuredViewer viewer;
	
	public MoveRowUpActionForAttributesTable(StructuredViewer viewer, String text)
	{
		super(viewer, text);
		this.viewer = viewer;
	}
	@Override
	protected void moveRowUp(Object row) 
	{
	}

}
