/*
 * Builds a new KeyProperty for each new table row and has a subclass insert it into the model
 * inside a RecordingCommand. The insertion therefore runs as one transaction on the editing
 * domain's command stack and can be undone. The created property is returned to BaseAddAction as
 * the new row object.
 */
package com.tibco.bw.palette.spark.design.ui.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.spark.model.spark.KeyProperty;
import com.tibco.bw.palette.spark.model.spark.SparkFactory;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * AbstractAction to implement add event to Argument table
 * 
 */

public abstract class ArgumentAddAction extends BaseAddAction {

	
	public ArgumentAddAction(StructuredViewer view, String name,
			ImageDescriptor image, String toolTipsText,
			AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText, model);
	}

	@Override
	public KeyProperty runexecute() {
		final KeyProperty property = SparkFactory.eINSTANCE.createKeyProperty();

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

	public abstract void addAction(KeyProperty property); 
}
