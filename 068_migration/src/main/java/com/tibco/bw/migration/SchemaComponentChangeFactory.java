/*
 * Holds a shared factory that creates schema component changes from two XPath location
 * expressions.
 */
package com.tibco.bw.migration;

import com.tibco.bw.migration.impl.SchemaComponentChange;

public class SchemaComponentChangeFactory {

	public static SchemaComponentChangeFactory eINSTANCE = getInstance();

	public static SchemaComponentChangeFactory getInstance() {
		if (eINSTANCE == null) {
			synchronized (SchemaComponentChangeFactory.class) {
				eINSTANCE = new SchemaComponentChangeFactory();
			}
		}
		return eINSTANCE;
	}

	/**
	 * Argument order matters: the first is the 5.x location and the second the 6.x location, and
	 * swapping them still compiles, since both share one type.
	 */
	public ISchemaComponentChange createSchemaComponentChange(
			ISchemaComponentLocationXPathExpr bw5SchemaComponentLocExpr,
			ISchemaComponentLocationXPathExpr bw6SchemaComponentLocExpr) {
		return new SchemaComponentChange(bw5SchemaComponentLocExpr,
				bw6SchemaComponentLocExpr);
	}
}
