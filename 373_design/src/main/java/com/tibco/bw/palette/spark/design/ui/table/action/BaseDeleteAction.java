/*
 * Base class for table delete buttons. deleteRows hands the selection to a subclass's execute,
 * which changes the model, and then refreshes the viewer so the table shows the result. The
 * editing domain is looked up again from the section's input each time it is requested.
 */
package com.tibco.bw.palette.spark.design.ui.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.table.TableWithButtonsDeleteRowAction;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Base delete action to implement delete button event
 * 
 */

public abstract class BaseDeleteAction extends TableWithButtonsDeleteRowAction {

	/**
	 * Stored here so deleteRows can refresh the same viewer after the model changes.
	 */
	private StructuredViewer view ;
	private String toolTipText = ""; //$NON-NLS-1$
	protected AbstractBWTransactionalSection activity;

	public BaseDeleteAction(StructuredViewer viewer, String name,
			ImageDescriptor imageDescriptor, String toolTipsText,
			AbstractBWTransactionalSection model) {
		super(viewer, name);
		this.toolTipText = toolTipsText;
		this.activity = model;
		this.view=viewer;
	}

	public String getToolTipText() {
		return toolTipText;
	}

	@Override
	protected void deleteRows(IStructuredSelection selection) {
		execute(selection);
		// The refresh runs after execute so the removed rows disappear from the table.
		this.view.refresh();
	}

	public final TransactionalEditingDomain getEditingDomain() {
		// Returns null when the section has no input; the subclass commands need a domain, so they
		// require an input.
		if (null == activity.getInput()) {
			return null;
		}
		return  (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(activity.getInput());
	}
	public  abstract void execute(IStructuredSelection selection) ;
}
