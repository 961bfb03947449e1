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

/** The components that a schema cache holds. */
public interface ComponentBag {
    Iterable<ComplexType> getComplexTypes();

    Iterable<AttributeGroupDefinition> getAttributeGroups();
    Iterable<AttributeDefinition> getAttributes();
    Iterable<ElementDefinition> getElements();
    Iterable<IdentityConstraint> getIdentityConstraints();
    Iterable<ModelGroup> getModelGroups();
    Iterable<NotationDefinition> getNotations();
    Iterable<SimpleType> getSimpleTypes();
}
