/*
 * Runs registeAction on each row selected in a KeyProperty table, all inside one RecordingCommand.
 * Because the class extends BaseDeleteAction, it is triggered through deleteRows, which refreshes
 * the viewer after execute returns.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyProperty;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public abstract class ArgumentRegisteAction extends BaseDeleteAction {
	public ArgumentRegisteAction(StructuredViewer view, String name, ImageDescriptor image, String toolTipsText, AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText, model);
	}

	public void execute(IStructuredSelection selection){
		// The selection is copied to an array first, which fixes the set of items the command
		// loops over.
		final Object[] toDel = selection.toArray();
		Command cmd=new RecordingCommand(this.getEditingDomain(),"Delete property") {

			@Override
			protected void doExecute() {
				for(Object item:toDel){
					// Each item is cast to KeyProperty, so a selected row of any other type would
					// make the cast fail inside the command.
					registeAction((KeyProperty)item);
				}
				
			}
		};
		this.getEditingDomain().getCommandStack().execute(cmd);
		
	}
	
	public abstract void registeAction(KeyProperty property);
}
