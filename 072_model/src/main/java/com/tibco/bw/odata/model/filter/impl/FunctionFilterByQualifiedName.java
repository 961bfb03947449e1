/*
 * Matches a function against one expected qualified name built from the schema's namespace or
 * alias and the function's name. With unboundOnly set, it also rejects functions that report
 * themselves as bound. The constructor fixes the name and prefix choices. The unbound flag can be
 * changed later through its setter, which affects every following call to accept.
 */
package com.tibco.bw.odata.model.filter.impl;

import com.tibco.bw.odata.model.Function;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.filter.FunctionFilter;

/**
 * The function filter based on qualified name.
 */
public class FunctionFilterByQualifiedName implements FunctionFilter{

    /**
     * Compared with String.equals, so case matters; a null value throws when a candidate name is
     * compared.
     */
    protected String qualifiedName;

    protected boolean bySchemaNamespace;

    protected boolean bySchemaAlias;

    /**
     * whether only matching the unbound function
     */
    protected boolean unboundOnly = false;

    public FunctionFilterByQualifiedName(String qualifiedName, boolean bySchemaNamespace, boolean bySchemaAlias, boolean unboundOnly) {
        this.qualifiedName = qualifiedName;
        this.bySchemaNamespace = bySchemaNamespace;
        this.bySchemaAlias = bySchemaAlias;
        this.unboundOnly = unboundOnly;
    }

    public boolean isUnboundOnly() {
        return unboundOnly;
    }

    public void setUnboundOnly(boolean unboundOnly) {
        this.unboundOnly = unboundOnly;
    }

    @Override
    public boolean accept(Schema schema, Function function) {
        if (schema == null || function == null) {
            return false;
        }

        // With namespace "Demo" and function "Total" the candidate is "Demo.Total"; a null or
        // empty namespace compares the bare "Total".
        if (bySchemaNamespace) {
            String namespace = schema.getNamespace();
            String name = function.getName();
            String currQualifiedName = null;
            if (namespace != null && !namespace.isEmpty()) {
                currQualifiedName = namespace + "." + name;
            } else {
                currQualifiedName = name;
            }

            if (this.qualifiedName.equals(currQualifiedName)) {
                // A match is refused only when unboundOnly is true and the function is bound; the
                // alias branch below then gets its own chance under the same rule.
                if (!unboundOnly) {
                    return true;
                } else if (!function.isBound()) {
                    return true;
                }
            }
        }

        if (bySchemaAlias) {
            String alias = schema.getAlias();

            // An empty or missing alias produces no candidate, so a bare name is never matched by
            // this branch.
            if (alias != null && !alias.isEmpty()) {
                String name = function.getName();
                String currQualifiedName = alias + "." + name;

                if (this.qualifiedName.equals(currQualifiedName)) {
                    if (!unboundOnly) {
                        return true;
                    } else if (!function.isBound()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

}
