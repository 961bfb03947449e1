/*
 * Describes the Oracle API activity's data contract. Input and output each resolve the PLSQLAPI
 * element from a schema built from the OracleAPI model, falling back to a default schema when the
 * model is invalid. Fault types come from the shared base-API exception list.
 */
package com.tibco.bw.palette.oebs.design.oracleapi;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.oebs.design.base.BaseAPISignature;
import com.tibco.bw.palette.oebs.design.schema.OEBSExceptionsSchema;
import com.tibco.bw.palette.oebs.model.oebs.OracleAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class OracleAPISignature extends BaseAPISignature {
	
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/oracleapi";
	/**
	 * Public static maps for input and output schemas keyed by string, shared by every instance of
	 * this class.
	 */
	public static Map<String,XSDSchema> inputSchemaCache = new HashMap<String,XSDSchema>();
	public static Map<String,XSDSchema> outputSchemaCache = new HashMap<String,XSDSchema>();
		
	@Override
	protected Object getTARGET_NS() {
		return TARGET_NS;
	}

	public boolean hasInput() {
		return true;
	}

	public boolean hasOutput() {
		return true;
	}

	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration inputType = null;
		OracleAPI oracleAPI = (OracleAPI) getDefaultEMFConfigObject(config);
		if(isInvalidModel(oracleAPI)){
			// The suffix picks the Input variant of the default schema; getOutputType passes
			// Output instead.
			String suffix = "Input";
			return getDefaultSchema(suffix, config);
		}
		XSDSchema inputSchema = getInputXSDSchemaByModel(oracleAPI,config);
		// Both directions resolve the same element name, PLSQLAPI, each in its own schema.
		inputType = inputSchema.resolveElementDeclaration("PLSQLAPI");
		return inputType;
	}

	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		OracleAPI oracleAPI = (OracleAPI) getDefaultEMFConfigObject(config);
		if(isInvalidModel(oracleAPI)){
			String suffix = "Output";
			return getDefaultSchema(suffix, config);
		}
		XSDSchema outPutSchema = getOutputXSDSchemaByModel(oracleAPI,config);
		outPutType = outPutSchema.resolveElementDeclaration("PLSQLAPI");
		return outPutType;
	}

	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		return OEBSExceptionsSchema.getPluginFaultTypesForBaseAPI();
	}

	@Override
	protected String getType() {
		// Type name given through the base class hook, alongside TARGET_NS from getTARGET_NS.
		return "ORACLEAPI";
	}

}
