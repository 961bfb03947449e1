/*
 * Declares an empty public class with no fields or methods.
 */
package com.tibco.bw.palette.marketorest.design.util;

public class SchemaBuilder {
	
}
