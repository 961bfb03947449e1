/*
 * Base class for move-up buttons. moveRowUp hands the row to a subclass's execute, which reorders
 * the model, and then refreshes the viewer. The editing domain is looked up again from the
 * section's input on each call. Only the five-argument constructor sets the viewer, the section
 * and the tooltip.
 */
package com.tibco.bw.palette.spark.design.ui.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.table.TableWithButtonsMoveRowUpAction;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Implements BaseUpAction to move row up action
 * 
 */
public abstract class BaseUpAction extends TableWithButtonsMoveRowUpAction {

	/**
	 * Constructor
	 * 
	 * @param viewer
	 * @param name
	 */
	public BaseUpAction(StructuredViewer viewer, String name) {
		// Sets no viewer, section or tooltip; moveRowUp and getEditingDomain read view and
		// activity, which only the five-argument constructor assigns.
		super(viewer, name);
	}

	/**
	 * Stored here so moveRowUp can refresh the same viewer after the model changes.
	 */
	StructuredViewer view;
	private String toolTipText = ""; //$NON-NLS-1$

	public String getToolTipText() {
		return toolTipText;
	}

	public void setToolTipText(String toolTipText) {
		this.toolTipText = toolTipText;
	}

	protected AbstractBWTransactionalSection activity;

	public BaseUpAction(StructuredViewer viewer, String name,
			ImageDescriptor imageDescriptor, String toolTipsText,
			AbstractBWTransactionalSection model) {

		super(viewer, name);
		this.toolTipText = toolTipsText;
		this.activity = model;
		this.view = viewer;
	}

	@Override
	protected void moveRowUp(Object rowData) {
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
