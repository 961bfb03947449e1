/*
 * Runs the install build's Ant tasks through AntRun against files laid out in a temporary folder,
 * then checks the properties they set or the files they leave. ConsolidateIUs and UpdateSiteFilter
 * build comma-separated lists, and DeleteDuplicateBundles prunes a bundle folder.
 * SetupBWThorRuntime and SetupBWThorLaunch derive bundle lists and start levels from the plugins
 * under the BW home and a provisioning properties file. Lists whose order is not checked are
 * compared as sets.
 */
package com.tibco.bw.tools.install.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.apache.tools.ant.BuildException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InstallTasksTest {

	@TempDir
	Path dir;

	/**
	 * Set.of throws IllegalArgumentException on a repeated entry, so comparing through this helper
	 * also fails when a list holds a name twice.
	 */
	private static Set<String> items(String list) {
		return Set.of(list.split(","));
	}

	@Test
	void consolidateIUsDropsRepeatsAndEmptyEntries() throws Exception {
		// The repeat of a.feature and the empty entry between the two commas are dropped, and
		// first appearances keep their order.
		AntRun run = AntRun.run(dir, "<consolidateius iuslist=\"a.feature,b.feature,a.feature,,c.feature\" consolidatediuslist=\"ius\"/>");
		assertEquals("a.feature,b.feature,c.feature", run.property("ius"));
	}

	@Test
	void updateSiteFilterLeavesOutTheListedAndFilteredFeatures() throws Exception {
		Files.writeString(dir.resolve("site.xml"), "<site><feature id=\"com.tibco.bw.a\" version=\"1\"/><feature id=\"com.tibco.bw.b\" version=\"1\"/>"
				+ "<feature id=\"com.tibco.tpcl.c\" version=\"1\"/><feature id=\"org.d\" version=\"1\"/></site>");
		// The first run drops b by the exclude list, and c and d by the id prefixes
		// com.tibco.tpcl. and org.; the second run, with an empty filter, drops only b.
		AntRun run = AntRun.run(dir, "<updatesitefilter sitexml=\"" + dir.resolve("site.xml") + "\" excludelist=\"com.tibco.bw.b\" excludefilter=\"com.tibco.tpcl.,org.\" filteredlist=\"filtered\"/>"
				+ "<updatesitefilter sitexml=\"" + dir.resolve("site.xml") + "\" excludelist=\"com.tibco.bw.b\" excludefilter=\"\" filteredlist=\"unfiltered\"/>");
		assertEquals("com.tibco.bw.a", run.property("filtered"));
		assertEquals(Set.of("com.tibco.bw.a", "com.tibco.tpcl.c", "org.d"), items(run.property("unfiltered")));
	}

	@Test
	void updateSiteFilterRunsWithoutAnExcludeFilter() throws Exception {
		Files.writeString(dir.resolve("site.xml"), "<site><feature id=\"com.tibco.bw.a\" version=\"1\"/><feature id=\"com.tibco.bw.b\" version=\"1\"/></site>");
		// Here the excludefilter attribute is left out altogether rather than set empty.
		AntRun run = AntRun.run(dir, "<updatesitefilter sitexml=\"" + dir.resolve("site.xml") + "\" excludelist=\"com.tibco.bw.b\" filteredlist=\"filtered\"/>");
		assertEquals("com.tibco.bw.a", run.property("filtered"));
	}

	@Test
	void deleteDuplicateBundlesKeepsTheHighestVersionOnlyInsideTibcoHome() throws Exception {
		Path plugins = dir.resolve("tibco/bw/6.5/system/shared");
		// com.x comes in three versions, 1.0.0 and 1.10.0 as jars and 1.9.0 as a folder. 1.10.0
		// must win, which a text comparison (1.9 after 1.10) would get wrong, and the folder
		// bundle is removed too.
		AntRun.bundleJar(plugins.resolve("x_1.0.0.jar"), "com.x", "1.0.0");
		AntRun.bundleJar(plugins.resolve("x_1.10.0.jar"), "com.x", "1.10.0");
		AntRun.bundleFolder(plugins.resolve("x_1.9.0"), "com.x", "1.9.0");
		AntRun.bundleJar(plugins.resolve("y_2.0.0.jar"), "com.y", "2.0.0");
		String attributes = " tibcohome=\"" + dir.resolve("tibco") + "\" bwhome=\"" + dir.resolve("tibco/bw/6.5") + "\"";
		AntRun.run(dir, "<deleteduplicatebundles" + attributes + " bundlesfolder=\"" + plugins + "\"/>");
		try (var left = Files.list(plugins)) {
			assertEquals(Set.of("x_1.10.0.jar", "y_2.0.0.jar"), Set.copyOf(left.map(p -> p.getFileName().toString()).toList()));
		}
		// A bundle folder outside tibcohome is refused with a BuildException.
		Path elsewhere = Files.createDirectories(dir.resolve("elsewhere/plugins"));
		BuildException e = assertThrows(BuildException.class, () -> AntRun.run(dir, "<deleteduplicatebundles" + attributes
				+ " bundlesfolder=\"" + elsewhere + "\"/>"));
		assertTrue(e.getMessage().contains("outside of tibco.home"), e.getMessage());
	}

	@Test
	void setupBWThorRuntimeListsTheSharedBundlesAndTheirStartLevels() throws Exception {
		Path bw = dir.resolve("bw/6.5");
		AntRun.bundleJar(bw.resolve("system/shared/plugins/a_1.0.0.jar"), "com.a", "1.0.0");
		AntRun.bundleFolder(bw.resolve("system/shared/plugins/b_1.0.0"), "com.b", "1.0.0");
		AntRun.bundleJar(bw.resolve("system/shared/plugins/c_1.0.0.jar"), "com.c", "1.0.0");
		// com.a gets start level 2 and com.c is excluded, so only a and b are listed; a folder
		// bundle is listed with a trailing slash.
		Files.writeString(dir.resolve("provisioning.properties"), "osgi.bundle.startlevel.2=com.a\nosgi.bundle.exclude=com.c\n");
		AntRun run = AntRun.run(dir, "<setupbwthorruntime tibcohome=\"" + dir + "\" bwhome=\"" + bw + "\" provisioningpropfile=\""
				+ dir.resolve("provisioning.properties") + "\" targetbundles=\"bundles\" targetbundlesstartlevel=\"levels\"/>");
		assertEquals(Set.of("a_1.0.0.jar", "b_1.0.0/"), items(run.property("bundles")));
		// The start level list is expected as the jar name followed by the same name with @2
		// before .jar.
		assertEquals("a_1.0.0.jar a_1.0.0@2.jar", run.property("levels"));
	}

	@Test
	void setupBWThorLaunchPrefersHotfixesAndReadsTheExtensionLinks() throws Exception {
		Path bw = dir.resolve("bw/6.5");
		// The hotfix copy of com.a, 1.0.1, is chosen over the shared 1.0.2 despite its lower
		// version.
		AntRun.bundleJar(bw.resolve("system/hotfix/shared/a_1.0.1.jar"), "com.a", "1.0.1");
		AntRun.bundleJar(bw.resolve("system/shared/a_1.0.2.jar"), "com.a", "1.0.2");
		AntRun.bundleJar(dir.resolve("product/runtime/plugins/p_3.0.0.jar"), "com.p", "3.0.0");
		Files.createDirectories(bw.resolve("ext/shared"));
		// The link file points at the product folder, whose runtime/plugins folder holds com.p.
		Files.writeString(bw.resolve("ext/shared/product.link"), "name=product\nlocation=file:" + dir.resolve("product") + "\n");
		Files.writeString(dir.resolve("provisioning.properties"), "osgi.bundle.startlevel.1=com.a\nosgi.bundle.include=com.z\n");
		AntRun run = AntRun.run(dir, "<setupbwthorlaunch tibcohome=\"" + dir + "\" bwhome=\"" + bw + "\" provisioningpropfile=\""
				+ dir.resolve("provisioning.properties") + "\" launchtargetbundles=\"bundles\" extlocationsruntime=\"runtime\" extlocationsdesign=\"design\"/>");
		// Entries read id*version@startlevel:default, with default where no level is set; com.z
		// comes from the include line alone and carries no version.
		assertEquals(Set.of("com.a*1.0.1@1:default", "com.p*3.0.0@default:default", "com.z@default:default"), items(run.property("bundles")));
		// The runtime extension locations name the product's runtime/plugins folder as a Directory
		// location.
		assertTrue(run.property("runtime").contains("<location path=\"" + dir.resolve("product") + "/runtime/plugins\" type=\"Directory\"/>"),
				run.property("runtime"));
		assertFalse(run.property("design").isEmpty());
	}
}
