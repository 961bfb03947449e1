package com.tibco.bw.thor.bootstrap.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * File helpers of the setup handlers: they copy the bundled templates out of the class path into
 * the product layout, optionally with placeholders filled in. A target that already exists is
 * not overwritten: FileAlreadyExistsException is thrown.
 */
public final class FileUtils {

	private FileUtils() {
	}

	/** Copies the class path resource as it is. */
	public static void copyResource(String resource, Path target) throws IOException {
		try (InputStream in = open(resource)) {
			Files.copy(in, target);
		}
	}

	/** Copies the class path resource, replacing each match of regex with the value, taken literally. */
	public static void copyResourceAndSubstitute(String resource, Path target, String regex, String value) throws IOException {
		write(target, read(resource).replaceAll(regex, Matcher.quoteReplacement(value)));
	}

	/** Copies the class path resource, replacing each %KEY% with the value of KEY. */
	public static void copyResourceAndSubstitute(String resource, Path target, Map<String, String> values) throws IOException {
		String text = read(resource);
		for (Map.Entry<String, String> e : values.entrySet()) {
			text = text.replace("%" + e.getKey() + "%", e.getValue());
		}
		write(target, text);
	}

	/** Deletes the folder's content, and the folder itself unless contentOnly is set. */
	public static void deleteFolder(File folder, boolean contentOnly) {
		File[] children = folder.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFolder(child, false);
			}
		}
		if (!contentOnly) {
			folder.delete();
		}
	}

	private static InputStream open(String resource) throws IOException {
		InputStream in = FileUtils.class.getClassLoader().getResourceAsStream(resource);
		if (in == null) {
			throw new IOException("resource not found: " + resource);
		}
		return in;
	}

	private static String read(String resource) throws IOException {
		try (InputStream in = open(resource)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static void write(Path target, String text) throws IOException {
		Files.writeString(target, text, StandardCharsets.UTF_8, StandardOpenOption.CREATE_NEW, StandardOpenOption.WRITE);
	}
}
