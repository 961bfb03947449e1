// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.bridgekit.xs.simple;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.genxdm.xs.components.EnumerationDefinition;
import org.genxdm.xs.facets.Facet;
import org.genxdm.xs.types.AtomicType;
import org.genxdm.xs.types.Type;

/** A derived atomic type: its name, its base type and its enumeration facets. */
public class AtomicTypeImpl implements AtomicType {
    private final QName name;
    private final Type baseType;
    private final List<EnumerationDefinition> enumerations = new ArrayList<EnumerationDefinition>();
    private final List<Facet> facets = new ArrayList<Facet>();

    public AtomicTypeImpl(QName name, Type baseType) {
        this.name = name;
        this.baseType = baseType;
    }

    public QName getName() {
        return name;
    }

    public String getLocalName() {
        return name == null ? null : name.getLocalPart();
    }

    public String getTargetNamespace() {
        return name == null ? null : name.getNamespaceURI();
    }

    public boolean isAnonymous() {
        return name == null;
    }

    public boolean isAtomicType() {
        return true;
    }

    public boolean isNative() {
        return false;
    }

    public Type getBaseType() {
        return baseType;
    }

    /** The facets other than enumerations (such as maxLength); a schema reader adds to this list. */
    public List<Facet> getFacets() {
        return facets;
    }

    /** The facets; a schema reader adds to this list. */
    public List<EnumerationDefinition> getEnumerations() {
        return enumerations;
    }
}
