/*
 * Base for move-row-up actions. moveRowUp passes the row to the subclass's execute and then
 * refreshes the viewer. getEditingDomain gives subclasses the transactional editing domain of the
 * section's input, or null when it has none. Only the five-argument constructor sets the view and
 * the section.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.table.TableWithButtonsMoveRowUpAction;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * BaseUpAction
 * 
 */
public abstract class BaseUpAction extends TableWithButtonsMoveRowUpAction {
	/**
	 * Set only by the five-argument constructor; moveRowUp reads it to refresh the table.
	 */
	StructuredViewer view;

	/**
	 * @param view
	 * @param name
	 */
	public BaseUpAction(StructuredViewer view, String name) {
		super(view, name);
	}

	/**
	 * Stays "" unless the five-argument constructor or setToolTipText supplies a value.
	 */
	private String toolTipText = "";

	/**
	 * @return the toolTipText
	 */
	public String getToolTipText() {
		return toolTipText;
	}

	/**
	 * @param toolTipText
	 *            the toolTipText to set
	 */
	public void setToolTipText(String toolTipText) {
		this.toolTipText = toolTipText;
	}

	protected AbstractBWTransactionalSection activity;

	/**
	 * BaseUpAction
	 * 
	 * @param view
	 * @param name
	 */
	public BaseUpAction(StructuredViewer view, String name, ImageDescriptor image, String toolTipsText, final AbstractBWTransactionalSection model) {
		super(view, name);
		this.toolTipText = toolTipsText;
		this.activity = model;
		this.view = view;
	}

	@Override
	protected void moveRowUp(Object rowData) {
		execute(rowData);
		// The refresh runs after execute so the table shows the new row order.
		view.refresh();
	}

	/**
	 * Moves the given row up.
	 * 
	 */
	public abstract void execute(Object rowData);

	public final TransactionalEditingDomain getEditingDomain() {
		if (activity.getInput() == null) {
			return null;
		} else {
			return (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(activity.getInput());
		}
	}

}
