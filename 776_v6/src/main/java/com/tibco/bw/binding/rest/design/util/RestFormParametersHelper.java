package com.tibco.bw.binding.rest.design.util;

import com.tibco.bw.binding.odata.design.util.ODataFormParametersHelper;

/**
 * The REST binding's form parameters: the OData binding's helper builds the form parts; REST adds
 * the XML Schema type of a JSON (Swagger) data type.
 */
public class RestFormParametersHelper extends ODataFormParametersHelper {

	public static RestFormParametersHelper INSTANCE = new RestFormParametersHelper();

	/**
	 * The XML Schema type of a JSON data type, written as the type and an optional format after
	 * "#": "integer#int64" gives "long", "number" gives "decimal", "string#date-time" gives
	 * "dateTime". A blank or unknown type counts as "string".
	 */
	public String getXsdTypeFromJsonDataType(String dataType) {
		String type = "string";
		String format = "";
		if (dataType != null && !dataType.trim().isEmpty()) {
			int index = dataType.indexOf('#');
			if (index < 0) {
				type = dataType.trim();
			} else {
				if (index > 0) {
					type = dataType.substring(0, index).trim();
				}
				format = dataType.substring(index + 1).trim();
			}
		}
		switch (type.toLowerCase()) {
		case "integer":
			return "int64".equals(format) ? "long" : "int";
		case "number":
			return "float".equals(format) ? "float" : "double".equals(format) ? "double" : "decimal";
		case "boolean":
			return "boolean";
		default:
			switch (format) {
			case "date":
				return "date";
			case "date-time":
				return "dateTime";
			case "byte":
			case "binary":
				return "base64Binary";
			default:
				return "string";
			}
		}
	}
}
