/*
 * Accepts a Type when the configured qualified name equals the type's name qualified by its
 * schema's namespace or, if that flag is set, its alias. The namespace form falls back to the bare
 * type name when the namespace is null or empty. For alias "ns" and type "Customer" the alias form
 * is "ns.Customer", and an empty alias skips that test. Null arguments give false.
 */
package com.tibco.bw.odata.model.filter.impl;

import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.filter.TypeFilter;

public class TypeFilterByQualifiedName implements TypeFilter {

	protected String qualifiedName;
	protected boolean bySchemaNamespace;
	protected boolean bySchemaAlias;
	
	public TypeFilterByQualifiedName(String qualifiedName, boolean bySchemaNamespace, boolean bySchemaAlias) {
		this.qualifiedName = qualifiedName;
		this.bySchemaNamespace = bySchemaNamespace;
		this.bySchemaAlias = bySchemaAlias;
	}
	
	@Override
	public boolean accept(Schema schema, Type type) {
		if (schema != null && type != null) {
			if (bySchemaNamespace) {
				String namespace = schema.getNamespace();
				String name = type.getName();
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
					String name = type.getName();
					String qualifiedName = alias + "." + name;
					
					if (this.qualifiedName.equals(qualifiedName)) 
						return true;					
				}
			}
			
			return false;
		}
		
		return false;
	}

}
