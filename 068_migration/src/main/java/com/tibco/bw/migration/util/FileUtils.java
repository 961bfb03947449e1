package com.tibco.bw.migration.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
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

	/** The names, without their extension, of the files under that folder, at any depth, of that extension (given without its dot). */
	public static HashSet<String> getEntityNamesfromLocation(String location, String extension) {
		HashSet<String> names = new HashSet<String>();
		for (String path : getEntitiesfromLocation(location, extension)) {
			names.add(getFileNameWithoutExtn(new File(path).getName()));
		}
		return names;
	}

	/** The text of the file, read in that character set; unchecked, as some of its callers catch nothing. */
	public static String readFile(String path, java.nio.charset.Charset charset) {
		try {
			return new String(Files.readAllBytes(Paths.get(path)), charset);
		} catch (IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	/** The path of a "file:" URI ("file:/a/b", "file:///a/b" give "/a/b"; "file:/C:/a" gives "C:/a"); any other text as it is. */
	public static String stripPlatformFileUriSchemeFromPath(String path) {
		if (path == null || !path.startsWith("file:")) {
			return path;
		}
		String p = path.substring("file:".length());
		while (p.startsWith("//")) {
			p = p.substring(1);
		}
		return p.matches("/[A-Za-z]:.*") ? p.substring(1) : p;
	}

	/** The path of the target relative to the folder of the source file, with "/" separators. */
	public static String getRelativePath(String targetPath, String sourcePath) {
		Path source = Paths.get(sourcePath).toAbsolutePath().normalize().getParent();
		Path target = Paths.get(targetPath).toAbsolutePath().normalize();
		return source.relativize(target).toString().replace(File.separatorChar, '/');
	}

	/** The file name's extension without its dot; "" when it has none. */
	public static String getExtension(String fileName) {
		int dot = fileName.lastIndexOf('.');
		return dot < 0 || dot < fileName.lastIndexOf('/') ? "" : fileName.substring(dot + 1);
	}

	/** The file name without its extension. */
	public static String getFileNameWithoutExtn(String fileName) {
		int dot = fileName.lastIndexOf('.');
		return dot <= 0 ? fileName : fileName.substring(0, dot);
	}

	/** Whether the folder holds, at any depth, a file of that extension. */
	public static boolean containsFiles(String location, String extension) {
		return !getEntitiesfromLocation(location, extension).isEmpty();
	}

	/** Whether the folder holds, at any depth, a jar. */
	public static boolean containsJARFiles(String location) {
		return containsFiles(location, "jar");
	}

	/** The folders under that location, at any depth, that hold a file of that extension (".project" for "project"). */
	public static Set<String> getProjectPathsfromLocation(String location, String extension) {
		Set<String> folders = new TreeSet<String>();
		if (location == null || !new File(location).isDirectory()) {
			return folders;
		}
		final String suffix = "." + extension.toLowerCase();
		try (Stream<Path> files = Files.walk(Paths.get(location))) {
			files.filter(Files::isRegularFile).filter(p -> p.getFileName().toString().toLowerCase().endsWith(suffix))
					.forEach(p -> folders.add(p.getParent().toString()));
		} catch (IOException e) {
			return folders;
		}
		return folders;
	}

	/** The text with the last occurrence of the part replaced. */
	public static String replaceLast(String text, String part, String replacement) {
		int at = text.lastIndexOf(part);
		return at < 0 ? text : text.substring(0, at) + replacement + text.substring(at + part.length());
	}

	/** Copies the file over the target, making the target's folder where it is missing; its caller catches nothing, so a failed copy is unchecked. */
	public static void copyFileUsingFileChannels(File source, File target) {
		if (target.getParentFile() != null) {
			target.getParentFile().mkdirs();
		}
		try (java.nio.channels.FileChannel in = new java.io.FileInputStream(source).getChannel();
				java.nio.channels.FileChannel out = new java.io.FileOutputStream(target).getChannel()) {
			out.transferFrom(in, 0, in.size());
		} catch (IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}
}
