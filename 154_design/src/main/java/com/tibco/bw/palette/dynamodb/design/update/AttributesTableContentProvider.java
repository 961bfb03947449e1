/*
 * Supplies the table rows. For an Update with a non-null attribute list it returns that list as an
 * array; any other input goes to ArrayContentProvider's default handling.
 */
package com.tibco.bw.palette.dynamodb.design.update;

import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Update;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ArrayContentProvider;

public class AttributesTableContentProvider extends ArrayContentProvider {
	@Override
	public Object[] getElements(Object attribute) {
		if ((attribute instanceof Update) && (((Update) attribute).getAttributes() != null)) {
			EList<AttributeProperties> elements = ((Update) attribute).getAttributes();
			return elements.toArray();
		}
		return super.getElements(attribute);
	}
}
