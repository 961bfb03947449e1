package com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui;

/**
 * This class represents the data set in the UI of
 * File Serializer activity.
 */
public class UIFields {
	/**
	 * String representation of the selected WIP Creation Mode
	 */
	private String wipCreationMode;
	
	/**
	 * String representation of the selected Output Creation Mode
	 */
	private String outputCreationMode;
	
	/**
	 * Mentioned File Name
	 */
	private String fileName;
	
	/**
	 * Mentioned Time in minutes for Auto close
	 */
	private int closeFileAfterElapsedTime;
	
	/**
	 * Mentioned Working Directory name
	 */
	private String workingDirectory;
	
	/**
	 * Mentioned Output Directory name
	 */
	private String outputDirectory;
	
	/**
	 * Mentioned Error Directory name
	 */
	private String errorDirectory;
	
	/**
	 * Mentioned Progress Directory name
	 */
	private String progressDirectory;
	
	/**
	 * whether ordering of child records in input<br/>
	 * should be preserved or not
	 */
	private boolean toggleChildRecordsOrdering;
	
	/**
	 * Mentioned Script Invocation Path
	 */
	private String postProcessingScriptFile;
	
	/**
	 * The passed arguments for the script
	 */
	private String postProcessingArguments;
	
	/**
	 * String representation of the selected Append Type
	 */
	private String appendType;
	
	/**
	 * String representation of the selected Append Location
	 */
	private String appendLocation;
	
	/**
	 * Mentioned Sequence Number width
	 */
	private int appendSequenceNumWidth;
	
	/**
	 * Mentioned File Content Encoding
	 */
	private String fileContentEncoding;
	
	/**
	 * Specifies the other character encoding
	 */
	private String fileContentEncodingOther;
	
	/**
	 * String representation of the selected End of Line
	 */
	private String endOfLine;
	
	/**
	 * User defined End Of Line defined
	 */
	private String userDefinedEol;
	
	/**
	 * @return the wipCreationMode
	 */
	public String getWipCreationMode() {
		// Holds a WipCreationMode description, not the display text; ActivityUI.readUIFields does
		// the translation.
		return wipCreationMode;
	}

	/**
	 * @param wipCreationMode the wipCreationMode to set
	 */
	public void setWipCreationMode(String wipCreationMode) {
		// Accepts any string; toString treats every value other than TIMER's description as job
		// mode.
		this.wipCreationMode = wipCreationMode;
	}

	/**
	 * @return the outputCreationMode
	 */
	public String getOutputCreationMode() {
		// Holds an OutputCreationMode description; toString shows the overwrite text for any value
		// other than APPEND's.
		return outputCreationMode;
	}

	/**
	 * @param outputCreationMode the outputCreationMode to set
	 */
	public void setOutputCreationMode(String outputCreationMode) {
		this.outputCreationMode = outputCreationMode;
	}

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the closeFileAfterElapsedTime
	 */
	public int getCloseFileAfterElapsedTime() {
		// Minutes; toString prints this only in timer mode and shows "Not Applicable" otherwise.
		return closeFileAfterElapsedTime;
	}

	/**
	 * @param closeFileAfterElapsedTime the closeFileAfterElapsedTime to set
	 */
	public void setCloseFileAfterElapsedTime(int closeFileAfterElapsedTime) {
		// No check here; zero or negative values are stored as given.
		this.closeFileAfterElapsedTime = closeFileAfterElapsedTime;
	}

	/**
	 * @return the workingDirectory
	 */
	public String getWorkingDirectory() {
		return workingDirectory;
	}

	/**
	 * @param workingDirectory the workingDirectory to set
	 */
	public void setWorkingDirectory(String workingDirectory) {
		this.workingDirectory = workingDirectory;
	}

	/**
	 * @return the outputDirectory
	 */
	public String getOutputDirectory() {
		return outputDirectory;
	}

	/**
	 * @param outputDirectory the outputDirectory to set
	 */
	public void setOutputDirectory(String outputDirectory) {
		this.outputDirectory = outputDirectory;
	}

	/**
	 * @return the errorDirectory
	 */
	public String getErrorDirectory() {
		return errorDirectory;
	}

	/**
	 * @param errorDirectory the errorDirectory to set
	 */
	public void setErrorDirectory(String errorDirectory) {
		this.errorDirectory = errorDirectory;
	}

	/**
	 * @return the progressDirectory
	 */
	public String getProgressDirectory() {
		return progressDirectory;
	}

	/**
	 * @param progressDirectory the progressDirectory to set
	 */
	public void setProgressDirectory(String progressDirectory) {
		this.progressDirectory = progressDirectory;
	}

	/**
	 * @return the toggleChildRecordsOrdering
	 */
	public boolean isToggleChildRecordsOrdering() {
		return toggleChildRecordsOrdering;
	}

	/**
	 * @param toggleChildRecordsOrdering the toggleChildRecordsOrdering to set
	 */
	public void setToggleChildRecordsOrdering(boolean toggleChildRecordsOrdering) {
		this.toggleChildRecordsOrdering = toggleChildRecordsOrdering;
	}

	/**
	 * @return the postProcessingScriptFile
	 */
	public String getPostProcessingScriptFile() {
		return postProcessingScriptFile;
	}

