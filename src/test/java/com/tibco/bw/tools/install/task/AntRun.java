/*
 * Builds an Ant build file that declares every install task and condition of this package and runs
 * its single target t in a fresh Project. It hands back the project and the logged messages for
 * the tests to check. Each task or condition is declared under its class's simple name in lower
 * case, so SetupBWThorRuntime is used as setupbwthorruntime. bundleJar and bundleFolder write
 * minimal OSGi bundles, with only a symbolic name and a version, for the tasks that scan bundle
 * folders.
 */
package com.tibco.bw.tools.install.task;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildListener;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

/** Runs a build file that declares the install tasks and conditions, as the install's build does. */
final class AntRun {

	private static final String[] TASKS = { "BWBaselineFeatureXmlValidation", "BWBaselineRequestedRUsValidation",
			"BWBaselineValidation", "ConsolidateIUs", "DeleteDuplicateBundles", "SetupBWThorLaunch", "SetupBWThorRuntime",
			"SOAPClient", "UpdateSiteFilter" };
	/**
	 * Conditions are declared with typedef rather than taskdef, so they can be nested inside a
	 * condition element.
	 */
	private static final String[] CONDITIONS = { "BWRuntimeStatus", "InstallIUsExist", "RequiresSharedModule", "XMLCompare" };

	final Project project = new Project();
	final StringBuilder log = new StringBuilder();

	private AntRun() {
	}

	/** Runs the target body in a build file written to dir; the log is kept, a BuildException is thrown on. */
	static AntRun run(Path dir, String targetBody) throws IOException {
		StringBuilder xml = new StringBuilder("<project default=\"t\">\n");
		for (String task : TASKS)
			xml.append("<taskdef name=\"").append(task.toLowerCase()).append("\" classname=\"")
					.append(AntRun.class.getPackageName()).append('.').append(task).append("\"/>\n");
		for (String condition : CONDITIONS)
			xml.append("<typedef name=\"").append(condition.toLowerCase()).append("\" classname=\"")
					.append(AntRun.class.getPackageName()).append('.').append(condition).append("\"/>\n");
		xml.append("<target name=\"t\">\n").append(targetBody).append("\n</target>\n</project>\n");
		// The build file is always dir/build.xml, so each run overwrites the one before.
		File build = Files.writeString(dir.resolve("build.xml"), xml).toFile();
		AntRun run = new AntRun();
		run.project.addBuildListener(new BuildListener() {
			public void messageLogged(BuildEvent e) {
				// Ant priorities fall in number as urgency rises (error 0, warn 1, info 2).
				// Errors, warnings and info messages are kept, while verbose and debug ones are
				// dropped.
				if (e.getPriority() <= Project.MSG_INFO)
					run.log.append(e.getMessage()).append('\n');
			}
			public void buildStarted(BuildEvent e) {
			}
			public void buildFinished(BuildEvent e) {
			}
			public void targetStarted(BuildEvent e) {
			}
			public void targetFinished(BuildEvent e) {
			}
			public void taskStarted(BuildEvent e) {
			}
			public void taskFinished(BuildEvent e) {
			}
		});
		// init comes before configureProject so that Ant's built-in tasks and types, such as
		// condition, are defined when the file is parsed.
		run.project.init();
		ProjectHelper.configureProject(run.project, build);
		run.project.executeTarget("t");
		return run;
	}

	/**
	 * Returns null for a property the build never set, which is how the tests see a condition that
	 * did not hold.
	 */
	String property(String name) {
		return project.getProperty(name);
	}

	/** Writes a bundle jar whose manifest names the symbolic name and version. */
	static Path bundleJar(Path file, String symbolicName, String version) throws IOException {
		Files.createDirectories(file.getParent());
		// The jar carries only the manifest; closing the stream at the end of the try writes the
		// jar out before the path is returned.
		try (OutputStream out = new JarOutputStream(Files.newOutputStream(file), manifest(symbolicName, version))) {
			return file;
		}
	}

	/** Writes a folder bundle with META-INF/MANIFEST.MF. */
	static Path bundleFolder(Path folder, String symbolicName, String version) throws IOException {
		Files.createDirectories(folder.resolve("META-INF"));
		try (OutputStream out = Files.newOutputStream(folder.resolve("META-INF/MANIFEST.MF"))) {
			manifest(symbolicName, version).write(out);
		}
		return folder;
	}

	private static Manifest manifest(String symbolicName, String version) {
		Manifest m = new Manifest();
		m.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		m.getMainAttributes().putValue("Bundle-SymbolicName", symbolicName + ";singleton:=true");
		m.getMainAttributes().putValue("Bundle-Version", version);
		return m;
	}
}
