/*
 * Moves a SparkExecution argument one place up. It finds the row's index in the arguments list and
 * runs an EMF MoveCommand to index - 1 on the editing domain's command stack, so the move can be
 * undone. BaseUpAction then refreshes the viewer.
 */
package com.tibco.bw.palette.spark.design.ui.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.spark.model.spark.SparkExecution;
import com.tibco.bw.palette.spark.model.spark.SparkPackage;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.MoveCommand;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Implements SparkExecutionArgumentUpAction to move row Listener event for
 * SparkExecution Argument table
 * 
 */

public class SparkExecutionArgumentUpAction extends ArgumentUpAction {
	public SparkExecutionArgumentUpAction(StructuredViewer viewer,
			String toolTipText, ImageDescriptor imageDescriptor, String objName,
			AbstractBWTransactionalSection TableFlowResponsePropertySection) {
		super(viewer, toolTipText, imageDescriptor, objName,
				TableFlowResponsePropertySection);
	}

	@Override
	public void upAction(Object rowData) {

		Object feature = null;
		int index = -1;
		feature = SparkPackage.eINSTANCE.getSparkExecution_Arguments();
		SparkExecution execution = (SparkExecution) activity.getInput();

		// indexOf returns -1 when the row is not in the list, and then nothing is moved.
		index = execution.getArguments().indexOf(rowData);

		if (index != -1 && feature != null) {
			// The target is one before the current index; for example, an argument at index 2
			// moves to index 1.
			Command command = MoveCommand.create(
					getEditingDomain(), activity.getInput(), feature, rowData,
					index - 1);
			getEditingDomain().getCommandStack().execute(command);
		}

	}
}
