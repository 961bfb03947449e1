package com.tibco.bw.palette.jdbc.design.callprocedure;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.jdbc.design.query.JDBCQuerySignature;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.CallProcedurePreparedParameter;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.ResultSet;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the JDBC Call Procedure activity, as its runtime reads and writes it: its input holds the server's
 * time zone, the timeout and, in inputSet, the procedure's in and in-out parameters; its output, resultSet, holds in
 * outputSet its in-out, out and return parameters and its result sets (Resultsets, a ResultSetN of RecordN rows each
 * where they have a schema, else UnresolvedResultsets as text); its faults are the JDBC Query's.
 */
public class JDBCCallProcedureSignature extends JDBCQuerySignature {

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		JDBCCallProcedureActivity call = (JDBCCallProcedureActivity) getDefaultEMFConfigObject(configuration);
		XSDSchema schema = XSDUtility.createSchema(getTargetNameSpace(configuration, "input")); //$NON-NLS-1$
		XSDModelGroup input = XSDUtility.addComplexTypeElement(schema, "JDBCCallActivityInput", "ActivityInputType", //$NON-NLS-1$ //$NON-NLS-2$
				XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(input, "ServerTimeZone", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(input, "timeout", "int", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDModelGroup inputSet = XSDUtility.addComplexTypeElement(input, "inputSet", "inputSetType", 1, 1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		addParameters(inputSet, call, true);
		return compileSchema(schema).resolveElementDeclaration("JDBCCallActivityInput"); //$NON-NLS-1$
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		JDBCCallProcedureActivity call = (JDBCCallProcedureActivity) getDefaultEMFConfigObject(configuration);
		XSDSchema schema = XSDUtility.createSchema(getTargetNameSpace(configuration, "output")); //$NON-NLS-1$
		XSDModelGroup resultSet = XSDUtility.addComplexTypeElement(schema, "resultSet", "ResultSetType", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDModelGroup outputSet = XSDUtility.addComplexTypeElement(resultSet, "outputSet", "outputSetType", 1, 1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		addParameters(outputSet, call, false);
		if (call != null && call.isResultSetuseSchemas()) {
			XSDModelGroup resultSets = XSDUtility.addComplexTypeElement(outputSet, "Resultsets", "ResultsetsType", 0, 1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
			int index = 1;
			for (ResultSet set : call.getResultsetMetaData()) {
				XSDModelGroup record = XSDUtility.addComplexTypeElement(XSDUtility.addComplexTypeElement(resultSets, "ResultSet" + index, //$NON-NLS-1$
						"ResultSet" + index + "Type", 0, 1, XSDCompositor.SEQUENCE_LITERAL), "Record" + index, "Record" + index + "Type", 0, -1, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						XSDCompositor.SEQUENCE_LITERAL);
				for (DatabaseColumnInfo column : set.getColumns()) {
					XSDUtility.addSimpleTypeElement(record, column.getColumnName(), getXsdType(column.getDataType()), 0, 1);
				}
				index++;
			}
		} else {
			XSDUtility.addSimpleTypeElement(outputSet, "UnresolvedResultsets", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return compileSchema(schema).resolveElementDeclaration("resultSet"); //$NON-NLS-1$
	}

	/** The parameters that the procedure takes (in 1, in-out 2), or that it gives back (in-out, out 4, return 5). */
	private static void addParameters(XSDModelGroup group, JDBCCallProcedureActivity call, boolean in) {
		if (call == null) {
			return;
		}
		for (CallProcedurePreparedParameter parameter : call.getPreparedParamters()) {
			int direction = parameter.getProcedureParamterType();
			if (in ? direction == 1 || direction == 2 : direction != 1) {
				XSDUtility.addSimpleTypeElement(group, parameter.getParameterName(), getXsdType(parameter.getDataType()), 0, 1).setNillable(true);
			}
		}
	}
}
