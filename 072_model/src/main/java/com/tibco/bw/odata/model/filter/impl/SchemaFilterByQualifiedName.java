/*
 * Accepts a Schema whose own namespace or alias equals the value ODataNamingHelper derives from
 * the configured qualified name, with the flags choosing which of the two is tested. Namespace is
 * checked before alias, and a null dataServices or schema is rejected.
 */
package com.tibco.bw.odata.model.filter.impl;

import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.filter.SchemaFilter;
import com.tibco.bw.odata.model.util.ODataNamingHelper;

public class SchemaFilterByQualifiedName implements SchemaFilter {

	protected String qualifiedName;
	protected boolean bySchemaNamespace;
	protected boolean bySchemaAlias;
	
	public SchemaFilterByQualifiedName(String qualifiedName, boolean bySchemaNamespace, boolean bySchemaAlias) {
		this.qualifiedName = qualifiedName;
		this.bySchemaNamespace = bySchemaNamespace;
		this.bySchemaAlias = bySchemaAlias;
	}
	
	@Override
	public boolean accept(DataServices dataServices, Schema schema) {
		if (dataServices != null && schema != null) {
			String currNamespaceOrAlias = ODataNamingHelper.INSTANCE.getNamespaceOrAlias(qualifiedName);
			
			if (bySchemaNamespace) {
				String thatNamespace = schema.getNamespace();
				if (thatNamespace != null && thatNamespace.equals(currNamespaceOrAlias)) 
					return true;
			}
			
			if (bySchemaAlias) {
				String thatAlias = schema.getAlias();
				// An empty alias is never matched, even when the derived value is empty; the
				// namespace test above has no such guard.
				if (thatAlias != null && !thatAlias.isEmpty() && thatAlias.equals(currNamespaceOrAlias)) 
					return true;
			}
			
			return false;
		}
		
		return false;
	}

}
