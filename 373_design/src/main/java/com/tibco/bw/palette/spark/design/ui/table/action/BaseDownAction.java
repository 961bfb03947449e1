/*
 * Base class for move-down buttons. moveRowDown hands the row to a subclass's execute, which
 * reorders the model, and then refreshes the viewer. The editing domain is looked up again from
 * the section's input on each call. The tooltip text comes from the constructor and can be
 * replaced later.
 */
package com.tibco.bw.palette.spark.design.ui.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.table.TableWithButtonsMoveRowDownAction;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Implements BaseDownAction to move row down base down action
 * 
 */
public abstract class BaseDownAction extends TableWithButtonsMoveRowDownAction {

	private StructuredViewer view;
	private String toolTipText = ""; //$NON-NLS-1$

	public String getToolTipText() {
		return toolTipText;
	}

	/**
	 * Replaces the text given at construction; getToolTipText returns the latest value.
	 */
	public void setToolTipText(String toolTipText) {
		this.toolTipText = toolTipText;
	}

	protected AbstractBWTransactionalSection activity;

	public BaseDownAction(StructuredViewer viewer, String name,
			ImageDescriptor imageDescriptor, String toolTipsText,
			AbstractBWTransactionalSection model) {

		super(viewer, name);
		this.toolTipText = toolTipsText;
		this.activity = model;
		this.view = viewer;
	}

	@Override
	protected void moveRowDown(Object rowData) {
		execute(rowData);
		// The refresh comes after execute so the table shows the new order.
		this.view.refresh();
	}

	public final TransactionalEditingDomain getEditingDomain() {
		// Returns null when the section has no input, so subclasses that run commands require one.
		if (null == activity.getInput()) {
			return null;
		}
		return (TransactionalEditingDomain) WorkingCopyUtil
				.getEditingDomain(activity.getInput());
	}

	public abstract void execute(Object rowData);

}
