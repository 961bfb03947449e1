/*
 * Adds a new KeyValueProperty row. runexecute creates the property through the Kafka model factory
 * and runs a recording command whose body calls the subclass's addAction to attach it to the
 * model. It then returns the property so the table can show it as the new row.
 */
package com.tibco.bw.palette.kafka.design.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.kafka.model.kafka.KafkaFactory;
import com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public abstract class KeyValueAddAction extends BaseAddAction {

	/**
	 * Constructor
	 * @param view
	 * @param name
	 * @param image
	 * @param toolTipsText
	 * @param model
	 */
	public KeyValueAddAction(final StructuredViewer view, final String name,
			final ImageDescriptor image, final String toolTipsText,
			final AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText, model);
	}

	@Override
	public KeyValueProperty runexecute() {
		final KeyValueProperty property = KafkaFactory
				.eINSTANCE.createKeyValueProperty();
		RecordingCommand recordingCommand = new RecordingCommand(
				getEditingDomain()) {

			@Override
			protected void doExecute() {
				addAction(property);
			}
		};
		// Executing through the editing domain's command stack gives the model change the
		// transaction it needs and makes the add one undoable step.
		getEditingDomain().getCommandStack().execute(recordingCommand);
		return property;
	}
	
	public abstract void addAction(KeyValueProperty property);

}
