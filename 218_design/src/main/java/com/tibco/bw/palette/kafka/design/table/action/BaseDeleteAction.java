/*
 * Base for table toolbar actions that delete the selected rows. The inherited delete handling
 * passes the selection to deleteRows, which calls the subclass's execute and then refreshes the
 * viewer. It keeps the tooltip, the property section whose input is edited, and the viewer needed
 * for that refresh.
 */
package com.tibco.bw.palette.kafka.design.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.table.TableWithButtonsDeleteRowAction;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public abstract class BaseDeleteAction extends TableWithButtonsDeleteRowAction {

	/**
	 * Field:tool tip
	 */
	private String toolTipText = "";
	/**
	 * Field:activity
	 */
	protected AbstractBWTransactionalSection activity;
	/**
	 * Field:view
	 */
	private StructuredViewer view;

	/**
	 * Constructor
	 * @param view
	 * @param name
	 * @param image
	 * @param toolTipsText
	 * @param model
	 */
	public BaseDeleteAction(final StructuredViewer view, final String name,
			final ImageDescriptor image, final String toolTipsText,
			final AbstractBWTransactionalSection model) {
		super(view, name);
		toolTipText = toolTipsText;
		activity = model;
		this.view = view;
	}

	@Override
	public String getToolTipText() {
		return toolTipText;
	}

	@Override
	protected void deleteRows(final IStructuredSelection selection) {
	    // The refresh has to follow execute because the viewer only redraws from the model once
	    // the model change is made. Without it, deleted rows would stay visible.
	    execute(selection);
        view.refresh();
	}

	/**
	 * Returns null while the section has no input, and otherwise the input's transactional editing
	 * domain.
	 */
	public final TransactionalEditingDomain getEditingDomain() {
		if (activity.getInput() == null) {
			return null;
		}
		return (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(activity.getInput());
	}

	public abstract void execute(IStructuredSelection selection);

}
