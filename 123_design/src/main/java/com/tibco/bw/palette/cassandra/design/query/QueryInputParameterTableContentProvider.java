/*
 * Feeds the input parameter table with a Query's input parameters as an array. Any other input, or
 * a Query whose list is null, falls back to ArrayContentProvider, which returns an empty array for
 * a Query.
 */
package com.tibco.bw.palette.cassandra.design.query;

import com.tibco.bw.palette.cassandra.model.cassandra.Query;

import org.eclipse.jface.viewers.ArrayContentProvider;

public class QueryInputParameterTableContentProvider extends ArrayContentProvider {

	@Override
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Query) {
			if (((Query) inputElement).getInputParameters() != null)
				return (((Query) inputElement).getInputParameters()).toArray();
		}
		return super.getElements(inputElement);

	}

}
