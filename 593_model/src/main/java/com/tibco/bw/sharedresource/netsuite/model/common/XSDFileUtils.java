package com.tibco.bw.sharedresource.netsuite.model.common;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSchemaDirective;

/**
 * Helpers for schema files: prints how a schema is composed from the files it imports, includes
 * and redefines.
 */
public class XSDFileUtils {

	/**
	 * Prints the schema's location and, one level deeper each, the directives it holds and the
	 * schemas they resolve to. A schema already printed is named again but not walked twice.
	 */
	public static void printDirectives(String indent, XSDSchema xsdSchema) {
		printDirectives(indent, xsdSchema, new HashSet<XSDSchema>());
	}

	private static void printDirectives(String indent, XSDSchema xsdSchema, Set<XSDSchema> visited) {
		System.out.println(indent + "<schema targetNamespace=\"" + xsdSchema.getTargetNamespace()
				+ "\" location=\"" + xsdSchema.getSchemaLocation() + "\">");
		if (visited.add(xsdSchema)) {
			for (XSDSchemaContent content : xsdSchema.getContents()) {
				if (content instanceof XSDSchemaDirective) {
					XSDSchemaDirective directive = (XSDSchemaDirective) content;
					String kind = directive instanceof XSDImport ? "import" : directive instanceof XSDInclude ? "include" : "redefine";
					System.out.println(indent + "  <" + kind + " schemaLocation=\"" + directive.getSchemaLocation() + "\"/>");
					XSDSchema resolved = directive.getResolvedSchema();
					if (resolved != null) {
						printDirectives(indent + "    ", resolved, visited);
					}
				}
			}
		}
	}
}
