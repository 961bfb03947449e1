package com.tibco.bw.thor.admin.web.util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs downloaded archives for the REST answers.
 */
public class WebUtil {

	/**
	 * Zips the files under srcFolder into destFile and returns it. A domain download keeps the
	 * domain folder as the root of the entries; a single archive is stored without folders.
	 */
	public static File getDataSourceForAppArchive(Path srcFolder, Path destFile, boolean isSingleArchiveDownload) throws IOException {
		Path root = isSingleArchiveDownload ? srcFolder : srcFolder.getParent();
		List<Path> files;
		try (Stream<Path> walk = Files.walk(srcFolder)) {
			files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
		}
		try (OutputStream out = Files.newOutputStream(destFile); ZipOutputStream zip = new ZipOutputStream(out)) {
			for (Path file : files) {
				String name = isSingleArchiveDownload ? file.getFileName().toString() : root.relativize(file).toString().replace(File.separatorChar, '/');
				zip.putNextEntry(new ZipEntry(name));
				Files.copy(file, zip);
				zip.closeEntry();
			}
		}
		return destFile.toFile();
	}
}
