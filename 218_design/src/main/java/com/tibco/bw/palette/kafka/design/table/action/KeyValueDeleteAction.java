/*
 * Deletes the selected table rows as KeyValueProperty objects. The selection is copied to an
 * array, then a single recording command named Delete property calls the subclass's deleteAction
 * for each item.
 */
package com.tibco.bw.palette.kafka.design.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public abstract class KeyValueDeleteAction extends BaseDeleteAction {

	/**
	 * Constructor
	 * @param view
	 * @param name
	 * @param image
	 * @param toolTipsText
	 * @param model
	 */
	public KeyValueDeleteAction(final StructuredViewer view, final String name,
			final ImageDescriptor image, final String toolTipsText,
			final AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText, model);
	}

	@Override
	public void execute(final IStructuredSelection selection) {
		// The array is taken before the command runs, so the loop works on a fixed snapshot of the
		// items.
		final Object[] toDel = selection.toArray();
		Command cmd = new RecordingCommand(getEditingDomain(),
				"Delete property") {

			@Override
			protected void doExecute() {
				// Each item is cast to KeyValueProperty, so the table must hold only such rows.
				// All the removals share one command and undo together.
				for (Object item : toDel) {
					deleteAction((KeyValueProperty) item);

				}

			}

		};

		getEditingDomain().getCommandStack().execute(cmd);
	}

	public abstract void deleteAction(KeyValueProperty property);

}
