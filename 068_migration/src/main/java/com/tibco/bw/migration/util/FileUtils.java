package com.tibco.bw.migration.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * File steps of the migration.
 */
public class FileUtils {

	/**
	 * The paths of the files under that folder, at any depth, whose extension (given without its
	 * dot) is the one asked for, in any case. No folder, or none that exists, gives an empty list.
	 */
	public static List<String> getEntitiesfromLocation(String location, final String extension) {
		if (location == null || !new File(location).isDirectory()) {
			return new ArrayList<String>();
		}
		final String suffix = "." + extension.toLowerCase();
		try (Stream<Path> files = Files.walk(Paths.get(location))) {
			return files.filter(Files::isRegularFile)
					.filter(p -> p.getFileName().toString().toLowerCase().endsWith(suffix))
					.map(Path::toString).sorted().collect(Collectors.toCollection(ArrayList::new));
		} catch (IOException e) {
			return new ArrayList<String>();
		}
	}

	/** The extension of a file name, without its dot: "a/b.process" gives "process"; none gives "". */
	public static String getExtension(String fileName) {
		int dot = fileName.lastIndexOf('.');
		int slash = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
		return dot > slash ? fileName.substring(dot + 1) : "";
	}
}
