/*
 * Accepts a complex type when the schema's namespace or alias, joined to the type's name by a dot,
 * equals the configured qualified name. Each flag enables one form, and the namespace form is
 * tried first. With both flags false, accept returns false for every input.
 */
package com.tibco.bw.odata.model.filter.impl;

import com.tibco.bw.odata.model.ComplexType;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.filter.ComplexTypeFilter;

/**
 * The complex type based on qualified name.
 */
public class ComplexTypeFilterByQualifiedName implements ComplexTypeFilter{

    protected String qualifiedName;

    protected boolean bySchemaNamespace;

    protected boolean bySchemaAlias;

    public ComplexTypeFilterByQualifiedName(String qualifiedName, boolean bySchemaNamespace, boolean bySchemaAlias) {
        this.qualifiedName = qualifiedName;
        this.bySchemaNamespace = bySchemaNamespace;
        this.bySchemaAlias = bySchemaAlias;
    }

    @Override
    public boolean accept(Schema schema, ComplexType complexType) {
        if (schema == null || complexType == null) {
            return false;
        }

        if (bySchemaNamespace) {
            String namespace = schema.getNamespace();
            String name = complexType.getName();
            String currQualifiedName = null;
            // Without a namespace the candidate is just the type name, so the target "Address"
            // matches an "Address" type in a schema that has no namespace.
            if (namespace != null && !namespace.isEmpty()) {
                currQualifiedName = namespace + "." + name;
            } else {
                currQualifiedName = name;
            }

            if (this.qualifiedName.equals(currQualifiedName)) {
                return true;
            }
        }

        if (bySchemaAlias) {
            String alias = schema.getAlias();

            // The alias form needs a non-empty alias: alias "D" and type "Address" give
            // "D.Address".
            if (alias != null && !alias.isEmpty()) {
                String name = complexType.getName();
                String currQualifiedName = alias + "." + name;

                if (this.qualifiedName.equals(currQualifiedName)) {
                    return true;
                }
            }
        }

        return false;
    }

}
