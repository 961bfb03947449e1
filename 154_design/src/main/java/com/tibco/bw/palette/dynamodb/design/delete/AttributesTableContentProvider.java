/*
 * Turns a Delete into table rows, one per entry in its non-null attributes list; any other input
 * falls back to ArrayContentProvider's handling.
 */
package com.tibco.bw.palette.dynamodb.design.delete;

import com.tibco.bw.palette.dynamodb.model.dynamodb.Delete;

import org.eclipse.jface.viewers.ArrayContentProvider;

public class AttributesTableContentProvider extends ArrayContentProvider {

	@Override
	public Object[] getElements(final Object inputElement) {
		if (inputElement instanceof Delete  && ((Delete) inputElement).getAttributes() != null) {
			return ((Delete) inputElement).getAttributes().toArray();
		}
		return super.getElements(inputElement);
	}

}
