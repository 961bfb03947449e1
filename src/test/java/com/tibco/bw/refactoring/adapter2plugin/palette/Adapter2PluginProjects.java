package com.tibco.bw.refactoring.adapter2plugin.palette;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/** The adapter-to-plug-in tests' project folders: a test's resource folder copied into its workspace. */
public final class Adapter2PluginProjects {

	private Adapter2PluginProjects() {
	}

	/** Copies the resource folder {@code name} beside {@code test} into {@code workspace} and returns the copy. */
	public static File copy(Class<?> test, String name, Path workspace) throws Exception {
		Path source = Paths.get(test.getResource(name).toURI());
		Path target = workspace.resolve(name);
		try (Stream<Path> walk = Files.walk(source)) {
			for (Path p : (Iterable<Path>) walk::iterator) {
				Files.copy(p, target.resolve(source.relativize(p).toString()));
			}
		}
		return target.toFile();
	}
}
