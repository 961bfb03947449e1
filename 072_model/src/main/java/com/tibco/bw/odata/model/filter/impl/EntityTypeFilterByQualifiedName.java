/*
 * Accepts an entity type when its name, prefixed by the schema's namespace or alias and a dot,
 * equals the configured qualified name. The two flags choose which prefixes are tried, with the
 * namespace tried first. The first exact match returns true, and no match returns false.
 */
package com.tibco.bw.odata.model.filter.impl;

import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.filter.EntityTypeFilter;

/**
 * The qualified name based entity type filter.
 */
public class EntityTypeFilterByQualifiedName implements EntityTypeFilter{

    protected String qualifiedName;

    protected boolean bySchemaNamespace;

    protected boolean bySchemaAlias;

    public EntityTypeFilterByQualifiedName(String qualifiedName, boolean bySchemaNamespace, boolean bySchemaAlias) {
        this.qualifiedName = qualifiedName;
        this.bySchemaNamespace = bySchemaNamespace;
        this.bySchemaAlias = bySchemaAlias;
    }

    @Override
    public boolean accept(Schema schema, EntityType entityType) {
        if (schema == null || entityType == null) {
            return false;
        }

        if (bySchemaNamespace) {
            String namespace = schema.getNamespace();
            String name = entityType.getName();
            String currQualifiedName = null;
            // If the namespace is null or empty, the bare name is compared, so the target
            // "Customer" matches there.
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

            // Alias "D" with type "Customer" yields "D.Customer"; a schema without an alias is
            // skipped by this branch.
            if (alias != null && !alias.isEmpty()) {
                String name = entityType.getName();
                String currQualifiedName = alias + "." + name;

                if (this.qualifiedName.equals(currQualifiedName)) {
                    return true;
                }
            }
        }

        return false;
    }

}
