/*
 * Gives the design tool the input, output and fault types of the tag definition activity. The
 * input and output types follow the operation stored in the activity's EMF configuration and are
 * delegated to the schema classes. Faults come from the shared plugin fault list.
 */
package com.tibco.bw.palette.pijdbc.design.jdbctagdefinitionrpc;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.pijdbc.design.PijdbcExceptionsSchema;
import com.tibco.bw.palette.pijdbc.design.jdbctagdefinitionrpc.schema.JdbcTagDefinitionInput;
import com.tibco.bw.palette.pijdbc.design.jdbctagdefinitionrpc.schema.JdbcTagDefinitionOutput;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCTagDefinition;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class JdbcTagDefinitionRpcSignature extends BWActivitySignature {

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
		List<XSDElementDeclaration> faultType = null;

		// The same plugin fault list applies to every operation, whatever the configuration holds.
		faultType = PijdbcExceptionsSchema.getPijdbcPluginFaultTypes();

		return faultType;
	}

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		// The default EMF configuration object is expected to be a JDBCTagDefinition.
		JDBCTagDefinition parseData = (JDBCTagDefinition) getDefaultEMFConfigObject(config);

		String op = parseData.getOperation();

		// A null operation yields no input type, which also keeps null away from the equals call
		// in the schema lookup.
		if (op != null) {
			return JdbcTagDefinitionInput.getInputSchema(op, parseData);
		}
		return null;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		JDBCTagDefinition parseData = (JDBCTagDefinition) getDefaultEMFConfigObject(config);
		String operation = parseData.getOperation();
		// As for input, an unset operation produces a null output type.
		if (operation != null) {
			return JdbcTagDefinitionOutput.getOutputSchema(operation, parseData);
		}
		return null;
	}

}
