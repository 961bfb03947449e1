/*
 * Extends the connection-level field loading with settings taken from the palette model.
 * readUIFields first runs the parent load. It then adds the entity or database, the activity
 * timeout and a converted column list to the same UIFields instance.
 */
package com.tibco.bw.palette.amazonredshift.runtime.common;

import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftPalette;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.EntityColumn;
import com.tibco.bw.palette.amazonredshift.runtime.fault.AmazonRedshiftPluginException;
import com.tibco.bw.palette.amazonredshift.runtime.util.Utils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.amazonredshift.runtime.RedshiftConnectionResource;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class ReadUI<N> extends AbstractReadUI<N>{
	
	protected AmazonRedshiftPalette palette;
	
	
	/**
	 * @param jdbcResource
	 * @param palette
	 * @param activityContext
	 * @param operation
	 */
	public ReadUI(RedshiftConnectionResource jdbcResource, AmazonRedshiftPalette palette,
			ActivityContext<N> activityContext, String operation) {
		super(jdbcResource, activityContext, operation);
		this.palette=palette;
		
	}

	/**
	 * Loads the uiFields with the values from pallete Edit Wizard with respect to
	 * the operation.
	 * 
	 * @return UIFields
	 * @throws AmazonRedshiftPluginException
	 *             the plugin exception
	 */
	@Override
	public UIFields readUIFields() throws AmazonRedshiftPluginException {
		// The parent call must come first, because it creates or fills the instance that the
		// palette values below are added to.
		UIFields readUiFields = super.readUIFields();

		// assign palette values to UI
		if (!Utils.isEmptyString(palette.getEntity())) {		
			// The entity must have at least three dot-separated parts, and only the third is kept;
			// for example "dev.public.orders" yields "orders". An empty entity instead stores the
			// JDBC URL as the database.
			String[] fullyQualifiedEntity = palette.getEntity().split("[.]");
			readUiFields.setEntity(fullyQualifiedEntity[2]);
		} else {
			String db = jdbcResource.getJdbcUrl();
			readUiFields.setDatabase(db);
		}
		// The timeout is copied as is; Operation treats values of zero or less as no timeout, and
		// a timeout element in the input overrides it.
		int activityTimeout = palette.getTimeout();
		readUiFields.setActivityTimeout(activityTimeout);

		List<Column> columns = setColumnList(palette.getColumnList());
		readUiFields.setColumnList(columns);
		return readUiFields;
	}

	/**
	 * converts the columns from the pallete Edit Wizard to UI columns
	 * 
	 * @param columnList
	 */
	private List<Column> setColumnList(EList<EntityColumn> columnList) {
		// Copies each palette column field by field into a new Column, keeping the palette's
		// order; the list passed in must be non-null.
		List<Column> columns = new ArrayList<Column>();
		Column column;
		for (EntityColumn entityColumn : columnList) {
			column = new Column();
			column.setName(entityColumn.getName());
			column.setDatatype(entityColumn.getDatatype());
			column.setDatatypeIntValue(entityColumn.getDatatypeIntValue());
			column.setPrimaryKey(entityColumn.isPrimarykey());
			column.setNotNull(entityColumn.isNotNull());
			column.setDimension(entityColumn.getDimension());
			column.setSelected(entityColumn.isSelected());
			column.setParameter(entityColumn.isParameter());
			column.setValues(entityColumn.isValues());
			column.setDefaultValue(entityColumn.getDefaultValue());
			columns.add(column);
		}
		return columns;
	}



	

}
