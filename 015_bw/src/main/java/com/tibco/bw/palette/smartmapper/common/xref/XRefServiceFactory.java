package com.tibco.bw.palette.smartmapper.common.xref;

import com.tibco.bw.palette.smartmapper.common.cache.RelationshipASCache;
import com.tibco.bw.palette.smartmapper.common.xref.autoid.AutoIdGenerator;
import com.tibco.bw.palette.smartmapper.common.xref.store.XRefStoreJdbc;

/**
 * Creates the cross-reference services from their settings.
 */
public class XRefServiceFactory {

	/**
	 * A service on a JDBC database; its schema is read from the database by loadSchema(). The
	 * cache settings are taken but no cache is kept: every call reaches the database.
	 */
	public static XRefService createXRefServiceJdbc(String database, String driver, String url, String user,
			String password, Integer loginTimeout, Integer poolSize, Boolean enableCache, String cacheType,
			Integer maxEntries, Integer cacheInterval, String autoIdClass, RelationshipASCache asCache) throws Exception {
		XRefStoreJdbc store = new XRefStoreJdbc(driver, url, user, password, loginTimeout == null ? 0 : loginTimeout);
		if (autoIdClass != null && !"".equals(autoIdClass)) {
			store.setAutoIdGenerator((AutoIdGenerator) Class.forName(autoIdClass).getDeclaredConstructor().newInstance());
		}
		store.open();
		return store;
	}
}
