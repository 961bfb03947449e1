/*
 * Reads the query activity's configuration into QueryUIFields. The shared fields come from
 * ReadUI.readUIFields, and this subclass adds the max-row cap and the process-in-subsets flag
 * taken from the SapHanaDbQuery model.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.query;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbQuery;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.ReadUI;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcPluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.saphanadb.jdbc.runtime.JdbcResource;

public class QueryReadUI<N> extends ReadUI<N> {

	public QueryReadUI(JdbcResource jdbcResource, SapHanaDbQuery sapHanaDbQuery, ActivityContext<N> activityContext,
			String operation) {

		super(jdbcResource, sapHanaDbQuery, activityContext, operation);
	}

	@Override
	public QueryUIFields readUIFields() throws SapHanaDatabaseJdbcPluginException {

		QueryUIFields queryUiFields = (QueryUIFields) super.readUIFields();

		int maxRows = ((SapHanaDbQuery) sapHanaDbJdbcPalette).getMaxRows();

		// A negative cap is rejected, with the error logged and thrown before any query runs; zero
		// passes through and, once handed to setMaxRows on the statement, means no row limit.
		if (maxRows < 0) {
			Object[] param = { activityContext.getActivityName(), maxRows };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.INVALID_MAXROWS, param);
			throw new SapHanaDatabaseJdbcPluginException(RuntimeMessageBundle.INVALID_MAXROWS.getErrorCode(),
					RuntimeMessageBundle.INVALID_MAXROWS.format(param), true);
		}
		queryUiFields.setMaxRows(maxRows);

		boolean processInSubsets = ((SapHanaDbQuery) sapHanaDbJdbcPalette).isProcessInSubsets();
		queryUiFields.setProcessInSubsets(processInSubsets);

		return queryUiFields;
	}
}
