/*
 * Accepts an entity container when its name, prefixed by the schema's namespace or alias and a
 * dot, equals the configured qualified name. The namespace candidate is tried before the alias
 * candidate, and either one matching is enough. A flag left false skips its form entirely.
 */
package com.tibco.bw.odata.model.filter.impl;

import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.filter.EntityContainerFilter;

/**
 * The entity container is based on qualified name.
 */
public class EntityContainerFilterByQualifiedName implements EntityContainerFilter{

    protected String qualifiedName;

    protected boolean bySchemaNamespace;

    protected boolean bySchemaAlias;

    /**
     * Both flags may be true; if both are false, no candidate is built and every container is
     * rejected.
     */
    public EntityContainerFilterByQualifiedName(String qualifiedName, boolean bySchemaNamespace, boolean bySchemaAlias) {
        this.qualifiedName = qualifiedName;
        this.bySchemaNamespace = bySchemaNamespace;
        this.bySchemaAlias = bySchemaAlias;
    }

    @Override
    public boolean accept(Schema schema, EntityContainer entityContainer) {
        if (schema == null || entityContainer == null) {
            return false;
        }

        if (bySchemaNamespace) {
            String namespace = schema.getNamespace();
            String name = entityContainer.getName();
            String currQualifiedName = null;
            // A null or empty namespace leaves the bare container name as the candidate, so
            // "Container" alone can match.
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

            // Schemas without an alias never match through this branch.
            if (alias != null && !alias.isEmpty()) {
                String name = entityContainer.getName();
                String currQualifiedName = alias + "." + name;

                if (this.qualifiedName.equals(currQualifiedName)) {
                    return true;
                }
            }
        }

        return false;
    }

}
