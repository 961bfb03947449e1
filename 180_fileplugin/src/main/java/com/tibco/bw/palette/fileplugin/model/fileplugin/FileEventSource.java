package com.tibco.bw.palette.fileplugin.model.fileplugin;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>File Event Source</b></em>'.
 */
public interface FileEventSource extends EObject {

    /**
     * Returns the value of the '<em><b>Input File Name</b></em>' attribute.
     *
     * @return the value of the '<em>Input File Name</em>' attribute.
     * @see #setInputFileName(String)
     */
    String getInputFileName();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getInputFileName <em>Input File Name</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>Input File Name</em>' attribute.
     * @see #getInputFileName()
     */
    void setInputFileName(String value);

    /**
     * Returns the value of the '<em><b>Input Directory</b></em>' attribute.
     *
     * @return the value of the '<em>Input Directory</em>' attribute.
     * @see #setInputDirectory(String)
     */
    String getInputDirectory();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getInputDirectory <em>Input Directory</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>Input Directory</em>' attribute.
     * @see #getInputDirectory()
     */
    void setInputDirectory(String value);

    /**
     * Returns the value of the '<em><b>Recognition Method</b></em>' attribute.
     *
     * @return the value of the '<em>Recognition Method</em>' attribute.
     * @see #setRecognitionMethod(String)
     */
    String getRecognitionMethod();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getRecognitionMethod
     * <em>Recognition Method</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>Recognition Method</em>' attribute.
     * @see #getRecognitionMethod()
     */
    void setRecognitionMethod(String value);

    /**
     * Returns the value of the '<em><b>Delta Publishing Mode</b></em>' attribute.
     *
     * @return the value of the '<em>Delta Publishing Mode</em>' attribute.
     * @see #setDeltaPublishingMode(boolean)
     */
    boolean isDeltaPublishingMode();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#isDeltaPublishingMode
     * <em>Delta Publishing Mode</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>Delta Publishing Mode</em>' attribute.
     * @see #isDeltaPublishingMode()
     */
    void setDeltaPublishingMode(boolean value);

    /**
     * Returns the value of the '<em><b>Shared Schema Resource</b></em>' attribute.
     *
     * @return the value of the '<em>Shared Schema Resource</em>' attribute.
     * @see #setSharedSchemaResource(String)
     */
    String getSharedSchemaResource();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getSharedSchemaResource <em>Shared Schema
     * Resource</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>Shared Schema Resource</em>' attribute.
     * @see #getSharedSchemaResource()
     */
    void setSharedSchemaResource(String value);

    /**
     * Returns the value of the '<em><b>Polling Interval</b></em>' attribute.
     *
     * @return the value of the '<em>Polling Interval</em>' attribute.
     * @see #setPollingInterval(int)
     */
    int getPollingInterval();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getPollingInterval <em>Polling
     * Interval</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>Polling Interval</em>' attribute.
     * @see #getPollingInterval()
     */
    void setPollingInterval(int value);

    /**
     * Returns the value of the '<em><b>File Prefix</b></em>' attribute.
     *
     * @return the value of the '<em>File Prefix</em>' attribute.
     * @see #setFilePrefix(String)
     */
    String getFilePrefix();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getFilePrefix <em>File Prefix</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>File Prefix</em>' attribute.
     * @see #getFilePrefix()
     */
    void setFilePrefix(String value);

    /**
     * Returns the value of the '<em><b>File Extension</b></em>' attribute.
     *
     * @return the value of the '<em>File Extension</em>' attribute.
     * @see #setFileExtension(String)
     */
    String getFileExtension();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getFileExtension <em>File Extension</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>File Extension</em>' attribute.
     * @see #getFileExtension()
     */
    void setFileExtension(String value);

    /**
     * Returns the value of the '<em><b>Trigger File Extension</b></em>' attribute.
     *
     * @return the value of the '<em>Trigger File Extension</em>' attribute.
     * @see #setTriggerFileExtension(String)
     */
    String getTriggerFileExtension();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getTriggerFileExtension <em>Trigger File
     * Extension</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>Trigger File Extension</em>' attribute.
     * @see #getTriggerFileExtension()
     */
    void setTriggerFileExtension(String value);

