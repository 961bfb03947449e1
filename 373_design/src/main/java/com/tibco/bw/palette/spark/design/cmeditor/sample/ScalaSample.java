/*
 * Launches the AbstractCMSample UI from main for Scala. It supplies a Scala builder set to the
 * Eclipse theme, a null URL, and a run of Spark statements as the starting text.
 */
package com.tibco.bw.palette.spark.design.cmeditor.sample;

import codemirror.eclipse.swt.builder.CMBuilder;
import codemirror.eclipse.swt.builder.Theme;

import com.tibco.bw.palette.spark.design.cmeditor.CMConstants;
import com.tibco.bw.palette.spark.design.cmeditor.scala.builder.CMScalaBuilder;

public class ScalaSample extends AbstractCMSample {

	public static void main(String[] args) throws Exception {
		new ScalaSample().createUI();
	}

	@Override
	protected String getURL() {
		return null;
	}

	@Override
	protected CMBuilder getBuilder() {
		CMBuilder builder = new CMScalaBuilder(CMConstants.RESOURCE_BASE_URL);
		builder.getOptions().setTheme(Theme.ECLIPSE);
		return builder;
	}

	@Override
	protected String getInitialText() {
		// The starting text is a single line of Spark statements joined by semicolons, so the
		// editor opens showing all of them on one row.
		return "val sqlContext = new org.apache.spark.sql.SQLContext(sc); var varPeople = sqlContext.read.format(\"json\").load(\"/user/demo/people.json\");varPeople.registerTempTable(\"people\");var df = sqlContext.sql(\"select * frm people\");df.write.json(\"/user/hadoop/result/varPeople\")";
	}
}
