/*
 * Builds the runtime settings object for a Snowflake activity by merging three sources: connection
 * details from the shared JDBC resource, activity settings from the palette model, and the
 * activity type from the activity context. The constructor only stores these sources, and
 * getUiFields returns null until readUIFields or setUiFields has run. readUIFields picks a
 * UIFields subtype from the operation name, fills it, and converts the model's column and
 * prepared-parameter lists into Column objects.
 */
package com.tibco.bw.palette.snowflake.runtime.common;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.PreparedParameterType;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette;
import com.tibco.bw.palette.snowflake.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.snowflake.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.snowflake.runtime.bulkload.BulkLoadUIFields;
import com.tibco.bw.palette.snowflake.runtime.delete.DeleteUIFields;
import com.tibco.bw.palette.snowflake.runtime.fault.SnowflakePluginException;
import com.tibco.bw.palette.snowflake.runtime.insert.InsertUIFields;
import com.tibco.bw.palette.snowflake.runtime.query.QueryUIFields;
import com.tibco.bw.palette.snowflake.runtime.update.UpdateUIFields;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.snowflake.runtime.JdbcResource;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class ReadUI<N>
{

	protected JdbcResource jdbcResource;
	protected SnowflakePalette palette;
	protected ActivityContext<N> activityContext;
	/**
	 * Expected to be Query, Update, Insert, Delete or BulkLoad; readUIFields compares it exactly.
	 */
	private String operation;
	private UIFields uiFields;
	
	public ReadUI(JdbcResource jdbcResource, SnowflakePalette palette, ActivityContext<N> activityContext,
			String operation)
	{
		this.jdbcResource = jdbcResource;
		this.palette = palette;
		this.activityContext = activityContext;
		this.operation = operation;
	}

	public UIFields getUiFields()
	{
		return uiFields;
	}

	public void setUiFields(UIFields uiFields)
	{
		this.uiFields = uiFields;
	}

	/**
	 * When the operation matches, each call creates a new UIFields instance and replaces the
	 * stored one, so anything set earlier through setUiFields is discarded.
	 */
	public UIFields readUIFields() throws SnowflakePluginException {
		
		// Matching is exact and case-sensitive, and uiFields must be assigned here before the
		// setters below use it.
		if(operation.equals("Query")) {
			uiFields = new QueryUIFields();
		} else if(operation.equals("Update")) {
			uiFields = new UpdateUIFields();
		} else if(operation.equals("Insert")){
			uiFields = new InsertUIFields();
		} else if(operation.equals("Delete")){
			uiFields = new DeleteUIFields();
		} else if(operation.equals("BulkLoad")){
			uiFields = new BulkLoadUIFields();
		}

		uiFields.setDatabaseURL(jdbcResource.getDatabaseUrl());
		uiFields.setUsername(jdbcResource.getUsername());	
		
		// Only a password with an encryption prefix is decrypted; any other value is passed
		// through unchanged. A null password leaves the password field unset.
		String obfuscatedPassword = jdbcResource.getPassword(); 
		if(obfuscatedPassword != null){				
			String password = null;
			try {
				if (ObfuscationEngine.hasEncryptionPrefix(obfuscatedPassword)) {
					password = String.valueOf(ObfuscationEngine.decrypt(obfuscatedPassword));
				} else {
					password = obfuscatedPassword;
				}
				uiFields.setPassword(password);
			}
			catch(AXSecurityException e){
				Object[] param = new Object[] { "Password" };
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED, param);
				throw new SnowflakePluginException(RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED.getErrorCode(),
						RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED.format(param), true);
			}
		}
		
		uiFields.setConnectionTimeout(jdbcResource.getConnectionTimeout());
		
		uiFields.setWarehouse(jdbcResource.getWarehouse());
		
		uiFields.setActivityType(activityContext.getActivityTypeId());

		uiFields.setActivityTimeout(palette.getTimeOut());
				
		// Only a non-null statement is copied; otherwise the field keeps whatever the subtype
		// already holds.
		if(palette.getSqlStatement() != null)
		{
			uiFields.setSqlStatement(palette.getSqlStatement());
		}

		if(palette.getEntity() != null && !palette.getEntity().isEmpty()) {
			// The entity is expected as database.schema.table; for example SALES.PUBLIC.ORDERS
			// splits into [SALES, PUBLIC, ORDERS], giving entity ORDERS. A name with fewer than
			// three parts makes index 2 throw ArrayIndexOutOfBoundsException.
			String[] fullyQualifiedEntity = palette.getEntity().split("[.]");
			
			uiFields.setEntity(fullyQualifiedEntity[2]);
			
			// A database set on the palette wins over the one in the entity name; with it empty,
			// the example above gives SALES.
			if(palette.getDatabase() != null && !palette.getDatabase().isEmpty())
				uiFields.setDatabase(palette.getDatabase());
			else
				uiFields.setDatabase(fullyQualifiedEntity[0]);
			
			// Same precedence as the database: the palette schema if set, otherwise PUBLIC in the
			// example.
			if(palette.getSchema() != null && !palette.getSchema().isEmpty())
				uiFields.setSchema(palette.getSchema());
			else
				uiFields.setSchema(fullyQualifiedEntity[1]);

			// The resource's configured schema is kept alongside the resolved one, and is set only
			// when an entity is chosen.
			uiFields.setPrevSchema(jdbcResource.getSchema());
		}

		//read parameters
		List<Column> columns = setColumnList(palette.getColumnList());
		uiFields.setColumnList(columns);
				
		// Prepared parameters are optional; when they are absent, the prepared-parameter list on
		// uiFields is not set.
		if(palette.getPreparedParameters() != null)
		{
			List<Column> preparedParams = setPreparedParametersList(palette.getPreparedParameters());
			uiFields.setPreparedParamsList(preparedParams);
		}
		
		uiFields.setEmptyStringAsNULL(palette.isEmptyStringAsNULL());
		
		return uiFields;
	}
	

	/**
	 * Copies each model column into a new Column, one for one and in the same order, including the
	 * primary key, not-null, selected, parameter and values flags.
	 */
	private List<Column> setColumnList(EList<EntityColumn> columnList) {

		List<Column> columns = new ArrayList<Column>();
		Column column;
		for(EntityColumn entityColumn : columnList) {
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
			
			columns.add(column);
		}
		return columns;
	}
	
	/**
	 * Only name, display type and numeric type are copied, so the other Column fields keep their
	 * defaults; each entry is flagged as a parameter.
	 */
	private List<Column> setPreparedParametersList(EList<PreparedParameterType> paramList){
		
		List<Column> params = new ArrayList<Column>();
		Column column;
		for(PreparedParameterType p : paramList){
			column = new Column();
			
			column.setName(p.getParameterName());
			column.setDatatype(p.getDataTypeDisplayValue());
			column.setDatatypeIntValue(p.getDataType());
			column.setParameter(true);
			
			params.add(column);
		}
		return params;
	}

}
