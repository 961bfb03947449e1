/*
 * Supplies the entity-type text for a tree column: a SnowflakeEntity gets getEntityType(), and any
 * other element gets null. ColumnPatternFilter matches against this text when this provider is on
 * its column.
 */
package com.tibco.bw.sharedresource.snowflake.design.provider;

import com.tibco.bw.sharedresource.snowflake.design.SnowflakeEntity;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label Provider for columns of the Tree Viewer
 *
 */
public class EntityTypeLabelProvider extends ColumnLabelProvider {
	@Override
	public String getText(Object element) {
		if (element instanceof SnowflakeEntity) {
			SnowflakeEntity svc = (SnowflakeEntity) element;
			return svc.getEntityType();
		}
		return null;
	}
}
