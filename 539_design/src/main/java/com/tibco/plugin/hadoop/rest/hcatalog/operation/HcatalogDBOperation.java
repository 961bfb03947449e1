package com.tibco.plugin.hadoop.rest.hcatalog.operation;

import com.sun.jersey.api.client.ClientResponse;
import com.tibco.plugin.hadoop.connection.HcatalogConnectionConfigration;

/**
 * The databases of the HCatalog server: GET ddl/database?like=... lists their names, GET
 * ddl/database/:db describes one.
 */
public class HcatalogDBOperation extends HcatalogOperation {

	public HcatalogDBOperation(HcatalogConnectionConfigration connection) {
		super(connection);
	}

	public ClientResponse getAllDBs(String like) {
		return get(ddl().path("database").queryParam("like", like));
	}

	public ClientResponse getDB(String dbName) {
		return get(ddl().path("database").path(dbName));
	}
}
