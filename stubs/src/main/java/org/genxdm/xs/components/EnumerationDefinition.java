// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.components;

/** An enumeration facet; toString() gives its value as written in the schema. */
public interface EnumerationDefinition extends SchemaComponent {
    @Override
    String toString();
}
