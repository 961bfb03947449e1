package com.tibco.bw.thor.management.model.domain;

/**
 * Provide auxiliary archive details
 */
public class ArchiveFile {
	/**
	 * This class has no accessor for this field. The no-arg constructor leaves it null.
	 */
	private String content;	
	
	public ArchiveFile() {
	}
}