    /**
     * Returns the value of the '<em><b>Working Directory</b></em>' attribute.
     *
     * @return the value of the '<em>Working Directory</em>' attribute.
     * @see #setWorkingDirectory(String)
     */
    String getWorkingDirectory();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getWorkingDirectory <em>Working Directory</em>}'
     * attribute.
     *
     * @param value
     *            the new value of the '<em>Working Directory</em>' attribute.
     * @see #getWorkingDirectory()
     */
    void setWorkingDirectory(String value);

    /**
     * Returns the value of the '<em><b>Completion Directory</b></em>' attribute.
     *
     * @return the value of the '<em>Completion Directory</em>' attribute.
     * @see #setCompletionDirectory(String)
     */
    String getCompletionDirectory();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getCompletionDirectory <em>Completion
     * Directory</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>Completion Directory</em>' attribute.
     * @see #getCompletionDirectory()
     */
    void setCompletionDirectory(String value);

    /**
     * Returns the value of the '<em><b>Progress Directory</b></em>' attribute.
     *
     * @return the value of the '<em>Progress Directory</em>' attribute.
     * @see #setProgressDirectory(String)
     */
    String getProgressDirectory();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getProgressDirectory <em>Progress
     * Directory</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>Progress Directory</em>' attribute.
     * @see #getProgressDirectory()
     */
    void setProgressDirectory(String value);

    /**
     * Returns the value of the '<em><b>Post Processing</b></em>' attribute.
     *
     * @return the value of the '<em>Post Processing</em>' attribute.
     * @see #setPostProcessing(String)
     */
    String getPostProcessing();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getPostProcessing <em>Post Processing</em>}'
     * attribute.
     *
     * @param value
     *            the new value of the '<em>Post Processing</em>' attribute.
     * @see #getPostProcessing()
     */
    void setPostProcessing(String value);

    /**
     * Returns the value of the '<em><b>Add Time Stamp</b></em>' attribute.
     *
     * @return the value of the '<em>Add Time Stamp</em>' attribute.
     * @see #setAddTimeStamp(boolean)
     */
    boolean isAddTimeStamp();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#isAddTimeStamp <em>Add Time Stamp</em>}'
     * attribute.
     *
     * @param value
     *            the new value of the '<em>Add Time Stamp</em>' attribute.
     * @see #isAddTimeStamp()
     */
    void setAddTimeStamp(boolean value);

    /**
     * Returns the value of the '<em><b>Pre Processing Script File</b></em>' attribute.
     *
     * @return the value of the '<em>Pre Processing Script File</em>' attribute.
     * @see #setPreProcessingScriptFile(String)
     */
    String getPreProcessingScriptFile();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getPreProcessingScriptFile <em>Pre Processing
     * Script File</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>Pre Processing Script File</em>' attribute.
     * @see #getPreProcessingScriptFile()
     */
    void setPreProcessingScriptFile(String value);

    /**
     * Returns the value of the '<em><b>Pre Processing Arguments</b></em>' attribute.
     *
     * @return the value of the '<em>Pre Processing Arguments</em>' attribute.
     * @see #setPreProcessingArguments(String)
     */
    String getPreProcessingArguments();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getPreProcessingArguments <em>Pre Processing
     * Arguments</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>Pre Processing Arguments</em>' attribute.
     * @see #getPreProcessingArguments()
     */
    void setPreProcessingArguments(String value);

    /**
     * Returns the value of the '<em><b>Post Processing Script File</b></em>' attribute.
     *
     * @return the value of the '<em>Post Processing Script File</em>' attribute.
     * @see #setPostProcessingScriptFile(String)
     */
    String getPostProcessingScriptFile();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getPostProcessingScriptFile <em>Post Processing
     * Script File</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>Post Processing Script File</em>' attribute.
     * @see #getPostProcessingScriptFile()
     */
    void setPostProcessingScriptFile(String value);

    /**
     * Returns the value of the '<em><b>Post Processing Arguments</b></em>' attribute.
     *
     * @return the value of the '<em>Post Processing Arguments</em>' attribute.
     * @see #setPostProcessingArguments(String)
     */
    String getPostProcessingArguments();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getPostProcessingArguments <em>Post Processing
     * Arguments</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>Post Processing Arguments</em>' attribute.
     * @see #getPostProcessingArguments()
     */
    void setPostProcessingArguments(String value);

    /**
     * Returns the value of the '<em><b>File System Encoding</b></em>' attribute.
     *
     * @return the value of the '<em>File System Encoding</em>' attribute.
     * @see #setFileSystemEncoding(String)
     */
    String getFileSystemEncoding();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getFileSystemEncoding <em>File System
     * Encoding</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>File System Encoding</em>' attribute.
     * @see #getFileSystemEncoding()
     */
    void setFileSystemEncoding(String value);

    /**
     * Returns the value of the '<em><b>File System Encoding Other</b></em>' attribute.
     *
     * @return the value of the '<em>File System Encoding Other</em>' attribute.
     * @see #setFileSystemEncodingOther(String)
     */
    String getFileSystemEncodingOther();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getFileSystemEncodingOther <em>File System
     * Encoding Other</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>File System Encoding Other</em>' attribute.
     * @see #getFileSystemEncodingOther()
     */
    void setFileSystemEncodingOther(String value);

    /**
     * Returns the value of the '<em><b>File Content Encoding</b></em>' attribute.
     *
     * @return the value of the '<em>File Content Encoding</em>' attribute.
     * @see #setFileContentEncoding(String)
     */
    String getFileContentEncoding();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getFileContentEncoding <em>File Content
     * Encoding</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>File Content Encoding</em>' attribute.
     * @see #getFileContentEncoding()
     */
    void setFileContentEncoding(String value);

    /**
     * Returns the value of the '<em><b>File Content Encoding Other</b></em>' attribute.
     *
     * @return the value of the '<em>File Content Encoding Other</em>' attribute.
     * @see #setFileContentEncodingOther(String)
     */
    String getFileContentEncodingOther();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getFileContentEncodingOther <em>File Content
     * Encoding Other</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>File Content Encoding Other</em>' attribute.
     * @see #getFileContentEncodingOther()
     */
    void setFileContentEncodingOther(String value);

    /**
     * Returns the value of the '<em><b>End Of Line</b></em>' attribute.
     *
     * @return the value of the '<em>End Of Line</em>' attribute.
     * @see #setEndOfLine(String)
     */
    String getEndOfLine();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getEndOfLine <em>End Of Line</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>End Of Line</em>' attribute.
     * @see #getEndOfLine()
     */
    void setEndOfLine(String value);

    /**
     * Returns the value of the '<em><b>User Defined EOL</b></em>' attribute.
     *
     * @return the value of the '<em>User Defined EOL</em>' attribute.
     * @see #setUserDefinedEOL(String)
     */
    String getUserDefinedEOL();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getUserDefinedEOL <em>User Defined EOL</em>}'
     * attribute.
     *
     * @param value
     *            the new value of the '<em>User Defined EOL</em>' attribute.
     * @see #getUserDefinedEOL()
     */
    void setUserDefinedEOL(String value);

    /**
     * Returns the value of the '<em><b>Schema Picker</b></em>' attribute.
     *
     * @return the value of the '<em>Schema Picker</em>' attribute.
     * @see #setSchemaPicker(String)
     */
    String getSchemaPicker();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getSchemaPicker <em>Schema Picker</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>Schema Picker</em>' attribute.
     * @see #getSchemaPicker()
     */
    void setSchemaPicker(String value);

    /**
     * Returns the value of the '<em><b>Job Output Generation</b></em>' attribute.
     *
     * @return the value of the '<em>Job Output Generation</em>' attribute.
     * @see #setJobOutputGeneration(String)
     */
    String getJobOutputGeneration();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getJobOutputGeneration <em>Job Output
     * Generation</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>Job Output Generation</em>' attribute.
     * @see #getJobOutputGeneration()
     */
    void setJobOutputGeneration(String value);

    /**
     * Returns the value of the '<em><b>Number Of Records</b></em>' attribute.
     *
     * @return the value of the '<em>Number Of Records</em>' attribute.
     * @see #setNumberOfRecords(int)
     */
    int getNumberOfRecords();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getNumberOfRecords <em>Number Of Records</em>}'
     * attribute.
     *
     * @param value
     *            the new value of the '<em>Number Of Records</em>' attribute.
     * @see #getNumberOfRecords()
     */
    void setNumberOfRecords(int value);

    /**
     * Returns the value of the '<em><b>Object Picker</b></em>' attribute.
     *
     * @return the value of the '<em>Object Picker</em>' attribute.
     * @see #setObjectPicker(String)
     */
    String getObjectPicker();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getObjectPicker <em>Object Picker</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>Object Picker</em>' attribute.
     * @see #getObjectPicker()
     */
    void setObjectPicker(String value);

    /**
     * Returns the value of the '<em><b>Delta Flush Interval</b></em>' attribute.
     *
     * @return the value of the '<em>Delta Flush Interval</em>' attribute.
     * @see #setDeltaFlushInterval(int)
     */
    int getDeltaFlushInterval();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getDeltaFlushInterval <em>Delta Flush
     * Interval</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>Delta Flush Interval</em>' attribute.
     * @see #getDeltaFlushInterval()
     */
    void setDeltaFlushInterval(int value);

    /**
     * Returns the value of the '<em><b>Unique Id</b></em>' attribute.
     *
     * @return the value of the '<em>Unique Id</em>' attribute.
     * @see #setUniqueId(String)
     */
    String getUniqueId();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#getUniqueId <em>Unique Id</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>Unique Id</em>' attribute.
     * @see #getUniqueId()
     */
    void setUniqueId(String value);

    /**
     * Returns the value of the '<em><b>Bw6 Created</b></em>' attribute.
     *
     * @return the value of the '<em>Bw6 Created</em>' attribute.
     * @see #setBw6Created(boolean)
     */
    boolean isBw6Created();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource#isBw6Created <em>Bw6 Created</em>}' attribute.
     *
     * @param value
     *            the new value of the '<em>Bw6 Created</em>' attribute.
     * @see #isBw6Created()
     */
    void setBw6Created(boolean value);
    
    /**
     * Unlike the attributes above, the acknowledge mode has no documented meaning here;
     * FileParserValidator never reads it, so any String, including null, is accepted as
     * configured.
     */
    String getAcknowledgeMode();
    
    /**
     * Stores the acknowledge mode as given; no value is checked or normalised by this interface.
     */
    void setAcknowledgeMode(String value);

} // FileEventSource
