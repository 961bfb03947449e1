/*
 * Creates an empty KeyProperty and has the subclass's addAction attach it to the model. That step
 * runs as a recorded command on the activity's editing domain, so it can be undone.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopFactory;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyProperty;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public abstract class ArgumentAddAction extends BaseAddAction {
	public ArgumentAddAction(StructuredViewer view, String name, ImageDescriptor image, String toolTipsText, AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText, model);
	}

	public KeyProperty runexecute(){

		final KeyProperty property = HadoopFactory.eINSTANCE.createKeyProperty();
			RecordingCommand recordingCommand = new RecordingCommand(
					this.getEditingDomain()) {
				@Override
				protected void doExecute() {
					addAction(property);
				}
			};
			// Running through the command stack gives the model change the write transaction it
			// needs. The same property object is returned afterwards, so createNewRow in
			// BaseAddAction hands it to the table as the new row.
			this.getEditingDomain().getCommandStack().execute(recordingCommand);
		
		return property;
	}
	
	public abstract void addAction(KeyProperty property) ;
}
