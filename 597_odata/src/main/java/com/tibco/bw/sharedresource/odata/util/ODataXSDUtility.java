/*
 * Static helpers that build and query Eclipse XSD schema models for the OData shared resource. The
 * builders create element declarations, complex types, model groups and wildcards, wrap each in a
 * particle that carries the occurrence bounds, and attach it to a schema or a model group.
 * Builders that create complex content return the new inner model group, so callers can nest more
 * content by passing that group back in. Every new name passes through getUniqueName, which
 * appends 1, 2, … until no sibling shares the name. Simple types resolve from the 2001 schema for
 * schemas, except "Guid", which is built inside the target schema on first use. The query methods
 * walk a parent element's complex-type model group to find direct child elements, and two fault
 * helpers supply the activity timeout fault.
 */
package com.tibco.bw.sharedresource.odata.util;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.InternalExceptionSchema;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDPatternFacet;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.util.XSDUtil;

@SuppressWarnings("unchecked")
public class ODataXSDUtility {

    /**
     * Shared factory through which every builder below creates its components.
     */
    protected static XSDFactory xsdFactory = XSDFactory.eINSTANCE;

    /**
     * Returns the list it was given, or a new one when faultElements is null, so callers must use
     * the return value. The timeout fault is appended without checking whether it is already
     * present, so calling twice on the same list adds it twice.
     */
    public static List<XSDElementDeclaration> addInternalFaultTypes(BWActivitySignature signature,
            boolean isSignalIn, List<XSDElementDeclaration> faultElements) {
        if (faultElements == null) {
            faultElements = new ArrayList<XSDElementDeclaration>();

        }

        // Example: a synchronous activity that is not signal-in gets no fault added. An
        // asynchronous one, or any signal-in activity, gets the timeout fault.
        if (isSignalIn || !signature.isSynchronous()) {
            faultElements.add(InternalExceptionSchema.getActivityTimeoutFault());
        }
        return faultElements;
    }

    /**
     * Collects the schema that owns the timeout fault declaration. The result holds at most one
     * schema, and it is empty when the fault or its schema is null.
     */
    public static List<XSDSchema> getInternalFaultSchemas() {
        List<XSDSchema> internalFaultSchemas = new ArrayList<XSDSchema>();
        XSDElementDeclaration activityTypeOutFault = InternalExceptionSchema
                .getActivityTimeoutFault();

        if (activityTypeOutFault != null) {
            XSDSchema faultSchema = activityTypeOutFault.getSchema();
            if (faultSchema != null && !internalFaultSchemas.contains(faultSchema)) {
                internalFaultSchemas.add(faultSchema);
            }
        }

        return internalFaultSchemas;
    }

    /**
     * This method creates a new XSDSchema.
     * 
     * @return
     */
    public static XSDSchema createSchema(String namespace) {
        // Maps the schema-for-schema prefix to the 2001 XML Schema URI and "tns" to the target
        // namespace. With these mappings, built-in types and the schema's own components get those
        // prefixes in QName references.
        XSDSchema schema = xsdFactory.createXSDSchema();
        schema.setTargetNamespace(namespace);
        Map<String, String> qNamePrefixToNsMap = schema.getQNamePrefixToNamespaceMap();
        qNamePrefixToNsMap.put(schema.getSchemaForSchemaQNamePrefix(),
                XSDUtil.SCHEMA_FOR_SCHEMA_URI_2001);
        qNamePrefixToNsMap.put("tns", namespace);
        return schema;
    }

