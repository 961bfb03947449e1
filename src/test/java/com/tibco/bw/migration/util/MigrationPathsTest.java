/*
 * Checks the path and name helpers that migration uses. These cover relative import paths between
 * files, stripping a file URI scheme, file extensions, and how a process report's path becomes its
 * name, package and qualified name. One test points bw.repo.dir at the sample project on the test
 * classpath, and the property stays set for the rest of the JVM.
 */
package com.tibco.bw.migration.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ProcessReport;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * The paths that a migrated process's imports get (relative to the process, from file URIs), the
 * names and extensions of the older project's files, and which of its processes another one calls.
 */
class MigrationPathsTest {

	@Test
	void importLocationsAreRelativeToTheProcessFile() {
		// The target is reached by going up from Processes into Schemas. A target in the process's
		// own folder is just its file name.
		assertEquals("../Schemas/Order.xsd", FileUtils.getRelativePath("/w/P/Schemas/Order.xsd", "/w/P/Processes/Main.bwp"));
		assertEquals("Order.xsd", FileUtils.getRelativePath("/w/P/Processes/Order.xsd", "/w/P/Processes/Main.bwp"));
		assertEquals("/w/P/Schemas/Order.xsd", FileUtils.stripPlatformFileUriSchemeFromPath("file:/w/P/Schemas/Order.xsd"));
		assertEquals("/w/P/a.xsd", FileUtils.stripPlatformFileUriSchemeFromPath("file:///w/P/a.xsd"));
		assertEquals("C:/w/a.xsd", FileUtils.stripPlatformFileUriSchemeFromPath("file:/C:/w/a.xsd"));
		assertEquals("platform:/resource/P/a.xsd", FileUtils.stripPlatformFileUriSchemeFromPath("platform:/resource/P/a.xsd"));
	}

	@Test
	void fileNamesAndExtensions() {
		assertEquals("process", FileUtils.getExtension("Main.process"));
		// A name without a dot has an empty extension, and the extension is taken after the last
		// dot.
		assertEquals("", FileUtils.getExtension("Makefile"));
		assertEquals("Main.v1", FileUtils.getFileNameWithoutExtn("Main.v1.process"));
		// The extension is swapped and the rest of the path is kept.
		assertEquals("/Schemas/Order.xsd", FileUtils.replaceLast("/Schemas/Order.aeschema", "aeschema", "xsd"));
	}

	@Test
	void aProcessWithoutAStarterIsASubprocess() throws Exception {
		// Points the repository at the sample project on the test classpath; the system property
		// is global and stays set after the test.
		System.setProperty("bw.repo.dir", new File(MigrationPathsTest.class.getResource("/bw5project").toURI()).getPath());
		ProcessReport orders = new ProcessReport(Engine.getModel("/Processes/Orders.process"),
				MigrationPathsTest.class.getClassLoader(), Engine.getRepoAgent());

		// Orders.process from the sample project counts as a subprocess; a report built from only
		// the repository agent does not.
		assertTrue(MigrationUtils.isSubprocess(orders));
		assertFalse(MigrationUtils.isSubprocess(new ProcessReport(Engine.getRepoAgent())));
	}

	@Test
	void aProcessIsNamedAfterItsPathWithoutTheProcessesFolder() {
		// Only the path is given. The Processes folder is dropped and the remaining folders form
		// the package. Spaces become hyphens in the qualified name but stay in the plain name.
		ProcessReport orders = new ProcessReport(null, "/Processes/Sales/Order Entry.process");

		assertEquals("Order Entry", MigrationUtils.getProcessName(orders));
		assertEquals("Sales.Order-Entry", MigrationUtils.getProcessQName(orders));
		assertEquals("Sales", MigrationUtils.getProcessPackage(orders));
		// The string overload returns the part after the package.
		assertEquals("Order-Entry", MigrationUtils.getProcessName("Sales.Order-Entry"));
		// A process directly under Processes has an empty package.
		assertEquals("", MigrationUtils.getProcessPackage(new ProcessReport(null, "/Processes/Main.process")));
	}

	@Test
	void aProcessPathStartsAtItsProjectFolderWithoutAWindowsDevicePrefix() {
		// Only the older project's folder is set; its last folder name, Orders, begins the process
		// path.
		com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext context = new com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext(null);
		context.setBw5ProjectDir("C:\\work\\Orders");

		assertEquals("/Orders/Processes/Main.process", MigrationUtils.getProcessPath(context, "/Processes/Main.process"));
		// Backslashes become slashes and a leading slash is added, without the project folder.
		assertEquals("/Processes/Main.process", MigrationUtils.getProcessPathWithoutProject(context, "Processes\\Main.process"));
		// A //?/ prefix, or a leading slash before a drive letter, is removed; a path without a
		// drive letter is kept.
		assertEquals("C:/work/Orders", MigrationUtils.processWin32DeviceCase("//?/C:/work/Orders"));
		assertEquals("C:/work/Orders", MigrationUtils.processWin32DeviceCase("/C:/work/Orders"));
		assertEquals("/work/Orders", MigrationUtils.processWin32DeviceCase("/work/Orders"));
	}
}
