/*
 * Creates an empty KeyValueProperty and has the subclass's addAction attach it to the model. That
 * step runs as one recorded command on the activity's editing domain.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopFactory;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyValueProperty;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public abstract class KeyValueAddAction extends BaseAddAction {
	public KeyValueAddAction(StructuredViewer view, String name, ImageDescriptor image, String toolTipsText, AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText, model);
	}

	public KeyValueProperty runexecute(){
		final KeyValueProperty property = HadoopFactory.eINSTANCE.createKeyValueProperty();
		RecordingCommand recordingCommand = new RecordingCommand(this.getEditingDomain()) {
			@Override
			protected void doExecute() {
				addAction(property);
			}
		};
		// Running through the command stack gives the change its write transaction and makes it
		// undoable. The property is returned so createNewRow in BaseAddAction hands it to the
		// table as the new row.
		this.getEditingDomain().getCommandStack().execute(recordingCommand);
		return property;
	}
	
	public abstract void addAction(KeyValueProperty property) ;
}
