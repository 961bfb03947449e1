/*
 * Matches an action against one expected qualified name. It builds candidate names from the
 * schema's namespace or alias, or both, joined to the action's name, and can also reject bound
 * actions. The constructor fixes the target and which prefixes to try. accept checks the namespace
 * form before the alias form and returns true on the first exact match, otherwise false.
 * unboundOnly can be changed through its setter, and later calls to accept see the new value.
 */
package com.tibco.bw.odata.model.filter.impl;

import com.tibco.bw.odata.model.Action;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.filter.ActionFilter;

/**
 * The action filter based on qualified name.
 */
public class ActionFilterByQualifiedName implements ActionFilter{

    /**
     * Compared with String.equals, so every character and its case must match; a null value throws
     * as soon as any candidate name is compared.
     */
    protected String qualifiedName;

    protected boolean bySchemaNamespace;

    protected boolean bySchemaAlias;

    /**
     * whether only matching the unbound action
     */
    protected boolean unboundOnly = false;

    public ActionFilterByQualifiedName(String qualifiedName, boolean bySchemaNamespace, boolean bySchemaAlias, boolean unboundOnly) {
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
    public boolean accept(Schema schema, Action action) {
        // Null arguments are rejected first, so no getter below is ever called on null.
        if (schema == null || action == null) {
            return false;
        }

        if (bySchemaNamespace) {
            String namespace = schema.getNamespace();
            String name = action.getName();
            String currQualifiedName = null;
            // A null or empty namespace falls back to the bare name: an action "Reset" in a schema
            // without a namespace matches "Reset", and with namespace "Demo" the candidate is
            // "Demo.Reset".
            if (namespace != null && !namespace.isEmpty()) {
                currQualifiedName = namespace + "." + name;
            } else {
                currQualifiedName = name;
            }

            if (this.qualifiedName.equals(currQualifiedName)) {
                // A name match is refused only when unboundOnly is set and the action is bound;
                // control then falls through to the alias check, which applies the same rule.
                if (!unboundOnly) {
                    return true;
                } else if (!action.isBound()) {
                    return true;
                }
            }
        }

        if (bySchemaAlias) {
            String alias = schema.getAlias();

            // Unlike the namespace form, an empty alias gives no candidate at all, so the bare
            // name is never tried here.
            if (alias != null && !alias.isEmpty()) {
                String name = action.getName();
                String currQualifiedName = alias + "." + name;

                if (this.qualifiedName.equals(currQualifiedName)) {
                    if (!unboundOnly) {
                        return true;
                    } else if (!action.isBound()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

}
