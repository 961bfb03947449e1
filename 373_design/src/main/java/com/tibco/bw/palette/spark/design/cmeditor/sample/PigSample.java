/*
 * Launches the AbstractCMSample UI from main for Pig. It supplies a Pig builder set to the Eclipse
 * theme, a null URL, and one load statement with a trailing comment as the starting text.
 */
package com.tibco.bw.palette.spark.design.cmeditor.sample;

import codemirror.eclipse.swt.builder.CMBuilder;
import codemirror.eclipse.swt.builder.Theme;

import com.tibco.bw.palette.spark.design.cmeditor.CMConstants;
import com.tibco.bw.palette.spark.design.cmeditor.pig.builder.CMPigBuilder;

public class PigSample extends AbstractCMSample {

  public static void main(String[] args) throws Exception {
    new PigSample().createUI();
  }

  @Override
  protected String getURL() {
    return null;
  }

  @Override
  protected CMBuilder getBuilder() {
	CMBuilder builder = new CMPigBuilder(CMConstants.RESOURCE_BASE_URL);
    builder.getOptions().setTheme(Theme.ECLIPSE);
    return builder;
  }

  @Override
  protected String getInitialText() {
    return "A = load 'passwd' using PigStorage(':');  -- load the passwd file ";
  }
}
