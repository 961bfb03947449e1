/*
 * Builds XML Schema content for activity signatures through the Eclipse XSD model. Helpers append
 * element particles to a model group with chosen minOccurs and maxOccurs, nest anonymous complex
 * types or choice groups, or register named global complex types on the schema. Most helpers
 * return the model group that later calls should fill, so callers build a schema top-down by
 * chaining those returned groups. Elements created here directly get names from
 * getUniqueElementName. The parent group must already sit inside a schema, because its getSchema()
 * supplies the target namespace for every new declaration built from the inherited xsdFactory.
 */
package com.tibco.bw.palette.odata.design;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;

import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public abstract class Signatrue extends BWActivitySignature {

	protected enum SCHEMA_TYPE {
		INPUT, OUPUT
	}

	/**
	 * Wraps the values in an optional anonymous sequence element, then adds a "Value" child of the
	 * given simple type with minOccurs 0 and Integer.MAX_VALUE as maxOccurs. Unlike the nillable
	 * overload, no global type is shared, so each call builds its own anonymous type.
	 */
	protected void addOptionalMultiValuedElement(XSDModelGroup modelGroup, final String name, final String type) {
		XSDModelGroup multiValuedType = addOptionalLocalElement(modelGroup, name);
		addRepeatingLocalElement(multiValuedType, "Value", type);
	}

	// Reuses the global "<name>MultipleValue" type when it already has content, otherwise creates it.
	protected void addOptionalMultiValuedElement(final XSDModelGroup modelGroup, final String name,
			final String type, boolean nillable) {
		// The branch depends on whether the resolved type already has a content particle. With
		// name "Tags", the first call finds none, so it creates "TagsMultipleValue" holding string
		// "Value" children and points a 0..1 "Tags" element at it. A later "Tags" call finds that
		// content and only adds another 0..1 element of the same type.
		XSDComplexTypeDefinition multiType = modelGroup.getSchema()
				.resolveComplexTypeDefinition(name + "MultipleValue");
		if (multiType.getComplexType() != null) {
			addLocalElemetWithNilComplex(name, modelGroup, multiType, 0, 1, nillable);
		} else {
			XSDModelGroup multiValuedType = createGlobleType(modelGroup.getSchema(), name + "MultipleValue",
					XSDCompositor.SEQUENCE_LITERAL);
			// createGlobleType returns the inner sequence. Its container is the particle, whose
			// container is the new complex type, so two getContainer() steps recover the type for
			// the element to reference.
			addLocalElemetWithNilComplex(name, modelGroup,
					(XSDComplexTypeDefinition) multiValuedType.getContainer().getContainer(), 0, 1, nillable);
			addRepeatingLocalElement(multiValuedType, "Value", type);
		}
	}

	/**
	 * The wrapper element stays optional (minOccurs 0); only its "Value" children are required, so
	 * a wrapper that is present must hold at least one value.
	 */
	protected void addRequiredMultiValuedElement(final XSDModelGroup modelGroup, final String name, final String type) {
		XSDModelGroup multiValuedType = addOptionalLocalElement(modelGroup, name);
		addRequiredRepeatingLocalElement(multiValuedType, "Value", type);
	}

	/**
	 * Same reuse rule as the optional nillable overload, with the outer element 0..1 in both
	 * branches. The required bound reaches only the "Value" children added when the global type is
	 * first created. When the type already exists, its Value bounds are whatever the creating call
	 * set.
	 */
	protected void addRequiredMultiValuedElement(final XSDModelGroup modelGroup, final String name, final String type,
			final boolean nillable) {
		XSDComplexTypeDefinition multiType = modelGroup.getSchema()
				.resolveComplexTypeDefinition(name + "MultipleValue");
		if (multiType.getComplexType() != null) {
			addLocalElemetWithNilComplex(name, modelGroup, multiType, 0, 1, nillable);
		} else {
			XSDModelGroup multiValuedType = createGlobleType(modelGroup.getSchema(), name + "MultipleValue",
					XSDCompositor.SEQUENCE_LITERAL);
			addLocalElemetWithNilComplex(name, modelGroup,
					(XSDComplexTypeDefinition) multiValuedType.getContainer().getContainer(), 0, 1, nillable);
			addRequiredRepeatingLocalElement(multiValuedType, "Value", type);
		}
	}

	/**
	 * Delegates to XSDUtility by type name with bounds 0..1. The nillable overload below instead
	 * resolves the simple type and builds the particle itself, so that it can set the nillable
	 * flag.
	 */
	protected void addOptionalLocalElement(XSDModelGroup group, final String name, final String type) {
		XSDUtility.addSimpleTypeElement(group, name, type, 0, 1);
	}

	protected void addOptionalLocalElement(XSDModelGroup group, final String name, final String type,
			boolean nillable) {

		addLocalElemetWithNil(name, group, XSDUtility.getSimpleTypeDefinition(type), 0, 1, nillable);
	}

	protected void addRequiredLocalElement(XSDModelGroup group, final String name, final String type) {
		XSDUtility.addSimpleTypeElement(group, name, type, 1, 1);
	}

	protected void addRequiredLocalElement(XSDModelGroup group, final String name, final String type,
			boolean nillable) {
		addLocalElemetWithNil(name, group, XSDUtility.getSimpleTypeDefinition(type), 1, 1, nillable);
	}

	/**
	 * Integer.MAX_VALUE serves as the upper bound for repeating elements throughout this class.
	 * This variant differs from addRepeatingLocalElement only in minOccurs 1.
	 */
	protected void addRequiredRepeatingLocalElement(XSDModelGroup group, final String name, final String type) {
		XSDUtility.addSimpleTypeElement(group, name, type, 1, Integer.MAX_VALUE);
	}

	protected void addRepeatingLocalElement(XSDModelGroup group, final String name, final String type) {
		XSDUtility.addSimpleTypeElement(group, name, type, 0, Integer.MAX_VALUE);
	}

	/**
	 * Returns the sequence inside the new element's anonymous complex type, so the caller adds the
	 * element's children to the returned group rather than to group.
	 */
	protected XSDModelGroup addRequiredLocalElement(XSDModelGroup group, final String name) {
		return XSDUtility.addAnonymousComplexTypeElement(group, name, 1, 1, XSDCompositor.SEQUENCE_LITERAL);
	}

	protected XSDModelGroup addOptionalLocalElement(XSDModelGroup group, final String name) {
		return XSDUtility.addAnonymousComplexTypeElement(group, name, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
	}

	/**
	 * Builds the particle and declaration directly so that nillable can be set. Returns the parent
	 * group, not a new one, so further siblings can be added at the same level.
	 */
	protected XSDModelGroup addLocalElemetWithNil(final String elementBaseName, XSDModelGroup parentModelGroup,
			XSDSimpleTypeDefinition typeDefinition, int minOccurs, int maxOccurs, boolean nillable) {
		XSDSchema schema = parentModelGroup.getSchema();
		final String namespace = schema.getTargetNamespace();
		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);
		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		// The name is checked before the particle is appended: if two calls both ask for "Id" in
		// one group, the second element becomes "Id1".
		element.setName(getUniqueElementName(parentModelGroup, elementBaseName));
		element.setTypeDefinition(typeDefinition);
		element.setNillable(nillable);
		elementParticle.setContent(element);
		parentModelGroup.getContents().add(elementParticle);

		return parentModelGroup;
	}

	/**
	 * Same steps as addLocalElemetWithNil, but with a complex type. The multi-valued helpers use
	 * it to point an element at a shared global type.
	 */
	protected XSDModelGroup addLocalElemetWithNilComplex(final String elementBaseName,
			final XSDModelGroup parentModelGroup, final XSDComplexTypeDefinition typeDefinition, final int minOccurs,
			final int maxOccurs, final boolean nillable) {
		XSDSchema schema = parentModelGroup.getSchema();
		final String namespace = schema.getTargetNamespace();
		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);
		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(getUniqueElementName(parentModelGroup, elementBaseName));
		element.setTypeDefinition(typeDefinition);
		element.setNillable(nillable);
		elementParticle.setContent(element);
		parentModelGroup.getContents().add(elementParticle);

		return parentModelGroup;
	}

	protected XSDModelGroup addRepeatingLocalElement(XSDModelGroup group, final String name) {
		return XSDUtility.addAnonymousComplexTypeElement(group, name, 0, Integer.MAX_VALUE,
				XSDCompositor.SEQUENCE_LITERAL);
	}

	protected XSDModelGroup addRequiredRepeatingLocalElement(XSDModelGroup group, final String name) {
		return XSDUtility.addAnonymousComplexTypeElement(group, name, 1, Integer.MAX_VALUE,
				XSDCompositor.SEQUENCE_LITERAL);
	}

	// Appends an increasing counter to baseName until no sibling carries that name.
	protected static String getUniqueName(final List<?> siblings, String baseName) {
		String name = baseName;
		int count = 1;
		boolean unique = false;
		// Each clash restarts the scan from the first sibling, because the new candidate may match
		// a sibling already passed. With siblings "Id1" then "Id" and base "Id", pass one renames
		// to "Id1", pass two to "Id2", and pass three finds no match. An empty list returns
		// baseName at once.
		while (!unique) {
			unique = true;
			for (Object sibling : siblings) {
				// Particles are compared through their term, so element particles count by element
				// name. Particles holding a model group, and any other sibling that is not a named
				// component, never cause a rename.
				if (sibling instanceof XSDParticle) {
					XSDParticle particle = (XSDParticle) sibling;
					if (particle.getTerm() instanceof XSDNamedComponent) {
						if (((XSDNamedComponent) particle.getTerm()).getName().equals(name)) {
							// The counter is always added to baseName, not to the previous
							// candidate, so names go Id1, Id2 rather than Id11.
							name = baseName + count++;
							unique = false;
							break;
						}
					}
				} else if (sibling instanceof XSDNamedComponent) {
					if (((XSDNamedComponent) sibling).getName().equals(name)) {
						name = baseName + count++;
						unique = false;
						break;
					}
				}
			}
		}

		return name;
	}

	/**
	 * Picks the sibling list a new child of parent would join: the schema's global element
	 * declarations, or the contents of the model group inside a complex type, an element's
	 * anonymous type, a group definition or the group itself. Any other parent, or a type without
	 * a model-group particle, returns baseName unchecked.
	 */
	protected static String getUniqueElementName(final XSDConcreteComponent parent, String baseName) {
		if (parent instanceof XSDSchema) {
			baseName = getUniqueName(((XSDSchema) parent).getElementDeclarations(), baseName);
		} else if (parent instanceof XSDElementDeclaration) {
			XSDElementDeclaration parentElement = (XSDElementDeclaration) parent;
			if (parentElement.getAnonymousTypeDefinition() instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) parentElement
						.getAnonymousTypeDefinition();
				XSDParticle particle = complexType.getComplexType();

				if (particle != null) {
					if (particle.getTerm() instanceof XSDModelGroup) {
						XSDModelGroup group = (XSDModelGroup) particle.getTerm();
						baseName = getUniqueName(group.getContents(), baseName);
					}
				}
			}
		} else if (parent instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) parent;
			XSDParticle particle = complexType.getComplexType();
			if (particle != null) {
				if (particle.getTerm() instanceof XSDModelGroup) {
					XSDModelGroup group = (XSDModelGroup) particle.getTerm();
					baseName = getUniqueName(group.getContents(), baseName);
				}
			}
		} else if (parent instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition modelGroupDefinition = (XSDModelGroupDefinition) parent;
			// A group definition that is only a reference is skipped, leaving the name unchecked.
			if (!modelGroupDefinition.isModelGroupDefinitionReference()) {
				XSDModelGroup modelGroup = modelGroupDefinition.getModelGroup();
				if (modelGroup != null) {
					baseName = getUniqueName(modelGroup.getContents(), baseName);
				}
			}
		} else if (parent instanceof XSDModelGroup) {
			baseName = getUniqueName(((XSDModelGroup) parent).getContents(), baseName);
		}
		return baseName;
	}

	/**
	 * With a property name, adds a 0..1 element whose anonymous type holds a choice and returns
	 * that choice. With null, adds a bare choice group straight into the parent instead.
	 */
	protected XSDModelGroup addOptionalLocalChoiceElement(final XSDModelGroup parentModelGroup, String property) {
		if (property != null) {
			return XSDUtility.addAnonymousComplexTypeElement(parentModelGroup, property, 0, 1,
					XSDCompositor.CHOICE_LITERAL);
		} else {
			// The null path goes through addModelGroupToModelGroup, so the three choice helpers
			// all give bounds 0..Integer.MAX_VALUE whenever property is null.
			return addModelGroupToModelGroup(parentModelGroup, XSDCompositor.CHOICE_LITERAL);
		}
	}

	protected XSDModelGroup addRequiredLocalChoiceElement(final XSDModelGroup parentModelGroup, String property) {
		if (property != null) {
			return XSDUtility.addAnonymousComplexTypeElement(parentModelGroup, property, 1, 1,
					XSDCompositor.CHOICE_LITERAL);
		} else {
			return addModelGroupToModelGroup(parentModelGroup, XSDCompositor.CHOICE_LITERAL);
		}
	}

	protected XSDModelGroup addRepeatingLocalChoiceElement(final XSDModelGroup parentModelGroup, String property) {
		if (property != null) {
			return XSDUtility.addAnonymousComplexTypeElement(parentModelGroup, property, 0, Integer.MAX_VALUE,
					XSDCompositor.CHOICE_LITERAL);
		} else {
			return addModelGroupToModelGroup(parentModelGroup, XSDCompositor.CHOICE_LITERAL);
		}
	}

	/**
	 * Adds an unnamed group particle, so no name check applies. The returned group is the new one,
	 * nested one level below the parent.
	 */
	protected XSDModelGroup addModelGroupToModelGroup(final XSDModelGroup parentModelGroup,
			final XSDCompositor compositor) {
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(compositor);
		modelGroupParticle.setContent(modelGroup);
		modelGroupParticle.setMinOccurs(0);
		modelGroupParticle.setMaxOccurs(Integer.MAX_VALUE);
		parentModelGroup.getContents().add(modelGroupParticle);
		return modelGroup;
	}

	/**
	 * Always a choice with bounds 0..1, whereas addModelGroupToModelGroup takes the compositor and
	 * uses Integer.MAX_VALUE as maxOccurs.
	 */
	protected XSDModelGroup addOptionalModelGroupToModelGroup(final XSDModelGroup parentModelGroup) {
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(XSDCompositor.CHOICE_LITERAL);
		modelGroupParticle.setContent(modelGroup);
		modelGroupParticle.setMinOccurs(0);
		modelGroupParticle.setMaxOccurs(1);
		parentModelGroup.getContents().add(modelGroupParticle);
		return modelGroup;
	}

	/**
	 * Like addLocalElemetWithNil for a complex type, but it leaves nillable unset and returns
	 * nothing.
	 */
	protected void addLocalElemet(final String elementBaseName, XSDModelGroup parentModelGroup,
			XSDComplexTypeDefinition typeDefinition, int minOccurs, int maxOccurs) {
		XSDSchema schema = parentModelGroup.getSchema();
		final String namespace = schema.getTargetNamespace();
		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);
		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(getUniqueElementName(parentModelGroup, elementBaseName));
		element.setTypeDefinition(typeDefinition);
		elementParticle.setContent(element);
		parentModelGroup.getContents().add(elementParticle);
	}

	/**
	 * Creates a named complex type in the schema's target namespace and appends it to the schema's
	 * contents. It returns the new inner group for the caller to fill. The name is not checked
	 * against existing types; the multi-valued helpers resolve it first and call this only when
	 * the type has no content.
	 */
	protected XSDModelGroup createGlobleType(XSDSchema schema, final String typeName, final XSDCompositor compositor) {

		final String namespace = schema.getTargetNamespace();
		final XSDComplexTypeDefinition anonymousComplexType = xsdFactory.createXSDComplexTypeDefinition();
		anonymousComplexType.setTargetNamespace(namespace);
		anonymousComplexType.setName(typeName);

		final XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		final XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(compositor);
		modelGroupParticle.setContent(modelGroup);
		anonymousComplexType.setContent(modelGroupParticle);
		anonymousComplexType.setContentType(modelGroupParticle);

		schema.getContents().add(anonymousComplexType);
		return modelGroup;
	}

	/**
	 * Fills a complex type that the caller has already created and named, leaving its name and
	 * namespace as given. The type is added to the schema only here.
	 */
	protected XSDModelGroup createGlobleType(XSDSchema schema, final XSDComplexTypeDefinition type,
			final XSDCompositor compositor) {

		final XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		final XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(compositor);
		modelGroupParticle.setContent(modelGroup);
		type.setContent(modelGroupParticle);
		type.setContentType(modelGroupParticle);
		schema.getContents().add(type);
		return modelGroup;
	}

	/**
	 * Same as the named createGlobleType, plus one attribute of the given simple type on the
	 * complex type. required sets the attribute use's flag. The returned group holds only element
	 * content.
	 */
	protected XSDModelGroup createGlobleTypeWithAttribute(XSDSchema schema, final String typeName,
			final XSDCompositor compositor, String attributeName, String attributeType, boolean required) {

		final String namespace = schema.getTargetNamespace();
		final XSDComplexTypeDefinition anonymousComplexType = xsdFactory.createXSDComplexTypeDefinition();
		anonymousComplexType.setTargetNamespace(namespace);
		anonymousComplexType.setName(typeName);

		final XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		final XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(compositor);
		modelGroupParticle.setContent(modelGroup);
		anonymousComplexType.setContent(modelGroupParticle);
		anonymousComplexType.setContentType(modelGroupParticle);
		XSDAttributeUse attribute = xsdFactory.createXSDAttributeUse();
		XSDAttributeDeclaration dec = xsdFactory.createXSDAttributeDeclaration();
		dec.setTypeDefinition(XSDUtility.getSimpleTypeDefinition(attributeType));
		dec.setTargetNamespace(namespace);
		dec.setName(attributeName);
		attribute.setAttributeDeclaration(dec);
		attribute.setContent(dec);
		attribute.setRequired(required);
		anonymousComplexType.getAttributeContents().add(attribute);
		schema.getContents().add(anonymousComplexType);
		return modelGroup;
	}

	/**
	 * Builds an element whose anonymous complex type carries both a model group and one attribute.
	 * For example, element "Link" could get attribute "href" of type anyURI. The returned group is
	 * the new type's content, not parentModelGroup.
	 */
	public XSDModelGroup addElementtWithAttribute(final XSDModelGroup parentModelGroup, final String elementBaseName,
			final int minOccurs, final int maxOccurs, final XSDCompositor compositor, String attributeName,
			String attributeType, boolean required) {
		final XSDSchema schema = parentModelGroup.getSchema();
		final String namespace = schema.getTargetNamespace();
		final XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);

		final XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(getUniqueElementName(parentModelGroup, elementBaseName));

		final XSDComplexTypeDefinition anonymousComplexType = xsdFactory.createXSDComplexTypeDefinition();
		anonymousComplexType.setTargetNamespace(namespace);

		final XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		final XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(compositor);
		modelGroupParticle.setContent(modelGroup);
		anonymousComplexType.setContent(modelGroupParticle);
		anonymousComplexType.setContentType(modelGroupParticle);

		XSDAttributeUse attribute = xsdFactory.createXSDAttributeUse();
		XSDAttributeDeclaration dec = xsdFactory.createXSDAttributeDeclaration();
		dec.setTypeDefinition(XSDUtility.getSimpleTypeDefinition(attributeType));
		dec.setTargetNamespace(namespace);
		dec.setName(attributeName);
		attribute.setAttributeDeclaration(dec);
		attribute.setContent(dec);
		attribute.setRequired(required);
		anonymousComplexType.getAttributeContents().add(attribute);

		// The type is attached as the element's anonymous type rather than added to the schema, so
		// no other element can reference it.
		element.setAnonymousTypeDefinition(anonymousComplexType);
		elementParticle.setContent(element);

		parentModelGroup.getContents().add(elementParticle);

		return modelGroup;
	}

	/**
	 * Adds the entity-level OData control fields as optional simple elements in this order; their
	 * dotted names are passed to XSDUtility as given.
	 */
	public void addEntityTypeMetadata(XSDModelGroup entityTypeNode) {
		addOptionalLocalElement(entityTypeNode, "odata.type", "string");
		addOptionalLocalElement(entityTypeNode, "odata.id", "anyURI");
		addOptionalLocalElement(entityTypeNode, "odata.etag", "string");
		addOptionalLocalElement(entityTypeNode, "odata.editLink", "anyURI");
		addOptionalLocalElement(entityTypeNode, "odata.readLink", "string");
	}

	/**
	 * Collection-level fields: odata.count is typed int, while the next and delta links are
	 * anyURI.
	 */
	public void addServiceMetadata(XSDModelGroup entityTypeNode) {
		addOptionalLocalElement(entityTypeNode, "odata.context", "string");
		addOptionalLocalElement(entityTypeNode, "odata.count", "int");
		addOptionalLocalElement(entityTypeNode, "odata.nextLink", "anyURI");
		addOptionalLocalElement(entityTypeNode, "odata.deltaLink", "anyURI");
	}

	/**
	 * Shares odata.context, odata.count and odata.nextLink with addServiceMetadata, but replaces
	 * odata.deltaLink with association and navigation link fields.
	 */
	public void addNavigationMetadata(XSDModelGroup entityTypeNode) {
		addOptionalLocalElement(entityTypeNode, "odata.context", "string");
		addOptionalLocalElement(entityTypeNode, "odata.count", "int");
		addOptionalLocalElement(entityTypeNode, "odata.nextLink", "anyURI");
		addOptionalLocalElement(entityTypeNode, "odata.associationLink", "anyURI");
		addOptionalLocalElement(entityTypeNode, "odata.navigationLink", "anyURI");
	}

	/**
	 * All four media fields are typed string, including the edit and read links, whereas
	 * odata.editLink in addEntityTypeMetadata is anyURI.
	 */
	public void addMediaMetadata(XSDModelGroup entityTypeNode) {
		addOptionalLocalElement(entityTypeNode, "odata.mediaEditLink", "string");
		addOptionalLocalElement(entityTypeNode, "odata.mediaReadLink", "string");
		addOptionalLocalElement(entityTypeNode, "odata.mediaContentType", "string");
		addOptionalLocalElement(entityTypeNode, "odata.mediaEtag", "string");
	}

	public void addGeospatialType(XSDModelGroup entityTypeNode) {
		addOptionalLocalElement(entityTypeNode, "Type", "string");
		addOptionalLocalElement(entityTypeNode, "Srid", "int");
		addOptionalLocalElement(entityTypeNode, "Dimension", "string");
	}

	public void addGeoPointType(XSDModelGroup entityTypeNode) {
		// Called first so that Type, Srid and Dimension come before the optional decimal
		// coordinates X, Y and Z in the sequence.
		addGeospatialType(entityTypeNode);
		addOptionalLocalElement(entityTypeNode, "X", "decimal");
		addOptionalLocalElement(entityTypeNode, "Y", "decimal");
		addOptionalLocalElement(entityTypeNode, "Z", "decimal");
	}
}
