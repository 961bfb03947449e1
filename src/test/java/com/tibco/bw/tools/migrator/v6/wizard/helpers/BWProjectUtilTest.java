/*
 * Tests the project discovery and inspection helpers of BWProjectUtil against folder trees that
 * are built fresh for each test under a JUnit temporary directory. Every tree is made with the
 * project helper, so the helpers always see the same marker file. The tests then check which paths
 * come back for nested and grouped folders, which inputs are rejected, whether design-time library
 * lists and Java activities are noticed, and whether a folder of the same name in the target
 * counts as already present.
 */
package com.tibco.bw.tools.migrator.v6.wizard.helpers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * How the migrator finds the older projects that its command line and wizard are given: a folder is a
 * project when it holds vcrepo.dat; a folder of projects gives each of them, not the folders inside a
 * project; a folder without any is refused.
 */
class BWProjectUtilTest {

	/**
	 * An instance field, so JUnit gives each test method its own empty directory and no tree leaks
	 * from one test into another.
	 */
	@TempDir
	Path dir;

	/**
	 * Creates the folder and any missing parents, then writes a one-line vcrepo.dat into it; that
	 * file is all these tests rely on to make a folder count as a project. It returns the project
	 * folder, whose getPath is the form the helpers' results are compared with.
	 */
	private File project(String path) throws Exception {
		File p = dir.resolve(path).toFile();
		p.mkdirs();
		Files.writeString(new File(p, "vcrepo.dat").toPath(), "RepoType=Local\n");
		return p;
	}

	@Test
	void aFolderOfProjectsGivesEachProjectButNotTheFoldersInsideOne() throws Exception {
		File orders = project("work/Orders");
		// Inner is itself a project but lies inside Orders, so it must not be reported; Billing
		// sits two levels down under a folder that is not a project, and empty holds nothing.
		project("work/Orders/Inner");
		File billing = project("work/group/Billing");
		dir.resolve("work/empty").toFile().mkdirs();

		List<String> found = BWProjectUtil.getBWProjectsLocations(dir.resolve("work").toString());

		// Compared as sets because the test does not fix the order of the results; the size check
		// after it catches a duplicate that a set would hide.
		assertEquals(Set.of(orders.getPath(), billing.getPath()), Set.copyOf(found));
		assertEquals(2, found.size());
		// A project folder given directly yields only itself, and Inner again stays out.
		assertEquals(List.of(orders.getPath()), BWProjectUtil.getBWProjectsLocations(orders.getPath()));
	}

	@Test
	void aFolderWithoutAProjectIsRefused() {
		dir.resolve("plain/sub").toFile().mkdirs();

		// A folder whose only subfolder is empty, a path that does not exist and a blank string
		// are each refused.
		assertFalse(BWProjectUtil.containsBWProjects(dir.resolve("plain").toString()));
		assertFalse(BWProjectUtil.containsBWProjects(dir.resolve("missing").toString()));
		assertFalse(BWProjectUtil.isValidLocation(" "));
	}

	@Test
	void librariesAndJavaActivitiesOfAProjectAreSeen() throws Exception {
		File orders = project("Orders");
		// A bare project has neither a .designtimelibs file nor any process, so both checks start
		// out false.
		assertFalse(BWProjectUtil.hasImportedDTLs(orders.getPath()));
		assertFalse(BWProjectUtil.hasJavaActivity(orders.getPath()));

		// One library entry is enough for hasImportedDTLs, and one process file with an activity
		// of the Java activity type is enough for hasJavaActivity.
		Files.writeString(new File(orders, ".designtimelibs").toPath(), "0=/libs/Common.projlib\n");
		Files.writeString(new File(orders, "Calc.process").toPath(),
				"<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\"><pd:activity name=\"Sum\">"
						+ "<pd:type>com.tibco.plugin.java.JavaActivity</pd:type></pd:activity></pd:ProcessDefinition>");

		assertTrue(BWProjectUtil.hasImportedDTLs(orders.getPath()));
		assertTrue(BWProjectUtil.hasJavaActivity(orders.getPath()));
	}

	@Test
	void aProjectAlreadyInTheTargetFolderIsSeen() throws Exception {
		File orders = project("src/Orders");
		File target = dir.resolve("target").toFile();
		target.mkdirs();
		assertFalse(BWProjectUtil.singleProjectExistsInDest(orders.getPath(), target.getPath()));

		// Only the folder name is matched: an empty Orders folder without vcrepo.dat is already
		// enough to make the next check true.
		new File(target, "Orders").mkdirs();

		assertTrue(BWProjectUtil.singleProjectExistsInDest(orders.getPath(), target.getPath()));
	}
}
