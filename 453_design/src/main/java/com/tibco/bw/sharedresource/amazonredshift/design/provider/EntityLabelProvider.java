package com.tibco.bw.sharedresource.amazonredshift.design.provider;

import com.tibco.bw.palette.amazonredshift.common.RedshiftEntity;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * The entity column of the schema tree: the entity's entity.
 */
public class EntityLabelProvider extends ColumnLabelProvider {

	@Override
	public String getText(Object element) {
		return element instanceof RedshiftEntity ? ((RedshiftEntity) element).getEntityName() : null;
	}
}
