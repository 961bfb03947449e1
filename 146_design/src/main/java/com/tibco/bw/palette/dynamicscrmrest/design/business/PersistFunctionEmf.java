/*
 * Builds the request and response parameter trees of a chosen OData function from the EDM
 * metadata, then stores them in a FunctionEntity model object in one recorded command.
 * afterFunctionSelection turns the parameters into nodes in requestMap and the return type into
 * nodes in responseMap. generateSchema recurses through structured types, and createOutputTree
 * links each collected child list to its parent by id. The shared counter nodeCount numbers the
 * request nodes, is reset to zero, and then numbers the response nodes, so ids in the two maps
 * overlap but never collide within one map.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityTableRecord;
import com.tibco.bw.palette.dynamicscrmrest.design.tools.OlingoODataClientAPIUtility;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionResponseNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionResponseNodeImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmComplexType;
import org.apache.olingo.commons.api.edm.EdmElement;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmFunction;
import org.apache.olingo.commons.api.edm.EdmParameter;
import org.apache.olingo.commons.api.edm.EdmReturnType;
import org.apache.olingo.commons.api.edm.EdmStructuredType;
import org.apache.olingo.commons.api.edm.EdmType;
import org.apache.olingo.commons.api.edm.FullQualifiedName;
import org.apache.olingo.commons.api.edm.provider.CsdlAnnotation;
import org.apache.olingo.commons.api.edm.provider.CsdlFunction;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class PersistFunctionEmf {
	/**
	 * Running node id; it is incremented before use, so the first node of a tree gets id 1.
	 */
	public int nodeCount = 0;
	/**
	 * Keys are "input$" plus a parameter name, or "output$" plus a function name plus "Response";
	 * the record's entity types replace the generic crmbaseentity type.
	 */
	public Map<String, CRMBaseEntityTableRecord> paramMapToCrmEntity;
	/**
	 * Parameter name to resolved type string, copied into the entity's input parameter map at the
	 * end of afterFunctionSelection.
	 */
	Map<String, String> parametersTypeMap = new HashMap<String, String>();

	public Map<String, CRMBaseEntityTableRecord> getParamMapToCrmEntity() {
		return paramMapToCrmEntity;
	}

	public void setParamMapToCrmEntity(Map<String, CRMBaseEntityTableRecord> paramMapToCrmEntity) {
		this.paramMapToCrmEntity = paramMapToCrmEntity;
	}

	/**
	 * Keyed by node id; LinkedHashMap keeps insertion order, which follows the depth-first order
	 * in which nodes are created.
	 */
	Map<Integer, FunctionResponseNode> responseMap = new LinkedHashMap<Integer, FunctionResponseNode>();
	Map<Integer, FunctionResponseNode> requestMap = new LinkedHashMap<Integer, FunctionResponseNode>();

	public void afterFunctionSelection(Edm edm, final String targetPath, final FunctionEntity emfObject, EdmFunction functionObject,
			EMap<String, EList<String>> functionsMap) {
		final FunctionEntity entity = emfObject;
		List<String> paramsList = functionObject.getParameterNames();
		// The request tree is built only for functions with parameters; the return-type handling
		// below runs either way.
		if (paramsList.size() > 0) {
			String entityTypeName = "";
			String funName = functionObject.getName();

			// The root is named and typed with the function name, and its children are the
			// parameters.
			FunctionResponseNode parentRequestNode = new FunctionResponseNodeImpl();
			parentRequestNode.setParameterName(funName);
			parentRequestNode.setParameterType(funName);
			parentRequestNode.setId(++nodeCount);
			requestMap.put(nodeCount, parentRequestNode);

			List<FunctionResponseNode> childrenList = new ArrayList<FunctionResponseNode>();
			for (int i = 0; i < paramsList.size(); i++) {
				boolean optional = false;
				String parameterName = paramsList.get(i);
				EdmParameter edmParameter = functionObject.getParameter(parameterName);
				String paramType = edmParameter.getType().getName();
				// An enum parameter is tagged with a prefix, so enum type Foo is stored as
				// "Enum~Foo".
				if (edm.getEnumType(new FullQualifiedName("Microsoft.Dynamics.CRM." + paramType)) != null) {
					paramType = "Enum~" + paramType;
				} else if (paramType.equalsIgnoreCase("crmbaseentity") && getParamMapToCrmEntity() != null && getParamMapToCrmEntity().size() > 0
						&& getParamMapToCrmEntity().get("input$" + parameterName) != null && getParamMapToCrmEntity().get("input$" + parameterName).getEntityTypes().size() > 0) {
					// A generic crmbaseentity parameter takes the first entity type configured
					// under "input$" plus its name; for example, parameter Target is looked up as
					// "input$Target".
					paramType = getParamMapToCrmEntity().get("input$" + parameterName).getEntityTypes().get(0);
				}
				parametersTypeMap.put(parameterName, paramType);
				// For a bound function the first parameter is the binding entity, and its type
				// selects the matching CSDL overload below.
				if (i == 0 && functionObject.isBound())
					entityTypeName = paramType;
				// Metadata is loaded from targetPath only for annotated parameters; the parameter
				// is optional only when its first annotation term is
				// Org.OData.Core.V1.OptionalParameter.
				if (edmParameter.getAnnotations().size() > 0) {
					try {
						String termValue = "";
						OlingoODataClientAPIUtility.initializeMetadata(targetPath);
						CsdlFunction csdlFunctionObject = null;
						if (functionObject.isBound()) {
							csdlFunctionObject = OlingoODataClientAPIUtility.getFunctionByName(functionObject.getName(), entityTypeName);
						} else {
							csdlFunctionObject = OlingoODataClientAPIUtility.getFunctionByName(functionObject.getName(), "");
						}
						if (csdlFunctionObject != null && csdlFunctionObject.getParameter(edmParameter.getName()).getAnnotations().get(0) != null)
							termValue = csdlFunctionObject.getParameter(edmParameter.getName()).getAnnotations().get(0).getTerm();
						if (csdlFunctionObject != null && !termValue.equals("") && termValue.equals("Org.OData.Core.V1.OptionalParameter"))
							optional = true;
					} catch (Exception e) {

						// Any failure is rethrown unchecked with only the message, so the original
						// stack trace is not carried along.
						throw new RuntimeException(e.getMessage());
					}
				}
				FunctionResponseNode childRequestNode = new FunctionResponseNodeImpl();
				childRequestNode.setId(++nodeCount);
				childRequestNode.setParameterName(parameterName);
				childRequestNode.setParameterType(paramType);
				childRequestNode.setIsCollectionParamater(edmParameter.isCollection());
				childRequestNode.setIsOptionalParameter(optional);
				childrenList.add(childRequestNode);
				requestMap.put(nodeCount, childRequestNode);
			}
			// The root's own id is passed, so createOutputTree always links every parameter node
			// to it.
			createOutputTree(parentRequestNode, parentRequestNode.getId(), childrenList);
		}
		// Response ids restart at 1 and share values with request ids, which is why the two trees
		// live in separate maps.
		nodeCount = 0;
		responseMap.clear();
		EdmReturnType returnType = functionObject.getReturnType();
		EdmType returnEdmValue = returnType.getType();
		String returnValue = returnEdmValue.getName();
		// A complex return type becomes a root named after the type, with one child per property;
		// a primitive return type that matches none of the three branches yields no response
		// nodes.
		if (edm.getComplexType(new FullQualifiedName("Microsoft.Dynamics.CRM." + returnValue)) != null) {
			EdmComplexType complexType = edm.getComplexType(new FullQualifiedName("Microsoft.Dynamics.CRM." + returnValue));
			nodeCount++;
			FunctionResponseNode parent = new FunctionResponseNodeImpl();
			parent.setId(nodeCount);
			parent.setParameterName(returnValue);
			responseMap.put(nodeCount, parent);
			generateSchema(parent, complexType, edm);
		} else if (returnValue.equalsIgnoreCase("crmbaseentity")) {
			nodeCount++;
			FunctionResponseNode parent = new FunctionResponseNodeImpl();
			parent.setId(nodeCount);
			parent.setParameterName(functionObject.getName() +"response");
			parent.setParameterType(returnValue);
			parent.setIsCollectionParamater(false);
			responseMap.put(nodeCount, parent);
			// The configured output entities are found by the model's FunctionsName plus
			// "Response", not by the EDM function name.
			if (getParamMapToCrmEntity() != null && getParamMapToCrmEntity().size() > 0
					&& getParamMapToCrmEntity().get("output$" + entity.getFunctionsName() + "Response") != null) {
				List<String> entityList = getParamMapToCrmEntity().get("output$" + entity.getFunctionsName() + "Response").getEntityTypes();
				for (String returnEntity : entityList) {
					nodeCount++;
					EdmEntityType entityType = edm.getEntityType(new FullQualifiedName("Microsoft.Dynamics.CRM." + returnEntity));
					FunctionResponseNode parentChild = new FunctionResponseNodeImpl();
					parentChild.setId(nodeCount);
					parentChild.setParameterName(returnEntity);
					// The collection flag is set on each entity child, while the wrapper parent is
					// always marked non-collection.
					parentChild.setIsCollectionParamater(returnType.isCollection());
					parentChild.setParameterType(returnEntity);
					responseMap.put(nodeCount, parentChild);
					parentChild.setParent(parent.getId());
					parent.getChildrens().add(nodeCount);
					generateSchema(parentChild, entityType, edm);
				}
			}
		} else if (!returnValue.equalsIgnoreCase("crmbaseentity") && edm.getEntityType(new FullQualifiedName("Microsoft.Dynamics.CRM." + returnValue)) != null) {
			// A concrete entity return type gets a wrapper named "<type>_response" with a single
			// child of that type, and the child holds the properties.
			EdmEntityType entityType = edm.getEntityType(new FullQualifiedName("Microsoft.Dynamics.CRM." + returnValue));
			nodeCount++;
			FunctionResponseNode parent = new FunctionResponseNodeImpl();
			parent.setId(nodeCount);
			parent.setParameterName(returnValue + "_response");
			parent.setIsCollectionParamater(false);
			responseMap.put(nodeCount, parent);
			nodeCount++;
			FunctionResponseNode parentChild = new FunctionResponseNodeImpl();
			parentChild.setId(nodeCount);
			parentChild.setParameterName(returnValue);
			parentChild.setIsCollectionParamater(returnType.isCollection());
			parentChild.setParameterType(returnValue);
			responseMap.put(nodeCount, parentChild);
			parentChild.setParent(parent.getId());
			parent.getChildrens().add(nodeCount);
			generateSchema(parentChild, entityType, edm);
		}

		final List<String> list;
		// A bound function takes its binding entities from functionsMap when there is a non-empty
		// entry; otherwise the entity's current list is copied, because the command below clears
		// that list before re-adding this one.
		if (functionObject.isBound() && functionsMap.get(functionObject.getName()) != null && functionsMap.get(functionObject.getName()).size() > 0)
			list = functionsMap.get(functionObject.getName());
		else
			list = new ArrayList<String>(entity.getBoundedEntities());

		// All model writes run inside a RecordingCommand on the entity's editing domain, so they
		// happen in a write transaction and go through the command stack.
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(entity);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				// Each map is cleared before putAll so keys left from a previously selected
				// function do not remain.
				entity.getFunctionInputParametersMap().clear();
				entity.getBoundedEntities().clear();
				entity.getResponseFunctionMap().clear();
				entity.getRequestFunctionMap().clear();
				entity.getRequestFunctionMap().putAll(requestMap);
				entity.getResponseFunctionMap().putAll(responseMap);
				entity.setNoOfParameters(functionObject.getParameterNames().size());
				entity.setFilePath(targetPath);
				entity.setFunctionObject(functionObject);
				entity.getFunctionInputParametersMap().putAll(parametersTypeMap);
				entity.setIsBound(functionObject.isBound());
				entity.getBoundedEntities().addAll(list);
			}
		});
	}

	/**
	 * Adds one node per property of EdmObj, which must be a complex or entity type because of the
	 * cast, and recurses into complex-typed properties; enum properties are shown as String.
	 */
	private void generateSchema(FunctionResponseNode parent, Object EdmObj, Edm edm) {
		List<FunctionResponseNode> childrenList = new ArrayList<FunctionResponseNode>();

		List<String> propertyList = ((EdmStructuredType) EdmObj).getPropertyNames();
		FunctionResponseNode res;
		for (String param : propertyList) {
			// Ids are taken before recursion, so for parent 1 with properties a (complex, with x
			// and y) and b, the ids are a=2, x=3, y=4 and b=5.
			nodeCount++;
			EdmElement paramter = ((EdmStructuredType) EdmObj).getProperty(param);
			String paramType = paramter.getType().getName();
			res = new FunctionResponseNodeImpl();
			childrenList.add(res);
			res.setId(nodeCount);
			res.setParameterName(param);
			res.setParameterType(paramType);
			res.setIsCollectionParamater(paramter.isCollection());
			responseMap.put(nodeCount, res);
			if (edm.getComplexType(new FullQualifiedName("Microsoft.Dynamics.CRM." + paramType)) != null) {
				EdmComplexType complex = edm.getComplexType(new FullQualifiedName("Microsoft.Dynamics.CRM." + paramType));
				// A complex property's type is replaced by its own property name before its
				// members are expanded under it.
				res.setParameterType(param);
				generateSchema(res, complex, edm);
			}
			if (edm.getEnumType(new FullQualifiedName("Microsoft.Dynamics.CRM." + paramType)) != null) {
				res.setParameterType("String");
			}
		}
		// Only the direct children collected in this call are linked here; deeper levels were
		// linked in the recursive calls.
		createOutputTree(parent, parent.getId(), childrenList);
	}

	/**
	 * Sets each child's parent id and appends the child ids to the parent; nothing happens for a
	 * null parent or when id differs from the parent's id, though every caller here passes the
	 * parent's own id.
	 */
	private void createOutputTree(FunctionResponseNode parent2, int id, List<FunctionResponseNode> childrenList) {
		if (parent2 == null)
			return;
		if (parent2.getId() == id) {
			for (int i = 0; i < childrenList.size(); i++) {
				FunctionResponseNode node = childrenList.get(i);
				node.setParent(id);
				parent2.getChildrens().add(node.getId());
			}
			return;
		}
	}
}
