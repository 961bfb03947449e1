/*
 * Builds XML Schema fragments with the Eclipse XSD model for OData payloads: elements with
 * occurrence bounds, wrappers for multi-valued properties, named global complex types, OData
 * annotation attributes such as odata.context or odata.etag, media-stream types and nested
 * geospatial structures. Most methods wrap a new element or group in a particle and append it to a
 * parent model group's contents. Those that open a new level return the inner group for the caller
 * to fill. Components built here come from the one XSDFactory field, and much simple-element work
 * is handed to ODataXSDUtility.
 */
package com.tibco.bw.sharedresource.odata.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Holds no state besides the factory; each method acts only on the components passed to it and the
 * schema those components belong to.
 */
public class ODataSchemaCommonInstance {

	/**
	 * Factory behind every particle, element, group, type and attribute component created in this
	 * class; it is set once in the constructor, and the methods that create components dereference
	 * it, so it must be non-null before they run.
	 */
	protected XSDFactory xsdFactory = null;

	public ODataSchemaCommonInstance(XSDFactory xsdFactory) {
		this.xsdFactory = xsdFactory;
	}

	protected void addOptionalMultiValuedElement(XSDModelGroup modelGroup,
			String name, String type) {
		// The wrapper is an element with an anonymous sequence type occurring 0..1; the returned
		// inner group then receives the repeating Value children, 0 to unbounded, so both an
		// absent property and an empty collection can be expressed.
		XSDModelGroup multiValuedType = addOptionalLocalElement(modelGroup,
				name);
		addRepeatingLocalElement(multiValuedType, "Value", type);
	}

	protected void addOptionalMultiValuedElement(XSDModelGroup modelGroup,
			String name, String type, boolean nillable) {
		// Looks up a global type named name + "MultipleValue", e.g. "Tags" -> "TagsMultipleValue".
		// A non-null content particle means an earlier call already built that type, so it is
		// reused and no second global type or Value child is added; otherwise the type is created
		// fresh below.
		XSDComplexTypeDefinition multiType = modelGroup.getSchema()
				.resolveComplexTypeDefinition(name + "MultipleValue");
		if (multiType.getComplexType() != null) {
			addLocalElemetWithNilComplex(name, modelGroup, multiType, 0, 1,
					nillable);
		} else {
			// createGlobleType returns the type's model group, whose container is the content
			// particle and whose particle's container is the new complex type; that is why
			// getContainer is called twice below to reach the type for the wrapper element.
			XSDModelGroup multiValuedType = createGlobleType(
					modelGroup.getSchema(), name + "MultipleValue",
					XSDCompositor.SEQUENCE_LITERAL);
			// The wrapper element is 0..1 and nillable per the flag, and its name is made unique
			// among modelGroup's current children.
			addLocalElemetWithNilComplex(name, modelGroup,
					(XSDComplexTypeDefinition) multiValuedType.getContainer().getContainer(), 0, 1,
					nillable);
			addRepeatingLocalElement(multiValuedType, "Value", type);
		}
	}

	protected void addRequiredMultiValuedElement(XSDModelGroup modelGroup,
			String name, String type) {
		XSDModelGroup multiValuedType = addOptionalLocalElement(modelGroup,
				name);
		// Same wrapper as the optional form, but Value must occur at least once, so a present
		// wrapper cannot be empty; the wrapper itself remains 0..1.
		addRequiredRepeatingLocalElement(multiValuedType, "Value", type);
	}

	protected void addRequiredMultiValuedElement(XSDModelGroup modelGroup,
			String name, String type, boolean nillable) {
		XSDComplexTypeDefinition multiType = modelGroup.getSchema()
				.resolveComplexTypeDefinition(name + "MultipleValue");
		// Same reuse rule as the optional overload. An existing type keeps whatever Value bounds
		// it was first built with, so the first caller for a given name decides whether Value is
		// optional or required.
		if (multiType.getComplexType() != null) {
			addLocalElemetWithNilComplex(name, modelGroup, multiType, 0, 1,
					nillable);
		} else {
			XSDModelGroup multiValuedType = createGlobleType(
					modelGroup.getSchema(), name + "MultipleValue",
					XSDCompositor.SEQUENCE_LITERAL);
			// Wrapper bounds are 0..1 here as well; only the Value child created next differs,
			// with bounds 1..unbounded.
			addLocalElemetWithNilComplex(name, modelGroup,
					(XSDComplexTypeDefinition) multiValuedType.getContainer().getContainer(), 0, 1,
					nillable);
			addRequiredRepeatingLocalElement(multiValuedType, "Value", type);
		}
	}

	protected void addOptionalLocalElement(XSDModelGroup modelGroup,
			String name, String type) {
		// Bounds 0..1; creating, typing and naming the element is left to ODataXSDUtility.
		ODataXSDUtility.addSimpleTypeElement(modelGroup, name, type, 0, 1);
	}

	protected void addOptionalLocalElement(XSDModelGroup modelGroup,
			String name, String type, boolean nillable) {
		// Unlike the three-argument form, the element is built in this class so the nillable flag
		// can be set; the type name is first turned into a simple type definition against the
		// group's schema.
		addLocalElemetWithNil(name, modelGroup,
				ODataXSDUtility.getSimpleTypeDefinition(
						modelGroup.getSchema(), type), 0, 1, nillable);
	}