    /**
     * This method add an XSDWildcard to the given XSDModelGroup.
     * 
     * @param parentModelGroup
     * @param minOccurs
     * @param maxOccurs
     * @return
     */
    public static XSDWildcard addAnyElement(XSDModelGroup parentModelGroup, int minOccurs, int maxOccurs)
    {
        // The wildcard itself is returned, not the particle, so callers wanting to change the
        // bounds later must reach the particle through the wildcard's container. For an unbounded
        // maximum, pass the library's XSDParticle.UNBOUNDED.
        XSDParticle wildcardParticle = xsdFactory.createXSDParticle();
        wildcardParticle.setMinOccurs(minOccurs);
        wildcardParticle.setMaxOccurs(maxOccurs);
        XSDWildcard wildcard = xsdFactory.createXSDWildcard();
        // "##any" lets the wildcard match elements from any namespace, including none.
        wildcard.getLexicalNamespaceConstraint().add("##any");
        wildcardParticle.setContent(wildcard);
        parentModelGroup.getContents().add(wildcardParticle);
        return wildcard;
    }

    /**
     * This method adds a simple type element to the given XSDSchema.
     * 
     * @param schema
     * @param elementBaseName
     * @param simpleTypeName
     * @return
     */
    public static XSDElementDeclaration addSimpleTypeElement(XSDSchema schema, String elementBaseName,
            String simpleTypeName) {
        // Creates a global element. Its name is made unique against the schema's existing element
        // declarations, e.g. base "Price" becomes "Price1" when "Price" already exists.
        XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
        element.setTargetNamespace(schema.getTargetNamespace());
        element.setName(getUniqueElementName(schema, elementBaseName));
        XSDSimpleTypeDefinition simpleType = getSimpleTypeDefinition(schema, simpleTypeName);
        // When no simple type is returned, the element is still added, just without a type
        // definition.
        if (simpleType != null) {
            element.setTypeDefinition(simpleType);
        }
        // The element is added only after its name is computed, so uniqueness is checked against
        // the siblings that existed before this call.
        schema.getContents().add(element);
        return element;
    }

    /**
     * This method adds a simple type element to the given XSDModelGroup.
     * 
     * @param parentModelGroup
     * @param elementBaseName
     * @param simpleTypeName
     * @param minOccurs
     * @param maxOccurs
     * @return
     */
    public static XSDElementDeclaration addSimpleTypeElement(XSDModelGroup parentModelGroup,
            String elementBaseName, String simpleTypeName, int minOccurs, int maxOccurs) {
        // The parent group must already be contained in a schema, because the namespace and the
        // type lookup both come from getSchema(). The name is unique only among this group's
        // direct particles, not schema-wide.
        XSDSchema schema = parentModelGroup.getSchema();
        String namespace = schema.getTargetNamespace();
        XSDParticle elementParticle = xsdFactory.createXSDParticle();
        elementParticle.setMinOccurs(minOccurs);
        elementParticle.setMaxOccurs(maxOccurs);
        XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
        element.setTargetNamespace(namespace);
        element.setName(getUniqueElementName(parentModelGroup, elementBaseName));
        XSDSimpleTypeDefinition simpleType = getSimpleTypeDefinition(parentModelGroup.getSchema(),
                simpleTypeName);
        if (simpleType != null) {
            element.setTypeDefinition(simpleType);
        }
        // The particle, not the element, goes into the group, so minOccurs and maxOccurs apply to
        // this occurrence of the element.
        elementParticle.setContent(element);
        parentModelGroup.getContents().add(elementParticle);
        return element;
    }

    /**
     * This method adds an anonymous complex type element to the given XSDSchema.
     * 
     * @param schema
     * @param elementBaseName
     * @param compositor
     * @return
     */
    public static XSDModelGroup addAnonymousComplexTypeElement(XSDSchema schema,
            String elementBaseName, XSDCompositor compositor) {
        // Creates a global element whose type is defined inline and has no name, so nothing is
        // added to the schema's type definitions. The returned model group is empty, and the
        // caller fills it with child particles.
        String namespace = schema.getTargetNamespace();
        XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
        element.setTargetNamespace(namespace);
        element.setName(getUniqueElementName(schema, elementBaseName));
        XSDComplexTypeDefinition anonymousComplexType = xsdFactory
                .createXSDComplexTypeDefinition();
        anonymousComplexType.setTargetNamespace(namespace);
        XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
        XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
        modelGroup.setCompositor(compositor);
        modelGroupParticle.setContent(modelGroup);
        // The same particle is set as both the type's content and its content type, so the
        // returned group is what later lookups reach through getComplexType().
        anonymousComplexType.setContent(modelGroupParticle);
        anonymousComplexType.setContentType(modelGroupParticle);
        element.setAnonymousTypeDefinition(anonymousComplexType);
        schema.getContents().add(element);
        return modelGroup;
    }

