// Stand-in for the XML data-model library's schema parser internals: only what the project calls.
package org.genxdm.processor.w3c.xs.xmlrep;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.genxdm.xs.exceptions.SchemaException;

/**
 * The names a schema document defines, by kind, and the type names it refers to that nothing
 * outside it answered; checkReferences finds each of those among its own types.
 */
public class XMLSchemaCache {
    public final Map<QName, XMLTag> m_elements = new LinkedHashMap<>();
    public final Map<QName, XMLTag> m_globalTypes = new LinkedHashMap<>();
    public final Map<QName, XMLTag> m_attributes = new LinkedHashMap<>();
    public final Map<QName, XMLTag> m_modelGroups = new LinkedHashMap<>();
    public final Map<QName, XMLTag> m_attributeGroups = new LinkedHashMap<>();
    public final Map<QName, XMLTag> m_constraints = new LinkedHashMap<>();
    /** Type names referred to, each with the document that refers to it. */
    public final Map<QName, XMLTag> m_typeReferences = new LinkedHashMap<>();

    public void checkReferences() throws SchemaException {
        for (XMLTag reference : m_typeReferences.values()) {
            if (!m_globalTypes.containsKey(reference.getName())) {
                throw new SchemaException("The type " + reference.getName() + " referred to in " + reference.getLocation() + " is not defined");
            }
        }
    }
}
