/*
 * Builds the runtime settings object for one database activity by combining connection details
 * from the shared JDBC resource with the activity's configured entity, columns, SQL text and
 * prepared parameters. readUIFields picks the concrete UIFields subclass from the operation name,
 * fills it, stores it in this instance and returns it, so getUiFields returns null until that call
 * or setUiFields has run. Column and prepared-parameter model entries are copied into new Column
 * objects, so the returned lists are separate from the model's lists.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.common;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.EntityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.PreparedParameterType;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalette;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.delete.DeleteUIFields;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcPluginException;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.insert.InsertUIFields;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.query.QueryUIFields;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.update.UpdateUIFields;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.saphanadb.jdbc.runtime.JdbcResource;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class ReadUI<N> {

	protected JdbcResource jdbcResource;

	protected SapHanaDbJdbcPalette sapHanaDbJdbcPalette;

	protected ActivityContext<N> activityContext;

	/**
	 * Chooses the UIFields subclass in readUIFields and is compared case-sensitively against
	 * Query, Delete, Update and Insert.
	 */
	private String operation;

	/**
	 * Null until readUIFields or setUiFields assigns it; readUIFields replaces it with a new
	 * object whenever operation matches one of the four names.
	 */
	private UIFields uiFields;

	public ReadUI(JdbcResource jdbcResource, SapHanaDbJdbcPalette sapHanaDbJdbcPalette,
			ActivityContext<N> activityContext, String operation) {
		this.jdbcResource = jdbcResource;
		this.sapHanaDbJdbcPalette = sapHanaDbJdbcPalette;
		this.activityContext = activityContext;
		this.operation = operation;
	}

	public UIFields getUiFields() {
		return uiFields;
	}

	public void setUiFields(UIFields uiFields) {
		this.uiFields = uiFields;
	}

	public UIFields readUIFields() throws SapHanaDatabaseJdbcPluginException {

		// The name must match exactly, so for example "delete" in lower case selects no subclass,
		// while "Delete" gives a DeleteUIFields.
		if (operation.equals("Query")) {
			uiFields = new QueryUIFields();
		} else if (operation.equals("Delete")) {
			uiFields = new DeleteUIFields();
		} else if (operation.equals("Update")) {
			uiFields = new UpdateUIFields();
		} else if (operation.equals("Insert")) {
			uiFields = new InsertUIFields();
		}

		uiFields.setDatabaseURL(jdbcResource.getDatabaseUrl());

		uiFields.setUsername(jdbcResource.getUsername());

		// The stored password is decrypted only when it carries the engine's encryption prefix; a
		// value without the prefix leaves password null, and null is what the UI fields receive.
		String obfuscatedPassword = jdbcResource.getPassword();
		String password = null;

		try {
			if (ObfuscationEngine.hasEncryptionPrefix(obfuscatedPassword)) {
				password = String.valueOf(ObfuscationEngine.decrypt(obfuscatedPassword));
			}
		} catch (AXSecurityException e) {
			Object[] param = { "Password" };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED, param);
			throw new SapHanaDatabaseJdbcPluginException(RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED.getErrorCode(),RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED.format(param), true);
		}

		uiFields.setPassword(password);

		uiFields.setConnectionTimeout(jdbcResource.getConnectionTimeout());

		uiFields.setCatalog(jdbcResource.getCatalog());

		uiFields.setEntity(sapHanaDbJdbcPalette.getEntity());

		// Columns are copied in model order, one Column for each EntityColumn.
		List<Column> columns = setColumnList(sapHanaDbJdbcPalette.getColumnList());
		uiFields.setColumnList(columns);
		uiFields.setActivityType(activityContext.getActivityTypeId());

		// The SQL text and prepared parameters are optional; when one is absent, the UIFields
		// subclass keeps whatever value it already has for it.
		if (sapHanaDbJdbcPalette.getSqlStatement() != null) {
			uiFields.setSqlStatement(sapHanaDbJdbcPalette.getSqlStatement());
		}

		if (sapHanaDbJdbcPalette.getPreparedParameters() != null) {
			List<Column> preparedParams = setPreparedParametersList(sapHanaDbJdbcPalette.getPreparedParameters());
			uiFields.setPreparedParamsList(preparedParams);
		}
		return uiFields;
	}

	/**
	 * Copies the name, both datatype forms, dimension and all flags of each entity column into a
	 * new Column, keeping order; an empty model list gives an empty list.
	 */
	private List<Column> setColumnList(EList<EntityColumn> columnList) {
		List<Column> columns = new ArrayList<Column>();
		for (EntityColumn entityColumn : columnList) {
			Column column = new Column();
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
	 * Maps each prepared parameter to a Column with its name, display datatype and numeric type
	 * code, always marked as a parameter; fields not set here, such as primary key or selected,
	 * keep Column's defaults.
	 */
	private List<Column> setPreparedParametersList(EList<PreparedParameterType> paramList) {

		List<Column> params = new ArrayList<Column>();
		for (PreparedParameterType p : paramList) {
			Column column = new Column();
			column.setName(p.getParameterName());
			column.setDatatype(p.getDataTypeDisplayValue());
			column.setDatatypeIntValue(p.getDataType());
			column.setParameter(true);
			params.add(column);
		}
		return params;
	}

}
