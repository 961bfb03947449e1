/*
 * Runs the three baseline validation tasks through AntRun on small feature and target XML files
 * written to a temporary folder. A failing check must end in a BuildException, and a report must
 * show its exact lines in the log. imports writes a feature.xml-style list of required features,
 * and targets writes a baseline list of target features, each from alternating id and version
 * arguments.
 */
package com.tibco.bw.tools.install.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.tools.ant.BuildException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BaselineValidationTasksTest {

	@TempDir
	Path dir;

	/**
	 * Creates the parent folders first, since several names include subfolders.
	 */
	private void write(String name, String xml) throws Exception {
		Files.createDirectories(dir.resolve(name).getParent());
		Files.writeString(dir.resolve(name), xml);
	}

	/**
	 * Arguments pair up as id, version; an odd count throws ArrayIndexOutOfBoundsException on the
	 * missing version. For example, imports("a", "1.0") gives <feature><requires><import
	 * feature="a" version="1.0"/></requires></feature>.
	 */
	private static String imports(String... featureVersions) {
		StringBuilder xml = new StringBuilder("<feature><requires>");
		for (int i = 0; i < featureVersions.length; i += 2)
			xml.append("<import feature=\"").append(featureVersions[i]).append("\" version=\"").append(featureVersions[i + 1]).append("\"/>");
		return xml.append("</requires></feature>").toString();
	}

	private static String targets(String... featureVersions) {
		StringBuilder xml = new StringBuilder("<target><targets>");
		for (int i = 0; i < featureVersions.length; i += 2)
			xml.append("<target feature=\"").append(featureVersions[i]).append("\" version=\"").append(featureVersions[i + 1]).append("\"/>");
		return xml.append("</targets></target>").toString();
	}

	@Test
	void bwBaselineValidationFailsOnARequestedVersionOutOfStepAndOnlyWarnsOfUnknownRUs() throws Exception {
		write("input.xml", imports("com.tibco.tpcl.a", "1.0.0"));
		// The baseline lists core with a qualifier, 6.5.0.v12, while the request names 6.5.0, and
		// that run is expected to pass. org.other appears in neither the input baselines nor the
		// request and is expected only as a warning.
		write("baseline.xml", targets("com.tibco.bw.core", "6.5.0.v12", "com.tibco.tpcl.a", "1.0.0", "org.other", "2.0.0"));
		write("requested.xml", imports("com.tibco.bw.core", "6.5.0"));
		write("requested-old.xml", imports("com.tibco.bw.core", "6.4.0"));
		// The prefix ends inside the bwrequestedreleaseunitsfile attribute with the folder path,
		// so each run appends a file name and closes the quote and the element.
		String task = "<bwbaselinevalidation inputbaselinesfile=\"" + dir.resolve("input.xml") + "\" bwbaselinefile=\"" + dir.resolve("baseline.xml")
				+ "\" bwbaselinename=\"runtime\" bwrequestedreleaseunitsfile=\"" + dir + "/";
		AntRun run = AntRun.run(dir, task + "requested.xml\"/>");
		assertTrue(run.log.toString().contains("==>WARN: org.other 2.0.0"), run.log.toString());
		// A request for core 6.4.0 is out of step with the baseline's 6.5.0 and stops the build.
		assertThrows(BuildException.class, () -> AntRun.run(dir, task + "requested-old.xml\"/>"));
	}

	@Test
	void bwBaselineRequestedRUsValidationFailsOnAnRUOfNoBaseline() throws Exception {
		write("runtime.xml", targets("com.tibco.bw.core", "6.5.0"));
		write("design.xml", targets("com.tibco.bw.design", "6.5.0"));
		write("requested.xml", imports("com.tibco.bw.core", "6.5.0", "com.tibco.bw.design", "6.5.0"));
		write("requested-more.xml", imports("com.tibco.bw.core", "6.5.0", "com.tibco.bw.studio", "6.5.0"));
		// Two baseline files are passed in one comma-separated attribute; each requested unit must
		// be found in one of them.
		String task = "<bwbaselinerequestedrusvalidation bwbaselinefiles=\"" + dir.resolve("runtime.xml") + "," + dir.resolve("design.xml")
				+ "\" bwrequestedreleaseunitsfile=\"" + dir + "/";
		AntRun.run(dir, task + "requested.xml\"/>");
		// com.tibco.bw.studio is in neither baseline, so the second run fails with the message
		// Fatal Exception.
		BuildException e = assertThrows(BuildException.class, () -> AntRun.run(dir, task + "requested-more.xml\"/>"));
		assertEquals("Fatal Exception", e.getMessage());
	}

	@Test
	void bwBaselineFeatureXmlValidationReportsHigherSiteVersionsBumpsAndStaleImports() throws Exception {
		// Installed x 1.0.1 imports y at 2.0.0 while y is installed at 2.1.0. The site offers x
		// 1.0.2, and the last GA lists x as 1.0.1.v1.
		write("home/features/x/feature.xml", imports("com.tibco.bw.y", "2.0.0").replace("<feature>", "<feature id=\"com.tibco.bw.x\" version=\"1.0.1\">"));
		write("home/features/y/feature.xml", "<feature id=\"com.tibco.bw.y\" version=\"2.1.0\"/>");
		write("site/updatesite.xml", "<site><feature id=\"com.tibco.bw.x\" version=\"1.0.2\"/><feature id=\"com.tibco.bw.y\" version=\"2.1.0\"/></site>");
		write("ga/targets.xml", targets("com.tibco.bw.x", "1.0.1.v1", "com.tibco.bw.y", "2.1.0"));
		AntRun run = AntRun.run(dir, "<bwbaselinefeaturexmlvalidation tibcohome=\"" + dir.resolve("home") + "\" sitexmldir=\""
				+ dir.resolve("site") + "\" lastgadir=\"" + dir.resolve("ga") + "\"/>");
		String log = run.log.toString();
		// The three expected lines differ in spacing and are matched exactly: the site bump of x,
		// the GA version of x against its installed version, and the stale import of y.
		assertTrue(log.contains("com.tibco.bw.x  1.0.1===>1.0.2"), log);
		assertTrue(log.contains("com.tibco.bw.x 1.0.1.v1===>1.0.1"), log);
		assertTrue(log.contains("com.tibco.bw.y 2.0.0 ===> 2.1.0"), log);
	}

	@Test
	void bwBaselineFeatureXmlValidationPassesOverABrokenFeatureXmlAndAnImportWithoutVersion() throws Exception {
		write("home/features/x/feature.xml", "<feature id=\"com.tibco.bw.x\" version=\"1.0.1\"><requires><import feature=\"com.tibco.bw.z\"/>"
				+ "<import feature=\"com.tibco.bw.y\" version=\"2.0.0\"/></requires></feature>");
		write("home/features/y/feature.xml", "<feature id=\"com.tibco.bw.y\" version=\"2.1.0\"/>");
		write("home/features/z/feature.xml", "<feature id=\"com.tibco.bw.z\" version=\"1.0.0\"/>");
		// A feature.xml that is not well-formed XML.
		write("home/features/broken/feature.xml", "<feature id=");
		write("site/updatesite.xml", "<site/>");
		write("ga/targets.xml", targets("com.tibco.bw.x", "1.0.1.v1"));
		AntRun run = AntRun.run(dir, "<bwbaselinefeaturexmlvalidation tibcohome=\"" + dir.resolve("home") + "\" sitexmldir=\""
				+ dir.resolve("site") + "\" lastgadir=\"" + dir.resolve("ga") + "\"/>");
		String log = run.log.toString();
		// The stale y import is still reported, so neither the broken file nor the import of z
		// without a version stops the scan.
		assertTrue(log.contains("com.tibco.bw.y 2.0.0 ===> 2.1.0"), log);
	}
}
