/*
 * Defines the lookup and setup contract for a service metadata model that wraps an Apache Olingo
 * OData v2 Edm, which getModel returns. Callers find schemas, types, containers, terms,
 * annotations, actions and functions either by BWFullQualifiedName or by namespace and name
 * strings. The default entity container and the entity set list can be set as well as read, so
 * implementations keep that state for later lookups.
 */
package com.tibco.bw.odata.client.bw;

import java.util.List;

import org.apache.olingo.odata2.api.edm.Edm;

public interface BWEdm {
	
	public BWEdmAnnotation getEdmAnnotation(BWFullQualifiedName typeName, BWEdmTerm term);
	
	public BWEdmAnnotations getAnnotationGroup(BWFullQualifiedName typeName);
	
	public List<BWEdmAnnotation> getAnnotations(BWFullQualifiedName typeName);
	
	public BWEdmAction getBoundAction(BWFullQualifiedName actionName, 
									BWFullQualifiedName bindingParameterTypeName, boolean bindingParameterIsCollection);
	
	/**
	 * Besides the name and binding parameter type, the parameter name list is part of the match,
	 * since getUnboundFunctions returning a list shows one name can yield several functions.
	 */
	public BWEdmFunction getBoundFunction(BWFullQualifiedName functionName, 
										BWFullQualifiedName bindingParameterTypeName, boolean bindingParameterIsCollection, 
										List<String> parameterNames);
	
	public BWEdmComplexType getComplexType(BWFullQualifiedName complexType);
	
	public BWEdmComplexType getComplexType(String namespace, String name);
	
	public BWEdmEntityContainer getDefaultEntityContainer();
	
	public void setDefaultEntityContainer(BWEdmEntityContainer entityContainer);
	
	public BWEdmEntityContainer getEntityContainer(BWFullQualifiedName name);

	public BWEdmEntityContainer getEntityContainer(String entityContainer);
	
	public BWEdmEntityType getEntityType(BWFullQualifiedName entityType);
	
	public BWEdmEntityType getEntityType(String namespace, String name);
	
	public BWEdmSchema getSchema(String namespace);
	
	public List<BWEdmSchema> getSchemas();
	
	public BWEdmTerm getTerm(BWFullQualifiedName qName);
	
	public BWEdmTypeDefinition getTypeDefinition(BWFullQualifiedName qName);
	
	public BWEdmAction getUnboundAction(BWFullQualifiedName actionName);
	
	public BWEdmFunction getUnboundFunction(BWFullQualifiedName functionName, List<String> parameterNames);
	
	public List<BWEdmFunction> getUnboundFunctions(BWFullQualifiedName functionName);
	
	public List<BWEdmEntitySet> getEntitySets();
	
	public void setEntitySets(List<BWEdmEntitySet> entitysets);
	
	public Edm getModel();
}
