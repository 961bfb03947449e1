package com.tibco.plugin.hadoop.hdfs;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * Reads WebHDFS's answers.
 */
public class HDFSUtils {

	/**
	 * The entries of {"FileStatuses": {"FileStatus": [...]}}, each named by the prefix and its path
	 * suffix; a listed file answers itself with an empty suffix, and is named by its path's last part.
	 */
	public static List<FileStatus> getFileStatus(String json, String prefix, HDFSParameter parameter) throws JSONException {
		JSONArray statuses = new JSONObject(json).getJSONObject("FileStatuses").getJSONArray("FileStatus");
		List<FileStatus> list = new ArrayList<FileStatus>();
		for (int i = 0; i < statuses.length(); i++) {
			String suffix = statuses.getJSONObject(i).getString("pathSuffix");
			if (suffix.isEmpty()) {
				suffix = parameter.getSrcFilePath().substring(parameter.getSrcFilePath().lastIndexOf('/') + 1);
			}
			list.add(new FileStatus(prefix + suffix));
		}
		return list;
	}
}
