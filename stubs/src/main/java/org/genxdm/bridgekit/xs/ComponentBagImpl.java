// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.bridgekit.xs;

import java.util.LinkedHashMap;
import java.util.Map;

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
import org.genxdm.xs.types.Type;

/** Components kept by kind and name, in the order they were added; a later one replaces its namesake. */
public class ComponentBagImpl implements ComponentBag {
    private final Map<QName, AttributeDefinition> attributes = new LinkedHashMap<>();
    private final Map<QName, AttributeGroupDefinition> attributeGroups = new LinkedHashMap<>();
    private final Map<QName, ComplexType> complexTypes = new LinkedHashMap<>();
    private final Map<QName, ElementDefinition> elements = new LinkedHashMap<>();
    private final Map<QName, IdentityConstraint> identityConstraints = new LinkedHashMap<>();
    private final Map<QName, ModelGroup> modelGroups = new LinkedHashMap<>();
    private final Map<QName, NotationDefinition> notations = new LinkedHashMap<>();
    private final Map<QName, SimpleType> simpleTypes = new LinkedHashMap<>();

    public void add(AttributeDefinition component) { attributes.put(component.getName(), component); }
    public void add(AttributeGroupDefinition component) { attributeGroups.put(component.getName(), component); }
    public void add(ComplexType component) { complexTypes.put(component.getName(), component); }
    public void add(ElementDefinition component) { elements.put(component.getName(), component); }
    public void add(IdentityConstraint component) { identityConstraints.put(component.getName(), component); }
    public void add(ModelGroup component) { modelGroups.put(component.getName(), component); }
    public void add(NotationDefinition component) { notations.put(component.getName(), component); }
    public void add(SimpleType component) { simpleTypes.put(component.getName(), component); }

    /** Adds every component of the other bag. */
    public void addAll(ComponentBag bag) {
        bag.getAttributes().forEach(this::add);
        bag.getAttributeGroups().forEach(this::add);
        bag.getComplexTypes().forEach(this::add);
        bag.getElements().forEach(this::add);
        bag.getIdentityConstraints().forEach(this::add);
        bag.getModelGroups().forEach(this::add);
        bag.getNotations().forEach(this::add);
        bag.getSimpleTypes().forEach(this::add);
    }

    public AttributeDefinition getAttribute(QName name) { return attributes.get(name); }
    public AttributeGroupDefinition getAttributeGroup(QName name) { return attributeGroups.get(name); }
    public ComplexType getComplexType(QName name) { return complexTypes.get(name); }
    public ElementDefinition getElement(QName name) { return elements.get(name); }
    public IdentityConstraint getIdentityConstraint(QName name) { return identityConstraints.get(name); }
    public ModelGroup getModelGroup(QName name) { return modelGroups.get(name); }
    public NotationDefinition getNotation(QName name) { return notations.get(name); }
    public SimpleType getSimpleType(QName name) { return simpleTypes.get(name); }

    /** The complex or simple type of that name, or null. */
    public Type getType(QName name) {
        Type type = complexTypes.get(name);
        return type != null ? type : simpleTypes.get(name);
    }

    public boolean hasAttribute(QName name) { return attributes.containsKey(name); }
    public boolean hasAttributeGroup(QName name) { return attributeGroups.containsKey(name); }
    public boolean hasElement(QName name) { return elements.containsKey(name); }
    public boolean hasIdentityConstraint(QName name) { return identityConstraints.containsKey(name); }
    public boolean hasModelGroup(QName name) { return modelGroups.containsKey(name); }
    public boolean hasType(QName name) { return getType(name) != null; }

    public Iterable<AttributeDefinition> getAttributes() { return attributes.values(); }
    public Iterable<AttributeGroupDefinition> getAttributeGroups() { return attributeGroups.values(); }
    public Iterable<ComplexType> getComplexTypes() { return complexTypes.values(); }
    public Iterable<ElementDefinition> getElements() { return elements.values(); }
    public Iterable<IdentityConstraint> getIdentityConstraints() { return identityConstraints.values(); }
    public Iterable<ModelGroup> getModelGroups() { return modelGroups.values(); }
    public Iterable<NotationDefinition> getNotations() { return notations.values(); }
    public Iterable<SimpleType> getSimpleTypes() { return simpleTypes.values(); }
}
