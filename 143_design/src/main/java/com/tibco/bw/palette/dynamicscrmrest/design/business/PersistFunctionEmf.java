/*
 * Turns a selected OData function's metadata into a flat, id-keyed tree of response nodes and a
 * parameter-name-to-type map, then writes both into a FunctionEntity inside one EMF recording
 * command. afterSelectingFunction resets the shared state, builds the root node or nodes for the
 * return type, and calls generateSchema. generateSchema recursively creates one node per property
 * of a structured type and links the new nodes to their parent through createOutputTree. nodeCount
 * and responseMap are instance fields shared by the whole recursion, so ids come out in
 * depth-first order, and both are reset at the start of each selection.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionResponseNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.FunctionResponseNodeImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.swt.widgets.Text;

public class PersistFunctionEmf {

	/**
	 * Running id counter for response nodes: it restarts at 0 for each selection, so the first
	 * node gets id 1 and each later node the next integer.
	 */
	public int nodeCount = 0;
	/**
	 * Maps each input parameter name to its EDM type name, or to "Enum" when the type resolves as
	 * an enum in the Microsoft.Dynamics.CRM namespace.
	 */
	Map<String, String> parametersTypeMap = new HashMap<String, String>();
	/**
	 * Insertion-ordered, so the entity's response map lists nodes by ascending id, with every node
	 * stored before its own children.
	 */
	Map<Integer, FunctionResponseNode> responseMap = new LinkedHashMap<Integer, FunctionResponseNode>();

	public void afterSelectingFunction(Edm edm, final String targetPath,
			final AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObjectt,
			final EdmFunction functionObject,
			final EMap<String, EList<String>> functionsMap, Text functionName) {
		FunctionEntity entity = (FunctionEntity) abstractDynamicsCRMRestObjectt;
		String param;
		EdmParameter paramter;
		String paramType;
		List<String> paramsList = functionObject.getParameterNames();
		// Cleared so that parameters of a previously selected function do not carry over.
		parametersTypeMap.clear();
		for (Iterator iterator = paramsList.iterator(); iterator.hasNext();) {
			param = (String) iterator.next();
			paramter = functionObject.getParameter(param);
			paramType = paramter.getType().getName();
			// Parameter types are looked up by short name under the fixed namespace; an enum match
			// stores the marker "Enum" instead of the type name.
			if (edm.getEnumType(new FullQualifiedName("Microsoft.Dynamics.CRM."
					+ paramType)) != null) {
				parametersTypeMap.put(param, "Enum");
			} else {
				parametersTypeMap.put(param, paramType);
			}

		}

		nodeCount = 0;
		responseMap.clear();
		EdmReturnType returnType = functionObject.getReturnType();

		EdmType returnEdmValue = returnType.getType();

		String returnValue = returnEdmValue.getName();

		// Three root shapes are handled. A complex type gets one root named after the type, with
		// its properties as children. "crmbaseentity" gets a single leaf. An entity type gets a
		// "<name>_response" wrapper with one child holding the properties. Example: an entity type
		// with two properties yields id 1 for the wrapper, id 2 for the entity node, and ids 3 and
		// 4 for the properties under 2. Any other return type leaves responseMap empty.
		if (edm.getComplexType(new FullQualifiedName("Microsoft.Dynamics.CRM."
				+ returnValue)) != null) {
			EdmComplexType complexType = edm
					.getComplexType(new FullQualifiedName(
							"Microsoft.Dynamics.CRM." + returnValue));
			nodeCount = nodeCount + 1;
			FunctionResponseNode parent = new FunctionResponseNodeImpl();
			parent.setId(nodeCount);

			parent.setParameterName(returnValue);
			responseMap.put(nodeCount, parent);
			generateSchema(parent, complexType, edm);
		} else if (returnValue
				.equals("crmbaseentity")) {
			nodeCount = nodeCount + 1;
			FunctionResponseNode parent = new FunctionResponseNodeImpl();
			parent.setId(nodeCount);

			parent.setParameterName(returnValue);
			parent.setParameterType(returnValue);
			responseMap.put(nodeCount, parent);
		} else if (edm.getEntityType(new FullQualifiedName(
				"Microsoft.Dynamics.CRM." + returnValue)) != null) {

			EdmEntityType entityType = edm.getEntityType(new FullQualifiedName(
					"Microsoft.Dynamics.CRM." + returnValue));
			nodeCount = nodeCount + 1;
			FunctionResponseNode parent = new FunctionResponseNodeImpl();
			parent.setId(nodeCount);
			parent.setParameterName(returnValue + "_response");
			parent.setIsCollectionParamater(false);

			responseMap.put(nodeCount, parent);

			nodeCount = nodeCount + 1;
			FunctionResponseNode parent1 = new FunctionResponseNodeImpl();
			parent1.setId(nodeCount);
			parent1.setParameterName(returnValue);
			// The collection flag comes from the return type and is set on the inner entity node,
			// never on the wrapper.
			parent1.setIsCollectionParamater(returnType.isCollection());
			parent1.setParameterType(returnValue);
			responseMap.put(nodeCount, parent1);

			parent1.setParent(parent.getId());
			// nodeCount still equals parent1's id at this point; generateSchema below advances it
			// past the properties.
			parent.getChildrens().add(nodeCount);

			generateSchema(parent1, entityType, edm);
		}
		// A bound function with a non-empty entry in functionsMap takes its list from that map.
		// Otherwise the entity's current list is copied, because the command below clears
		// getBoundedEntities before re-adding this list, and re-adding the same live list after
		// the clear would add nothing.
		final List<String> list;
		if (functionObject.isBound()
				&& functionsMap.get(functionObject.getName()) != null
				&& functionsMap.get(functionObject.getName()).size() > 0) {
			list = functionsMap.get(functionObject.getName());
		} else {
			list = new ArrayList<String>(entity.getBoundedEntities());
		}

		// The model changes run as a RecordingCommand on the entity's editing domain, so they
		// happen inside a write transaction and land on the command stack.
		TransactionalEditingDomain domain = TransactionUtil
				.getEditingDomain(entity);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				// Each map and list is cleared before it is refilled, so the entity holds only the
				// newly selected function's data.
				entity.getFunctionInputParametersMap().clear();
				entity.getBoundedEntities().clear();
				entity.getResponseFunctionMap().clear();
				entity.getResponseFunctionMap().putAll(responseMap);
				entity.setNoOfParameters(functionObject.getParameterNames()
						.size());
				entity.setFilePath(targetPath);
				entity.setFunctionObject(functionObject);
				entity.getFunctionInputParametersMap().putAll(parametersTypeMap);
				entity.setIsBound(functionObject.isBound());
				entity.getBoundedEntities().addAll(list);
			}
		});
		// The SWT Text is updated directly, so this method must be called on the UI thread.
		functionName.setText(functionObject.getName());
	}

	/**
	 * edmObj must be an EdmStructuredType, or the cast fails. A complex-typed property receives
	 * its id before its own properties are numbered. Children are collected first and then
	 * attached to parent in one step.
	 */
	private void generateSchema(FunctionResponseNode parent, Object edmObj,
			Edm edm) {

		String param;
		EdmElement paramter;
		String paramType;
		List<FunctionResponseNode> childrenList = new ArrayList<FunctionResponseNode>();
		List<String> propertyList = ((EdmStructuredType) edmObj)
				.getPropertyNames();

		for (Iterator iterator1 = propertyList.iterator(); iterator1.hasNext();) {
			nodeCount = nodeCount + 1;
			param = (String) iterator1.next();
			paramter = ((EdmStructuredType) edmObj).getProperty(param);
			paramType = paramter.getType().getName();
			FunctionResponseNode res = new FunctionResponseNodeImpl();
			childrenList.add(res);
			res.setId(nodeCount);
			res.setParameterName(param);
			res.setParameterType(paramType);
			res.setIsCollectionParamater(paramter.isCollection());

			responseMap.put(nodeCount, res);
			if (edm.getComplexType(new FullQualifiedName(
					"Microsoft.Dynamics.CRM." + paramType)) != null) {
				EdmComplexType complex1 = edm
						.getComplexType(new FullQualifiedName(
								"Microsoft.Dynamics.CRM." + paramType));

				// For a complex-typed property, the parameter type is set to the property name
				// rather than to the type name.
				res.setParameterType(param);
				generateSchema(res, complex1, edm);
			}
			// This check is independent of the complex-type check above; an enum-typed property
			// ends up typed "String".
			if (edm.getEnumType(new FullQualifiedName("Microsoft.Dynamics.CRM."
					+ paramType)) != null) {
				res.setParameterType("String");
			}
		}

		// Only direct children are attached here; grandchildren were already attached inside the
		// recursive call.
		createOutputTree(parent, parent.getId(), childrenList);
	}

	/**
	 * Sets each node's parent to id and appends its id to parent's children, but only when id
	 * equals parent's id. generateSchema always passes parent.getId(), so the match always holds
	 * there. A null parent does nothing.
	 */
	private void createOutputTree(FunctionResponseNode parent, int id,
			List<FunctionResponseNode> childrenList) {
		if (parent == null) {
			return;
		}
		if (parent.getId() == id) {
			for (int i = 0; i < childrenList.size(); i++) {
				FunctionResponseNode node = childrenList.get(i);
				node.setParent(id);
				parent.getChildrens().add(node.getId());
			}
		}
	}

}
