package com.tibco.bw.sharedresource.jdbc.design.utils;

import com.merant.datadirect.jdbc.extensions.ExtEmbeddedConnection;

import java.sql.Connection;
import java.sql.SQLException;

import org.eclipse.datatools.connectivity.IConnectionProfile;

/**
 * The embedded DataDirect drivers open locked connections that their licence key unlocks. That key
 * is not part of this source, so such a connection stays locked; other drivers' connections need
 * nothing and pass through.
 */
public class UnlockMerant {

	public static boolean unlockDriver(Connection connection, IConnectionProfile profile) {
		try {
			return connection == null || !connection.isWrapperFor(ExtEmbeddedConnection.class);
		} catch (SQLException e) {
			return false;
		}
	}
}
