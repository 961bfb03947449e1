/*
 * Configures a CodeMirror builder for Pig scripts with the same bracket, line-number,
 * brace-folding and theme setup as for Hive, plus a key binding for hints. Gutters go into the
 * options' list in order: line numbers, then the fold gutter.
 */
package com.tibco.bw.palette.hadoop.design.cmeditor.pig.builder;

import codemirror.eclipse.swt.builder.CMBuilder;
import codemirror.eclipse.swt.builder.ExtraKeysOption;
import codemirror.eclipse.swt.builder.Options;
import codemirror.eclipse.swt.builder.Theme;
import codemirror.eclipse.swt.builder.addon.fold.FoldGutterOption;
import codemirror.eclipse.swt.builder.addon.fold.FoldType;
import codemirror.eclipse.swt.builder.commands.PassAndHintCommand;

import java.util.List;

public class CMPigBuilder extends CMBuilder {

	private static final FoldType[] SUPPORTED_FOLDTYPE = { FoldType.BRACE_FOLD };

	public CMPigBuilder(String baseURL) {
		super(PigMode.INSTANCE, baseURL);
		Options options = super.getOptions();
		List<String> gutters = options.getGutters();

		// Set basic options
		options.setAutoCloseBrackets(true);
		options.setMatchBrackets(true);
		
		// Runs during construction, before the line-number and folding options are set.
		installAutoComplete(options);
		options.setLineNumbers(true);
		gutters.add("CodeMirror-linenumbers");
		// Fold types must be set before getSupportedFoldTypes reads them for the range finder.
		super.setSupportedFoldTypes(SUPPORTED_FOLDTYPE);
		gutters.add("CodeMirror-foldgutter");
		// Set fold gutter option
		FoldGutterOption fold = options.getFoldGutter();
		fold.setRangeFinder(getSupportedFoldTypes());
		setTheme(Theme.ECLIPSE);
	}
	
	/**
	 * Binds PassAndHintCommand to the keyup entry of the extra keys; being protected and called
	 * from the constructor, a subclass override changes this binding.
	 */
	protected void installAutoComplete(Options options) {
		ExtraKeysOption extraKeys = options.getExtraKeys();
		extraKeys.addOption("keyup", PassAndHintCommand.INSTANCE);
	}

}
