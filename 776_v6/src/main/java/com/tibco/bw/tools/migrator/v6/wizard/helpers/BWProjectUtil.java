package com.tibco.bw.tools.migrator.v6.wizard.helpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

import com.tibco.bw.migration.util.FileUtils;

/**
 * Finds older-format projects on disk (a folder that holds a vcrepo.dat) and checks them against
 * the workspace and the target folder of the migration.
 */
public class BWProjectUtil {

	private static final String REPOSITORY_FILE = "vcrepo.dat";

	/** Whether the folder is an older-format project. */
	public static boolean isBW5Project(String location) {
		return location != null && new File(location, REPOSITORY_FILE).isFile();
	}

	/** Whether the text names an existing folder. */
	public static boolean isValidLocation(String location) {
		return location != null && !location.trim().isEmpty() && new File(location.trim()).isDirectory();
	}

	/** Whether the folder is, or holds at any depth, an older-format project. */
	public static boolean containsBWProjects(String location) {
		return !getBWProjectsLocations(location).isEmpty();
	}

	/** The folder itself when it is a project; else the projects found below it (a project's own subfolders are not searched). */
	public static List<String> getBWProjectsLocations(String location) {
		List<String> found = new ArrayList<String>();
		if (isValidLocation(location)) {
			collect(new File(location.trim()), found);
		}
		return found;
	}

	private static void collect(File folder, List<String> found) {
		if (isBW5Project(folder.getPath())) {
			found.add(folder.getPath());
			return;
		}
		File[] children = folder.listFiles(File::isDirectory);
		if (children != null) {
			for (File c : children) {
				collect(c, found);
			}
		}
	}

	/** The workspace's open or closed project of the same name as the project folder, or null. */
	public static IProject singleProjectExistsInWorkspace(String location) {
		if (location == null || location.trim().isEmpty()) {
			return null;
		}
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(new File(location.trim()).getName());
		return project.exists() ? project : null;
	}

	/** Whether the target folder already holds a folder of the project's name. */
	public static boolean singleProjectExistsInDest(String location, String destination) {
		return location != null && destination != null && !destination.trim().isEmpty()
				&& new File(destination.trim(), new File(location.trim()).getName()).exists();
	}

	/** Whether the project is already in the workspace or in the target folder. */
	public static boolean projectExistsInWSOrDest(String location, String destination) {
		return singleProjectExistsInWorkspace(location) != null || singleProjectExistsInDest(location, destination);
	}

	/** The names of the projects under that folder that the workspace already holds. */
	public static List<String> multipleProjectsExistInWorkspace(String location) {
		List<String> existing = new ArrayList<String>();
		for (String p : getBWProjectsLocations(location)) {
			if (singleProjectExistsInWorkspace(p) != null) {
				existing.add(new File(p).getName());
			}
		}
		return existing;
	}

	/** Whether a process of the project uses the Java activity. */
	public static boolean hasJavaActivity(String location) {
		for (String process : FileUtils.getEntitiesfromLocation(location, "process")) {
			try {
				if (new String(Files.readAllBytes(Paths.get(process)), StandardCharsets.UTF_8)
						.contains("com.tibco.plugin.java.JavaActivity")) {
					return true;
				}
			} catch (IOException e) {
				// an unreadable process is not counted
			}
		}
		return false;
	}

	/** Whether the project imports design-time libraries (entries in its .designtimelibs). */
	public static boolean hasImportedDTLs(String location) {
		File libs = new File(location, ".designtimelibs");
		if (!libs.isFile()) {
			return false;
		}
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(libs)) {
			p.load(in);
		} catch (IOException e) {
			return false;
		}
		return !p.isEmpty();
	}
}
