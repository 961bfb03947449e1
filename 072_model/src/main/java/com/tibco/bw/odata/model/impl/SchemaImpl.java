/*
 * Each accessor passes a feature literal of the package to the reflective eGet or eSet of the base
 * class, so this class declares no fields and the class returned by eStaticClass decides which
 * features exist. Getters pass true, so EMF resolves a proxy before returning it. A list getter
 * returns the feature's own EList, so adding to or removing from it changes the schema itself.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Action;
import com.tibco.bw.odata.model.Annotation;
import com.tibco.bw.odata.model.Annotations;
import com.tibco.bw.odata.model.ComplexType;
import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.EnumType;
import com.tibco.bw.odata.model.Function;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.PrimitiveType;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.Term;
import com.tibco.bw.odata.model.TypeDefinition;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Schema</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class SchemaImpl extends ExtensibleElementImpl implements Schema {

	/**
	 * Instances come from ODataFactory, as ODataModelHelper.getBuildInEdmx does with createSchema,
	 * or from ODataReader through EcoreUtil.create.
	 */
	protected SchemaImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// ODataWriter uses this class's name, "Schema", as the element name and declares the EDM
		// namespace as the default one on that element.
		return ODataPackage.Literals.SCHEMA;
	}

	public String getNamespace() {
		return (String) eGet(ODataPackage.Literals.SCHEMA__NAMESPACE, true);
	}

	public void setNamespace(String value) {
		eSet(ODataPackage.Literals.SCHEMA__NAMESPACE, value);
	}

	public String getAlias() {
		return (String) eGet(ODataPackage.Literals.SCHEMA__ALIAS, true);
	}

	public void setAlias(String value) {
		eSet(ODataPackage.Literals.SCHEMA__ALIAS, value);
	}

	@SuppressWarnings("unchecked")
	public EList<Annotations> getAnnotationsList() {
		// These are the schema's Annotations groups, a feature of the schema's own; getAnnotations
		// below reads the Annotation list of the annotatable feature instead.
		return (EList<Annotations>) eGet(ODataPackage.Literals.SCHEMA__ANNOTATIONS_LIST, true);
	}

	public EntityContainer getEntityContainer() {
		// Single-valued: ODataModelHelper.getEntityContainer and getEntitySet look only at this
		// one container.
		return (EntityContainer) eGet(ODataPackage.Literals.SCHEMA__ENTITY_CONTAINER, true);
	}

	public void setEntityContainer(EntityContainer value) {
		eSet(ODataPackage.Literals.SCHEMA__ENTITY_CONTAINER, value);
	}

	@SuppressWarnings("unchecked")
	public EList<EntityType> getEntityTypes() {
		return (EList<EntityType>) eGet(ODataPackage.Literals.SCHEMA__ENTITY_TYPES, true);
	}

	@SuppressWarnings("unchecked")
	public EList<ComplexType> getComplexTypes() {
		return (EList<ComplexType>) eGet(ODataPackage.Literals.SCHEMA__COMPLEX_TYPES, true);
	}

	@SuppressWarnings("unchecked")
	public EList<EnumType> getEnumTypes() {
		return (EList<EnumType>) eGet(ODataPackage.Literals.SCHEMA__ENUM_TYPES, true);
	}

	@SuppressWarnings("unchecked")
	public EList<TypeDefinition> getTypeDefinitions() {
		return (EList<TypeDefinition>) eGet(ODataPackage.Literals.SCHEMA__TYPE_DEFINITIONS, true);
	}

	@SuppressWarnings("unchecked")
	public EList<Action> getActions() {
		return (EList<Action>) eGet(ODataPackage.Literals.SCHEMA__ACTIONS, true);
	}

	@SuppressWarnings("unchecked")
	public EList<Function> getFunctions() {
		return (EList<Function>) eGet(ODataPackage.Literals.SCHEMA__FUNCTIONS, true);
	}

	@SuppressWarnings("unchecked")
	public EList<Term> getTerms() {
		return (EList<Term>) eGet(ODataPackage.Literals.SCHEMA__TERMS, true);
	}

	@SuppressWarnings("unchecked")
	public EList<PrimitiveType> getPrimitiveTypes() {
		// The built-in schema of namespace "Edm" keeps one primitive type per PrimitiveTypes
		// constant in this list.
		return (EList<PrimitiveType>) eGet(ODataPackage.Literals.SCHEMA__PRIMITIVE_TYPES, true);
	}

	@SuppressWarnings("unchecked")
	public EList<Annotation> getAnnotations() {
		return (EList<Annotation>) eGet(ODataPackage.Literals.ANNOTATABLE__ANNOTATIONS, true);
	}
}
