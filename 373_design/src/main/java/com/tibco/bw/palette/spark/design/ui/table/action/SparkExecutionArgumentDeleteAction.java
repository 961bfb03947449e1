/*
 * Removes each selected argument from the SparkExecution's arguments list; ArgumentDeleteAction
 * calls this once per row inside a single command.
 */
package com.tibco.bw.palette.spark.design.ui.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.spark.model.spark.KeyProperty;
import com.tibco.bw.palette.spark.model.spark.SparkExecution;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Delete action to implement delete button event in SparkExecution Argument
 * table
 * 
 */

public class SparkExecutionArgumentDeleteAction extends ArgumentDeleteAction {

	public SparkExecutionArgumentDeleteAction(StructuredViewer view,
			String name, ImageDescriptor image, String toolTipsText,
			AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText, model);
	}

	/**
	 * The section's input must be a SparkExecution, or the cast fails.
	 */
	public void deleteAction(KeyProperty item) {
		((SparkExecution) activity.getInput()).getArguments().remove(item);
	}

}
