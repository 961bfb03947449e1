/*
 * Builds the XSD input and output schemas of a Dynamics CRM Web API function activity from the
 * function model held in the activity configuration. Both public type getters call one builder. It
 * creates a fresh schema in a namespace made from the prefix, the configuration and the direction,
 * adds a root "Entities" sequence, fills it, compiles it and resolves "Entities" again. Input
 * comes from the request parameter tree and output from the response tree, except for query
 * functions whose schema is not being rebuilt, which use inherited attribute logic. Each parameter
 * becomes an element through generateSchema, and traverse walks nested response nodes recursively.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.functionentity;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.dynamicscrmrest.design.activity.DynamicsCRMRestActivitySignature;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionResponseNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionResponseNodeImpl;

import java.util.Map;

import org.apache.olingo.commons.api.edm.EdmReturnType;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class FunctionEntitySignature extends DynamicsCRMRestActivitySignature {

	EdmReturnType returnType = null;

	@Override
	protected String getNamespcePrefix() {
		return "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/webapifunction";
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		// The direction string "input" or "output" is the only thing that selects which branch of
		// the shared builder runs.
		return buildXSDElementDeclarationInput(config, isInitilize(config), "input");
	}

	@Override
	public synchronized XSDElementDeclaration getOutputType(Configuration config) {

		// Output uses the same builder; isInitilize is read only on this path.
		return buildXSDElementDeclarationInput(config, isInitilize(config), "output");
	}

	private XSDElementDeclaration buildXSDElementDeclarationInput(Configuration config, boolean isInitilize,
			String type) {
		XSDElementDeclaration xSDElementDeclaration = null;
		// The direction is part of the namespace input, so the input and output calls each build
		// their own schema object.
		String namespace = createNamespace(new Object[] { getNamespcePrefix(), config, type });

		XSDSchema xSDSchema = XSDUtility.createSchema(namespace);
		// Every branch below adds its elements under this group, and the compiled schema is later
		// searched for the same name "Entities", so the two names must stay in step.
		XSDModelGroup listXSDModelGroup = XSDUtility.addComplexTypeElement(xSDSchema, "Entities", "Entities",
				XSDCompositor.SEQUENCE_LITERAL);
		XSDModelGroup functionXSDGroup;

		// The configuration must hold a FunctionEntity, or this cast throws ClassCastException.
		FunctionEntity functionModel = (FunctionEntity) getDefaultEMFConfigObject(config);
		String functionName = functionModel.getFunctionsName();
		EMap<Integer, FunctionResponseNode> requestParameterMap = functionModel.getRequestFunctionMap();

		// With an empty request map the input schema is just an empty "Entities" element.
		if (type.equals("input") && requestParameterMap.size() > 0) {
			functionXSDGroup = null;
			// With an int literal, Java picks EMap's List overload, so get(0) returns the first
			// entry by position, which is taken as the root request node; the later get(inputNode)
			// calls pass an Integer and so look entries up by key.
			FunctionResponseNode requestNode = (FunctionResponseNode) ((Map.Entry) requestParameterMap.get(0))
					.getValue();
			// The root node becomes an optional (0..1) complex element named by its parameter name
			// and typed by its parameter type.
			functionXSDGroup = XSDUtility.addComplexTypeElement(listXSDModelGroup, requestNode.getParameterName(),
					requestNode.getParameterType(), 0, 1, XSDCompositor.SEQUENCE_LITERAL);
			boolean isBound = functionModel.isIsBound();
			// Each child holds the key of another node in the same map; every such key must exist
			// there, or the lookup returns null and reading its name throws.
			int noOfInputParameters = requestNode.getChildrens().size();
			for (int i = 0; i < noOfInputParameters; i++) {
				Integer inputNode = requestNode.getChildrens().get(i);
				String paramName = requestParameterMap.get(inputNode).getParameterName();
				String paramType = requestParameterMap.get(inputNode).getParameterType();
				boolean isCollection = requestParameterMap.get(inputNode).isIsCollectionParamater();
				boolean isOptional = requestParameterMap.get(inputNode).isIsOptionalParameter();
				// The returned group is ignored, so input parameters are not nested deeper than
				// one level below the root node.
				generateSchema(functionXSDGroup, paramType, paramName, isCollection, type, isBound, isOptional);

			}
		}

		functionXSDGroup = null;

		if (type.equals("output")) {
			AbstractDynamicsCRMRestObject model = (AbstractDynamicsCRMRestObject) getDefaultEMFConfigObject(config);

			// The response tree is used when initializing, when a refresh is requested, or for any
			// non-query function; only a query function with neither flag set takes the attribute
			// path.
			if (isInitilize || model.isRefreshSchema() || !functionModel.isQueryFunction()) {

				EMap<Integer, FunctionResponseNode> responseMap = functionModel.getResponseFunctionMap();

				// An empty response map leaves "Entities" with no children.
				if (responseMap.size() > 0) {
					FunctionResponseNode response = (FunctionResponseNode) ((Map.Entry) responseMap.get(0))
							.getValue();

					String returnValue = response.getParameterName();

					// For an entity return, a wrapper named after the function is added, and
					// generateSchema gets the function name as both type and name. Its type is
					// then chosen by substring match on that name; with no match, the output
					// fallback adds a nested complex element of the same name.
					if (returnValue.equals("crmbaseentity")) {
						functionXSDGroup = XSDUtility.addComplexTypeElement(listXSDModelGroup, functionName, functionName,
								0, 1, XSDCompositor.SEQUENCE_LITERAL);
						generateSchema(functionXSDGroup, functionName, functionName, false, type, false, false);
					} else { // Complex

						// Any other return value gets a wrapper element named after it, filled
						// from its children by traverse.
						XSDModelGroup functionOutputXSDGroup = XSDUtility.addComplexTypeElement(listXSDModelGroup,
								returnValue, returnValue, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
						traverse(response, responseMap, functionOutputXSDGroup);

					}
				}

			} else {
				// query
				buildAttributeXSDElementDeclaration(model, "output", listXSDModelGroup);

			}

		}

		// The root declaration is resolved from the compiled schema, not from the schema built
		// above.
		xSDSchema = compileSchema(xSDSchema);
		xSDElementDeclaration = xSDSchema.resolveElementDeclaration("Entities");
		return xSDElementDeclaration;
	}

	// traverse a complex schema tree
	private void traverse(FunctionResponseNode parent, EMap<Integer, FunctionResponseNode> responseMap,
			XSDModelGroup listXSDModelGroup) {

		// Children are read in list order and looked up by key; entries that are missing or have
		// no parameter name are skipped without an error.
		for (int i = 0; i < parent.getChildrens().size(); i++) {

			String paramName;
			String paramType;
			boolean collectionParameter = false;
			if (responseMap.get(parent.getChildrens().get(i)) != null
					&& responseMap.get(parent.getChildrens().get(i))
							.getParameterName() != null) {
				paramName = responseMap.get(parent.getChildrens().get(i)).getParameterName();
				paramType = responseMap.get(parent.getChildrens().get(i)).getParameterType();
				collectionParameter = responseMap.get(parent.getChildrens().get(i))
						.isIsCollectionParamater();
				// All response elements are built as "output", so each is optional (min 0)
				// whatever its own flags say.
				XSDModelGroup elementXSD = generateSchema(listXSDModelGroup, paramType, paramName, collectionParameter,
						"output", false, false);

				// Grandchildren are added to the group returned here, which is non-null only when
				// generateSchema took its complex fallback branch.
				if (responseMap.get(parent.getChildrens().get(i)).getChildrens().size() > 0) {

					traverse((FunctionResponseNodeImpl) responseMap.get(parent.getChildrens().get(i)), responseMap,
							elementXSD);
				}
			}

		}

	}

	// generate an XSD schema element for a parameter
	public XSDModelGroup generateSchema(XSDModelGroup listXSDModelGroup, String paramType, String param,
			boolean collectionParameter, String type, boolean bound, boolean optional) {
		// Minimum occurrence count for the element: 1 for required input parameters, 0 otherwise.
		int mandatory = 1;

		// Output elements are always optional; input elements are optional only when the parameter
		// is.
		if (optional || type.equals("output")) {
			mandatory = 0;
		}
		// Types are matched by substring, and the first matching branch wins. For example,
		// "Edm.String" maps to string with max 1, or with max -1 when it is a collection. Any type
		// containing "String", including "crmbaseentityString", is taken by these first two
		// branches.
		if ((!collectionParameter) && paramType != null
				&& (paramType.contains("String") || paramType.contains("Enum"))) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, "string", mandatory, 1);
		} else if (paramType != null && (paramType.contains("String") || paramType.contains("Enum"))
				&& collectionParameter) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, "string", mandatory, -1);
		} else if ((!collectionParameter) && paramType != null && paramType.contains("crmbaseentityString")) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, "string", mandatory, 1);
		} else if (paramType != null && paramType.contains("crmbaseentityString") && collectionParameter) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, "string", mandatory, -1);
		} else if ((!collectionParameter) && paramType != null && paramType.contains("Int32")) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, "integer", mandatory, 1);
		} else if (paramType != null && paramType.contains("Int32") && collectionParameter) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, "integer", mandatory, -1);
		} else if ((!collectionParameter) && paramType != null && paramType.contains("Boolean")) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, "boolean", mandatory, 1);
		} else if (paramType != null && paramType.contains("Boolean") && collectionParameter) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, "boolean", mandatory, -1);
		} else if ((!collectionParameter) && paramType != null && paramType.contains("Int64")) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, "long", mandatory, 1);
		} else if (paramType != null && paramType.contains("Int64") && collectionParameter) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, "long", mandatory, -1);
		} else if ((!collectionParameter) && paramType != null && paramType.contains("Guid")) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, "string", mandatory, 1);
		} else if (paramType != null && paramType.contains("Guid") && collectionParameter) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, "string", mandatory, -1);
		} else if ((!collectionParameter) && paramType != null && paramType.contains("DateTimeOffset")) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, "dateTime", mandatory, 1);
		} else if (paramType != null && paramType.contains("DateTimeOffset") && collectionParameter) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, "dateTime", mandatory, -1);
		} else if ((!collectionParameter) && paramType != null && paramType.contains("Binary")) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, "base64Binary", mandatory, 1);
		} else if (paramType != null && paramType.contains("Binary") && collectionParameter) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, "base64Binary", mandatory, -1);
		} else if ((!collectionParameter) && paramType != null && paramType.contains("Date")) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, "date", mandatory, 1);
		} else if (paramType != null && paramType.contains("Date") && collectionParameter) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, "date", mandatory, -1);
		} else if ((!collectionParameter) && paramType != null
				&& (paramType.contains("Double") || paramType.contains("Decimal"))) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, "double", mandatory, 1);
		} else if (paramType != null && (paramType.contains("Double") || paramType.contains("Decimal"))
				&& collectionParameter) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, "double", mandatory, -1);
		} else if (type.equals("input") && paramType != null && paramType.contains("crmbaseentity")) {
			XSDModelGroup paramList = XSDUtility.addComplexTypeElement(listXSDModelGroup, param, param, mandatory,
					collectionParameter ? -1 : 1, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(paramList, "EntityName", "string", 1, 1);
			XSDUtility.addSimpleTypeElement(paramList, "Entity_GUID", "string", 1, 1);
		} else if ((!collectionParameter) && type.equals("input") && paramType != null
				&& paramType.contains("crmbaseentity")) {
			XSDModelGroup paramList = XSDUtility.addComplexTypeElement(listXSDModelGroup, param, param, mandatory, 1,
					XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(paramList, "EntityName", "string", 1, 1);
			XSDUtility.addSimpleTypeElement(paramList, "Entity_GUID", "string", 1, 1);
		} else if (type.equals("input") && paramType != null && paramType.contains("crmbaseentity") && collectionParameter) {
			XSDModelGroup paramList = XSDUtility.addComplexTypeElement(listXSDModelGroup, param, param, mandatory, -1,
					XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(paramList, "EntityName", "string", 1, 1);
			XSDUtility.addSimpleTypeElement(paramList, "Entity_GUID", "string", 1, 1);
		} else if (type.equals("input") && collectionParameter) {
			XSDModelGroup paramList = XSDUtility.addComplexTypeElement(listXSDModelGroup, param, param, mandatory, -1,
					XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(paramList, paramType + "id", "string", mandatory, 1);
		} else if ((!collectionParameter) && type.equals("input")) {

			XSDModelGroup paramList = XSDUtility.addComplexTypeElement(listXSDModelGroup, param, param, mandatory, 1,
					XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(paramList, paramType + "id", "string", mandatory, 1);
		} else {
			if (!collectionParameter) {
				XSDModelGroup complexNode = XSDUtility.addComplexTypeElement(listXSDModelGroup, param, param, mandatory,
						1, XSDCompositor.SEQUENCE_LITERAL);
				return complexNode;
			} else if (collectionParameter) {
				XSDModelGroup complexNode = XSDUtility.addComplexTypeElement(listXSDModelGroup, param, param, mandatory,
						-1, XSDCompositor.SEQUENCE_LITERAL);
				return complexNode;
			}
		}

		// Simple-type and input branches return null, so callers must not use the result as a
		// parent group in those cases.
		return null;
	}

}
