package com.tibco.bw.palette.jdbc.design.update;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.jdbc.design.query.JDBCQuerySignature;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCUpdateActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.PreparedParameterType;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the JDBC Update activity, as its runtime reads and writes it: its input holds the server's time
 * zone, the timeout, the connection where the input may override it, and the statement's parameters (in a Record
 * each for a batch update); its output the count of rows updated (noOfUpdates); its faults are the JDBC Query's.
 */
public class JDBCUpdateSignature extends JDBCQuerySignature {

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		JDBCUpdateActivity update = (JDBCUpdateActivity) getDefaultEMFConfigObject(configuration);
		XSDSchema schema = XSDUtility.createSchema(getTargetNameSpace(configuration, "input")); //$NON-NLS-1$
		XSDModelGroup input = XSDUtility.addComplexTypeElement(schema, "jdbcUpdateActivityInput", "ActivityInputType", //$NON-NLS-1$ //$NON-NLS-2$
				XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(input, "ServerTimeZone", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(input, "timeout", "int", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		if (update != null && update.isOverrideSR()) {
			XSDUtility.addSimpleTypeElement(input, "sharedResourceName", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (update != null) {
			XSDModelGroup parameters = update.isBatchUpdate()
					? XSDUtility.addComplexTypeElement(input, "Record", "RecordType", 1, -1, XSDCompositor.SEQUENCE_LITERAL) : input; //$NON-NLS-1$ //$NON-NLS-2$
			for (PreparedParameterType parameter : update.getPreparedParameters()) {
				XSDUtility.addSimpleTypeElement(parameters, parameter.getParameterName(), getXsdType(parameter.getDataType()), 1, 1).setNillable(true);
			}
		}
		return compileSchema(schema).resolveElementDeclaration("jdbcUpdateActivityInput"); //$NON-NLS-1$
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(getTargetNameSpace(configuration, "output")); //$NON-NLS-1$
		XSDModelGroup output = XSDUtility.addComplexTypeElement(schema, "jdbcUpdateActivityOutput", "ActivityOutputType", //$NON-NLS-1$ //$NON-NLS-2$
				XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(output, "noOfUpdates", "int", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		return compileSchema(schema).resolveElementDeclaration("jdbcUpdateActivityOutput"); //$NON-NLS-1$
	}
}
