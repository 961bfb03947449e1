package com.tibco.json.xml.runtime.partialresponse;

import java.io.Reader;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The partial response stylesheet: the fields' paths make a tree; the element that it is run on (the response's root) is copied with its attributes,
 * and below it each named child is copied whole where its path ends, or copied with only the named children where the
 * path goes on. Fields are separated by commas, and the steps of a path by "/" (or ".").
 */
public class JSONPRGenImpl implements JSONPartialResponseGenerator {

	public Reader generateXSLT(List<String> fields, String namespace) {
		Map<String, Map> tree = new LinkedHashMap<String, Map>();
		if (fields != null) {
			for (String field : fields) {
				for (String path : field.split(",")) {
					add(tree, path.trim());
				}
			}
		}
		if (tree.isEmpty()) {
			return null;
		}
		StringBuilder xslt = new StringBuilder();
		xslt.append("<xsl:stylesheet version=\"2.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">");
		xslt.append("<xsl:template match=\"*\"><xsl:copy><xsl:copy-of select=\"@*\"/>");
		children(xslt, tree);
		xslt.append("</xsl:copy></xsl:template></xsl:stylesheet>");
		return new StringReader(xslt.toString());
	}

	@SuppressWarnings("unchecked")
	private static void add(Map<String, Map> tree, String path) {
		Map<String, Map> level = tree;
		for (String step : path.split("[/.]")) {
			if (!step.isEmpty()) {
				level = level.computeIfAbsent(step, s -> new LinkedHashMap<String, Map>());
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static void children(StringBuilder xslt, Map<String, Map> level) {
		for (Map.Entry<String, Map> child : level.entrySet()) {
			String select = "*[local-name()='" + child.getKey().replace("'", "").replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;") + "']";
			if (child.getValue().isEmpty()) {
				xslt.append("<xsl:copy-of select=\"").append(select).append("\"/>");
			} else {
				xslt.append("<xsl:for-each select=\"").append(select).append("\"><xsl:copy><xsl:copy-of select=\"@*\"/>");
				children(xslt, child.getValue());
				xslt.append("</xsl:copy></xsl:for-each>");
			}
		}
	}
}
