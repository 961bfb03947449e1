// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs;

import javax.xml.namespace.QName;

import org.genxdm.xs.components.AttributeDefinition;
import org.genxdm.xs.components.AttributeGroupDefinition;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.NotationDefinition;
import org.genxdm.xs.constraints.IdentityConstraint;
import org.genxdm.xs.types.AtomicType;
import org.genxdm.xs.types.AtomicUrType;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ComplexUrType;
import org.genxdm.xs.types.NativeType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.SimpleUrType;
import org.genxdm.xs.types.Type;

/** Looks schema components up by name; null when there is none. */
public interface ComponentProvider {
    ElementDefinition getElementDeclaration(QName name);
    Type getTypeDefinition(QName name);
    SimpleType getSimpleType(QName name);
    boolean hasElement(QName name);
    boolean hasType(QName name);

    boolean hasAttribute(QName name);
    boolean hasAttributeGroup(QName name);
    boolean hasComplexType(QName name);
    boolean hasIdentityConstraint(QName name);
    boolean hasModelGroup(QName name);
    boolean hasNotation(QName name);
    boolean hasSimpleType(QName name);
    /** A name for an anonymous component, not used before. */
    QName generateUniqueName();
    AtomicType getAtomicType(QName name);
    AtomicType getAtomicType(NativeType nativeType);
    AtomicUrType getAtomicUrType();
    AttributeDefinition getAttributeDeclaration(QName name);
    AttributeGroupDefinition getAttributeGroup(QName name);
    ComplexType getComplexType(QName name);
    ComplexUrType getComplexUrType();
    IdentityConstraint getIdentityConstraint(QName name);
    ModelGroup getModelGroup(QName name);
    NotationDefinition getNotationDeclaration(QName name);
    SimpleType getSimpleType(NativeType nativeType);
    SimpleUrType getSimpleUrType();
    Type getTypeDefinition(NativeType nativeType);
}
