/*
 * Configures a CodeMirror builder for SQL editing with bracket auto-closing and matching, line
 * numbers, brace folding and the Eclipse theme. Unlike the Scala builder, it leaves active-line
 * highlight, wrapping and cursor-while-selecting unset.
 */
package com.tibco.bw.palette.spark.design.cmeditor.sql.builder;

import codemirror.eclipse.swt.builder.CMBuilder;
import codemirror.eclipse.swt.builder.Options;
import codemirror.eclipse.swt.builder.Theme;
import codemirror.eclipse.swt.builder.addon.fold.FoldGutterOption;
import codemirror.eclipse.swt.builder.addon.fold.FoldType;

import java.util.List;

public  class CMSQLBuilder extends CMBuilder {
	
	private static final FoldType[] SUPPORTED_FOLDTYPE = new FoldType[] {FoldType.BRACE_FOLD} ;
	
	public CMSQLBuilder(final String baseURL) {
		super(SQLMode.INSTANCE, baseURL);
		
		//special configuration
		Options options = super.getOptions();
		List<String> gutters = options.getGutters();
		
		options.setAutoCloseBrackets(true);
		options.setMatchBrackets(true);
		
		// enable line numbers
		options.setLineNumbers(true);
		// Gutter names go in line numbers first, then the fold gutter, which fixes their
		// left-to-right order in CodeMirror.
		gutters.add("CodeMirror-linenumbers");
		
		//supported fold types
		super.setSupportedFoldTypes( SUPPORTED_FOLDTYPE );
		
		//set supported fold type
		gutters.add("CodeMirror-foldgutter");
		FoldGutterOption fold = options.getFoldGutter();
		fold.setRangeFinder( getSupportedFoldTypes() );
		
		//set theme
		setTheme( Theme.ECLIPSE );
	}

}
