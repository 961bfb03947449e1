/*
 * Feeds the output parameter table with a Query's output parameters as an array. Any other input,
 * or a Query whose list is null, falls back to ArrayContentProvider, which returns an empty array
 * for a Query.
 */
package com.tibco.bw.palette.cassandra.design.query;

import com.tibco.bw.palette.cassandra.model.cassandra.Query;

import org.eclipse.jface.viewers.ArrayContentProvider;

public class QueryOutputParameterTableContentProvider extends ArrayContentProvider {
	@Override
	public Object[] getElements(Object outputElement) {

		if (outputElement instanceof Query) {
			if (((Query) outputElement).getOutputParameters() != null) {
				return (((Query) outputElement).getOutputParameters()).toArray();
			}
		}
		return super.getElements(outputElement);
	}

}
