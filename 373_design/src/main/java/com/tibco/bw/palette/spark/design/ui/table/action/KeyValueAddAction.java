/*
 * Builds a new KeyValueProperty for each new table row and has a subclass fill it in and insert it
 * into the model inside a RecordingCommand. The insertion therefore runs as one undoable
 * transaction on the editing domain's command stack. The created property is returned to
 * BaseAddAction as the new row.
 */
package com.tibco.bw.palette.spark.design.ui.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.spark.model.spark.KeyValueProperty;
import com.tibco.bw.palette.spark.model.spark.SparkFactory;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * AbstractAction to implement add event to KeyValue table
 * 
 */

public abstract class KeyValueAddAction extends BaseAddAction {

	
	public KeyValueAddAction(StructuredViewer view, String name,
			ImageDescriptor image, String toolTipsText,
			AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText, model);
	}

	@Override
	public KeyValueProperty runexecute() {
		final KeyValueProperty property = SparkFactory.eINSTANCE.createKeyValueProperty();

		RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
			@Override
			protected void doExecute() {
				addAction(property);
			}

		};
		// Needs the section to have an input, because getEditingDomain returns null without one.
		getEditingDomain().getCommandStack().execute(recordingCommand);
		return property;
	}

	public abstract void addAction(KeyValueProperty property); 
}
