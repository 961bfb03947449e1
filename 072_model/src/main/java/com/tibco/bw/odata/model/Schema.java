/*
 * One schema inside DataServices: a namespace and alias, an EntityContainer, and ordered lists of
 * the entity, complex, enum and primitive types, type definitions, actions, functions and terms
 * that it declares.
 */
package com.tibco.bw.odata.model;

import org.eclipse.emf.common.util.EList;

public interface Schema extends ExtensibleElement, Annotatable {

	public String getNamespace();

	public void setNamespace(String value);

	public String getAlias();

	public void setAlias(String value);

	/**
	 * Returns the Annotations groups, each aimed at a target; the getAnnotations method inherited
	 * from Annotatable holds the annotations on the schema itself.
	 */
	public EList<Annotations> getAnnotationsList();

	public EntityContainer getEntityContainer();

	public void setEntityContainer(EntityContainer value);

	public EList<EntityType> getEntityTypes();

	public EList<ComplexType> getComplexTypes();

	public EList<EnumType> getEnumTypes();

	public EList<TypeDefinition> getTypeDefinitions();

	public EList<Action> getActions();

	public EList<Function> getFunctions();

	public EList<Term> getTerms();

	public EList<PrimitiveType> getPrimitiveTypes();

}
