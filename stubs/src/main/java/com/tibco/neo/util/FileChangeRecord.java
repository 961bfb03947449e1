// Stand-in for the platform's change-record utility: a file created, updated or deleted as one step of a change set.
package com.tibco.neo.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;

public class FileChangeRecord extends ChangeRecord {

	private File newFile;
	private File updatedFile;
	private byte[] oldContent;
	private File deletedFile;

	/** The file is being created: a failure removes it again. */
	public void setupNewFile(File file) {
		newFile = file;
	}

	/** The file is about to change: its current content comes back on failure (unless it cannot be read now). */
	public void updateFile(File file) {
		try {
			oldContent = file.exists() ? Files.readAllBytes(file.toPath()) : null;
			updatedFile = file;
		} catch (IOException e) {
			updatedFile = null;
		}
	}

	/** The file is deleted when the change set succeeds. */
	public void deleteFile(File file) {
		deletedFile = file;
	}

	@Override
	public void onSuccess() {
		if (deletedFile != null) {
			delete(deletedFile);
		}
	}

	@Override
	public void onFailure() {
		if (newFile != null) {
			delete(newFile);
		}
		if (updatedFile != null) {
			try {
				if (oldContent != null) {
					File tmp = new File(updatedFile.getPath() + ".restore");
					Files.write(tmp.toPath(), oldContent);
					Files.move(tmp.toPath(), updatedFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
				} else {
					Files.deleteIfExists(updatedFile.toPath());
				}
			} catch (IOException e) {
				// the file keeps its new content
			}
		}
	}

	private static void delete(File file) {
		if (!file.exists()) {
			return;
		}
		try (Stream<java.nio.file.Path> paths = Files.walk(file.toPath())) {
			paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		} catch (IOException e) {
			// left in place
		}
	}
}