    /**
     * This method adds an anonymous complex type element to the given XSDModelGroup.
     * 
     * @param parentModelGroup
     * @param elementBaseName
     * @param minOccurs
     * @param maxOccurs
     * @param compositor
     * @return
     */
    public static XSDModelGroup addAnonymousComplexTypeElement(XSDModelGroup parentModelGroup,
            String elementBaseName, int minOccurs, int maxOccurs, XSDCompositor compositor) {
        // Nested form of the anonymous-type builder. The element particle with its bounds goes
        // into the parent group, and the parent group must belong to a schema.
        XSDSchema schema = parentModelGroup.getSchema();
        String namespace = schema.getTargetNamespace();
        XSDParticle elementParticle = xsdFactory.createXSDParticle();
        elementParticle.setMinOccurs(minOccurs);
        elementParticle.setMaxOccurs(maxOccurs);
        XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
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
        element.setAnonymousTypeDefinition(anonymousComplexType);
        elementParticle.setContent(element);
        parentModelGroup.getContents().add(elementParticle);
        return modelGroup;
    }

    /**
     * This method adds a complex type element to the given XSDSchema.
     * 
     * @param schema
     * @param elementBaseName
     * @param complexTypeBaseName
     * @param compositor
     * @return
     */
    public static XSDModelGroup addComplexTypeElement(XSDSchema schema, String elementBaseName,
            String complexTypeBaseName, XSDCompositor compositor) {
        // Element and type names are made unique against separate lists. Example: base names
        // "Order" and "Order" can both stay "Order", because one is checked against element
        // declarations and the other against type definitions.
        String namespace = schema.getTargetNamespace();
        XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
        element.setTargetNamespace(namespace);
        element.setName(getUniqueElementName(schema, elementBaseName));
        XSDComplexTypeDefinition complexType = xsdFactory.createXSDComplexTypeDefinition();
        complexType.setTargetNamespace(namespace);
        complexType.setName(getUniqueTypeName(schema, complexTypeBaseName));
        XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
        XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
        modelGroup.setCompositor(compositor);
        modelGroupParticle.setContent(modelGroup);
        complexType.setContent(modelGroupParticle);
        complexType.setContentType(modelGroupParticle);
        // The element refers to the named type, which lives at schema top level and can therefore
        // be reused by other elements.
        element.setTypeDefinition(complexType);
        // The type is added to the schema before the element, so it precedes the element in schema
        // order.
        schema.getContents().add(complexType);
        schema.getContents().add(element);
        return modelGroup;
    }

    /**
     * This method add a complex type element to the given XSDModelGroup.
     * 
     * @param parentModelGroup
     * @param elementBaseName
     * @param complexTypeBaseName
     * @param minOccurs
     * @param maxOccurs
     * @param compositor
     * @return
     */
    public static XSDModelGroup addComplexTypeElement(XSDModelGroup parentModelGroup,
            String elementBaseName, String complexTypeBaseName, int minOccurs, int maxOccurs,
            XSDCompositor compositor) {
        // The named type goes to the schema top level while the element particle goes into the
        // parent group. The element name is unique only within the group, but the type name is
        // unique across the schema.
        XSDSchema schema = parentModelGroup.getSchema();
        String namespace = schema.getTargetNamespace();
        XSDParticle elementParticle = xsdFactory.createXSDParticle();
        elementParticle.setMinOccurs(minOccurs);
        elementParticle.setMaxOccurs(maxOccurs);
        XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
        element.setTargetNamespace(namespace);
        element.setName(getUniqueElementName(parentModelGroup, elementBaseName));
        XSDComplexTypeDefinition complexType = xsdFactory.createXSDComplexTypeDefinition();
        complexType.setTargetNamespace(namespace);
        complexType.setName(getUniqueTypeName(schema, complexTypeBaseName));
        XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
        XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
        modelGroup.setCompositor(compositor);
        modelGroupParticle.setContent(modelGroup);
        complexType.setContent(modelGroupParticle);
        complexType.setContentType(modelGroupParticle);
        element.setTypeDefinition(complexType);
        elementParticle.setContent(element);
        // The type is attached to the schema before the element particle is added to the group.
        schema.getContents().add(complexType);
        parentModelGroup.getContents().add(elementParticle);
        return modelGroup;
    }

