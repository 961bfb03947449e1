/*
 * Supplies the text for a viewer column: a SapHanaDbEntity shows its getEntity() value, and any
 * other element gets null.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.design.provider;

import com.tibco.bw.sharedresource.saphanadb.jdbc.design.SapHanaDbEntity;

import org.eclipse.jface.viewers.ColumnLabelProvider;

public class EntityLabelProvider extends ColumnLabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof SapHanaDbEntity) {
			SapHanaDbEntity entity = (SapHanaDbEntity) element;
			return entity.getEntity();
		}
		return null;
	}


}