	/**
	 * @param postProcessingScriptFile the postProcessingScriptFile to set
	 */
	public void setPostProcessingScriptFile(String postProcessingScriptFile) {
		this.postProcessingScriptFile = postProcessingScriptFile;
	}

	/**
	 * @return the postProcessingArguments
	 */
	public String getPostProcessingArguments() {
		return postProcessingArguments;
	}

	/**
	 * @param postProcessingArguments the postProcessingArguments to set
	 */
	public void setPostProcessingArguments(String postProcessingArguments) {
		this.postProcessingArguments = postProcessingArguments;
	}

	/**
	 * @return the appendType
	 */
	public String getAppendType() {
		// Holds an AppendType description; readUIFields stores NONE for unknown input.
		return appendType;
	}

	/**
	 * @param appendType the appendType to set
	 */
	public void setAppendType(String appendType) {
		this.appendType = appendType;
	}

	/**
	 * @return the appendLocation
	 */
	public String getAppendLocation() {
		// Holds an AppendLocation description; readUIFields stores PREFIX unless suffix is chosen,
		// whatever the append type.
		return appendLocation;
	}

	/**
	 * @param appendLocation the appendLocation to set
	 */
	public void setAppendLocation(String appendLocation) {
		this.appendLocation = appendLocation;
	}

	/**
	 * @return the appendSequenceNumWidth
	 */
	public int getAppendSequenceNumWidth() {
		// No range check here; 0 if never set.
		return appendSequenceNumWidth;
	}

	/**
	 * @param appendSequenceNumWidth the appendSequenceNumWidth to set
	 */
	public void setAppendSequenceNumWidth(int appendSequenceNumWidth) {
		this.appendSequenceNumWidth = appendSequenceNumWidth;
	}

	/**
	 * @return the fileContentEncoding
	 */
	public String getFileContentEncoding() {
		// This and fileContentEncodingOther are both stored as given; nothing here picks between
		// them.
		return fileContentEncoding;
	}

	/**
	 * @param fileContentEncoding the fileContentEncoding to set
	 */
	public void setFileContentEncoding(String fileContentEncoding) {
		this.fileContentEncoding = fileContentEncoding;
	}

	/**
	 * @return the fileContentEncodingOther
	 */
	public String getFileContentEncodingOther() {
		return fileContentEncodingOther;
	}

	/**
	 * @param fileContentEncodingOther the fileContentEncodingOther to set
	 */
	public void setFileContentEncodingOther(String fileContentEncodingOther) {
		this.fileContentEncodingOther = fileContentEncodingOther;
	}

	/**
	 * @return the endOfLine
	 */
	public String getEndOfLine() {
		// Holds an EndOfLine description; may be null when the configured value matched no known
		// option.
		return endOfLine;
	}

	/**
	 * @param endOfLine the endOfLine to set
	 */
	public void setEndOfLine(String endOfLine) {
		this.endOfLine = endOfLine;
	}

	/**
	 * @return the userDefinedEol
	 */
	public String getUserDefinedEol() {
		// Copied from the configuration whatever endOfLine holds.
		return userDefinedEol;
	}

	/**
	 * @param userDefinedEol the userDefinedEol to set
	 */
	public void setUserDefinedEol(String userDefinedEol) {
		this.userDefinedEol = userDefinedEol;
	}

	/**
	 * Name of the Picked Schema
	 */
	private String schemaName;

	/**
	 * @return the schemaName
	 */
	public String getSchemaName() {
		// Filled from the configuration's object picker.
		return schemaName;
	}

	/**
	 * @param schemaName the schemaName to set
	 */
	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	@Override
	public String toString() {
		// Calls equalsIgnoreCase on wipCreationMode and outputCreationMode, so both must be
		// non-null or this throws NullPointerException.
		return "UI Fields [Picked schema=" + schemaName + 
				", WIP Creation Mode=\"" + (wipCreationMode.equalsIgnoreCase(WipCreationMode.TIMER.getDescription()) ? ActivityUI.WIP_TIMER_MODE : ActivityUI.WIP_JOB_MODE) + 
				"\", Output Creation Mode=\"" + (outputCreationMode.equalsIgnoreCase(OutputCreationMode.APPEND.getDescription()) ? ActivityUI.APPEND_MODE : ActivityUI.OVERWRITE_MODE) +
				"\", File Name=" + fileName + 
				", Close File After Elapsed Time(In Minutes)=" + (wipCreationMode.equalsIgnoreCase(WipCreationMode.TIMER.getDescription()) ? closeFileAfterElapsedTime : "Not Applicable") +
				", Working Directory=" + workingDirectory + 
				", Output Directory=" + outputDirectory + 
				", Error Directory=" + errorDirectory + 
				", Progress Directory=" + progressDirectory + 
				", Toggle Child Records Ordering=" + toggleChildRecordsOrdering + 
				", Post Processing Script File=" + postProcessingScriptFile + 
				", Post Processing Arguments=" + postProcessingArguments + 
				", Append Type=" + appendType + 
				", Append Location=" + appendLocation + 
				", Sequence Number Width=" + appendSequenceNumWidth + 
				", File Content Encoding=" + fileContentEncoding + 
				", File Content Encoding Other=" + fileContentEncodingOther + 
				", End Of Line=" + endOfLine + 
				", User Defined End of line=" + userDefinedEol +
				"]";
	}
}