    /**
     * This method add a complex type definition to the given XSDSchema.
     * 
     * @param schema
     * @param complexTypeBaseName
     * @param compositor
     * @return
     */
    public static XSDModelGroup addComplextTypeDefinition(XSDSchema schema,
            String complexTypeBaseName, XSDCompositor compositor) {
        // Defines a named complex type with no element using it, and returns its empty model group
        // for the caller to fill. The name is made unique among the schema's type definitions.
        XSDComplexTypeDefinition complexType = xsdFactory.createXSDComplexTypeDefinition();
        complexType.setTargetNamespace(schema.getTargetNamespace());
        complexType.setName(getUniqueTypeName(schema, complexTypeBaseName));
        XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
        XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
        modelGroup.setCompositor(compositor);
        modelGroupParticle.setContent(modelGroup);
        complexType.setContent(modelGroupParticle);
        complexType.setContentType(modelGroupParticle);
        schema.getContents().add(complexType);
        return modelGroup;
    }

    /**
     * This method add a model group to the given XSDSchema.
     * 
     * @param schema
     * @param modelGroupBaseName
     * @param compositor
     * @return
     */
    public static XSDModelGroup addModelGroup(XSDSchema schema, String modelGroupBaseName,
            XSDCompositor compositor) {
        // Creates a named top-level group definition whose name is unique among the schema's model
        // group definitions, and returns the inner group so particles can be added to it.
        XSDModelGroupDefinition modelGroupDefinition = xsdFactory
                .createXSDModelGroupDefinition();
        modelGroupDefinition.setTargetNamespace(schema.getTargetNamespace());
        modelGroupDefinition.setName(getUniqueGroupName(schema, modelGroupBaseName));
        XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
        modelGroup.setCompositor(compositor);
        modelGroupDefinition.setModelGroup(modelGroup);
        schema.getContents().add(modelGroupDefinition);
        return modelGroup;
    }

    /**
     * This method gets the simple type definition for a builtin XSDSchema type, or the Guid type
     * of the given XSDSchema.
     * 
     * @param xsdSchema
     * @param simpleTypeName
     * @return
     */
    public  static XSDSimpleTypeDefinition getSimpleTypeDefinition(XSDSchema xsdSchema,
            String simpleTypeName) {
        // Built-in names such as "string" or "int" resolve from the 2001 schema for schemas. The
        // result is returned whether or not the lookup found a real type.
        XSDSchema schemaForSchema = XSDUtil
                .getSchemaForSchema(XSDUtil.SCHEMA_FOR_SCHEMA_URI_2001);
        XSDSimpleTypeDefinition xsdTypeDef = schemaForSchema
                .resolveSimpleTypeDefinition(simpleTypeName);
        // For "Guid", the lookup is redone in the target schema instead. The base-type check
        // decides whether the Guid type still needs building. Once built it has string as its
        // base, so later calls reuse the existing type rather than adding it again.
        if ("Guid".equals(simpleTypeName)) {
            xsdTypeDef = xsdSchema.resolveSimpleTypeDefinition(simpleTypeName);
            if (xsdTypeDef.getBaseTypeDefinition() == null) {
                createGuidType(xsdSchema, xsdTypeDef, null);
            }
        }
        return xsdTypeDef;
    }

