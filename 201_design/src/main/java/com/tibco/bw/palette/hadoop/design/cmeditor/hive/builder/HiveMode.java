/*
 * A single shared Mode for MIME type text/x-hiveql, loading its syntax script from a relative
 * path.
 */
package com.tibco.bw.palette.hadoop.design.cmeditor.hive.builder;

import codemirror.eclipse.swt.builder.Mode;

public class HiveMode extends Mode {
	
	public static final Mode INSTANCE = new HiveMode();

	private HiveMode() {
		super("text/x-hiveql", new String[] { "scripts/codemirror/mode/hive/codemirror-hql.js" });
	}
}
