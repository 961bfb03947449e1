/*
 * Removes each selected datasource row from the SparkSQL's dataSources list; KeyValueDeleteAction
 * calls this once per row inside a single command.
 */
package com.tibco.bw.palette.spark.design.ui.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.spark.model.spark.KeyValueProperty;
import com.tibco.bw.palette.spark.model.spark.SparkSQL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Implements SparkSQLDatasourcesDeleteAction to delete row Listener event for
 * SparkSQL Define table
 * 
 */

public class SparkSQLDatasourcesDeleteAction extends KeyValueDeleteAction {

	public SparkSQLDatasourcesDeleteAction(StructuredViewer view, String name,
			ImageDescriptor image, String toolTipsText,
			AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText, model);
	}

	
	/**
	 * The section's input must be a SparkSQL, or the cast fails.
	 */
	public void deleteAction(KeyValueProperty item) {
		((SparkSQL) activity.getInput()).getDataSources().remove(item);
	}

}
