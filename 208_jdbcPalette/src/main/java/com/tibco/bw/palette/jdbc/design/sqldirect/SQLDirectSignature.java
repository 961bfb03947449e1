package com.tibco.bw.palette.jdbc.design.sqldirect;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.jdbc.design.query.JDBCQuerySignature;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.SQLDirectActivity;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the SQL Direct activity, as its runtime reads and writes it: its input (ActivityInputType, the
 * name that its binding fixer gives an older mapping) holds the statement, the row limit, the timeout, the server's
 * time zone and the connection where the input may override it; its output a result set of unknown columns
 * (unknownResultset: rows of columns of a name and a value) or an update count (noOfUpdates) for each result of the
 * statement; its faults are the JDBC Query's.
 */
public class SQLDirectSignature extends JDBCQuerySignature {

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		SQLDirectActivity direct = (SQLDirectActivity) getDefaultEMFConfigObject(configuration);
		XSDSchema schema = XSDUtility.createSchema(getTargetNameSpace(configuration, "input")); //$NON-NLS-1$
		XSDModelGroup input = XSDUtility.addComplexTypeElement(schema, "ActivityInputType", "ActivityInputType", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(input, "statement", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(input, "maxRows", "int", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(input, "timeout", "int", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(input, "ServerTimeZone", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		if (direct != null && direct.isOverrideSR()) {
			XSDUtility.addSimpleTypeElement(input, "sharedResourceName", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return compileSchema(schema).resolveElementDeclaration("ActivityInputType"); //$NON-NLS-1$
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(getTargetNameSpace(configuration, "output")); //$NON-NLS-1$
		XSDModelGroup output = XSDUtility.addComplexTypeElement(schema, "jdbcGeneralActivityOutput", "ActivityOutputType", //$NON-NLS-1$ //$NON-NLS-2$
				XSDCompositor.SEQUENCE_LITERAL);
		XSDModelGroup row = XSDUtility.addComplexTypeElement(XSDUtility.addComplexTypeElement(output, "unknownResultset", "unknownResultsetType", 0, -1, //$NON-NLS-1$ //$NON-NLS-2$
				XSDCompositor.SEQUENCE_LITERAL), "row", "rowType", 0, -1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDModelGroup column = XSDUtility.addComplexTypeElement(row, "column", "columnType", 0, -1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(column, "name", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(column, "value", "string", 1, 1).setNillable(true); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(output, "noOfUpdates", "int", 0, -1); //$NON-NLS-1$ //$NON-NLS-2$
		return compileSchema(schema).resolveElementDeclaration("jdbcGeneralActivityOutput"); //$NON-NLS-1$
	}
}
