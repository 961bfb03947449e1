/*
 * Passes each selected row, cast to KeyProperty, to a subclass's registeAction inside one
 * RecordingCommand on the section's editing domain, so all the changes form one undoable step. It
 * follows the same route as the delete actions: BaseDeleteAction.deleteRows calls execute and then
 * refreshes the viewer.
 */
package com.tibco.bw.palette.spark.design.ui.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.spark.model.spark.KeyProperty;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Abstract delete action to implement delete button event in Argument table
 * 
 */

public abstract class ArgumentRegisteAction extends BaseDeleteAction {

	public ArgumentRegisteAction(StructuredViewer view, String name,
			ImageDescriptor image, String toolTipsText,
			AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText, model);
	}

	@Override
	public void execute(IStructuredSelection selection) {
		final Object toDel[] = selection.toArray();

		Command cmd = new RecordingCommand(getEditingDomain(), "Delete property") //$NON-NLS-1$
		{
			@Override
			protected void doExecute() {
				for (Object item : toDel)
					registeAction((KeyProperty) item);

			}
		};

		// Needs the section to have an input, because getEditingDomain returns null without one.
		getEditingDomain().getCommandStack().execute(cmd);
	}
	
	

	public abstract void registeAction(KeyProperty item);
}
