/*
 * Base class for table add buttons. When the table asks for a new row, createNewRow calls
 * runexecute; the subclass creates and inserts the model object there and returns it as the row.
 * The first cell of a new row starts empty. The editing domain is looked up again from the
 * section's input on every call.
 */
package com.tibco.bw.palette.spark.design.ui.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.table.TableWithButtonsNewRowAction;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Abstract AddAction to implement add button event in table
 * 
 */

public abstract class BaseAddAction extends TableWithButtonsNewRowAction {

	
	private String toolTipText = ""; //$NON-NLS-1$
	/**
	 * The property section whose input is the model object the subclasses edit.
	 */
	protected AbstractBWTransactionalSection activity;

	public String getToolTipText() {
		return toolTipText;
	}

	public BaseAddAction(StructuredViewer viewer, String name,
			ImageDescriptor imageDescriptor, String toolTipsText,
			AbstractBWTransactionalSection model) {

		super(viewer, name);
		this.toolTipText = toolTipsText;
		this.activity = model;

	}

	@Override
	protected Object createNewRow(String cellValue) {
		// The cellValue argument is not used; the whole row comes from runexecute.
		Object returnObj = runexecute();
		return returnObj;
	}

	@Override
	protected String getNewRowFirstCellVal() {
		return ""; //$NON-NLS-1$
	}

	public final TransactionalEditingDomain getEditingDomain() {
		// With no input there is no working copy to look up, so the method returns null.
		if (null == activity.getInput()) {
			return null;
		}
		return  (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(activity.getInput());
	}
	public abstract Object runexecute();

}
