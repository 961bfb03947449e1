package com.tibco.bw.palette.spark.design.cmeditor.hive.builder;

import codemirror.eclipse.swt.builder.Mode;

/**
 * Hive mode.
 */
public class HiveMode extends Mode {

  /**
   * Shared instance; the private constructor prevents any other.
   */
  public static final Mode INSTANCE = new HiveMode();
 
  /**
   * Private contructor which initialize the Hive mode.
   */
  private HiveMode() {
	// MIME type text/x-hiveql, loaded from a single mode script.
	super("text/x-hiveql", new String[] { "scripts/codemirror/mode/hive/codemirror-hql.js" });
  }
}
