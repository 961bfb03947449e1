/*
 * Merges schema components from several ComponentBag instances into one set of per-kind maps keyed
 * by qualified name, so that later bags layer over earlier ones. Callers pass bags to add one
 * after another. Each call walks the eight component kinds of the incoming bag and stores names
 * not yet seen. A name clash between two different objects goes to the optional CollisionCatcher,
 * and the stored object is overwritten only when replaceOnCollision is set. The getters expose the
 * merged maps, so what they return reflects every add made so far.
 */
package com.tibco.bw.cache.runtime.xsd;

import com.tibco.bw.cache.runtime.resolution.CollisionCatcher;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.genxdm.xs.ComponentBag;
import org.genxdm.xs.components.AttributeDefinition;
import org.genxdm.xs.components.AttributeGroupDefinition;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.NotationDefinition;
import org.genxdm.xs.constraints.IdentityConstraint;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;

/**
 * A component bag that can layer on multiple other component bags, reporting components
 * of the same qualified name as collisions and optionally replacing them.
 */
final class LayeredComponentBag implements ComponentBag {

    // storage for all component types
    private final HashMap<QName, AttributeGroupDefinition> attributeGroups = new HashMap<QName, AttributeGroupDefinition>();
    /**
     * Each map holds exactly one component per qualified name. Which one survives a clash depends
     * on replaceOnCollision and on the order in which bags were added.
     */
    private final HashMap<QName, AttributeDefinition> attributes = new HashMap<QName, AttributeDefinition>();
    private final HashMap<QName, ComplexType> complexTypes = new HashMap<QName, ComplexType>();
    private final HashMap<QName, ElementDefinition> elements = new HashMap<QName, ElementDefinition>();
    private final HashMap<QName, IdentityConstraint> identityConstraints = new HashMap<QName, IdentityConstraint>();
    private final HashMap<QName, ModelGroup> modelGroups = new HashMap<QName, ModelGroup>();
    private final HashMap<QName, NotationDefinition> notations = new HashMap<QName, NotationDefinition>();
    private final HashMap<QName, SimpleType> simpleTypes = new HashMap<QName, SimpleType>();
    /**
     * May be null, in which case clashes are still resolved by replaceOnCollision but are not
     * reported anywhere.
     */
    private final CollisionCatcher collisionCatcher;
    /**
     * With false, the first component stored under a name is kept for good. With true, the
     * component from the most recently added bag wins.
     */
    private final boolean replaceOnCollision;

    /**
     * Both settings are fixed for the life of the bag and apply to every later add call.
     */
    public LayeredComponentBag(final CollisionCatcher collisionCatcher, final boolean replaceOnCollision) {
        this.collisionCatcher = collisionCatcher;
        this.replaceOnCollision = replaceOnCollision;
    }

