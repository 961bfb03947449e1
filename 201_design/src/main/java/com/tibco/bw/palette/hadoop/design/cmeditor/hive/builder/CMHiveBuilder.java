/*
 * Configures a CodeMirror builder for HiveQL with bracket auto-closing and matching, line numbers,
 * brace folding and the Eclipse theme. Gutters are appended to the options' own list, line numbers
 * before the fold gutter.
 */
package com.tibco.bw.palette.hadoop.design.cmeditor.hive.builder;

import codemirror.eclipse.swt.builder.CMBuilder;
import codemirror.eclipse.swt.builder.Options;
import codemirror.eclipse.swt.builder.Theme;
import codemirror.eclipse.swt.builder.addon.fold.FoldGutterOption;
import codemirror.eclipse.swt.builder.addon.fold.FoldType;

import java.util.List;

public class CMHiveBuilder extends CMBuilder {

	private static final FoldType[] SUPPORTED_FOLDTYPE = { FoldType.BRACE_FOLD };

	public CMHiveBuilder(String baseURL) {
		super(HiveMode.INSTANCE, baseURL);
		Options options = super.getOptions();
		List<String> gutters = options.getGutters();

		// Set basic options
		options.setAutoCloseBrackets(true);
		options.setMatchBrackets(true);
		options.setLineNumbers(true);
		gutters.add("CodeMirror-linenumbers");
		// Fold types must be set before they are read back for the fold gutter's range finder.
		super.setSupportedFoldTypes(SUPPORTED_FOLDTYPE);
		gutters.add("CodeMirror-foldgutter");
		// Set fold gutter option
		FoldGutterOption fold = options.getFoldGutter();
		fold.setRangeFinder(getSupportedFoldTypes());
		setTheme(Theme.ECLIPSE);
	}

}
