/*
 * Accepts a primitive type or type definition when its qualified name matches, but only if
 * typeMode admits that kind of type. The kind check runs first, so a wrong kind is rejected before
 * any name is built. The name is then tried with the schema's namespace prefix and afterwards with
 * its alias prefix.
 */
package com.tibco.bw.odata.model.filter.impl;

import com.tibco.bw.odata.model.PrimitiveType;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.TypeDefinition;
import com.tibco.bw.odata.model.filter.PrimitiveTypeFilter;

/**
 * The primitive type based on qualified name.
 */
public class PrimitiveTypeFilterByQualifiedName implements PrimitiveTypeFilter{

    protected String qualifiedName;

    /**
     * Bit mask of admitted kinds: 2 admits plain primitive types and 4 admits TypeDefinition
     * instances, so 6 admits both and 0 rejects everything.
     */
    protected int typeMode;

    /**
     * whether filter by the namespace of schema
     */
    protected boolean bySchemaNamespace;

    /**
     * whether filter by the alias of schema
     */
    protected boolean bySchemaAlias;

    public PrimitiveTypeFilterByQualifiedName(String qualifiedName, int typeMode, boolean bySchemaNamespace, boolean bySchemaAlias) {
        this.qualifiedName = qualifiedName;
        this.typeMode = typeMode;
        this.bySchemaNamespace = bySchemaNamespace;
        this.bySchemaAlias = bySchemaAlias;
    }

    @Override
    public boolean accept(Schema schema, PrimitiveType primitiveType) {
        if (schema == null || primitiveType == null) {
            return false;
        }

        // Exactly one of the two flags below is true, so exactly one mode bit decides whether the
        // type is even considered.
        boolean isTypeDefinition = (primitiveType instanceof TypeDefinition);
        boolean isNormalPrimitiveType = !isTypeDefinition;

        // mode bit 2 admits plain primitive types, bit 4 admits type definitions
        if (isNormalPrimitiveType && !hasTypeMode(2)) {
        	return false;
        }

        if (isTypeDefinition && !hasTypeMode(4)) {
        	return false;
        }

        if (bySchemaNamespace) {
            String namespace = schema.getNamespace();
            String name = primitiveType.getName();
            String currQualifiedName = null;
            // A null or empty namespace leaves the bare type name as the candidate.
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

            // An empty alias skips the alias form, so "D.Name" is only built when an alias exists.
            if (alias != null && !alias.isEmpty()) {
                String name = primitiveType.getName();
                String currQualifiedName = alias + "." + name;

                if (this.qualifiedName.equals(currQualifiedName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True only when every bit of targetTypeMode is set in typeMode. With typeMode 6, 6&2 gives 2,
     * so the result is true; with typeMode 4, 4&2 gives 0, so it is false. A target of 0 always
     * passes.
     */
    public boolean hasTypeMode(int targetTypeMode) {
    	if ((this.typeMode & targetTypeMode) == targetTypeMode) {
			return true;
		}
    	
    	return false;
    }
}
