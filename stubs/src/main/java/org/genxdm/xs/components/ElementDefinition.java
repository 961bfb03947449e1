// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.components;

import javax.xml.namespace.QName;

import org.genxdm.xs.types.Type;

public interface ElementDefinition extends ParticleTerm {
    QName getName();
    String getTargetNamespace();
    String getLocalName();
    Type getType();
    boolean isNillable();
    boolean isAnonymous();
    /** The value of a non-schema attribute of the declaration, or null. */
    String getForeignAttributeValue(QName name);
    /** The head of the substitution group this element is in, or null. */
    ElementDefinition getSubstitutionGroup();
    /** The elements that may stand for this one. */
    Iterable<ElementDefinition> getSubstitutionGroupMembers();
}