	protected void addRequiredLocalElement(XSDModelGroup modelGroup,
			String name, String type) {
		// Bounds 1..1, built by ODataXSDUtility like the optional form.
		ODataXSDUtility.addSimpleTypeElement(modelGroup, name, type, 1, 1);
	}

	protected void addRequiredLocalElement(XSDModelGroup modelGroup,
			String name, String type, boolean nillable) {
		// Bounds 1..1, with the nillable flag applied by addLocalElemetWithNil.
		addLocalElemetWithNil(name, modelGroup,
				ODataXSDUtility.getSimpleTypeDefinition(
						modelGroup.getSchema(), type), 1, 1, nillable);
	}

	protected void addRequiredRepeatingLocalElement(XSDModelGroup modelGroup,
			String name, String type) {
		// Integer.MAX_VALUE serves as the unbounded maxOccurs; a minimum of 1 makes at least one
		// occurrence mandatory.
		ODataXSDUtility.addSimpleTypeElement(modelGroup, name, type, 1,
				Integer.MAX_VALUE);
	}

	protected void addRepeatingLocalElement(XSDModelGroup modelGroup,
			String name, String type) {
		// Bounds 0..unbounded: the element may be absent or repeat any number of times.
		ODataXSDUtility.addSimpleTypeElement(modelGroup, name, type, 0,
				Integer.MAX_VALUE);
	}

	protected XSDModelGroup addRequiredLocalElement(XSDModelGroup modelGroup,
			String name) {
		// Adds an element whose anonymous complex type holds a sequence, with bounds 1..1, and
		// returns that sequence so the caller can add the element's children.
		return ODataXSDUtility.addAnonymousComplexTypeElement(modelGroup, name,
				1, 1, XSDCompositor.SEQUENCE_LITERAL);
	}

	protected XSDModelGroup addOptionalLocalElement(XSDModelGroup modelGroup,
			String name) {
		// Same as the required form but with bounds 0..1.
		return ODataXSDUtility.addAnonymousComplexTypeElement(modelGroup, name,
				0, 1, XSDCompositor.SEQUENCE_LITERAL);
	}

