/*
 * Maps an identifier to the letter case in which the connected database stores unquoted names, as
 * reported by JDBC metadata.
 */
package com.tibco.bw.sharedresource.adbplugin.design.utils;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

public class ADBUtil {

	public static String obtRealObjName(String srcName, Connection dbConn) {

		try {
			DatabaseMetaData dbMetaData = dbConn.getMetaData();
			// For these two products the name is returned unchanged, before any null or empty
			// check.
			if(dbMetaData.getDatabaseProductName().equals("PostgreSQL") 
					|| dbMetaData.getDatabaseProductName().equals("Adaptive Server Enterprise")){
				return srcName;	
			}
			boolean storeLowerCase = dbMetaData.storesLowerCaseIdentifiers();
			boolean storeUpperCase = dbMetaData.storesUpperCaseIdentifiers();
			boolean storeMixedCase = dbMetaData.storesMixedCaseIdentifiers();
			// A null or empty name gives null. With lower-case storage, "Orders" becomes "orders";
			// with upper-case storage it becomes "ORDERS".
			if (((srcName == null) || srcName.isEmpty())) {
				return null;
			} else if (storeLowerCase) {
				return srcName.toLowerCase();
			} else if (storeUpperCase) {
				return srcName.toUpperCase();
			} else if (storeMixedCase) {
				return srcName;
			}
		} catch (SQLException e) {
			return null;
		}

		// Also reached when none of the three storage flags is true.
		return null;
	}

}
