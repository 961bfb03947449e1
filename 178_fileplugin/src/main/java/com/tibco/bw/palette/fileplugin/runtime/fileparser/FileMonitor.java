/*
 * Holds the settings a directory-monitoring thread uses to find files: recognition mode, input
 * directory, file name, trigger extension, extension, prefix and regex. It also keeps a link back
 * to the owning FAPubRecService. Every setter for a text setting stores null for a blank value, so
 * subclasses test for null rather than for empty text.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

/**
 * Base class for the threads that monitor an input directory for files.
 */
public abstract class FileMonitor extends FAThread {

	private String recognition = null;
	private String inputDirectory = null;
	private String fileName = null;
	private String triggerExtension = null;
	private String extension = null;
	private String prefix = null;
	private String regex = null;
	/**
	 * Back-reference set through setReleatedService, so a monitor thread can reach the service it
	 * works for.
	 */
	private FAPubRecService pubService = null;// reference back to
												// faPubRecService

	public FileMonitor(String threadname) {
		super(threadname);
	}

	public String getRecognition() {
		return recognition;
	}

	public void setRecognition(String recognition) {
		this.recognition = recognition;
	}

	public String getInputDirectory() {
		return inputDirectory;
	}

	public void setInputDirectory(String inputDirectory) {
		// Null is kept as null, and an empty or whitespace-only value becomes null. Any other
		// value is stored untrimmed, so " /in" keeps its leading space. The other setters for text
		// settings follow this rule, except setRecognition, which stores any value as given.
		if (inputDirectory == null || inputDirectory.trim().length() > 0) {
			this.inputDirectory = inputDirectory;
		} else {
			this.inputDirectory = null;
		}
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {

		if (fileName == null || fileName.trim().length() > 0) {
			this.fileName = fileName;
		} else {
			this.fileName = null;
		}
	}

	public String getTriggerExtension() {
		return triggerExtension;
	}

	public void setTriggerExtension(String triggerExtension) {

		if (triggerExtension == null || triggerExtension.trim().length() > 0) {
			this.triggerExtension = triggerExtension;
		} else {
			this.triggerExtension = null;
		}
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {

		if (extension == null || extension.trim().length() > 0) {
			this.extension = extension;
		} else {
			this.extension = null;
		}
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {

		if (prefix == null || prefix.trim().length() > 0) {
			this.prefix = prefix;
		} else {
			this.prefix = null;
		}
	}

	public String getRegex() {
		return regex;
	}

	public void setRegex(String regex) {
		if (regex == null || regex.trim().length() > 0) {
			this.regex = regex;
		} else {
			this.regex = null;
		}
	}

	public void setReleatedService(FAPubRecService pubService) {
		this.pubService = pubService;
	}

	public FAPubRecService getReleatedPubService() {
		return this.pubService;
	}

}
