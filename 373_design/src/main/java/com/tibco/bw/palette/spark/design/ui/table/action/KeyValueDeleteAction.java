/*
 * Removes every selected row from the model by passing it to a subclass's deleteAction inside one
 * RecordingCommand labelled "Delete property", so the whole deletion is a single undoable step.
 * Each selected element is cast to KeyValueProperty, so the selection must hold only such rows.
 * BaseDeleteAction refreshes the viewer afterwards.
 */
package com.tibco.bw.palette.spark.design.ui.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.spark.model.spark.KeyValueProperty;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Abstract delete action to implement delete button event in KeyValue table
 * 
 */

public abstract class KeyValueDeleteAction extends BaseDeleteAction {

	public KeyValueDeleteAction(StructuredViewer view, String name,
			ImageDescriptor image, String toolTipsText,
			AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText, model);
	}

	@Override
	public void execute(IStructuredSelection selection) {
		// The array is final so the anonymous command can read it.
		final Object toDel[] = selection.toArray();

		Command cmd = new RecordingCommand(getEditingDomain(), "Delete property") //$NON-NLS-1$
		{
			@Override
			protected void doExecute() {
				for (Object item : toDel)
					deleteAction((KeyValueProperty) item);

			}
		};

		getEditingDomain().getCommandStack().execute(cmd);
	}
	
	

	public abstract void deleteAction(KeyValueProperty item);
}
