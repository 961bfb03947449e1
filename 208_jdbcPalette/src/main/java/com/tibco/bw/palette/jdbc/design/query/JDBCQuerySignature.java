package com.tibco.bw.palette.jdbc.design.query;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnsCardinality;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCQueryActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.PreparedParameterType;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the JDBC Query activity, as its runtime reads and writes it: its input holds the statement's
 * parameters and the settings that the input may override (the server's time zone, row limit, timeout, subset size,
 * statement and connection); its output is the result set, a record of the query's columns a row; its faults a
 * failed statement and a connection that is not found.
 */
public class JDBCQuerySignature extends BWActivitySignature {

	public static final String FAULTS_NAMESPACE = "http://schemas.tibco.com/bw/plugins/jdbc/5.0/jdbcExceptions"; //$NON-NLS-1$

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public boolean hasFault() {
		return true;
	}

	@Override
	protected String getTargetNamespacePrefix() {
		return "http://www.tibco.com/namespaces/tnt/plugins/jdbc"; //$NON-NLS-1$
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		JDBCQueryActivity query = (JDBCQueryActivity) getDefaultEMFConfigObject(configuration);
		XSDSchema schema = XSDUtility.createSchema(getTargetNameSpace(configuration, "input")); //$NON-NLS-1$
		XSDModelGroup input = XSDUtility.addComplexTypeElement(schema, "JDBCQueryActivityInput", "ActivityInputType", //$NON-NLS-1$ //$NON-NLS-2$
				XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(input, "ServerTimeZone", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(input, "maxRows", "int", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(input, "timeout", "int", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		if (query != null && query.isProcessInSubsets()) {
			XSDUtility.addSimpleTypeElement(input, "subsetSize", "int", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (query != null && query.isOverrideSQLSTMT()) {
			XSDUtility.addSimpleTypeElement(input, "SqlStatement", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (query != null && query.isOverrideSR()) {
			XSDUtility.addSimpleTypeElement(input, "sharedResourceName", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (query != null) {
			for (PreparedParameterType parameter : query.getPreparedParameters()) {
				XSDUtility.addSimpleTypeElement(input, parameter.getParameterName(), getXsdType(parameter.getDataType()), 1, 1)
						.setNillable(true);
			}
		}
		return compileSchema(schema).resolveElementDeclaration("JDBCQueryActivityInput"); //$NON-NLS-1$
	}

	/** The rows of the result, a Record each holding the columns that the query returns; lastSubset where it reads subsets. */
	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		JDBCQueryActivity query = (JDBCQueryActivity) getDefaultEMFConfigObject(configuration);
		XSDSchema schema = XSDUtility.createSchema(getTargetNameSpace(configuration, "output")); //$NON-NLS-1$
		XSDModelGroup resultSet = XSDUtility.addComplexTypeElement(schema, "resultSet", "ResultSetType", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		if (query != null && query.isProcessInSubsets()) {
			XSDUtility.addSimpleTypeElement(resultSet, "lastSubset", "boolean", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		}
		XSDModelGroup record = XSDUtility.addComplexTypeElement(resultSet, "Record", "RecordType", 0, -1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		if (query != null) {
			for (DatabaseColumnInfo column : query.getColumnMetadata()) {
				boolean required = column.getStatus() == DatabaseColumnsCardinality.REQUIRED_ELEMENT;
				XSDUtility.addSimpleTypeElement(record, column.getColumnName(), getXsdType(column.getDataType()), required ? 1 : 0, 1)
						.setNillable(column.getStatus() == DatabaseColumnsCardinality.NILLABLE_ELEMENT);
			}
		}
		return compileSchema(schema).resolveElementDeclaration("resultSet"); //$NON-NLS-1$
	}

	/** Each fault holds its message and code. */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(FAULTS_NAMESPACE);
		String[] faults = { "JDBCSQLException", "JDBCConnectionNotFoundException" }; //$NON-NLS-1$ //$NON-NLS-2$
		for (String fault : faults) {
			XSDModelGroup content = XSDUtility.addComplexTypeElement(schema, fault, fault + "Type", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$
			XSDUtility.addSimpleTypeElement(content, "msg", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
			XSDUtility.addSimpleTypeElement(content, "msgCode", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		}
		compileSchema(schema);
		List<XSDElementDeclaration> types = new ArrayList<XSDElementDeclaration>();
		for (String fault : faults) {
			types.add(schema.resolveElementDeclaration(fault));
		}
		return types;
	}

	/** The schema type of a value of that SQL type (java.sql.Types); text for the others. */
	protected static String getXsdType(int sqlType) {
		switch (sqlType) {
		case Types.TINYINT:
		case Types.SMALLINT:
		case Types.INTEGER:
			return "int"; //$NON-NLS-1$
		case Types.BIGINT:
			return "long"; //$NON-NLS-1$
		case Types.DECIMAL:
		case Types.NUMERIC:
			return "decimal"; //$NON-NLS-1$
		case Types.REAL:
			return "float"; //$NON-NLS-1$
		case Types.FLOAT:
		case Types.DOUBLE:
			return "double"; //$NON-NLS-1$
		case Types.BIT:
		case Types.BOOLEAN:
			return "boolean"; //$NON-NLS-1$
		case Types.DATE:
			return "date"; //$NON-NLS-1$
		case Types.TIME:
			return "time"; //$NON-NLS-1$
		case Types.TIMESTAMP:
			return "dateTime"; //$NON-NLS-1$
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
		case Types.BLOB:
			return "base64Binary"; //$NON-NLS-1$
		default:
			return "string"; //$NON-NLS-1$
		}
	}
}
