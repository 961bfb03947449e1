/*
 * Builds new, empty XSD schemas for an activity model, each with its own target namespace. Every
 * public getter passes a schema kind to getNewSchema. getNewSchema joins a fixed base URI, the
 * activity GUID and a kind suffix into the namespace, then creates the schema for it.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDSchema;

public class XSDOutputSchemaProvider {

	public static final XSDOutputSchemaProvider INSTANCE = new XSDOutputSchemaProvider();

	protected String getSchemaPostfix(SCHEMA_TYPE type) {

		// A kind not listed in the switch gets an empty suffix.
		String appendPostfix = "";
		switch (type) {
		case QUERY_OUTPUT:
		case OPERATION_OUTPUT:
			appendPostfix = "Output";
			break;
		case OPERATION_INPUT:
			appendPostfix = "Input";
			break;
		}

		return appendPostfix;
	}

	private XSDSchema getNewSchema(final EObject model, final SCHEMA_TYPE type) {
		String postfix = getSchemaPostfix(type);
		String activityGUID = ModelHelper.INSTANCE.getActivityGUID(model);
		// For QUERY_OUTPUT the parts are the base URI, the GUID and "Output". Operation output
		// gets the same suffix, so both kinds share one namespace for the same activity.
		String namespace = createNamespace(new Object[] { "http://www.namespaces.example/tnt/plugins/odata", activityGUID, postfix });
		return XSDUtility.createSchema(namespace);
	}

	public XSDSchema getNewQueryOutputSchema(final EObject model) {

		return getNewSchema(model, SCHEMA_TYPE.QUERY_OUTPUT);

	}

	public XSDSchema getNewOperationInputSchema(final EObject model) {

		return getNewSchema(model, SCHEMA_TYPE.OPERATION_INPUT);

	}

	public XSDSchema getNewOperationOutputSchema(final EObject model) {

		return getNewSchema(model, SCHEMA_TYPE.OPERATION_OUTPUT);

	}

	/**
	 * Private, so INSTANCE is the only way to get a provider.
	 */
	private XSDOutputSchemaProvider() {
	}

	private String createNamespace(Object[] elements) {
		return ModelHelper.INSTANCE.createNamespace(elements);
	}

}
