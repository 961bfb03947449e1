package com.tibco.bw.palette.smartmapper.common.xref.store;

import java.util.ArrayList;
import java.util.List;

/**
 * The cross-reference store in an Oracle database: its tables are created with Oracle's types, and
 * only where the script runs on a database without them.
 */
public class XRefStoreOracle extends XRefStoreJdbc {

	public XRefStoreOracle(String datasource) {
		super(datasource);
	}

	@Override
	protected List<String> createTableSqls() {
		List<String> sqls = new ArrayList<String>();
		for (String sql : super.createTableSqls()) {
			sqls.add(sql.replace("CREATE TABLE IF NOT EXISTS", "CREATE TABLE").replace("VARCHAR(", "VARCHAR2(")
					.replace("INTEGER", "NUMBER(10)"));
		}
		return sqls;
	}
}
