/*
 * Adds a new datasource row to the SparkSQL being edited. The new KeyValueProperty gets empty path
 * and table name and the datasource "json", and is appended to the dataSources list inside
 * KeyValueAddAction's command.
 */
package com.tibco.bw.palette.spark.design.ui.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.spark.model.spark.KeyValueProperty;
import com.tibco.bw.palette.spark.model.spark.SparkSQL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Action to implement add event to SparkSQL Define table
 * 
 */

public class SparkSQLDatasourcesAddAction extends KeyValueAddAction {

	
	public SparkSQLDatasourcesAddAction(StructuredViewer view, String name,
			ImageDescriptor image, String toolTipsText,
			AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText, model);
	}

	@Override
	public void addAction(KeyValueProperty property) {
		property.setPath("");
		// New rows start with "json" as their datasource, which DefineLabelProvider shows in
		// column 1.
		property.setDatasource("json");
		property.setTableName("");
		((SparkSQL) activity.getInput()).getDataSources().add(property);
	}
	
}
