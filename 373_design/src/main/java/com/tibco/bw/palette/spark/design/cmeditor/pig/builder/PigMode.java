package com.tibco.bw.palette.spark.design.cmeditor.pig.builder;

import codemirror.eclipse.swt.builder.Mode;

/**
 * Pig mode.
 */
public class PigMode extends Mode {

  /**
   * Shared instance; the private constructor prevents any other.
   */
  public static final Mode INSTANCE = new PigMode();

  /**
   * Private contructor which initialize the Pig mode.
   */
  private PigMode() {
    // MIME type text/x-pig, loaded from a single mode script.
    super("text/x-pig", new String[] { "scripts/codemirror/mode/pig/codemirror-pig.js" });
  }
}