    /**
     * It creates a Guid type for the given XSDSchema.
     * 
     * @param xsdSchema
     * @param xsdTypeDef
     * @param compositor
     */
    protected static void createGuidType(XSDSchema xsdSchema,
            XSDSimpleTypeDefinition xsdTypeDef, XSDCompositor compositor) {
        // Makes the Guid type a restriction of xs:string, resolved through the schema's own
        // schema-for-schema.
        xsdTypeDef.setBaseTypeDefinition(xsdSchema.getSchemaForSchema()
                .resolveSimpleTypeDefinition(XSDUtil.SCHEMA_FOR_SCHEMA_URI_2001, "string"));
        XSDPatternFacet patternFacet = xsdFactory.createXSDPatternFacet();
        // The pattern accepts hex groups of 8, 4, 4, 4 and 12 characters separated by hyphens, in
        // either letter case.
        patternFacet
                .setLexicalValue("([0-9a-fA-F]){8}-([0-9a-fA-F]){4}-([0-9a-fA-F]){4}-([0-9a-fA-F]){4}-([0-9a-fA-F]){12}");
        xsdTypeDef.getFacetContents().add(patternFacet);
        // Adding the type to the schema's contents makes it a top-level type that later resolves
        // by name. updateElement() then refreshes the schema's underlying element to include the
        // new type.
        xsdSchema.getContents().add(xsdTypeDef);
        xsdSchema.updateElement();
    }

    /**
     * This method adds a reference element to the given element.
     * 
     * @param parentElement
     * @param refElement
     * @param minOccurs
     * @param maxOccurs
     * @param index
     */
    public static XSDElementDeclaration addReferenceElement(XSDElementDeclaration parentElement,
            XSDElementDeclaration refElement, int minOccurs, int maxOccurs, int index) {
        // Looks for the parent's complex type, checking the anonymous inline type first and then
        // the named type. Returns null without changing anything when there is no complex type or
        // its content is not a model group, for example simple content.
        XSDComplexTypeDefinition complexType = null;
        if (parentElement.getAnonymousTypeDefinition() instanceof XSDComplexTypeDefinition) {
            complexType = (XSDComplexTypeDefinition) parentElement.getAnonymousTypeDefinition();
        } else {
            if (parentElement.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
                complexType = (XSDComplexTypeDefinition) parentElement.getTypeDefinition();
            }
        }
        if ((complexType == null) || (complexType.getComplexType() == null)
                || !(complexType.getComplexType().getTerm() instanceof XSDModelGroup)) {
            return null;
        }
        XSDModelGroup parentModelGroup = (XSDModelGroup) complexType.getComplexType().getTerm();
        XSDParticle elementParticle = xsdFactory.createXSDParticle();
        elementParticle.setMinOccurs(minOccurs);
        elementParticle.setMaxOccurs(maxOccurs);
        XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
        // setResolvedElementDeclaration makes the new declaration a reference to refElement rather
        // than a fresh local element, so it carries no name or type of its own.
        element.setResolvedElementDeclaration(refElement);
        elementParticle.setContent(element);
        // An index that is negative or not below the current size appends at the end. Example:
        // with 3 particles, index 1 inserts before the old second particle, while index 3 or -1
        // appends.
        if ((index < 0) || (index >= parentModelGroup.getContents().size())) {
            parentModelGroup.getContents().add(elementParticle);
        } else {
            parentModelGroup.getContents().add(index, elementParticle);
        }
        return element;
    }

    /**
     * This method adds a reference element to the given XSDModelGroup.
     * 
     * @param parentModelGroup
     * @param refElement
     * @param minOccurs
     * @param maxOccurs
     * @param index
     */
    public static XSDElementDeclaration addReferenceElement(XSDModelGroup parentModelGroup,
            XSDElementDeclaration refElement, int minOccurs, int maxOccurs, int index) {
        // Same as the element-based overload, but it takes the model group directly and so never
        // returns null.
        XSDParticle elementParticle = xsdFactory.createXSDParticle();
        elementParticle.setMinOccurs(minOccurs);
        elementParticle.setMaxOccurs(maxOccurs);
        XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
        element.setResolvedElementDeclaration(refElement);
        elementParticle.setContent(element);
        if (index < 0 || index >= parentModelGroup.getContents().size()) {
            parentModelGroup.getContents().add(elementParticle);
        } else {
            parentModelGroup.getContents().add(index, elementParticle);
        }
        return element;
    }

