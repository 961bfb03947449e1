/*
 * Base for move-row-down actions. moveRowDown passes the row to the subclass's execute and then
 * refreshes the viewer. getEditingDomain gives subclasses the transactional editing domain of the
 * section's input, or null when it has none. The tooltip text is set by the constructor and can be
 * replaced through setToolTipText.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.table.TableWithButtonsMoveRowDownAction;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * BaseDownAction
 * 
 */
public abstract class BaseDownAction extends TableWithButtonsMoveRowDownAction{

	/**
	 * Kept so moveRowDown can refresh the viewer once the model has changed.
	 */
	private StructuredViewer view;
	private String toolTipText="";
	/**
	 * @return the toolTipText
	 */
	public String getToolTipText() {
		return toolTipText;
	}

	/**
	 * @param toolTipText the toolTipText to set
	 */
	public void setToolTipText(String toolTipText) {
		this.toolTipText = toolTipText;
	}

	protected AbstractBWTransactionalSection activity;

	/**
	 * BaseDownAction
	 * 
	 * @param view
	 * @param name
	 */
	public BaseDownAction(StructuredViewer view, String name,ImageDescriptor image, String toolTipsText,final AbstractBWTransactionalSection model) {
		super(view, name);
		this.toolTipText=toolTipsText;
		this.activity=model;
		this.view=view;
	}

	@Override
	protected void moveRowDown(Object rowData) {
		execute(rowData);
		// The refresh runs after execute so the table shows the new row order.
		view.refresh();
	}

	/**
	 * Moves the given row down.
	 * 
	 */
	public abstract void execute(Object rowData);
	
	public final TransactionalEditingDomain getEditingDomain() {
		// No input means no model, so null is returned instead of looking up a domain.
		if (activity.getInput() == null) {
			return null;
		} else {
			return (TransactionalEditingDomain)WorkingCopyUtil.getEditingDomain(activity.getInput());
		}
	}

}
