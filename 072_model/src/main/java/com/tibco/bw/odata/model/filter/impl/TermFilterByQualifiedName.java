/*
 * Accepts a Term whose name, qualified by its schema's namespace or alias, exactly equals the
 * configured qualified name. For schema namespace "A.B" and term "T" the namespace form is
 * "A.B.T"; with alias "x" the alias form is "x.T". A null schema or term is rejected, and the
 * stored name must be non-null once a flag is on.
 */
package com.tibco.bw.odata.model.filter.impl;

import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.Term;
import com.tibco.bw.odata.model.filter.TermFilter;

public class TermFilterByQualifiedName implements TermFilter {

	protected String qualifiedName;
	protected boolean bySchemaNamespace;
	protected boolean bySchemaAlias;
	
	public TermFilterByQualifiedName(String qualifiedName, boolean bySchemaNamespace, boolean bySchemaAlias) {
		this.qualifiedName = qualifiedName;
		this.bySchemaNamespace = bySchemaNamespace;
		this.bySchemaAlias = bySchemaAlias;
	}

	@Override
	public boolean accept(Schema schema, Term term) {
		if (schema != null && term != null) {
			if (bySchemaNamespace) {
				String namespace = schema.getNamespace();
				String name = term.getName();
				// Shadows the field, hence the this. prefix on the comparison below.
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
					String name = term.getName();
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
