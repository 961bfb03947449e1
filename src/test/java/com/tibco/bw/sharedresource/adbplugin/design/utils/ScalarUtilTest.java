package com.tibco.bw.sharedresource.adbplugin.design.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.sharedresource.adbplugin.design.actions.AppInfo;

import java.sql.Types;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

/** The schema types that the adapter's table wizard gives a column, from the column's metadata as it keeps it. */
class ScalarUtilTest {

	private static AppInfo column(String dbType, String typeName, int dataType, int size, int digits) {
		AppInfo column = new AppInfo(typeName, "ADADB");
		column.getConnMap().put("dbType", dbType);
		TreeMap<String, String> info = new TreeMap<String, String>();
		info.put("ObjectType", typeName);
		info.put("dataType", String.valueOf(dataType));
		info.put("colSize", String.valueOf(size));
		info.put("declDigit", String.valueOf(digits));
		column.setOtherMap(info);
		return column;
	}

	@Test
	void aNumberIsAnIntOnlyWhileItHasFewerThanTenDigitsAndNoDecimals() {
		assertEquals("int", ScalarUtil.obtainAeTypeFromAppInfo(column("PostgreSQL", "numeric", Types.NUMERIC, 9, 0), false));
		assertEquals("double", ScalarUtil.obtainAeTypeFromAppInfo(column("PostgreSQL", "numeric", Types.NUMERIC, 5, 2), false));
		// Oracle reports a bare NUMBER with size 0, taken as 22 digits
		assertEquals("double", ScalarUtil.obtainAeTypeFromAppInfo(column("Oracle", "NUMBER", Types.NUMERIC, 0, 0), false));
		assertEquals("string", ScalarUtil.obtainAeTypeFromAppInfo(column("Oracle", "NUMBER", Types.NUMERIC, 5, 0), true));
		// SQL Server's integers stay int whatever their size
		assertEquals("int", ScalarUtil.obtainAeTypeFromAppInfo(column("Microsoft SQL Server", "int", Types.INTEGER, 10, 0), false));
	}
}
