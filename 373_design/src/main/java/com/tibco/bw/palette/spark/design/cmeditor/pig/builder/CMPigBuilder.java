/*
 * Configures a CodeMirror builder for Pig scripts. It uses the same bracket, line-number,
 * brace-folding and theme settings as the Hive builder, and also binds a key-up command through
 * installAutoComplete.
 */
package com.tibco.bw.palette.spark.design.cmeditor.pig.builder;

import codemirror.eclipse.swt.builder.CMBuilder;
import codemirror.eclipse.swt.builder.ExtraKeysOption;
import codemirror.eclipse.swt.builder.Options;
import codemirror.eclipse.swt.builder.Theme;
import codemirror.eclipse.swt.builder.addon.fold.FoldGutterOption;
import codemirror.eclipse.swt.builder.addon.fold.FoldType;
import codemirror.eclipse.swt.builder.commands.PassAndHintCommand;

import java.util.List;

public class CMPigBuilder extends CMBuilder {

  private final static FoldType[] SUPPORTED_FOLDTYPE = { FoldType.BRACE_FOLD };

  /**
   * Pig Constructor
   *
   * @param baseURL base url for the resources of CodeMirror.
   */
  public CMPigBuilder(String baseURL) {
    super(PigMode.INSTANCE, baseURL);
    Options options = super.getOptions();
    List<String> gutters = options.getGutters();
    options.setAutoCloseBrackets(true);
    options.setMatchBrackets(true);
    installAutoComplete(options);
    options.setLineNumbers(true);
    gutters.add("CodeMirror-linenumbers");

    // Set here so that the fold gutter's range finder below receives the brace fold type through
    // getSupportedFoldTypes.
    super.setSupportedFoldTypes(SUPPORTED_FOLDTYPE);

    // FoldGutter
    gutters.add("CodeMirror-foldgutter");
    FoldGutterOption fold = options.getFoldGutter();
    fold.setRangeFinder(getSupportedFoldTypes());
   
    setTheme(Theme.ECLIPSE);
  }

  /**
   * Maps keyup in the editor's extra keys to PassAndHintCommand. The method is protected, so a
   * subclass can replace or drop this binding when the constructor calls it.
   */
  protected void installAutoComplete(Options options) {
    ExtraKeysOption extraKeys = options.getExtraKeys();
    extraKeys.addOption("keyup", PassAndHintCommand.INSTANCE);
  }
}
