/*
 * Single shared SQL mode with MIME type text/x-sql, highlighted by CodeMirror's SQL mode script.
 */
package com.tibco.bw.palette.spark.design.cmeditor.sql.builder;

import codemirror.eclipse.swt.builder.Mode;

public class SQLMode extends Mode {
	
	public static final Mode INSTANCE = new SQLMode();
	
	private SQLMode() {
		super("text/x-sql", new String[] {"scripts/codemirror/mode/sql/sql.js"});
	}
}
