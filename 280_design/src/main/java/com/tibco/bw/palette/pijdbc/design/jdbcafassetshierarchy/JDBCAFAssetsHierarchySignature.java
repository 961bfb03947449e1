/*
 * Derives the Assets Hierarchy activity's input and output schemas from its configured operation
 * and Get Attributes flag, delegating the lookup to the schema classes. Faults come from the
 * plugin's shared exception schema.
 */
package com.tibco.bw.palette.pijdbc.design.jdbcafassetshierarchy;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.pijdbc.design.PijdbcExceptionsSchema;
import com.tibco.bw.palette.pijdbc.design.jdbcafassetshierarchy.schema.JdbcAfAssetsHierarchyInput;
import com.tibco.bw.palette.pijdbc.design.jdbcafassetshierarchy.schema.JdbcAfAssetsHierarchyOutput;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCAFAssetsHierarchy;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class JDBCAFAssetsHierarchySignature extends BWActivitySignature {

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
			throws BWActivitySignatureUnknown {
		List<XSDElementDeclaration> faultType = null;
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
		JDBCAFAssetsHierarchy parseData = (JDBCAFAssetsHierarchy) getDefaultEMFConfigObject(config);
		String operation = parseData.getOperation();
		// With no operation set there is no input type. The Get Attributes flag is passed along so
		// the schema class can choose a variant.
		if (operation != null) {
			return JdbcAfAssetsHierarchyInput.getInputSchema(operation,
					parseData, parseData.isIsGetAttributesEnabled());
		}
		return null;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		JDBCAFAssetsHierarchy parseData = (JDBCAFAssetsHierarchy) getDefaultEMFConfigObject(config);
		String operation = parseData.getOperation();
		// Same rule as the input: a null operation means no output type.
		if (operation != null) {
			return JdbcAfAssetsHierarchyOutput.getOutputSchema(operation,
					parseData, parseData.isIsGetAttributesEnabled());
		}
		return null;
	}

}
