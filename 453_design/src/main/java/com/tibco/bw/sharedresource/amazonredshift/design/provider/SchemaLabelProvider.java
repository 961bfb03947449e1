package com.tibco.bw.sharedresource.amazonredshift.design.provider;

import com.tibco.bw.palette.amazonredshift.common.RedshiftEntity;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * The schema column of the schema tree: the entity's schema.
 */
public class SchemaLabelProvider extends ColumnLabelProvider {

	@Override
	public String getText(Object element) {
		return element instanceof RedshiftEntity ? ((RedshiftEntity) element).getSchemaName() : null;
	}
}
