/*
 * Deletes the selected rows of a KeyProperty table. Each selected item goes to the subclass's
 * deleteAction, all inside one RecordingCommand labelled "Delete property", so a multi-row delete
 * is a single command on the stack.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyProperty;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public abstract class ArgumentDeleteAction extends BaseDeleteAction {
	public ArgumentDeleteAction(StructuredViewer view, String name, ImageDescriptor image, String toolTipsText, AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText, model);
	}

	public void execute(IStructuredSelection selection){
		// The selection is copied to an array before the command is built, so doExecute works
		// through a fixed set of items.
		final Object[] toDel = selection.toArray();
		Command cmd=new RecordingCommand(this.getEditingDomain(),"Delete property") {

			@Override
			protected void doExecute() {
				for(Object item:toDel){
					// Each item is cast to KeyProperty, so every row in the selection must be one;
					// how it leaves the model is up to the subclass.
					deleteAction((KeyProperty)item);
				}
				
			}
		};
		this.getEditingDomain().getCommandStack().execute(cmd);
		
	}
	
	public abstract void deleteAction(KeyProperty property);
}
