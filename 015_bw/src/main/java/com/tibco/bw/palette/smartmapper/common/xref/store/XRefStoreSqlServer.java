package com.tibco.bw.palette.smartmapper.common.xref.store;

import java.util.ArrayList;
import java.util.List;

/**
 * The cross-reference store in a SQL Server database: each table is created where it is missing, in
 * a batch of its own ("go").
 */
public class XRefStoreSqlServer extends XRefStoreJdbc {

	public XRefStoreSqlServer(String datasource) {
		super(datasource);
	}

	@Override
	protected List<String> createTableSqls() {
		List<String> sqls = new ArrayList<String>();
		for (String sql : super.createTableSqls()) {
			String table = sql.split(" ")[5];
			sqls.add("IF OBJECT_ID('" + table + "', 'U') IS NULL " + sql.replace("CREATE TABLE IF NOT EXISTS", "CREATE TABLE"));
			sqls.add("go");
		}
		return sqls;
	}
}
