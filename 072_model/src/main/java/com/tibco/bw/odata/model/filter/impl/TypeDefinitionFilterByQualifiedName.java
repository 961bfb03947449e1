/*
 * Accepts a TypeDefinition by comparing the configured qualified name, exactly and
 * case-sensitively, with the definition's name prefixed by its schema's namespace, its alias, or
 * both, as the flags select. When the namespace is null or empty the bare name is compared, e.g.
 * "Money" rather than ".Money"; the alias form is only built for a non-empty alias. A null schema
 * or typeDefinition gives false.
 */
package com.tibco.bw.odata.model.filter.impl;

import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.TypeDefinition;
import com.tibco.bw.odata.model.filter.TypeDefinitionFilter;

public class TypeDefinitionFilterByQualifiedName implements TypeDefinitionFilter {

	protected String qualifiedName;
	protected boolean bySchemaNamespace;
	protected boolean bySchemaAlias;
	
	public TypeDefinitionFilterByQualifiedName(String qualifiedName, boolean bySchemaNamespace, boolean bySchemaAlias) {
		this.qualifiedName = qualifiedName;
		this.bySchemaNamespace = bySchemaNamespace;
		this.bySchemaAlias = bySchemaAlias;
	}
	
	@Override
	public boolean accept(Schema schema, TypeDefinition typeDefinition) {
		if (schema != null && typeDefinition != null) {
			if (bySchemaNamespace) {
				String namespace = schema.getNamespace();
				String name = typeDefinition.getName();
				String qualifiedName = null;
				if (namespace != null && !namespace.isEmpty()) {
					qualifiedName = namespace + "." + name;  
				} else {
					qualifiedName = name;
				}
				
				if (this.qualifiedName.equals(qualifiedName)) 
					return true;
			}
			
			if (bySchemaAlias) {
				String alias = schema.getAlias();
				if (alias != null && !alias.isEmpty()) {
					String name = typeDefinition.getName();
					String qualifiedName = alias + "." + name;
					
					if (this.qualifiedName.equals(qualifiedName)) 
						return true;					
				}
			}
			
			// Also reached when both flags are false.
			return false;
		}
		
		return false;
	}

}
