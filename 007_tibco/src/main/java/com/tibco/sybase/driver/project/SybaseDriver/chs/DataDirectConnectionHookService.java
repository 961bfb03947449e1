/*
 * Hooks into JDBC connection creation. Nothing is done before a connection is made. Afterwards, a
 * connection whose class name contains "gartetec" and which wraps the extension connection type is
 * unlocked with a fixed key.
 */
package com.tibco.sybase.driver.project.SybaseDriver.chs;

import com.merant.datadirect.jdbc.extensions.ExtEmbeddedConnection;
import com.tibco.bw.sharedresource.jdbc.runtime.api.ConnectionHookService;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.ConnectionPoolDataSource;

public class DataDirectConnectionHookService implements ConnectionHookService {

	private static final String DD_LICENSCE_KEY = "YOUR_LICENSE_KEY";

	@Override
	public void preConnectionCreate(final ConnectionPoolDataSource ds) {
	// NA
	}

	@Override
	public void postConnectionCreate(final ConnectionPoolDataSource ds, final Connection connection)
			throws SQLException {
		// Only connections whose class name contains "gartetec" get unlocked. Others pass
		// through untouched.
		if (connection.getClass().getName().contains("gartetec")) {
			try {
				if (connection.isWrapperFor(ExtEmbeddedConnection.class)) {
					((ExtEmbeddedConnection) connection).unlock(DD_LICENSCE_KEY);
				}

			} catch (final Throwable ex) {
				// Any failure from the wrapper check, the cast or the unlock, Errors included, is
				// rethrown as an SQLException with the original as its cause.
				final SQLException ext = new SQLException(ex);
				throw ext;
			}
		}
	}

}
