/*
 * Configures a CodeMirror builder for Scala editing. The base constructor receives the Scala mode
 * and the base URL. The constructor then switches on bracket auto-closing and matching, cursor
 * display while selecting, active-line highlight, line wrapping, line numbers and brace folding,
 * and picks the Eclipse theme.
 */
package com.tibco.bw.palette.spark.design.cmeditor.scala.builder;

import codemirror.eclipse.swt.builder.CMBuilder;
import codemirror.eclipse.swt.builder.Options;
import codemirror.eclipse.swt.builder.Theme;
import codemirror.eclipse.swt.builder.addon.fold.FoldGutterOption;
import codemirror.eclipse.swt.builder.addon.fold.FoldType;

import java.util.List;

public class CMScalaBuilder extends CMBuilder {
	
	private static final FoldType[] SUPPORTED_FOLDTYPE = new FoldType[] {FoldType.BRACE_FOLD} ;
	
	public CMScalaBuilder(final String baseURL) {
		super(ScalaMode.INSTANCE, baseURL);
		
		//special configuration
		Options options = super.getOptions();
		List<String> gutters = options.getGutters();
		
		options.setAutoCloseBrackets(true);
		options.setMatchBrackets(true);
		options.setShowCursorWhenSelecting(true);
		
		
		options.setStyleActiveLine(true);
		options.setLineWrapping(true);
		
		// enable line numbers
		options.setLineNumbers(true);
		gutters.add("CodeMirror-linenumbers");
		
		//supported fold types
		super.setSupportedFoldTypes( SUPPORTED_FOLDTYPE );
		
		//set supported fold type
		gutters.add("CodeMirror-foldgutter");
		// The fold gutter's range finder gets the result of getSupportedFoldTypes, which is called
		// only after setSupportedFoldTypes above.
		FoldGutterOption fold = options.getFoldGutter();
		fold.setRangeFinder( getSupportedFoldTypes() );
		
		//set theme
		setTheme(Theme.ECLIPSE);
		
	}
}
