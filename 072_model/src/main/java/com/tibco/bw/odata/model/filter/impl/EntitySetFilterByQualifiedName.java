/*
 * Accepts an entity set when its name, qualified by the schema's namespace or alias, equals the
 * configured qualified name. The container overload qualifies by the schema that ODataModelHelper
 * finds for the container, not by the container's own name, and then reuses the schema check. The
 * namespace form is tried first, then the alias form.
 */
package com.tibco.bw.odata.model.filter.impl;

import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.filter.EntitySetFilter;
import com.tibco.bw.odata.model.util.ODataModelHelper;

/**
 * The filter definition of entity set based on the qualified name.
 */
public class EntitySetFilterByQualifiedName implements EntitySetFilter{

    protected String qualifiedName;

    protected boolean bySchemaNamespace;

    protected boolean bySchemaAlias;

    public EntitySetFilterByQualifiedName(String qualifiedName, boolean bySchemaNamespace, boolean bySchemaAlias) {
        this.qualifiedName = qualifiedName;
        this.bySchemaNamespace = bySchemaNamespace;
        this.bySchemaAlias = bySchemaAlias;
    }

    @Override
    public boolean accept(Schema schema, EntitySet entitySet) {
        if (schema == null || entitySet == null) {
            return false;
        }

        if (bySchemaNamespace) {
            String namespace = schema.getNamespace();
            String name = entitySet.getName();
            String currQualifiedName = null;
            // With a namespace "Demo" and set "Orders" the candidate is "Demo.Orders"; a null or
            // empty namespace leaves just "Orders".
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

            // An empty alias gives no alias candidate, so only the namespace form can match such a
            // schema.
            if (alias != null && !alias.isEmpty()) {
                String name = entitySet.getName();
                String currQualifiedName = alias + "." + name;

                if (this.qualifiedName.equals(currQualifiedName)) {
                    return true;
                }
            }
        }

        return false;
    }

	@Override
	public boolean accept(EntityContainer entityContainer, EntitySet entitySet) {
		// If no schema is found for the container, the null check in the schema overload makes
		// this return false.
		Schema schema = ODataModelHelper.INSTANCE.getContainerSchema(entityContainer);
		return accept(schema, entitySet);
	}

}
