/*
 * Base for table delete actions. deleteRows passes the selection to the subclass's execute and
 * then refreshes the viewer. getEditingDomain gives subclasses the transactional editing domain of
 * the section's input, or null when the section has no input.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.table.TableWithButtonsDeleteRowAction;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * TableWithButtonsDeleteRowAction
 * 
 */
public abstract class BaseDeleteAction extends TableWithButtonsDeleteRowAction {

	/**
	 * Kept so deleteRows can refresh the same viewer the action was built for.
	 */
	private StructuredViewer view;
	private String toolTipText="";
	protected AbstractBWTransactionalSection activity;

	/**
	 * BaseDeleteAction
	 * 
	 * @param view
	 * @param name
	 */
	public BaseDeleteAction(StructuredViewer view, String name,ImageDescriptor image, String toolTipsText,AbstractBWTransactionalSection model) {
		super(view, name);
		this.toolTipText=toolTipsText;
		this.activity=model;
		this.view=view;
	}

	public String getToolTipText(){
		return toolTipText;
	}
	
	@Override
	protected void deleteRows(IStructuredSelection selection) {
		execute(selection);
		// The refresh comes after execute so the table redraws from the model after the change.
		view.refresh();
	}

	/**
	 * Deletes the selected rows.
	 * 
	 */
	public abstract void execute(IStructuredSelection selection);
	
	public final TransactionalEditingDomain getEditingDomain() {
		// With no input there is no model to edit, so null is returned; callers that use the
		// domain's command stack need a section with input.
		if (activity.getInput() == null) {
			return null;
		} else {
			return (TransactionalEditingDomain)WorkingCopyUtil.getEditingDomain(activity.getInput());
		}
	}
	
}
