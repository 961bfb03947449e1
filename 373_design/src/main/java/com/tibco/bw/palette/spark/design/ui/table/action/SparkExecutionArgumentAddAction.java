/*
 * Adds a new argument to the SparkExecution being edited. The new KeyProperty gets an empty key
 * and is appended to the end of the arguments list, inside the command that ArgumentAddAction sets
 * up.
 */
package com.tibco.bw.palette.spark.design.ui.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.spark.model.spark.KeyProperty;
import com.tibco.bw.palette.spark.model.spark.SparkExecution;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * 	AddAction to implement add event to SparkExecution Argument table
 *
 */

public class SparkExecutionArgumentAddAction extends ArgumentAddAction {

	public SparkExecutionArgumentAddAction(StructuredViewer view, String name,
			ImageDescriptor image, String toolTipsText,
			AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText, model);
	}

	
	public void addAction(KeyProperty property) {
		// The section's input must be a SparkExecution, or the cast below fails.
		property.setKey(""); //$NON-NLS-1$
		((SparkExecution) activity.getInput()).getArguments().add(property);
	}
}
