/*
 * A standalone launcher that opens the sample UI with an Eclipse-themed Hive builder and one
 * CREATE TABLE statement as the starting text.
 */
package com.tibco.bw.palette.hadoop.design.cmeditor.sample;

import codemirror.eclipse.swt.builder.CMBuilder;
import codemirror.eclipse.swt.builder.Theme;

import com.tibco.bw.palette.hadoop.design.cmeditor.CMConstants;
import com.tibco.bw.palette.hadoop.design.cmeditor.hive.builder.CMHiveBuilder;

public class HiveSample extends AbstractCMSample {

	public static void main(String[] args) throws Exception {
		new HiveSample().createUI();
	}

	@Override
	protected String getURL() {
		// Returns null, so the sample base class is given no URL.
		return null;
	}

	@Override
	protected CMBuilder getBuilder() {
		CMBuilder builder = new CMHiveBuilder(CMConstants.RESOURCE_BASE_URL);
		builder.getOptions().setTheme(Theme.ECLIPSE);
		return builder;
	}

	@Override
	protected String getInitialText() {
		return"CREATE TABLE list_bucket_single (key STRING, value STRING) SKEWED BY (key) ON (1,5,6);";
	}

}
