package com.tibco.bw.palette.smartmapper.common.xref.store;

import java.util.ArrayList;
import java.util.List;

/**
 * The cross-reference store in a MySQL (or MariaDB) database, whose dialect runs the store's own
 * statements, but for the instance key: MySQL indexes at most 3072 bytes of a key, so an instance's
 * key takes at most 512 characters.
 */
public class XRefStoreMySql extends XRefStoreJdbc {

	public XRefStoreMySql(String datasource) {
		super(datasource);
	}

	@Override
	protected List<String> createTableSqls() {
		List<String> sqls = new ArrayList<String>();
		for (String sql : super.createTableSqls()) {
			sqls.add(sql.startsWith("CREATE TABLE IF NOT EXISTS XREF_OBJECT ") ? sql.replace("OBJECT_KEY VARCHAR(1024)", "OBJECT_KEY VARCHAR(512)") : sql);
		}
		return sqls;
	}
}
