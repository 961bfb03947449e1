// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs;

import org.genxdm.xs.components.AttributeDefinition;
import org.genxdm.xs.components.AttributeGroupDefinition;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.NotationDefinition;
import org.genxdm.xs.constraints.IdentityConstraint;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;

/** A schema: its components, the namespaces they are in; it takes new ones until it is locked. */
public interface SchemaComponentCache {
    ComponentProvider getComponentProvider();

    ComponentBag getComponents();

    Iterable<String> getNamespaces();
    boolean isLocked();
    void lock();
    /** Adds every component of the bag. */
    void register(ComponentBag components);
    void declareAttribute(AttributeDefinition attribute);
    void declareElement(ElementDefinition element);
    void declareNotation(NotationDefinition notation);
    void defineAttributeGroup(AttributeGroupDefinition group);
    void defineComplexType(ComplexType type);
    void defineIdentityConstraint(IdentityConstraint constraint);
    void defineModelGroup(ModelGroup group);
    void defineSimpleType(SimpleType type);
}
