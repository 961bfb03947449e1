/*
 * A single shared Mode for MIME type text/x-pig, with its syntax script at a relative path.
 */
package com.tibco.bw.palette.hadoop.design.cmeditor.pig.builder;

import codemirror.eclipse.swt.builder.Mode;

public class PigMode extends Mode {

	public static final Mode INSTANCE = new PigMode();

	private PigMode() {
		super("text/x-pig", new String[] { "scripts/codemirror/mode/pig/codemirror-pig.js" });
	}
}
