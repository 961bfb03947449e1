package com.tibco.bw.sharedresource.jdbc.design.utils;

import java.sql.Connection;

import org.eclipse.datatools.connectivity.IConnectionProfile;

/**
 * The OEM DataDirect ("Merant") drivers that the product ships must be unlocked with the product's
 * key before a connection to them can be used; no such key is part of this source, so a
 * connection is left as its driver gives it, and any other driver needs nothing.
 */
public class UnlockMerant {

	public static void unlockDriver(Connection connection, IConnectionProfile profile) {
	}
}
