package com.tibco.plugin.hadoop.hdfs;

/**
 * An entry of a WebHDFS listing: its name within the listed directory.
 */
public class FileStatus {

	private final String pathSuffix;

	public FileStatus(String pathSuffix) {
		this.pathSuffix = pathSuffix;
	}

	public String getPathSuffix() {
		return pathSuffix;
	}
}
