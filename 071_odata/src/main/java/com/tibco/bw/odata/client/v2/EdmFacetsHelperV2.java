/*
 * Reports whether an OData V2 element may hold null. It defaults to true when the element has no
 * facets, has no nullable facet, or its facets cannot be read.
 */
package com.tibco.bw.odata.client.v2;

import org.apache.olingo.odata2.api.edm.EdmElement;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmFacets;

public class EdmFacetsHelperV2 {
	
	public static boolean isNullable(EdmElement edmElement) {
		EdmFacets facets;
		boolean result =true;
		try {
			facets = edmElement.getFacets();
			if(facets!=null) {
				Boolean value = facets.isNullable();
				result = value==null?true:value;
			}
		} catch (EdmException e) {
			e.printStackTrace();
			result =true;
		}

		return result;
	}

}
