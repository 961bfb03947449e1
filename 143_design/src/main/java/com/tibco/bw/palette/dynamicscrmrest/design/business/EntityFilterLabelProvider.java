/*
 * A JFace label provider that labels a CRMEntity by its display name, a String by itself and an
 * EdmFunction by its name.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.CRMEntity;

import org.apache.olingo.commons.api.edm.EdmFunction;
import org.eclipse.jface.viewers.LabelProvider;

class EntityFilterLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof CRMEntity) {
			return (element == null ? "" : ((CRMEntity) element).getDisplayName());
		}
		else if (element instanceof String)
		{
			return (element == null ? "" : ( String )element);
		}
		else
		{ 
			if (element instanceof EdmFunction) 
			{
				return (element == null ? "" : ( (EdmFunction) element).getName());
			}
		
		}
		// Any other element type, including null, is labelled with an empty string.
		return "";
	}

}
