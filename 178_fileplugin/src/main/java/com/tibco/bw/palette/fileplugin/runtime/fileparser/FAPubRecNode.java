/*
 * Holds the settings of a record-publishing file reader as mutable fields with plain getters and
 * setters, plus one acknowledge-mode check and a one-line text summary. Three setters normalise
 * their input: the pre- and post-processing argument setters ignore null, and the
 * progress-directory setter stores null as an empty string. toString depends on both argument
 * fields staying non-null, and on jobOutputGeneration having been set, because it calls methods on
 * these values directly.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

public class FAPubRecNode {
    /**
     * When false, toString prints "Not Applicable" in place of deltaFlushInterval.
     */
    private boolean deltaMode = false;    
    private String jobOutputGeneration = null;
    /**
     * Starts at -1 and keeps that value until setNumOfRec is called; toString skips it when
     * jobOutputGeneration is "File Based".
     */
    private int numOfRec = -1;
    /**
     * Also -1 until set, and separate from numOfRec; this class only stores it and never derives
     * it from numOfRec.
     */
    private int numOfRecCounter = -1;
    /**
     * Has no initializer, so it is 0 until set.
     */
    private int deltaFlushInterval;
    /**
     * toString labels this value as seconds.
     */
    private int pollingInterval = 0;
    private String inputDirectory = null;
    private String recognitionMethod = null;
    private String fileName = null;
    private String filePrefix = null;
    private String fileExtension = null;
    private String triggerFileExtension = null;

    private String preProcessingScriptFile = null;
    /**
     * Starts as an empty string, and its setter never stores null, so the isEmpty call in toString
     * cannot hit a null value.
     */
    private String preProcessingArguments = "";
    private String postProcessing = null;
    private boolean addTimeStamp2FileName = false;
    private String postProcessingScriptFile = null;
    /**
     * Kept non-null in the same way as preProcessingArguments.
     */
    private String postProcessingArguments = "";
    private String workingDirectory = null;
    private String completionDirectory = null;
    private String progressDirectory = null;
    /**
     * toString prints this value under the label "Picked schema"; schemaPickerValue is not printed
     * at all.
     */
    private String objectPickerValue = null;
    private String schemaPickerValue = null;
    /**
     * Read by isClientAcknowledgeMode, so it must be set before that call.
     */
    private String acknowledgeMode = null;
    
    
