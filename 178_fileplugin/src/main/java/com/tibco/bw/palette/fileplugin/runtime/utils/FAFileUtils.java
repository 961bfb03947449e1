package com.tibco.bw.palette.fileplugin.runtime.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

/**
 * File operations of the file adapter: finding the input files that a recognition method names,
 * moving, copying and appending files, and making output file names.
 */
public class FAFileUtils {

	private FAFileUtils() {
	}

	/** The named file, when it exists. */
	public static File[] matchFiles(File file) {
		return file.isFile() ? new File[] { file } : new File[0];
	}

	/** The files of the directory whose whole name matches the regular expression. */
	public static File[] matchFiles(String directory, String regex) {
		return new File(directory).listFiles(new RegexFileFilter(regex));
	}

	/** The files of the directory with the prefix and extension, case ignored. */
	public static File[] matchFiles(String directory, String prefix, String extension) {
		return new File(directory).listFiles(new PreExtFileFilter(prefix, extension));
	}

	/**
	 * The files of the directory with the prefix and extension whose trigger file is there: the
	 * name before its first dot, with the trigger extension ("orders.csv" waits for "orders.trg").
	 * Files are found the same way whether or not engines share the directory.
	 */
	public static File[] matchFiles(String directory, String prefix, String extension, String triggerExtension,
			boolean eligibleForLoadBalance) {
		File[] candidates = new File(directory).listFiles(new TriggerFileFilter(prefix, triggerExtension.trim()));
		if (candidates == null) {
			return null;
		}
		PreExtFileFilter byExtension = new PreExtFileFilter(prefix, extension);
		List<File> triggered = new ArrayList<File>();
		for (File file : candidates) {
			String name = file.getName();
			String base = name.indexOf('.') < 0 ? name : name.substring(0, name.indexOf('.'));
			if (byExtension.accept(file) && new File(directory, base + "." + triggerExtension.trim()).exists()) {
				triggered.add(file);
			}
		}
		return triggered.toArray(new File[0]);
	}

	/** Moves the file; an existing target is replaced only when overwrite is set. */
	public static void moveFile(File source, File target, boolean overwrite) throws IOException {
		if (!source.exists()) {
			throw new FileNotFoundException(source.getPath());
		}
		if (overwrite) {
			Files.move(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} else {
			Files.move(source.toPath(), target.toPath());
		}
	}

	/** Copies the file; an existing target is replaced only when overwrite is set. */
	public static void copyFile(File source, File target, boolean overwrite) throws IOException {
		if (!source.exists()) {
			throw new FileNotFoundException(source.getPath());
		}
		if (overwrite) {
			Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} else {
			Files.copy(source.toPath(), target.toPath());
		}
	}

	/** Moves the file into the directory under its own name, making the directory when asked to. */
	public static void moveFileToDirectory(File source, File directory, boolean createDirectory) throws IOException {
		if (!directory.isDirectory()) {
			if (!createDirectory || !directory.mkdirs()) {
				throw new FileNotFoundException(directory.getPath());
			}
		}
		moveFile(source, new File(directory, source.getName()), true);
	}

	/**
	 * Appends the file's content to the target in the directory (made when it is missing), then
	 * removes the file; true when both are done.
	 */
	public static boolean appendFile(File source, File target, String directory) throws IOException {
		if (!source.exists()) {
			throw new FileNotFoundException(source.getPath());
		}
		new File(directory).mkdirs();
		try (OutputStream out = Files.newOutputStream(target.toPath(), StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
			Files.copy(source.toPath(), out);
		}
		return source.delete();
	}

	/**
	 * The file name with a timestamp after its base name (suffix) or before it, one that no file
	 * of the directory has yet: "orders.txt" gives "orders_20261215100102003.txt" or
	 * "20261215100102003_orders.txt".
	 */
	public static String timestamp(String directory, String fileName, boolean suffix, boolean milTime) {
		String name;
		do {
			name = withPart(fileName, Timestamp.getTimestamp(milTime), suffix);
		} while (new File(directory, name).exists());
		return name;
	}

	/** The file name with the sequence number after its base name (suffix) or before it. */
	public static String appendSequenceNumber(File file, String directory, String fileName, String sequenceNumber,
			boolean suffix) {
		return withPart(fileName, sequenceNumber, suffix);
	}

	private static String withPart(String fileName, String part, boolean suffix) {
		if (!suffix) {
			return part + "_" + fileName;
		}
		int dot = fileName.lastIndexOf('.');
		return dot < 0 ? fileName + "_" + part : fileName.substring(0, dot) + "_" + part + fileName.substring(dot);
	}

	/** A field written between double quotes, without them. */
	public static String removeFirstAndLastQuote(String field) {
		if (field != null && field.length() >= 2 && field.startsWith("\"") && field.endsWith("\"")) {
			return field.substring(1, field.length() - 1);
		}
		return field;
	}

	/**
	 * Checks a script given as "command::COMMAND, SCRIPT FILE": an empty text when it is well
	 * formed and the script file is there, else what is wrong.
	 */
	public static String validateScriptReference(String reference) {
		String[] parts = reference.split("\\s*,\\s*");
		String[] command = parts[0].split("\\s*::\\s*");
		if (parts.length < 2 || command.length < 2 || command[1].isEmpty() || parts[1].isEmpty()) {
			return "The script must be given as command::<command>, <script file>";
		}
		if (!new File(parts[1]).isFile()) {
			return "The script file " + parts[1] + " does not exist";
		}
		return "";
	}
}
