/*
 * Accepts an enum type whose name, qualified by the schema's namespace or alias, equals the
 * configured qualified name. The namespace candidate is checked before the alias candidate, and
 * either flag can be turned off. Null arguments are always rejected.
 */
package com.tibco.bw.odata.model.filter.impl;

import com.tibco.bw.odata.model.EnumType;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.filter.EnumTypeFilter;

/**
 * The enum type based on qualified name.
 */
public class EnumTypeFilterByQualifiedName implements EnumTypeFilter{

    protected String qualifiedName;

    protected boolean bySchemaNamespace;

    protected boolean bySchemaAlias;

    public EnumTypeFilterByQualifiedName(String qualifiedName, boolean bySchemaNamespace, boolean bySchemaAlias) {
        this.qualifiedName = qualifiedName;
        this.bySchemaNamespace = bySchemaNamespace;
        this.bySchemaAlias = bySchemaAlias;
    }

    @Override
    public boolean accept(Schema schema, EnumType type) {
        if (schema == null || type == null) {
            return false;
        }

        if (bySchemaNamespace) {
            String namespace = schema.getNamespace();
            String name = type.getName();
            String currQualifiedName = null;
            // The namespace form falls back to the bare name when the namespace is missing or
            // empty, so "Color" alone can match.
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

            // The alias form requires a non-empty alias: alias "D" and enum "Color" give
            // "D.Color".
            if (alias != null && !alias.isEmpty()) {
                String name = type.getName();
                String currQualifiedName = alias + "." + name;

                if (this.qualifiedName.equals(currQualifiedName)) {
                    return true;
                }
            }
        }

        return false;
    }

}