    /**
     * This method gets the children elements of the given element.
     * 
     * @param xsdElement
     * @return
     */
    public static List<XSDElementDeclaration> getChildrenElements(XSDElementDeclaration xsdElement) {
        // Returns only direct child elements of the model group. Wildcards and nested groups, such
        // as a sequence inside a choice, are skipped and not descended into. The result is an
        // empty list, never null, when nothing matches.
        List<XSDElementDeclaration> childrenElements = new ArrayList<XSDElementDeclaration>();
        XSDComplexTypeDefinition complexType = null;
        if (xsdElement.getAnonymousTypeDefinition() instanceof XSDComplexTypeDefinition) {
            complexType = (XSDComplexTypeDefinition) xsdElement.getAnonymousTypeDefinition();
        } else {
            if (xsdElement.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
                complexType = (XSDComplexTypeDefinition) xsdElement.getTypeDefinition();
            }
        }
        XSDModelGroup modelGroup = null;
        // The anonymous type takes priority over the named one. With neither a complex type nor
        // model-group content, modelGroup stays null and the empty list is returned.
        if ((complexType != null) && (complexType.getComplexType() != null)) {
            XSDTerm term = complexType.getComplexType().getTerm();
            if (term instanceof XSDModelGroup) {
                modelGroup = (XSDModelGroup) term;
            }
        }
        if (modelGroup != null) {
            List<XSDParticle> particles = modelGroup.getContents();
            if (particles != null) {
                for (XSDParticle particle : particles) {
                    if (particle.getTerm() instanceof XSDElementDeclaration) {
                        XSDElementDeclaration childElement = (XSDElementDeclaration) particle
                                .getTerm();
                        childrenElements.add(childElement);
                    }
                }
            }
        }
        return childrenElements;
    }

    /**
     * This method gets a child element with the given name for the parent element.
     * 
     * @param xsdElement
     * @param childElementName
     * @return
     */
    public static XSDElementDeclaration getChildElement(XSDElementDeclaration xsdElement,
            String childElementName) {
        // Uses the same lookup as getChildrenElements but stops at the first direct child whose
        // name matches exactly, case included. Returns null when nothing matches or when
        // childElementName is null.
        XSDElementDeclaration childElement = null;
        XSDComplexTypeDefinition complexType = null;
        if (xsdElement.getAnonymousTypeDefinition() instanceof XSDComplexTypeDefinition) {
            complexType = (XSDComplexTypeDefinition) xsdElement.getAnonymousTypeDefinition();
        } else {
            if (xsdElement.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
                complexType = (XSDComplexTypeDefinition) xsdElement.getTypeDefinition();
            }
        }
        XSDModelGroup modelGroup = null;
        if ((complexType != null) && (complexType.getComplexType() != null)) {
            XSDTerm term = complexType.getComplexType().getTerm();
            if (term instanceof XSDModelGroup) {
                modelGroup = (XSDModelGroup) term;
            }
        }
        if (modelGroup != null) {
            List<XSDParticle> particles = modelGroup.getContents();
            if (particles != null) {
                for (XSDParticle particle : particles) {
                    if (particle.getTerm() instanceof XSDElementDeclaration) {
                        XSDElementDeclaration currChildElement = (XSDElementDeclaration) particle
                                .getTerm();
                        // A null name never matches, even against a child whose name is also null.
                        if (childElementName != null
                                && childElementName.equals(currChildElement.getName())) {
                            childElement = currChildElement;
                            break;
                        }
                    }
                }
            }
        }
        return childElement;
    }

