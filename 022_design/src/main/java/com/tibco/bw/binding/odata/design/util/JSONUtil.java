package com.tibco.bw.binding.odata.design.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes the JSON object that a workspace file holds (the schema conversion records).
 */
public class JSONUtil {

	/** The file's JSON object; null when the file is not there or holds no JSON object. */
	public static JSONObject load(IFile file) {
		if (file == null || !file.exists()) {
			return null;
		}
		try (InputStream in = file.getContents(true)) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException | CoreException | JSONException e) {
			return null;
		}
	}

	/** Writes the object to the file, creating it when it is not there. */
	public static void save(IFile file, JSONObject object) {
		ByteArrayInputStream in = new ByteArrayInputStream(object.toString(4).getBytes(StandardCharsets.UTF_8));
		try {
			if (file.exists()) {
				file.setContents(in, true, true, null);
			} else {
				file.create(in, true, null);
			}
		} catch (CoreException e) {
			throw new IllegalStateException("Could not write " + file.getFullPath(), e);
		}
	}
}
