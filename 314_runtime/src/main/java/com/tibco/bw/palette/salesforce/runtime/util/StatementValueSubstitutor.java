package com.tibco.bw.palette.salesforce.runtime.util;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.PreparedParameterType;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Factory;

import org.genxdm.ProcessingContext;

/**
 * Fills a query's parameters as the bulk 2.0 palette does, from this palette's parameter type.
 */
public class StatementValueSubstitutor {

	/** Replaces the first remaining "?" in query with the field's value, formatted for the parameter's JDBC type. */
	public static <N> String substituteValue(ProcessingContext<N> ctx, String query, N field, PreparedParameterType columnMeta, int rownum) {
		PreparedParameters parameter = Sfbulk2Factory.eINSTANCE.createPreparedParameters();
		parameter.setParameterName(columnMeta.getParameterName());
		parameter.setDataType(columnMeta.getDataType());
		return com.tibco.bw.palette.sfbulk2.util.StatementValueSubstitutor.substituteValue(ctx, query, field, parameter, rownum);
	}
}
