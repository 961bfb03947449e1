/*
 * Base for table toolbar actions that add a row. The inherited new-row handling calls
 * createNewRow, which passes control to the subclass's runexecute and returns the object it builds
 * as the new row. It keeps the tooltip and the property section whose input model subclasses edit.
 */
package com.tibco.bw.palette.kafka.design.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.table.TableWithButtonsNewRowAction;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public abstract class BaseAddAction extends TableWithButtonsNewRowAction {

	/**
	 * Field:tool tip text
	 */
	private String toolTipText = "";
	/**
	 * Field:activity
	 */
	protected AbstractBWTransactionalSection activity;

	/**
	 * Constructor
	 * @param view
	 * @param name
	 * @param image
	 * @param toolTipsText
	 * @param model
	 */
	public BaseAddAction(final StructuredViewer view, final String name,
			final ImageDescriptor image, final String toolTipsText,
			final AbstractBWTransactionalSection model) {
		super(view, name);
		toolTipText = toolTipsText;
		activity = model;
	}

	@Override
	public String getToolTipText() {
		return toolTipText;
	}

	@Override
	protected Object createNewRow(final String cellValue) {
		Object returnObj = runexecute();
		return returnObj;
	}
	
	/**
	 * Returns null while the section has no input. Otherwise it returns the input's editing
	 * domain, cast to TransactionalEditingDomain, which subclasses use to run their model changes
	 * as commands.
	 */
	public final TransactionalEditingDomain getEditingDomain() {
		if (activity.getInput() == null) {
			return null;
		}
		return (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(activity.getInput());
	}

	public abstract Object runexecute();

	@Override
	protected String getNewRowFirstCellVal() {
		return "";
	}

}
