/*
 * Accepts a Reference when any of its Include entries has the same namespace or alias that
 * ODataNamingHelper derives from the configured qualified name. The two flags choose which Include
 * attribute is compared. The namespace pass runs before the alias pass, and the first match
 * returns true. A null edmx or reference is rejected outright.
 */
package com.tibco.bw.odata.model.filter.impl;

import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.Include;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.filter.ReferenceFilter;
import com.tibco.bw.odata.model.util.ODataNamingHelper;

import org.eclipse.emf.common.util.EList;

public class ReferenceFilterByQualifiedName implements ReferenceFilter {

	protected String qualifiedName;
	protected boolean byIncludeNamespace;
	protected boolean byIncludeAlias;
	
	public ReferenceFilterByQualifiedName(String qualifiedName, boolean byIncludeNamespace, boolean byIncludeAlias) {
		this.qualifiedName = qualifiedName;
		this.byIncludeNamespace = byIncludeNamespace;
		this.byIncludeAlias = byIncludeAlias;
	}
	
	@Override
	public boolean accept(Edmx edmx, Reference reference) {
		if (edmx != null && reference != null) {
			// Derived once per call and reused by both passes; includes with a null namespace or
			// alias are skipped rather than compared.
			String thatNamespaceOrAlias = ODataNamingHelper.INSTANCE.getNamespaceOrAlias(qualifiedName);
			EList<Include> includes = reference.getIncludes();
			
			if (byIncludeNamespace) {
				for (Include include : includes) {
					String thisNamespace = include.getNamespace();
					if (thisNamespace != null && thisNamespace.equals(thatNamespaceOrAlias)) {
						return true;
					}
				}
			}
			
			if (byIncludeAlias) {
				for (Include include : includes) {
					String thisAlias = include.getAlias();
					if (thisAlias != null && thisAlias.equals(thatNamespaceOrAlias)) {
						return true;
					}
				}				
			}
			
			return false;
		}
		
		return false;
	}

}
