package com.tibco.plugin.hadoop.rest.hcatalog.operation;

import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.tibco.plugin.hadoop.connection.HcatalogConnectionConfigration;

/**
 * The tables of the connection's database: GET ddl/database/:db/table?like=... lists their names,
 * GET .../table/:table?format=extended describes one, GET .../table/:table/property gives its
 * properties.
 */
public class HcatalogTableOperation extends HcatalogOperation {

	public HcatalogTableOperation(HcatalogConnectionConfigration connection) {
		super(connection);
	}

	private WebResource tables() {
		return ddl().path("database").path(connection.getDatabase()).path("table");
	}

	public ClientResponse getAllTables(String like) {
		return get(tables().queryParam("like", like));
	}

	public ClientResponse getTable(String tableName) {
		return get(tables().path(tableName).queryParam("format", "extended"));
	}

	public ClientResponse getTableProperties(String tableName) {
		return get(tables().path(tableName).path("property"));
	}
}