    /**
     * Returns the namespace URIs of the components this call actually stored, whether they were
     * new names or replacements. For example, if an earlier bag stored element {urn:a}x and this
     * bag carries a different object for {urn:a}x while replace is off, the clash is reported, the
     * old element stays, and urn:a is missing from the result unless another stored component
     * brings it in.
     */
    public Set<String> add(final ComponentBag bag) {
        final HashSet<String> result = new HashSet<String>();
        // add all components that are not already defined; other ones are reported and replaced if requested
        for (final AttributeGroupDefinition attributeGroup : bag.getAttributeGroups()) {
            final AttributeGroupDefinition existingDeclaration = attributeGroups.get(attributeGroup.getName());
            // Three outcomes follow: a new name is stored; the very same object seen again
            // (reference identity, not equals) is ignored silently; a distinct object with the
            // same name is a collision even if it is equivalent.
            if (null == existingDeclaration){
                attributeGroups.put(attributeGroup.getName(), attributeGroup);
                result.add(attributeGroup.getName().getNamespaceURI());
            } else if (existingDeclaration != attributeGroup) {
                // Reporting happens before any replacement, so the catcher receives the stored
                // component and the newcomer while the old one is still in the map.
                if (collisionCatcher != null) {
                    collisionCatcher.add("attributeGroup", attributeGroup.getName(), existingDeclaration, attributeGroup);
                }
                // The namespace is recorded only when the map really changes. A collision that
                // leaves the old entry in place adds nothing to the result.
                if (replaceOnCollision) {
                    attributeGroups.put(attributeGroup.getName(), attributeGroup);
                    result.add(attributeGroup.getName().getNamespaceURI());
                }
            }
        }
        // This loop and the six that follow repeat the same three-way rule for their own kind.
        // Only the target map and the label handed to the catcher differ.
        for (final AttributeDefinition attribute : bag.getAttributes()) {
            final AttributeDefinition existingDeclaration = attributes.get(attribute.getName());
            if (null == existingDeclaration) {
                attributes.put(attribute.getName(), attribute);
                result.add(attribute.getName().getNamespaceURI());
            } else if (existingDeclaration != attribute) {
                if (collisionCatcher != null) {
                    collisionCatcher.add("attribute", attribute.getName(), existingDeclaration, attribute);
                }
                if (replaceOnCollision) {
                    attributes.put(attribute.getName(), attribute);
                    result.add(attribute.getName().getNamespaceURI());
                }
            }
        }
        for (final ElementDefinition element : bag.getElements()) {
            final ElementDefinition existingDeclaration = elements.get(element.getName());
            if (null == existingDeclaration) {
                elements.put(element.getName(), element);
                result.add(element.getName().getNamespaceURI());
            } else if (existingDeclaration != element) {
                if (collisionCatcher != null) {
                    collisionCatcher.add("element", element.getName(), existingDeclaration, element);
                }
                if (replaceOnCollision) {
                    elements.put(element.getName(), element);
                    result.add(element.getName().getNamespaceURI());
                }
            }
        }
        for (final ComplexType complexType : bag.getComplexTypes()) {
            final ComplexType existingDeclaration = complexTypes.get(complexType.getName());
            if (null == existingDeclaration) {
                complexTypes.put(complexType.getName(), complexType);
                result.add(complexType.getName().getNamespaceURI());
            } else if (existingDeclaration != complexType) {
                if (collisionCatcher != null) {
                    collisionCatcher.add("complex type", complexType.getName(), existingDeclaration, complexType);
                }
                if (replaceOnCollision) {
                    complexTypes.put(complexType.getName(), complexType);
                    result.add(complexType.getName().getNamespaceURI());
                }
            }
        }
        // Simple types follow the same rule as the other kinds. Complex and simple types live in
        // separate maps, so a complex and a simple type with the same name never collide with each
        // other here.
        for (final SimpleType simpleType : bag.getSimpleTypes()) {
            final SimpleType existingDeclaration = simpleTypes.get(simpleType.getName());
            
            if (null == existingDeclaration) {
                simpleTypes.put(simpleType.getName(), simpleType);
                result.add(simpleType.getName().getNamespaceURI());
            } else if (existingDeclaration != simpleType) {
                if (collisionCatcher != null) {
                    collisionCatcher.add("simple type", simpleType.getName(), existingDeclaration, simpleType);
                }
                if (replaceOnCollision) {
                    simpleTypes.put(simpleType.getName(), simpleType);
                    result.add(simpleType.getName().getNamespaceURI());
                }
                
            }
        }
        for (final IdentityConstraint identityConstraint : bag.getIdentityConstraints()) {
            final IdentityConstraint existingDeclaration = identityConstraints.get(identityConstraint.getName());
            if (null == existingDeclaration) {
                identityConstraints.put(identityConstraint.getName(), identityConstraint);
                result.add(identityConstraint.getName().getNamespaceURI());
            } else if (existingDeclaration != identityConstraint) {
                if (collisionCatcher != null) {
                    collisionCatcher.add("identity contraint", identityConstraint.getName(), existingDeclaration, identityConstraint);
                }
                if (replaceOnCollision) {
                    identityConstraints.put(identityConstraint.getName(), identityConstraint);
                    result.add(identityConstraint.getName().getNamespaceURI());
                }
            }
        }
        for (final ModelGroup modelGroup : bag.getModelGroups()) {
            final ModelGroup existingDeclaration = modelGroups.get(modelGroup.getName());
            if (null == existingDeclaration) {
                modelGroups.put(modelGroup.getName(), modelGroup);
                result.add(modelGroup.getName().getNamespaceURI());
            } else if (existingDeclaration != modelGroup) {
                if (collisionCatcher != null) {
                    collisionCatcher.add("model group", modelGroup.getName(), existingDeclaration, modelGroup);
                }
                if (replaceOnCollision) {
                    modelGroups.put(modelGroup.getName(), modelGroup);
                    result.add(modelGroup.getName().getNamespaceURI());
                }
            }
        }
        for (final NotationDefinition notation : bag.getNotations()) {
            final NotationDefinition existingDeclaration = notations.get(notation.getName());
            if (null == existingDeclaration) {
                notations.put(notation.getName(), notation);
                result.add(notation.getName().getNamespaceURI());
            } else if (existingDeclaration != notation) {
                if (collisionCatcher != null) {
                    collisionCatcher.add("notation", notation.getName(), existingDeclaration, notation);
                }
                if (replaceOnCollision) {
                    notations.put(notation.getName(), notation);
                    result.add(notation.getName().getNamespaceURI());
                }
            }
        }
        // The set is empty when the bag is empty or contributed only names already stored without
        // replacement. Duplicates collapse because several components usually share one namespace.
        return result;
    }

    /**
     * Each getter returns the live values() view of its HashMap rather than a copy. Later add
     * calls show through it, iteration order is not defined, and adding while iterating makes the
     * HashMap iterator throw ConcurrentModificationException.
     */
    public Iterable<AttributeGroupDefinition> getAttributeGroups() {
        return attributeGroups.values();
    }

    public Iterable<AttributeDefinition> getAttributes() {
        return attributes.values();
    }

    public Iterable<ComplexType> getComplexTypes() {
        return complexTypes.values();
    }

    public Iterable<ElementDefinition> getElements() {
        return elements.values();
    }

    public Iterable<IdentityConstraint> getIdentityConstraints() {
        return identityConstraints.values();
    }

    public Iterable<ModelGroup> getModelGroups() {
        return modelGroups.values();
    }

    public Iterable<NotationDefinition> getNotations() {
        return notations.values();
    }

    public Iterable<SimpleType> getSimpleTypes() {
        return simpleTypes.values();
    }
}
