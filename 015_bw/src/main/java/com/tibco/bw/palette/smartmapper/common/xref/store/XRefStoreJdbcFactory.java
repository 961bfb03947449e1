package com.tibco.bw.palette.smartmapper.common.xref.store;

import com.tibco.bw.palette.smartmapper.common.xref.XRefService;

/**
 * Makes the cross-reference stores of the databases that the designer names.
 */
public class XRefStoreJdbcFactory {

	/** A new store of the same database and dialect as the given one, without its loaded schema. */
	public static XRefService createNewService(XRefStoreJdbc store) {
		if (store instanceof XRefStoreOracle) {
			return new XRefStoreOracle(store.getDatasource());
		}
		if (store instanceof XRefStoreSqlServer) {
			return new XRefStoreSqlServer(store.getDatasource());
		}
		return new XRefStoreMySql(store.getDatasource());
	}
}
