/*
 * Configures a CodeMirror builder for HiveQL: Hive mode, auto-closed and matched brackets, a
 * line-number gutter, brace folding shown in a fold gutter, and the Eclipse theme.
 */
package com.tibco.bw.palette.spark.design.cmeditor.hive.builder;

import codemirror.eclipse.swt.builder.CMBuilder;
import codemirror.eclipse.swt.builder.Options;
import codemirror.eclipse.swt.builder.Theme;
import codemirror.eclipse.swt.builder.addon.fold.FoldGutterOption;
import codemirror.eclipse.swt.builder.addon.fold.FoldType;

import java.util.List;

public class CMHiveBuilder extends CMBuilder {

  private final static FoldType[] SUPPORTED_FOLDTYPE = { FoldType.BRACE_FOLD };

  /**
   * HQL Constructor
   * 
   * @param baseURL
   *            base url for the resources of CodeMirror.
   */
  public CMHiveBuilder(String baseURL) {
	super(HiveMode.INSTANCE, baseURL);
	Options options = super.getOptions();
	List<String> gutters = options.getGutters();
	options.setAutoCloseBrackets(true);
	options.setMatchBrackets(true);
	options.setLineNumbers(true);
	gutters.add("CodeMirror-linenumbers");

	// Set here so that the range finder below receives the brace fold type through
	// getSupportedFoldTypes.
	super.setSupportedFoldTypes(SUPPORTED_FOLDTYPE);

	// FoldGutter
	gutters.add("CodeMirror-foldgutter");
	FoldGutterOption fold = options.getFoldGutter();
	fold.setRangeFinder(getSupportedFoldTypes());
	setTheme(Theme.ECLIPSE);
  }
}
