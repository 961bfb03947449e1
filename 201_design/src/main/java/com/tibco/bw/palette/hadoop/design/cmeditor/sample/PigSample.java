/*
 * A standalone launcher that opens the sample UI with an Eclipse-themed Pig builder and one load
 * statement as the starting text.
 */
package com.tibco.bw.palette.hadoop.design.cmeditor.sample;

import codemirror.eclipse.swt.builder.CMBuilder;
import codemirror.eclipse.swt.builder.Theme;

import com.tibco.bw.palette.hadoop.design.cmeditor.CMConstants;
import com.tibco.bw.palette.hadoop.design.cmeditor.pig.builder.CMPigBuilder;

public class PigSample extends AbstractCMSample {

	public static void main(String[] args) throws Exception {
		new PigSample().createUI();
	}

	@Override
	protected String getURL() {
		// Returns null, so the sample base class is given no URL.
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
		return"A = load 'passwd' using PigStorage(':');  -- load the passwd file ";
	}

}
