/*
 * Builds the text of an XML schema for a Hive table read from WebHCat. The schema has one element
 * named after the table, holding an optional element for each column and then for each partition
 * column. The schema type of each element is mapped from the column's Hive type by xsdType.
 */
package com.tibco.plugin.hadoop;

import com.tibco.plugin.hadoop.rest.hcatalog.model.HcatTable;
import com.tibco.plugin.hadoop.rest.hcatalog.model.HcatTableColumn;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The XML schema of a table's rows: one element named after the table, holding an optional
 * element per column and then per partition column, typed from the column's Hive type (complex
 * and unknown types as text).
 */
public class SchemaTools {

	public static String getnerateSchema(HcatTable table) {
		StringBuilder xsd = new StringBuilder();
		// The target namespace is a fixed base with the table name appended, so each table gets
		// its own namespace.
		String namespace = "http://ns.tibco.com/bw/sharedresource/hadoop/" + table.getName();
		xsd.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
				.append("<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"").append(namespace)
				.append("\" xmlns=\"").append(namespace).append("\" elementFormDefault=\"qualified\">\n")
				.append("  <xs:element name=\"").append(table.getName()).append("\">\n")
				.append("    <xs:complexType>\n      <xs:sequence>\n");
		// Regular columns come first and partition columns after them, in the order the lists
		// give. A null list is skipped, so a table with neither list still yields a valid schema
		// with an empty sequence.
		List<HcatTableColumn> columns = new ArrayList<HcatTableColumn>();
		if (table.getColumns() != null) {
			columns.addAll(table.getColumns());
		}
		if (table.getPartitionColumns() != null) {
			columns.addAll(table.getPartitionColumns());
		}
		for (HcatTableColumn column : columns) {
			xsd.append("        <xs:element name=\"").append(column.getName()).append("\" type=\"")
					.append(xsdType(column.getType())).append("\" minOccurs=\"0\"/>\n");
		}
		xsd.append("      </xs:sequence>\n    </xs:complexType>\n  </xs:element>\n</xs:schema>\n");
		return xsd.toString();
	}

	private static String xsdType(String hiveType) {
		// The type is trimmed and lowercased in English, so " INT " maps to xs:int. A null type
		// becomes "" and falls to xs:string.
		String type = hiveType == null ? "" : hiveType.trim().toLowerCase(Locale.ENGLISH);
		// Decimal is matched by prefix before the switch because it carries precision and scale:
		// "decimal(10,2)" gives xs:decimal. Parameterised or complex types such as "varchar(20)"
		// or "array<string>" match no case and become xs:string.
		if (type.startsWith("decimal")) {
			return "xs:decimal";
		}
		switch (type) {
		case "tinyint":
			return "xs:byte";
		case "smallint":
			return "xs:short";
		case "int":
			return "xs:int";
		case "bigint":
			return "xs:long";
		case "float":
			return "xs:float";
		case "double":
			return "xs:double";
		case "boolean":
			return "xs:boolean";
		case "date":
			return "xs:date";
		case "timestamp":
			return "xs:dateTime";
		case "binary":
			return "xs:base64Binary";
		default:
			return "xs:string";
		}
	}
}