public void setAcknowledgeMode(String acknowledgeMode){
		this.acknowledgeMode = acknowledgeMode;
	}
	
	/**
	 * Compares exactly and case-sensitively with "Client", so "client" gives false; a null
	 * acknowledgeMode throws NullPointerException here.
	 */
	public boolean isClientAcknowledgeMode(){
		if(acknowledgeMode.equals("Client")){
			return true;
		}
		return false;
	}
	

   	/**
	 * @return the deltaFlushInterval
	 */
    public int getDeltaFlushInterval() {
		return deltaFlushInterval;
	}

	/**
	 * @param deltaFlushInterval the deltaFlushInterval to set
	 */
	public void setDeltaFlushInterval(int deltaFlushInterval) {
		this.deltaFlushInterval = deltaFlushInterval;
	}

	/**
	 * @return the objectPickerValue
	 */
	public String getObjectPickerValue() {
		return objectPickerValue;
	}

	/**
	 * @param objectPickerValue the objectPickerValue to set
	 */
	public void setObjectPickerValue(String objectPickerValue) {
		this.objectPickerValue = objectPickerValue;
	}

	/**
	 * @return the schemaPickerValue
	 */
	public String getSchemaPickerValue() {
		return schemaPickerValue;
	}

	/**
	 * @param schemaPickerValue the schemaPickerValue to set
	 */
	public void setSchemaPickerValue(String schemaPickerValue) {
		this.schemaPickerValue = schemaPickerValue;
	}

	/**
	 * These three fields are declared in the middle of the class but are ordinary instance fields
	 * that start as null.
	 */
	private String fileContentEncoding = null;
    private String endOfLine = null;
    /**
     * toString shows this as null when it is either null or empty.
     */
    private String endOfLineOther = null;

    public boolean getDeltaMode() {
        return deltaMode;
    }
    public void setDeltaMode(boolean deltaMode) {
        this.deltaMode = deltaMode;
    }
    public int getPollingInterval() {
        return pollingInterval;
    }
    public void setPollingInterval(int pollingInterval) {
        this.pollingInterval = pollingInterval;
    }

    public String getInputDirectory() {
        return inputDirectory;
    }

    public void setInputDirectory(String inputDirectory) {
        this.inputDirectory = inputDirectory;
    }

    public String getRecognitionMethod() {
        return recognitionMethod;
    }

    public void setRecognitionMethod(String recognitionMethod) {
        this.recognitionMethod = recognitionMethod;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePrefix() {
        return filePrefix;
    }

    public void setFilePrefix(String filePrefix) {
        this.filePrefix = filePrefix;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getTriggerFileExtension() {
        return triggerFileExtension;
    }

    public void setTriggerFileExtension(String triggerFileExtension) {
        this.triggerFileExtension = triggerFileExtension;
    }

    public String getPreProcessingScriptFile() {
        return preProcessingScriptFile;
    }

    public void setPreProcessingScriptFile(String preProcessingScriptFile) {
        this.preProcessingScriptFile = preProcessingScriptFile;
    }

    public String getPreProcessingArguments() {
        return preProcessingArguments;
    }

    /**
     * A null argument is ignored and the previous value is kept; for example, setting "a" and then
     * null leaves "a", never null.
     */
    public void setPreProcessingArguments(String preProcessingArguments) {
        if (preProcessingArguments != null) {
            this.preProcessingArguments = preProcessingArguments;
        }
    }

    public String getPostProcessing() {
        return postProcessing;
    }

    public void setPostProcessing(String postProcessing) {
        this.postProcessing = postProcessing;
    }

    public boolean getAddTimeStamp2FileName() {
        return addTimeStamp2FileName;
    }

    public void setAddTimeStamp2FileName(boolean addTimeStamp2FileName) {
        this.addTimeStamp2FileName = addTimeStamp2FileName;
    }

    public String getPostProcessingScriptFile() {
        return postProcessingScriptFile;
    }

    public void setPostProcessingScriptFile(String postProcessingScriptFile) {
        this.postProcessingScriptFile = postProcessingScriptFile;
    }

    public String getPostProcessingArguments() {
        return postProcessingArguments;
    }

    /**
     * Null is ignored here as in setPreProcessingArguments, so the field stays a non-null string.
     */
    public void setPostProcessingArguments(String postProcessingArguments) {
        if (postProcessingArguments != null) {
            this.postProcessingArguments = postProcessingArguments;
        }
    }

    public String getWorkingDirectory() {
        return workingDirectory;
    }

    public void setWorkingDirectory(String workingDirectory) {
        this.workingDirectory = workingDirectory;
    }

    public String getCompletionDirectory() {
        return completionDirectory;
    }

    public void setCompletionDirectory(String completionDirectory) {
        this.completionDirectory = completionDirectory;
    }

    public String getProgressDirectory() {
        return progressDirectory;
    }

    /**
     * Both null and "" are stored as "", so after any call the getter returns a non-null string;
     * before the first call the field is still null.
     */
    public void setProgressDirectory(String progressDirectory) {
        if (progressDirectory == null || progressDirectory.isEmpty()) {
            this.progressDirectory = "";
        } else {
            this.progressDirectory = progressDirectory;
        }
    }

    public String getFileContentEncoding() {
        return fileContentEncoding;
    }

    public void setFileContentEncoding(String fileContentEncoding) {
        this.fileContentEncoding = fileContentEncoding;
    }

    public String getEndOfLine() {
    	return endOfLine;
    }

    public void setEndOfLine(String endOfLine) {
    	this.endOfLine = endOfLine;
    }

    public String getEndOfLineOther() {
    	return endOfLineOther;
    }
    
    public void setEndOfLineOther(String endOfLineOther) {
    	this.endOfLineOther = endOfLineOther;
    }
    
	public String getJobOutputGeneration() {
		return jobOutputGeneration;
	}
	
	public void setJobOutputGeneration(String jobOutputGeneration) {
		this.jobOutputGeneration = jobOutputGeneration;
	}
	
	public int getNumOfRecCounter() {
		return numOfRecCounter;
	}
	
	public void setNumOfRecCounter(int numOfRecCounter) {
		this.numOfRecCounter = numOfRecCounter;
	}
	
	public int getNumOfRec() {
		return numOfRec;
	}
	
	public void setNumOfRec(int numOfRec) {
		this.numOfRec = numOfRec;
	}
	
    /**
     * Builds the summary in a fixed field order with three conditional values: deltaFlushInterval
     * appears only when deltaMode is true; numOfRec is replaced by "Not Applicable" when
     * jobOutputGeneration equals "File Based", ignoring case; empty argument strings print as
     * null. For example, with deltaMode false and jobOutputGeneration "file based", both of those
     * fields read "Not Applicable". jobOutputGeneration must be non-null here, or the
     * equalsIgnoreCase call throws.
     */
    @Override
    public String toString() {
    	return new StringBuilder()
    			.append("UIFields [")
    			.append("Picked schema=")
    			.append(objectPickerValue)
    			.append(", ")
    			.append("Acknowledge Mode=")
    			.append(acknowledgeMode)
    			.append(", ")
    			.append("Delta Publishing Mode=")
    			.append(deltaMode)
    			.append(", ")
    			.append("Delta Flush Interval=")
    			.append(deltaMode ? deltaFlushInterval : "Not Applicable")
    			.append(", ")
    			.append("Process File Mode=")
    			.append(jobOutputGeneration)
    			.append(", ")
    			.append("Number of Records=")
    			.append(jobOutputGeneration.equalsIgnoreCase("File Based") ? "Not Applicable" : numOfRec)
    			.append(", ")
    			.append("Polling Interval (seconds)=")
    			.append(pollingInterval)
    			.append(", ")
    			.append("Input Directory=")
    			.append(inputDirectory)
    			.append(", ")
    			.append("Recognition Method=")
    			.append(recognitionMethod)
    			.append(", ")
    			.append("File Name=")
    			.append(fileName)
    			.append(", ")
    			.append("File Prefix=")
    			.append(filePrefix)
    			.append(", ")
    			.append("File Extension=")
    			.append(fileExtension)
    			.append(", ")
    			.append("Trigger File Extension=")
    			.append(triggerFileExtension)
    			.append(", ")
    			.append("Working Directory=")
    			.append(workingDirectory)
    			.append(", ")
    			.append("Completion Directory=")
    			.append(completionDirectory)
    			.append(", ")
    			.append("Progress Directory=")
    			.append(progressDirectory)
    			.append(", ")
    			.append("Post Processing=")
    			.append(postProcessing)
    			.append(", ")
    			.append("Add TimeStamp to File Name=")
    			.append(addTimeStamp2FileName)
    			.append(", ")
    			.append("Pre Processing Script File=")
    			.append(preProcessingScriptFile)
    			.append(", ")
    			.append("Pre Processing Arguments=")
    			.append(preProcessingArguments.isEmpty() ? null : preProcessingArguments)
    			.append(", ")
    			.append("Post Processing Script File=")
    			.append(postProcessingScriptFile)
    			.append(", ")
    			.append("Post Processing Arguments=")
    			.append(postProcessingArguments.isEmpty() ? null : postProcessingArguments)
    			.append(", ")
    			.append("File Content Encoding=")
    			.append(fileContentEncoding)
    			.append(", ")
    			.append("End Of Line=")
    			.append(endOfLine)
    			.append(", ")
    			.append("User Defined EOL=")
    			.append(endOfLineOther == null || endOfLineOther.isEmpty() ? null : endOfLineOther)
    			.append(" ]")
    			.toString();
    }
	
}
