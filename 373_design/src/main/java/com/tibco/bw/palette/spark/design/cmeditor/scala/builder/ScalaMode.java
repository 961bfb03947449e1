/*
 * Single shared Scala mode with MIME type text/x-scala, served by CodeMirror's C-like mode script;
 * the private constructor prevents other instances.
 */
package com.tibco.bw.palette.spark.design.cmeditor.scala.builder;

import codemirror.eclipse.swt.builder.Mode;

public class ScalaMode extends Mode {
	
	public static final Mode INSTANCE = new ScalaMode();
	
	private ScalaMode() {
		//use clike js for scala
		super("text/x-scala", new String[] {"scripts/codemirror/mode/clike/clike.js"});
	}
}
