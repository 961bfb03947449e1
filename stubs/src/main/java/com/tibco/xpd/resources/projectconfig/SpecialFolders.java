// Stand-in for the designer's project configuration: a project's special folders by kind, read
// from and written to its .config file; without one, the folders that a new module gets.
package com.tibco.xpd.resources.projectconfig;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class SpecialFolders {

	private final IProject project;

	/** Kind and folder path, in the order added. */
	private final List<String[]> folders = new ArrayList<String[]>();

	SpecialFolders(IProject project) {
		this.project = project;
		File file = configFile();
		if (file != null && file.isFile()) {
			try {
				for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
					int eq = line.indexOf('=');
					if (eq > 0) {
						folders.add(new String[] { line.substring(0, eq), line.substring(eq + 1) });
					}
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private File configFile() {
		return project.getLocation() == null ? null : project.getLocation().append(".config").toFile();
	}

	/** Marks the folder as one of that kind and saves the configuration. */
	public synchronized void addFolder(IFolder folder, String kind) throws IOException {
		folders.add(new String[] { kind, folder.getProjectRelativePath().toString() });
		StringBuilder text = new StringBuilder();
		for (String[] f : folders) {
			text.append(f[0]).append('=').append(f[1]).append('\n');
		}
		Files.write(configFile().toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** Every special folder, in the order they were added. */
	public synchronized EList<SpecialFolder> getFolders() {
		EList<SpecialFolder> result = new BasicEList<SpecialFolder>();
		for (String[] f : folders.isEmpty() ? ProjectConfig.FOLDERS : folders.toArray(new String[0][])) {
			result.add(new SpecialFolder(project.getFolder(f[1]), f[0]));
		}
		return result;
	}

	/** The folders of that kind, in the order they were added. */
	public synchronized EList<SpecialFolder> getFoldersOfKind(String kind) {
		EList<SpecialFolder> result = new BasicEList<SpecialFolder>();
		for (SpecialFolder folder : getFolders()) {
			if (folder.getKind().equals(kind)) {
				result.add(folder);
			}
		}
		return result;
	}
}
