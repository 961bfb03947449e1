/*
 * Checks the custom Ant conditions of the install build through AntRun. Each condition sits in a
 * condition element, which sets its property to true only when the condition holds, so a false
 * result shows as a null property. The cases cover XML comparison by content, the presence of
 * every required installable unit, a shared-module requirement in a manifest and a search of an
 * app node log.
 */
package com.tibco.bw.tools.install.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.tools.ant.BuildException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InstallConditionsTest {

	@TempDir
	Path dir;

	@Test
	void xmlCompareIgnoresLayoutAndPrefixesButNotValuesAndRefusesAMissingFile() throws Exception {
		// a.xml and b.xml differ only in form: a prefix against a default namespace for urn:s,
		// whitespace and a comment, and a CDATA section against plain text. v is in no namespace
		// in both. c.xml matches b.xml except for the id value.
		Files.writeString(dir.resolve("a.xml"), "<p:site xmlns:p=\"urn:s\">\n  <p:feature id=\"x\"><!-- c --><v>1</v></p:feature>\n</p:site>");
		Files.writeString(dir.resolve("b.xml"), "<site xmlns=\"urn:s\"><feature id=\"x\"><v xmlns=\"\"><![CDATA[1]]></v></feature></site>");
		Files.writeString(dir.resolve("c.xml"), "<site xmlns=\"urn:s\"><feature id=\"y\"><v xmlns=\"\">1</v></feature></site>");
		AntRun run = AntRun.run(dir, "<condition property=\"same\"><xmlcompare xmlfile1=\"" + dir.resolve("a.xml") + "\" xmlfile2=\"" + dir.resolve("b.xml") + "\"/></condition>"
				+ "<condition property=\"other\"><xmlcompare xmlfile1=\"" + dir.resolve("a.xml") + "\" xmlfile2=\"" + dir.resolve("c.xml") + "\"/></condition>");
		assertEquals("true", run.property("same"));
		// A differing attribute value makes the documents unequal.
		assertNull(run.property("other"));
		BuildException e = assertThrows(BuildException.class, () -> AntRun.run(dir,
				"<condition property=\"same\"><xmlcompare xml1=\"&lt;a/&gt;\" xmlfile2=\"none.xml\"/></condition>"));
		assertTrue(e.getMessage().contains("none.xml  does not exist"), e.getMessage());
	}

	@Test
	void xmlCompareTellsNestedElementsFromSiblings() throws Exception {
		// Both documents hold one r and two a elements, side by side in one and nested in the
		// other, so they must compare unequal.
		AntRun run = AntRun.run(dir, "<condition property=\"same\"><xmlcompare xml1=\"&lt;r&gt;&lt;a/&gt;&lt;a/&gt;&lt;/r&gt;\" xml2=\"&lt;r&gt;&lt;a&gt;&lt;a/&gt;&lt;/a&gt;&lt;/r&gt;\"/></condition>");
		assertNull(run.property("same"));
	}

	@Test
	void installIUsExistHoldsOnlyWhenEveryIUIsInstalled() throws Exception {
		// &#10; puts a newline between the entries of the installed list; each entry is an IU id
		// followed by a slash and its version.
		String installed = "com.tibco.bw.enterprise.design.feature.feature.group/6.0.1.001&#10;com.tibco.xpd.scf.feature.feature.group/3.6.100.001";
		// The first list asks for both installed IUs, in the other order. The second adds design1,
		// which is not installed, so only the first condition holds.
		AntRun run = AntRun.run(dir, "<condition property=\"all\"><installiusexist installediuslist=\"" + installed
				+ "\" installius=\"com.tibco.xpd.scf.feature.feature.group,com.tibco.bw.enterprise.design.feature.feature.group\"/></condition>"
				+ "<condition property=\"one\"><installiusexist installediuslist=\"" + installed
				+ "\" installius=\"com.tibco.bw.enterprise.design.feature.feature.group,com.tibco.bw.enterprise.design1.feature.feature.group\"/></condition>");
		assertEquals("true", run.property("all"));
		assertNull(run.property("one"));
	}

	@Test
	void requiresSharedModuleReadsTheRequiredCapability() throws Exception {
		// Only shared.MF has a Require-Capability on com.tibco.bw.module.
		Files.writeString(dir.resolve("shared.MF"), "Manifest-Version: 1.0\nRequire-Capability: com.tibco.bw.module;filter:=\"(name=lib)\"\n");
		Files.writeString(dir.resolve("plain.MF"), "Manifest-Version: 1.0\nBundle-SymbolicName: app\n");
		AntRun run = AntRun.run(dir, "<condition property=\"shared\"><requiressharedmodule manifestfile=\"" + dir.resolve("shared.MF") + "\"/></condition>"
				+ "<condition property=\"plain\"><requiressharedmodule manifestfile=\"" + dir.resolve("plain.MF") + "\"/></condition>");
		assertEquals("true", run.property("shared"));
		assertNull(run.property("plain"));
	}

	@Test
	void bwRuntimeStatusFindsTheLineWithBothStringsAndRefusesAMissingLog() throws Exception {
		// Only the second log line holds both the search string and the orders:1.0 substring;
		// billing:1.0 appears nowhere.
		Files.writeString(dir.resolve("bwappnode.log"), "TIBCO-THOR-FRWK-300010 Starting\nTIBCO-BW-FRWK-300006: Started BW Application [orders:1.0]\n");
		String log = dir.resolve("bwappnode.log").toString();
		AntRun run = AntRun.run(dir, "<condition property=\"started\"><bwruntimestatus logfile=\"" + log
				+ "\" searchstring=\"Started BW Application\" searchsubstring=\"orders:1.0\"/></condition>"
				+ "<condition property=\"other\"><bwruntimestatus logfile=\"" + log
				+ "\" searchstring=\"Started BW Application\" searchsubstring=\"billing:1.0\"/></condition>");
		assertEquals("true", run.property("started"));
		assertNull(run.property("other"));
		// A log file that does not exist fails the build instead of leaving the property unset.
		assertThrows(BuildException.class, () -> AntRun.run(dir,
				"<condition property=\"started\"><bwruntimestatus logfile=\"none.log\" searchstring=\"x\"/></condition>"));
	}
}
