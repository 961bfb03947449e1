/*
 * Per-namespace bundle of a model's actions, functions, types, terms, annotations and entity
 * container.
 */
package com.tibco.bw.odata.client.bw;

import java.util.List;

public class BWEdmSchema implements BWEdmAnnotatable {

    /**
     * The class has no setters and the constructor sets nothing, so every field stays null unless
     * a subclass or a class in this package assigns it.
     */
    protected List<BWEdmAction> actions;
    protected String alias;
    protected List<BWEdmAnnotations> annotationsGroup;
    protected List<BWEdmAnnotation> annotations;
    protected List<BWEdmComplexType> complexTypes;
    protected BWEdmEntityContainer entityContainer;
    protected List<BWEdmEntityType> entityTypes;
    protected List<BWEdmFunction> functions;
    /**
     * Namespace and alias are held separately; BWEdm.getSchema takes a namespace string as its
     * key.
     */
    protected String namespace;
    protected List<BWEdmTerm> terms;
    protected List<BWEdmTypeDefinition> typeDefinitions;
	

	public BWEdmSchema() {
		
	}

	/**
	 * Getters return the stored lists themselves, so a caller that changes a returned list changes
	 * the schema.
	 */
	public List<BWEdmAction> getActions() {
		return actions;
	}

	public String getAlias() {
		return alias;
	}

	public List<BWEdmAnnotations> getAnnotationsGroup() {
		return annotationsGroup;
	}

	public List<BWEdmComplexType> getComplexTypes() {
		return complexTypes;
	}

	public BWEdmEntityContainer getEntityContainer() {
		return entityContainer;
	}

	public List<BWEdmEntityType> getEntityTypes() {
		return entityTypes;
	}

	public List<BWEdmFunction> getFunctions() {
		return functions;
	}

	public String getNamespace() {
		return namespace;
	}

	public List<BWEdmTerm> getTerms() {
		return terms;
	}

	public List<BWEdmTypeDefinition> getTypeDefinitions() {
		return typeDefinitions;
	}

	@Override
	public BWEdmAnnotation getAnnotation(BWEdmTerm term) {
		return null;
	}

	@Override
	public List<BWEdmAnnotation> getAnnotations() {
		return annotations;
	}
	
}
