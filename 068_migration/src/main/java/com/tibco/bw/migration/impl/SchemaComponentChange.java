/*
 * Pairs two location expressions for one schema component, the bw5x one and the bw6x one. Both are
 * stored exactly as passed to the constructor, and neither is checked for null. No setters exist,
 * so the pair cannot be changed after construction.
 */
package com.tibco.bw.migration.impl;

import com.tibco.bw.migration.ISchemaComponentChange;
import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

public class SchemaComponentChange implements ISchemaComponentChange {

		private ISchemaComponentLocationXPathExpr bw5xSchemaComponentLocationXPathExpr;
		private ISchemaComponentLocationXPathExpr bw6xSchemaComponentLocationXPathExpr;
		
		public SchemaComponentChange(
				ISchemaComponentLocationXPathExpr bw5xSchemaComponentLocationXPathExpr,
				ISchemaComponentLocationXPathExpr bw6xSchemaComponentLocationXPathExpr) {
			super();
			this.bw5xSchemaComponentLocationXPathExpr = bw5xSchemaComponentLocationXPathExpr;
			this.bw6xSchemaComponentLocationXPathExpr = bw6xSchemaComponentLocationXPathExpr;
		}

		@Override
		public ISchemaComponentLocationXPathExpr getBw5xSchemaComponentLocationXPathExpr() {
			return bw5xSchemaComponentLocationXPathExpr;
		}

		@Override
		public ISchemaComponentLocationXPathExpr getBw6xSchemaComponentLocationXPathExpr() {
			return bw6xSchemaComponentLocationXPathExpr;
		}
		
}
