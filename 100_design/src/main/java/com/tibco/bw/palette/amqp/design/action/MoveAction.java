/*
 * Supplies a move-row-down table action for a viewer; its moveRowDown override performs no action
 * on the row.
 */
package com.tibco.bw.palette.amqp.design.action;

import com.tibco.xpd.ui.properties.table.TableWithButtonsMoveRowDownAction;

import org.eclipse.jface.viewers.StructuredViewer;

public class MoveAction extends TableWithButtonsMoveRowDownAction {

	public MoveAction(StructuredViewer viewer, String text) {
		super(viewer, text);
	}

	@Override
	protected void moveRowDown(Object row) {
	}

}
