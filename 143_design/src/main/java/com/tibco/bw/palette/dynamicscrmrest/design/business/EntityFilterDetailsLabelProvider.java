/*
 * A JFace label provider that shows a CRMEntity as "DisplayName:" and its display name followed by
 * "LogicalName:" and its logical name, and an EdmFunction as a bound or unbound label with its
 * name.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.CRMEntity;

import org.apache.olingo.commons.api.edm.EdmFunction;
import org.eclipse.jface.viewers.LabelProvider;

class EntityFilterDetailsLabelProvider extends LabelProvider {
	
	/**
	 * Set only by the one-argument constructor; while true, getText returns an empty string for
	 * every element.
	 */
	Boolean ifQuery = false;
	
	EntityFilterDetailsLabelProvider() {
	}
	
	/**
	 * The argument is not stored; calling this constructor only turns on ifQuery.
	 */
	EntityFilterDetailsLabelProvider(final String type) {
		ifQuery = true;
	}

	public String getText(Object element) {
		if(!ifQuery)
		{
		if (element instanceof CRMEntity) {
			final CRMEntity entity = (CRMEntity) element;

			return entity == null ? "" : new StringBuilder("DisplayName:").append(entity.getDisplayName()).append("     ").append("LogicalName").append(":")
					.append(entity.getLogicalName()).toString();
		} else if (element instanceof EdmFunction) {
			EdmFunction  entity = (EdmFunction)element;
			if (entity == null) return "";
			
			// isBound decides the prefix, "Bounded Function : " or "UnBounded Function : ", each
			// followed by the function name and padding spaces.
			if (entity.isBound())
			{
				return new StringBuilder("Bounded Function : ").append(entity.getName()).append("       ").toString();
			}
			else 
				return new StringBuilder("UnBounded Function : ").append(entity.getName()).append("    ").toString();
		}
		}
		return "";
	}

}
