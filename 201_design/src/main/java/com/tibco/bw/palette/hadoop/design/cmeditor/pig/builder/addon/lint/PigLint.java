/*
 * A lint implementation that lists two Pig hint scripts to load and passes null as its second
 * constructor argument.
 */
package com.tibco.bw.palette.hadoop.design.cmeditor.pig.builder.addon.lint;

import codemirror.eclipse.swt.builder.addon.lint.LintImpl;

public class PigLint extends LintImpl {

	public static final LintImpl INSTANCE = new PigLint();

	public PigLint() {
		super(new String[] { "scripts/codemirror/model/pig/util/simple-hint.js",
				"scripts/codemirror/model/pig/util/pig-hint.js" }, null);
	}

}