	protected XSDModelGroup addLocalElemetWithNil(String elementBaseName,
			final XSDModelGroup parentModelGroup,
			XSDSimpleTypeDefinition typeDefinition, int minOccurs,
			int maxOccurs, boolean nillable) {
		// The element takes the target namespace of the schema that owns the parent group, so the
		// group must already be attached to a schema; getSchema() is dereferenced at once.
		XSDSchema schema = parentModelGroup.getSchema();
		String namespace = schema.getTargetNamespace();
		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);
		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		// The name is de-duplicated against the group's current children, e.g. adding "Name" to a
		// group that already has "Name" yields "Name1".
		element.setName(getUniqueElementName(parentModelGroup, elementBaseName));
		element.setTypeDefinition(typeDefinition);
		element.setNillable(nillable);
		elementParticle.setContent(element);
		// The parent group is returned, not a new one, so a caller can keep adding siblings to the
		// same group.
		parentModelGroup.getContents().add(elementParticle);
		return parentModelGroup;
	}

	/**
	 * Same steps as addLocalElemetWithNil, but the element's type is a complex type definition; in
	 * this class it receives the name + "MultipleValue" global types.
	 */
	protected XSDModelGroup addLocalElemetWithNilComplex(String elementBaseName,
			final XSDModelGroup parentModelGroup,
			XSDComplexTypeDefinition typeDefinition, int minOccurs,
			int maxOccurs, boolean nillable) {
		XSDSchema schema = parentModelGroup.getSchema();
		String namespace = schema.getTargetNamespace();
		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);
		XSDElementDeclaration element = xsdFactory
				.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(getUniqueElementName(parentModelGroup, elementBaseName));
		element.setTypeDefinition(typeDefinition);
		element.setNillable(nillable);
		elementParticle.setContent(element);
		parentModelGroup.getContents().add(elementParticle);
		return parentModelGroup;
	}

	protected XSDModelGroup addRepeatingLocalElement(XSDModelGroup modelGroup,
			String name) {
		// Element with an anonymous sequence type and bounds 0..unbounded; the geo builders below
		// use it for their repeating point containers.
		return ODataXSDUtility.addAnonymousComplexTypeElement(modelGroup, name,
				0, Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
	}

	protected XSDModelGroup addRequiredRepeatingLocalElement(
			XSDModelGroup modelGroup, String name) {
		// Same as addRepeatingLocalElement but with a minimum of 1.
		return ODataXSDUtility.addAnonymousComplexTypeElement(modelGroup, name,
				1, Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
	}

	/**
	 * Returns baseName if no sibling uses it, else baseName followed by the smallest counter,
	 * starting at 1, that no sibling uses. Siblings are compared by name when they are particles
	 * whose term is a named component, such as an element declaration, or named components
	 * themselves; any other sibling is ignored.
	 */
	protected static String getUniqueName(final List<?> siblings, String baseName) {
		String name = baseName;
		int count = 1;
		boolean unique = false;
		// Each collision changes the candidate and restarts the scan from the first sibling, since
		// the new candidate may match one already passed. Worked case: siblings "Value" and
		// "Value1", base "Value": the first scan hits "Value" and tries "Value1", the second hits
		// "Value1" and tries "Value2", the third finds no match and returns "Value2".
		while (!unique) {
			unique = true;
			// An empty sibling list leaves unique true after the first pass, so baseName is
			// returned unchanged.
			for (final Object sibling : siblings) {
				if (sibling instanceof XSDParticle) {
					XSDParticle particle = (XSDParticle) sibling;
					if (particle.getTerm() instanceof XSDNamedComponent
							&& name.equals(((XSDNamedComponent) particle
									.getTerm()).getName())) {
						// count++ uses the current value and then advances it, so suffixes run 1,
						// 2, 3 across retries.
						name = baseName + count++;
						unique = false;
						break;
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

	// Returns the base name, or the base name with an index appended when a sibling already holds it.
	protected static String getUniqueElementName(XSDConcreteComponent parent,
			String baseName) {
		// Picks the sibling list for the kind of parent: a schema's global element declarations,
		// or the contents of the model group reached through an element's anonymous complex type,
		// a complex type's content particle, a group definition, or a group given directly. Any
		// other parent, or one whose content is not a model group, leaves baseName unchanged.
		if (parent instanceof XSDSchema) {
			baseName = getUniqueName(((XSDSchema) parent)
					.getElementDeclarations(), baseName);
		} else if (parent instanceof XSDElementDeclaration) {
			final XSDElementDeclaration parentElement = (XSDElementDeclaration) parent;
			if (parentElement.getAnonymousTypeDefinition() instanceof XSDComplexTypeDefinition) {
				final XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) parentElement
						.getAnonymousTypeDefinition();
				final XSDParticle particle = complexType.getComplexType();
				if (particle != null
						&& particle.getTerm() instanceof XSDModelGroup) {
					final XSDModelGroup group = (XSDModelGroup) particle
							.getTerm();
					baseName = getUniqueName(group.getContents(), baseName);
				}
			}
		} else if (parent instanceof XSDComplexTypeDefinition) {
			final XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) parent;
			final XSDParticle particle = complexType.getComplexType();
			if (particle != null && particle.getTerm() instanceof XSDModelGroup) {
				final XSDModelGroup group = (XSDModelGroup) particle.getTerm();
				baseName = getUniqueName(group.getContents(), baseName);
			}
		} else if (parent instanceof XSDModelGroupDefinition) {
			final XSDModelGroupDefinition modelGroupDefinition = (XSDModelGroupDefinition) parent;
			// A group definition that is a reference is skipped, so names are checked only against
			// a group defined in place.
			if (!modelGroupDefinition.isModelGroupDefinitionReference()) {
				final XSDModelGroup modelGroup = modelGroupDefinition
						.getModelGroup();
				if (modelGroup != null) {
					baseName = getUniqueName(modelGroup.getContents(), baseName);
				}
			}
		} else if (parent instanceof XSDModelGroup) {
			// Every caller in this class passes a model group, so this is the branch they reach.
			baseName = getUniqueName(((XSDModelGroup) parent).getContents(),
					baseName);
		}
		return baseName;
	}

	protected XSDModelGroup addOptionalLocalChoiceElement(
			final XSDModelGroup parentModelGroup, final String property) {
		// A non-null property yields a named 0..1 element whose anonymous type is a choice; with
		// null, the choice group is nested straight into the parent with the same bounds and no
		// element around it.
		if (property != null) {
			return ODataXSDUtility.addAnonymousComplexTypeElement(
					parentModelGroup, property, 0, 1,
					XSDCompositor.CHOICE_LITERAL);
		} else {
			return addModelGroupToModelGroup(parentModelGroup,
					XSDCompositor.CHOICE_LITERAL, 0, 1);
		}
	}

	protected XSDModelGroup addRequiredLocalChoiceElement(
			final XSDModelGroup parentModelGroup, final String property,
			boolean isCollection) {
		// isCollection raises maxOccurs to unbounded on either the element or the bare choice
		// group; minOccurs stays 1 on both paths.
		if (property != null) {
			return ODataXSDUtility.addAnonymousComplexTypeElement(
					parentModelGroup, property, 1, isCollection ? Integer.MAX_VALUE
							: 1, XSDCompositor.CHOICE_LITERAL);
		} else {
			return addModelGroupToModelGroup(parentModelGroup,
					XSDCompositor.CHOICE_LITERAL, 1, isCollection ? Integer.MAX_VALUE
							: 1);
		}
	}

	protected XSDModelGroup addRepeatingLocalChoiceElement(
			final XSDModelGroup parentModelGroup, final String property) {
		// Same two paths as the optional form, with bounds 0..unbounded.
		if (property != null) {
			return ODataXSDUtility.addAnonymousComplexTypeElement(
					parentModelGroup, property, 0, Integer.MAX_VALUE,
					XSDCompositor.CHOICE_LITERAL);
		} else {
			return addModelGroupToModelGroup(parentModelGroup,
					XSDCompositor.CHOICE_LITERAL, 0, Integer.MAX_VALUE);
		}
	}

	protected XSDModelGroup addModelGroupToModelGroup(
			final XSDModelGroup parentModelGroup,
			final XSDCompositor compositor, int min, int max) {
		// The new group is wrapped in its own particle because model group contents hold
		// particles, which carry the occurrence bounds; the inner group, not the particle, is
		// returned for the caller to fill.
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(compositor);
		modelGroupParticle.setContent(modelGroup);
		modelGroupParticle.setMinOccurs(min);
		modelGroupParticle.setMaxOccurs(max);
		parentModelGroup.getContents().add(modelGroupParticle);
		return modelGroup;
	}

	protected XSDModelGroup addOptionalModelGroupToModelGroup(
			final XSDModelGroup parentModelGroup) {
		// Equivalent to addModelGroupToModelGroup with a choice compositor and bounds 0..1.
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(XSDCompositor.CHOICE_LITERAL);
		modelGroupParticle.setContent(modelGroup);
		modelGroupParticle.setMinOccurs(0);
		modelGroupParticle.setMaxOccurs(1);
		parentModelGroup.getContents().add(modelGroupParticle);
		return modelGroup;
	}

	protected void addLocalElemet(String elementBaseName,
			final XSDModelGroup parentModelGroup,
			XSDComplexTypeDefinition typeDefinition, int minOccurs,
			int maxOccurs) {
		// Builds the element like addLocalElemetWithNilComplex but leaves nillable unset and
		// returns nothing, so the caller keeps using its own reference to the parent group.
		XSDSchema schema = parentModelGroup.getSchema();
		String namespace = schema.getTargetNamespace();
		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);
		XSDElementDeclaration element = xsdFactory
				.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(getUniqueElementName(parentModelGroup, elementBaseName));
		element.setTypeDefinition(typeDefinition);
		elementParticle.setContent(element);
		parentModelGroup.getContents().add(elementParticle);

	}

	protected XSDModelGroup createGlobleType(XSDSchema schema, String typeName,
			XSDCompositor compositor) {
		// Creates a named top-level complex type in the schema's target namespace. The particle is
		// set both as content and as content type, and the type is appended to the schema so later
		// lookups by name, such as resolveComplexTypeDefinition in the multi-valued helpers, can
		// find it.
		String namespace = schema.getTargetNamespace();
		XSDComplexTypeDefinition anonymousComplexType = xsdFactory
				.createXSDComplexTypeDefinition();
		anonymousComplexType.setTargetNamespace(namespace);
		anonymousComplexType.setName(typeName);

		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();

		modelGroup.setCompositor(compositor);
		modelGroupParticle.setContent(modelGroup);
		anonymousComplexType.setContent(modelGroupParticle);
		anonymousComplexType.setContentType(modelGroupParticle);
		schema.getContents().add(anonymousComplexType);
		return modelGroup;
	}

	protected XSDModelGroup createGlobleType(XSDSchema schema,
			XSDComplexTypeDefinition type, XSDCompositor compositor) {

		// Same wiring as the name-based overload, but for a type definition the caller has already
		// created and named; the type is added to the schema's contents here.
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();

		modelGroup.setCompositor(compositor);
		modelGroupParticle.setContent(modelGroup);
		type.setContent(modelGroupParticle);
		type.setContentType(modelGroupParticle);
		schema.getContents().add(type);
		return modelGroup;
	}

	protected XSDModelGroup createGlobleTypeWithAttribute(XSDSchema schema,
			String typeName, XSDCompositor compositor, String attributeName,
			String attributeType, boolean required) {
		// Like createGlobleType plus one attribute on the type, whose simple type is looked up
		// from attributeType; required decides between use="required" and an optional attribute.
		String namespace = schema.getTargetNamespace();
		XSDComplexTypeDefinition anonymousComplexType = xsdFactory
				.createXSDComplexTypeDefinition();
		anonymousComplexType.setTargetNamespace(namespace);
		anonymousComplexType.setName(typeName);

		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();

		modelGroup.setCompositor(compositor);
		modelGroupParticle.setContent(modelGroup);
		anonymousComplexType.setContent(modelGroupParticle);
		anonymousComplexType.setContentType(modelGroupParticle);

		XSDAttributeUse attribute = xsdFactory.createXSDAttributeUse();
		XSDAttributeDeclaration dec = xsdFactory
				.createXSDAttributeDeclaration();
		dec.setTypeDefinition(ODataXSDUtility.getSimpleTypeDefinition(
				modelGroup.getSchema(), attributeType));
		dec.setTargetNamespace(namespace);
		dec.setName(attributeName);
		attribute.setAttributeDeclaration(dec);
		// The declaration is set both as the attribute use's declaration and as its content, so
		// the attribute is declared in place rather than referenced.
		attribute.setContent(dec);
		attribute.setRequired(required);
		anonymousComplexType.getAttributeContents().add(attribute);
		schema.getContents().add(anonymousComplexType);
		return modelGroup;
	}

	/**
	 * Adds an element whose anonymous complex type carries one attribute and a model group with
	 * the given compositor, and returns that group so the element's children can be added. The
	 * element's name is de-duplicated among the parent's children; the attribute name is used as
	 * given.
	 */
	public XSDModelGroup addElementtWithAttribute(XSDModelGroup parentModelGroup,
			String elementBaseName, int minOccurs, int maxOccurs,
			XSDCompositor compositor, String attributeName,
			String attributeType, boolean required) {
		XSDSchema schema = parentModelGroup.getSchema();
		String namespace = schema.getTargetNamespace();
		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);
		XSDElementDeclaration element = xsdFactory
				.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(getUniqueElementName(parentModelGroup, elementBaseName));
		XSDComplexTypeDefinition anonymousComplexType = xsdFactory
				.createXSDComplexTypeDefinition();
		anonymousComplexType.setTargetNamespace(namespace);
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(compositor);
		modelGroupParticle.setContent(modelGroup);
		anonymousComplexType.setContent(modelGroupParticle);
		anonymousComplexType.setContentType(modelGroupParticle);

		XSDAttributeUse attribute = xsdFactory.createXSDAttributeUse();
		XSDAttributeDeclaration dec = xsdFactory
				.createXSDAttributeDeclaration();
		dec.setTypeDefinition(ODataXSDUtility.getSimpleTypeDefinition(
				modelGroup.getSchema(), attributeType));
		dec.setTargetNamespace(namespace);
		dec.setName(attributeName);
		attribute.setAttributeDeclaration(dec);
		attribute.setContent(dec);
		attribute.setRequired(required);
		anonymousComplexType.getAttributeContents().add(attribute);

		// The complex type is attached as the element's anonymous type only after its content and
		// attribute are in place; the element is then wrapped in a particle and appended to the
		// parent last.
		element.setAnonymousTypeDefinition(anonymousComplexType);
		elementParticle.setContent(element);
		parentModelGroup.getContents().add(elementParticle);
		return modelGroup;
	}

	/**
	 * Map keys become attribute names and map values name their simple types, e.g. "odata.count"
	 * -> "int"; every attribute shares the one required flag. The element's group is always a
	 * sequence, and an empty map gives an element with no attributes.
	 */
	public XSDModelGroup addElementtWithAttributes(XSDModelGroup parentModelGroup,
			String name, int minOccurs, int maxOccurs,
			Map<String, String> attributes, boolean required) {
		XSDSchema schema = parentModelGroup.getSchema();
		String namespace = schema.getTargetNamespace();
		XSDParticle elementParticle = xsdFactory.createXSDParticle();
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);
		XSDElementDeclaration element = xsdFactory
				.createXSDElementDeclaration();
		element.setTargetNamespace(namespace);
		element.setName(getUniqueElementName(parentModelGroup, name));
		XSDComplexTypeDefinition anonymousComplexType = xsdFactory
				.createXSDComplexTypeDefinition();
		anonymousComplexType.setTargetNamespace(namespace);
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		modelGroupParticle.setContent(modelGroup);
		anonymousComplexType.setContent(modelGroupParticle);
		anonymousComplexType.setContentType(modelGroupParticle);

		// Attributes are added in the map's iteration order, which for the HashMaps built in this
		// class is unspecified, so their order in the schema may differ from the order of the put
		// calls.
		Iterator<String> keys = attributes.keySet().iterator();
		while (keys.hasNext()) {
			String attributeName = keys.next();
			XSDAttributeUse attribute = xsdFactory.createXSDAttributeUse();
			XSDAttributeDeclaration dec = xsdFactory
					.createXSDAttributeDeclaration();
			dec.setTypeDefinition(ODataXSDUtility.getSimpleTypeDefinition(
					modelGroup.getSchema(), attributes.get(attributeName)));
			dec.setTargetNamespace(namespace);
			dec.setName(attributeName);
			attribute.setAttributeDeclaration(dec);
			attribute.setContent(dec);
			attribute.setRequired(required);
			anonymousComplexType.getAttributeContents().add(attribute);
		}
		element.setAnonymousTypeDefinition(anonymousComplexType);
		elementParticle.setContent(element);
		parentModelGroup.getContents().add(elementParticle);
		return modelGroup;
	}

	/**
	 * Adds one attribute per map entry to an existing complex type, using the type's own schema
	 * for the namespace and the type lookup, so the type must already belong to a schema.
	 */
	public void addAttributes(XSDComplexTypeDefinition anonymousComplexType,
			Map<String, String> attributes, boolean required) {
		XSDSchema schema = anonymousComplexType.getSchema();
		String namespace = schema.getTargetNamespace();

		Iterator<String> keys = attributes.keySet().iterator();

		while (keys.hasNext()) {
			String attributeName = keys.next();
			XSDAttributeUse attribute = xsdFactory.createXSDAttributeUse();
			XSDAttributeDeclaration dec = xsdFactory
					.createXSDAttributeDeclaration();
			dec.setTypeDefinition(ODataXSDUtility.getSimpleTypeDefinition(
					schema, attributes.get(attributeName)));
			dec.setTargetNamespace(namespace);
			dec.setName(attributeName);
			attribute.setAttributeDeclaration(dec);
			attribute.setContent(dec);
			attribute.setRequired(required);
			anonymousComplexType.getAttributeContents().add(attribute);
		}

	}

	/**
	 * With withMetadata, the element gets a global complex type named name + "MediaType" that extends
	 * base64Binary with simple content. Its attributes sit in a global attribute group named name
	 * + "AttriuteGroup", e.g. "Photo" -> "PhotoAttriuteGroup". Every attribute is optional.
	 * Without metadata, a plain base64Binary element with the same bounds is added.
	 */
	public void addMediaType(XSDModelGroup modelGroup, String name,
			Map<String, String> attributes, int min, int max,
			boolean withMetadata) {
		// The group must belong to a schema, whose target namespace is given to the element, the
		// type and the attribute declarations.
		XSDSchema schema = modelGroup.getSchema();
		String namespace = schema.getTargetNamespace();
		if (withMetadata) {
			Iterator<String> keys = attributes.keySet().iterator();
			XSDElementDeclaration child = xsdFactory
					.createXSDElementDeclaration();
			child.setTargetNamespace(namespace);
			child.setName(getUniqueElementName(modelGroup, name));
			XSDComplexTypeDefinition complexType = xsdFactory
					.createXSDComplexTypeDefinition();
			complexType.setTargetNamespace(namespace);
			XSDAttributeGroupDefinition attributeGroup = xsdFactory
					.createXSDAttributeGroupDefinition();
			// The attributes go into a global attribute group rather than straight onto the type;
			// the type refers to that group further down.
			attributeGroup.setName(name + "AttriuteGroup");

			while (keys.hasNext()) {
				String attributeName = keys.next();
				XSDAttributeUse attribute = xsdFactory.createXSDAttributeUse();
				XSDAttributeDeclaration dec = xsdFactory
						.createXSDAttributeDeclaration();
				dec.setTypeDefinition(ODataXSDUtility.getSimpleTypeDefinition(
						modelGroup.getSchema(), attributes.get(attributeName)));
				dec.setTargetNamespace(namespace);
				dec.setName(attributeName);
				attribute.setAttributeDeclaration(dec);
				attribute.setContent(dec);
				attribute.setRequired(false);
				attributeGroup.getContents().add(attribute);
			}
			complexType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
			complexType.setBaseTypeDefinition(ODataXSDUtility
					.getSimpleTypeDefinition(modelGroup.getSchema(),
							"base64Binary"));
			complexType.setName(name + "MediaType");
			// The group must be in the schema before the lookup by name below, because
			// resolveAttributeGroupDefinition searches the schema's definitions; the new group
			// definition then serves as a reference to it inside the type.
			schema.getContents().add(attributeGroup);
			final XSDAttributeGroupDefinition group = xsdFactory
					.createXSDAttributeGroupDefinition();

			group.setResolvedAttributeGroupDefinition(schema
					.resolveAttributeGroupDefinition(name + "AttriuteGroup"));
			complexType.getAttributeContents().add(group);
			// An empty anonymous simple type as content, together with the simple content
			// category, makes the element hold base64Binary text plus the group's attributes
			// rather than child elements.
			XSDSimpleTypeDefinition anonymousSimpleTypeDefinition = xsdFactory
					.createXSDSimpleTypeDefinition();
			complexType.setContent(anonymousSimpleTypeDefinition);
			complexType
					.setContentTypeCategory(XSDContentTypeCategory.SIMPLE_LITERAL);
			// setTypeDefinition is used rather than setAnonymousTypeDefinition because the type is
			// global; it is added to the schema's contents once the element's particle is in
			// place.
			child.setTypeDefinition(complexType);
			XSDParticle elementParticle = xsdFactory.createXSDParticle();
			elementParticle.setMinOccurs(min);
			elementParticle.setMaxOccurs(max);
			elementParticle.setContent(child);
			modelGroup.getContents().add(elementParticle);
			schema.getContents().add(complexType);
			return;
		}

		// Without metadata the attributes map is never read, so it may be null or empty; only the
		// name, the base64Binary type and the bounds are passed on.
		ODataXSDUtility.addSimpleTypeElement(modelGroup, name, "base64Binary",
				min, max);
	}

	public Map<String, String> getMediaTypeAttributes() {
		// A new map on each call, so callers may change it without affecting later calls; keys are
		// the media annotation names and values their simple type names, in the form that
		// addMediaType and addAttributes expect.
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("odata.mediaEditLink", "string");
		attributes.put("odata.mediaReadLink", "string");
		attributes.put("odata.mediaContentType", "string");
		attributes.put("odata.mediaEtag", "string");
		return attributes;
	}

	public XSDModelGroup addEntitySetTypeMetadata(XSDModelGroup parentModelGroup,
			String name, int minOccurs, int maxOccurs, boolean isAttribute) {
		// With isAttribute false only a bare sequence wrapper is added and no metadata goes in
		// here; with true, the five entity-set annotations become optional attributes on the
		// wrapper element.
		if (!isAttribute) {
			return ODataXSDUtility.addAnonymousComplexTypeElement(
					parentModelGroup, name, minOccurs, maxOccurs,
					XSDCompositor.SEQUENCE_LITERAL);
		} else {

			Map<String, String> attributes = new HashMap<String, String>();
			attributes.put("odata.context", "string");
			attributes.put("odata.count", "int");
			attributes.put("odata.etag", "string");
			attributes.put("odata.nextLink", "anyURI");
			attributes.put("odata.deltaLink", "string");
			return addElementtWithAttributes(parentModelGroup, name, minOccurs, maxOccurs,
					attributes, false);
		}
	}

	public XSDModelGroup addNavBindingAttirbutes(XSDModelGroup parentModelGroup,
			String name, int minOccurs, int maxOccurs, boolean isAttribute) {
		// Same two shapes as addEntitySetTypeMetadata, with odata.associationLink and
		// odata.navigationLink in place of odata.etag and odata.deltaLink.
		if (!isAttribute) {
			return ODataXSDUtility.addAnonymousComplexTypeElement(
					parentModelGroup, name, minOccurs, maxOccurs,
					XSDCompositor.SEQUENCE_LITERAL);
		} else {

			Map<String, String> attributes = new HashMap<String, String>();
			attributes.put("odata.context", "string");
			attributes.put("odata.count", "int");
			attributes.put("odata.nextLink", "anyURI");
			attributes.put("odata.associationLink", "anyURI");
			attributes.put("odata.navigationLink", "anyURI");
			return addElementtWithAttributes(parentModelGroup, name, minOccurs, maxOccurs,
					attributes, false);
		}
	}

	/**
	 * Appends the five entity annotations as optional child elements in the order odata.type,
	 * odata.id, odata.etag, odata.editLink, odata.readLink; the attribute forms below use the same
	 * names and types.
	 */
	public void addEntityTypeMetadata(final XSDModelGroup entityTypeNode) {
		addOptionalLocalElement(entityTypeNode, "odata.type", "string");
		addOptionalLocalElement(entityTypeNode, "odata.id", "anyURI");
		addOptionalLocalElement(entityTypeNode, "odata.etag", "string");
		addOptionalLocalElement(entityTypeNode, "odata.editLink", "anyURI");
		addOptionalLocalElement(entityTypeNode, "odata.readLink", "string");
	}

	public XSDModelGroup addEntityTypeMetadata(XSDModelGroup parentModelGroup,
			String name, int minOccurs, int maxOccurs, boolean isAttribute) {
		// The attribute path uses the same names and types as the element-based
		// addEntityTypeMetadata above, all optional.
		if (!isAttribute) {
			return ODataXSDUtility.addAnonymousComplexTypeElement(
					parentModelGroup, name, minOccurs, maxOccurs,
					XSDCompositor.SEQUENCE_LITERAL);
		} else {
			Map<String, String> attributes = new HashMap<String, String>();
			attributes.put("odata.type", "string");
			attributes.put("odata.id", "anyURI");
			attributes.put("odata.etag", "string");
			attributes.put("odata.editLink", "anyURI");
			attributes.put("odata.readLink", "string");
			return addElementtWithAttributes(parentModelGroup, name, minOccurs, maxOccurs,
					attributes, false);
		}
	}

	/**
	 * Puts the same five entity annotations as attributes onto an existing complex type; required
	 * applies to every one of them.
	 */
	public void addEntityTypeAttribute(
			final XSDComplexTypeDefinition anonymousComplexType,
			boolean required) {
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("odata.type", "string");
		attributes.put("odata.id", "anyURI");
		attributes.put("odata.etag", "string");
		attributes.put("odata.editLink", "anyURI");
		attributes.put("odata.readLink", "string");
		addAttributes(anonymousComplexType, attributes, required);

	}

	/**
	 * Entity-set annotations as optional elements; odata.count is typed int and both links anyURI.
	 */
	public void addServiceMetadata(final XSDModelGroup entityTypeNode) {
		addOptionalLocalElement(entityTypeNode, "odata.context", "string");
		addOptionalLocalElement(entityTypeNode, "odata.count", "int");
		addOptionalLocalElement(entityTypeNode, "odata.nextLink", "anyURI");
		addOptionalLocalElement(entityTypeNode, "odata.deltaLink", "anyURI");
	}

	public void addNavigationMetadata(final XSDModelGroup entityTypeNode) {
		addOptionalLocalElement(entityTypeNode, "odata.context", "string");
		addOptionalLocalElement(entityTypeNode, "odata.count", "int");
		addOptionalLocalElement(entityTypeNode, "odata.nextLink", "anyURI");
		addOptionalLocalElement(entityTypeNode, "odata.associationLink",
				"anyURI");
		addOptionalLocalElement(entityTypeNode, "odata.navigationLink",
				"anyURI");
	}

	/**
	 * Attribute counterpart of addNavigationMetadata, applied to an existing complex type through
	 * addAttributes.
	 */
	public void addNavigationAttributes(
			final XSDComplexTypeDefinition anonymousComplexType,
			boolean required) {
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("odata.context", "string");
		attributes.put("odata.count", "int");
		attributes.put("odata.nextLink", "anyURI");
		attributes.put("odata.associationLink", "anyURI");
		attributes.put("odata.navigationLink", "anyURI");
		addAttributes(anonymousComplexType, attributes, required);

	}

	/**
	 * Media annotations as optional string elements, the element counterpart of
	 * getMediaTypeAttributes.
	 */
	public void addMediaMetadata(final XSDModelGroup entityTypeNode) {
		addOptionalLocalElement(entityTypeNode, "odata.mediaEditLink", "string");
		addOptionalLocalElement(entityTypeNode, "odata.mediaReadLink", "string");
		addOptionalLocalElement(entityTypeNode, "odata.mediaContentType",
				"string");
		addOptionalLocalElement(entityTypeNode, "odata.mediaEtag", "string");

	}

	/**
	 * Every coordinate is an optional decimal, so a point may carry any subset of X, Y, Z and M.
	 */
	public void addPointsType(final XSDModelGroup pointNode) {
		addOptionalLocalElement(pointNode, "X", "decimal");
		addOptionalLocalElement(pointNode, "Y", "decimal");
		addOptionalLocalElement(pointNode, "Z", "decimal");
		addOptionalLocalElement(pointNode, "M", "decimal");
	}

	/**
	 * Common header for the geometry builders below: each of them calls this first.
	 */
	public void addGeospatialType(final XSDModelGroup entityTypeNode) {
		addOptionalLocalElement(entityTypeNode, "Type", "string");
		addOptionalLocalElement(entityTypeNode, "Srid", "int");
		addOptionalLocalElement(entityTypeNode, "Dimension", "string");
	}

	/**
	 * A single point keeps its coordinates directly beside the header, with no wrapper element.
	 */
	public void addGeoPointType(final XSDModelGroup entityTypeNode) {
		addGeospatialType(entityTypeNode);
		addPointsType(entityTypeNode);
	}

	public void addGeoMultiPointType(final XSDModelGroup entityTypeNode) {
		addGeospatialType(entityTypeNode);
		// Each Point occurrence holds one coordinate set; 0..unbounded also allows an empty
		// multi-point.
		final XSDModelGroup pointNode = addRepeatingLocalElement(entityTypeNode,
				"Point");
		addPointsType(pointNode);
	}

	public void addGeoLineStringType(final XSDModelGroup entityTypeNode) {
		addGeospatialType(entityTypeNode);
		// The LineString element repeats once per vertex, each occurrence holding that vertex's
		// coordinates.
		final XSDModelGroup pointNode = addRepeatingLocalElement(entityTypeNode,
				"LineString");
		addPointsType(pointNode);
	}

	public void addGeoMuliLineStringType(final XSDModelGroup entityTypeNode) {
		addGeospatialType(entityTypeNode);
		// Two repeating levels: each LineStrings occurrence is one line, and each nested
		// LineString occurrence is one of its points.
		final XSDModelGroup lineStringsNode = addRepeatingLocalElement(
				entityTypeNode, "LineStrings");
		final XSDModelGroup pointNode = addRepeatingLocalElement(
				lineStringsNode, "LineString");
		addPointsType(pointNode);
	}

	public void addGeoPolygonType(final XSDModelGroup entityTypeNode) {
		addGeospatialType(entityTypeNode);
		// Exterior and Interior each repeat, and each occurrence of either holds one point's
		// coordinates.
		final XSDModelGroup exteriorNode = addRepeatingLocalElement(
				entityTypeNode, "Exterior");
		addPointsType(exteriorNode);
		final XSDModelGroup interiorNode = addRepeatingLocalElement(
				entityTypeNode, "Interior");
		addPointsType(interiorNode);
	}

	public void addGeoMultiPolygonType(final XSDModelGroup entityTypeNode) {
		addGeospatialType(entityTypeNode);
		// Each Polygons occurrence is one polygon holding its own repeating Exterior and Interior
		// points.
		final XSDModelGroup polygonsNode = addRepeatingLocalElement(
				entityTypeNode, "Polygons");
		final XSDModelGroup exteriorNode = addRepeatingLocalElement(
				polygonsNode, "Exterior");
		addPointsType(exteriorNode);
		final XSDModelGroup interiorNode = addRepeatingLocalElement(
				polygonsNode, "Interior");
		addPointsType(interiorNode);
	}

	public void addGeoCollectionType(final XSDModelGroup entityTypeNode) {

		addGeospatialType(entityTypeNode);
		// Collection is an optional element whose content is a choice; each builder called below
		// appends its header and repeating children straight into that choice group, so each of
		// those elements is one alternative of the choice.
		final XSDModelGroup polygonsNode = addOptionalLocalChoiceElement(
				entityTypeNode, "Collection");
		addGeoLineStringType(polygonsNode);
		addGeoMuliLineStringType(polygonsNode);
		addGeoMultiPointType(polygonsNode);
		addGeoPolygonType(polygonsNode);
		addGeoMultiPolygonType(polygonsNode);
	}

}
