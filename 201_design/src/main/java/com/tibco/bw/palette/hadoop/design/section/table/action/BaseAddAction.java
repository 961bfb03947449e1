package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.table.TableWithButtonsNewRowAction;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * TableWithButtonsNewRowAction
 * 
 */
public abstract class BaseAddAction extends TableWithButtonsNewRowAction {

	private String toolTipText = "";
	protected AbstractBWTransactionalSection activity;
	
	/**
	 * BaseAddAction
	 * 
	 * @param view
	 * @param name
	 */
	public BaseAddAction(StructuredViewer view, String name, ImageDescriptor image,String toolTipsText, AbstractBWTransactionalSection model) {
		super(view, name);
		this.toolTipText = toolTipsText;
		this.activity = model;
	}

	public String getToolTipText() {
		return toolTipText;
	}

	/**
	 * Creates the model object representing a new row by delegating to
	 * {@link #runexecute()}.
	 * 
	 * @return new row or <null> if the row is not to be added.
	 */
	protected Object createNewRow(String initialValue) {
		// initialValue is not used. The row is whatever runexecute returns.
		Object returnObj =runexecute();
		return returnObj;
	}

	/**
	 * Creates and adds the new row object.
	 * 
	 */
	public abstract Object runexecute();

	/**
	 * Method for returning the NEW row's first cell value.
	 * <p>
	 * By default, this method is returning "" to indicate that NEW row's first
	 * column value should be left as empty.
	 * 
	 * @return
	 */
	@Override
	protected String getNewRowFirstCellVal() {
		return "";
	}
	
	/**
	 * Returns null while the section has no input. Otherwise it returns the input's domain cast to
	 * TransactionalEditingDomain, which RecordingCommand needs, so an input must be set before any
	 * add runs.
	 */
	public final TransactionalEditingDomain getEditingDomain() {
		if (activity.getInput() == null) {
			return null;
		} else {
			return (TransactionalEditingDomain)WorkingCopyUtil.getEditingDomain(activity.getInput());
		}
	}

}