    /**
     * This method computes a unique element name under the parent by appending an index number,
     * and returns it.
     * 
     * @param parent
     * @param baseName
     * @return
     */
    protected static String getUniqueElementName(XSDConcreteComponent parent, String baseName) {
        // Chooses which sibling list names must be unique in, based on the parent's kind. For a
        // schema, that is the global element declarations. For an element, only its anonymous
        // complex type is used, not a named type. For a complex type or model group, it is the
        // direct particles. Any other parent, or one without model-group content, returns baseName
        // unchanged.
        if (parent instanceof XSDSchema) {
            baseName = getUniqueName(((XSDSchema) parent).getElementDeclarations(), baseName);
        } else if (parent instanceof XSDElementDeclaration) {
            XSDElementDeclaration parentElement = (XSDElementDeclaration) parent;
            if (parentElement.getAnonymousTypeDefinition() instanceof XSDComplexTypeDefinition) {
                XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) parentElement
                        .getAnonymousTypeDefinition();
                XSDParticle particle = complexType.getComplexType();
                if ((particle != null) && particle.getTerm() instanceof XSDModelGroup) {
                    XSDModelGroup group = (XSDModelGroup) particle.getTerm();
                    baseName = getUniqueName(group.getContents(), baseName);
                }

            }

        } else if (parent instanceof XSDComplexTypeDefinition) {
            XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) parent;
            XSDParticle particle = complexType.getComplexType();
            if ((particle != null) && particle.getTerm() instanceof XSDModelGroup) {
                XSDModelGroup group = (XSDModelGroup) particle.getTerm();
                baseName = getUniqueName(group.getContents(), baseName);
            }

        } else if (parent instanceof XSDModelGroupDefinition) {
            XSDModelGroupDefinition modelGroupDefinition = (XSDModelGroupDefinition) parent;
            // A group definition that only references another group is skipped, so the name comes
            // back unchanged.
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
     * This method gets the unique type name under the given XSDSchema by appending an index number.
     * 
     * @param schema
     * @param baseName
     * @return
     */
    protected static String getUniqueTypeName(XSDSchema schema, String baseName) {
        // Checks against the schema's type definitions, so simple and complex types share one name
        // space here.
        return getUniqueName(schema.getTypeDefinitions(), baseName);
    }

    /**
     * This method gets the unique model group name under the given XSDSchema by appending an index
     * number.
     * 
     * @param schema
     * @param baseName
     * @return
     */
    protected static String getUniqueGroupName(XSDSchema schema, String baseName) {
        // Uses only top-level model group definitions as siblings.
        return getUniqueName(schema.getModelGroupDefinitions(), baseName);
    }

    /**
     * This method gets the unique name by appending an index number.
     * 
     * @param siblings
     * @param baseName
     * @return
     */
    protected static String getUniqueName(List<?> siblings, String baseName) {
        // Tries baseName first, then baseName followed by 1, 2, and so on. Particles are compared
        // through their named term, so wildcards and unnamed groups never cause a collision.
        // Comparison is exact and case-sensitive.
        String name = baseName;
        int count = 1;
        boolean unique = false;
        // After each collision the whole list is rescanned, because the new candidate may match a
        // sibling already passed. Example: with siblings "Item", "Item2" and "Item1" in that
        // order, "Item" collides and becomes "Item1". The rescan finds "Item1" and moves to
        // "Item2", the next rescan finds "Item2" and moves to "Item3", and the final scan finds
        // nothing, so "Item3" is returned.
        while (!unique) {
            unique = true;
            for (Object sibling : siblings) {
                if (sibling instanceof XSDParticle) {
                    XSDParticle particle = (XSDParticle) sibling;
                    if (particle.getTerm() instanceof XSDNamedComponent
                            && ((XSDNamedComponent) particle.getTerm()).getName().equals(name)) {
                        // count only grows, so a suffix already tried is never tried again. With
                        // an empty sibling list, baseName is returned as is.
                        name = baseName + (count++);
                        unique = false;
                        break;
                    }
                } else if (sibling instanceof XSDNamedComponent) {
                    if (((XSDNamedComponent) sibling).getName().equals(name)) {
                        name = baseName + (count++);
                        unique = false;
                        break;
                    }
                }

            }
        }
        return name;
    }
}
