/*
 * Supplies the input, output and fault schemas for the custom API activity. Input and output come
 * from schemas built from the activity's model, and the PLSQLAPI element is resolved from each. An
 * invalid model gets a default schema named Input or Output instead, and faults come from the
 * shared base-API fault list.
 */
package com.tibco.bw.palette.oebs.design.customeapi;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.oebs.design.base.BaseAPISignature;
import com.tibco.bw.palette.oebs.design.schema.OEBSExceptionsSchema;
import com.tibco.bw.palette.oebs.model.oebs.CustomeAPI;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class CustomeAPISignature extends BaseAPISignature {

	/**
	 * Namespace handed to the base class through getTARGET_NS.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/customeapi";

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
		XSDElementDeclaration inputType = null;
		CustomeAPI customAPI = (CustomeAPI) getDefaultEMFConfigObject(config);
		if (isInvalidModel(customAPI)) {
			String typeName = "Input";
			return getDefaultSchema(typeName, config);
		}
		XSDSchema inputSchema = getInputXSDSchemaByModel(
				customAPI, config);
		// Input and output schemas each declare an element named PLSQLAPI, so the same name is
		// resolved in both.
		inputType = inputSchema.resolveElementDeclaration("PLSQLAPI");
		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		CustomeAPI customAPI = (CustomeAPI) getDefaultEMFConfigObject(config);
		if (isInvalidModel(customAPI)) {
			String typeName = "Output";
			return getDefaultSchema(typeName, config);
		}
		XSDSchema outPutSchema = getOutputXSDSchemaByModel(customAPI,
				config);
		outPutType = outPutSchema.resolveElementDeclaration("PLSQLAPI");
		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(
			Configuration config) {
		return OEBSExceptionsSchema.getPluginFaultTypesForBaseAPI();
	}

	@Override
	protected Object getTARGET_NS() {
		return TARGET_NS;
	}

	@Override
	protected String getType() {
		// Type key given to the base class; spelled differently from ACTIVITY_TYPE.CUSTOM_API used
		// by the design sections.
		return "CUSTOMAPI";
	}

}
