/*
 * Tells the designer how to create and label the file parser activity. The activity is visible in
 * every project, a new FileParser model object is filled with defaults from FileParserConstants,
 * and labels come from the shared FilePluginActivitiesLabelProvider.
 */
package com.tibco.bw.palette.fileplugin.design.fileparser;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.fileplugin.design.FileParserConstants;
import com.tibco.bw.palette.fileplugin.design.FilePluginActivitiesLabelProvider;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FileParser;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class FileParserModelHelper extends BWAbstractModelHelper {

	public static final FileParserModelHelper INSTANCE = new FileParserModelHelper();

	@Override
	public boolean isActivityVisible(Object project) throws NoSuchMethodError {
		return true;
	}

	@Override
	public EObject createInstance() {
		final FileParser activity = FilePluginFactory.eINSTANCE.createFileParser();
		// These indexes select Auto acknowledgement, By file name recognition, Move to
		// post-processing, UTF-8 file system encoding, ISO8859-1 content encoding, System end of
		// line and Record By Record output. Reordering the constant arrays changes these defaults.
		activity.setAcknowledgeMode(FileParserConstants.acknowledgeModeValues[0]);
		activity.setRecognitionMethod(FileParserConstants.recognitionMethodValues[0]);
		activity.setPostProcessing(FileParserConstants.postProcessingOptions[0]);
		activity.setFileSystemEncoding(FileParserConstants.fileSystemEncodingOptions[2]);
		activity.setFileContentEncoding(FileParserConstants.fileContentEncodingOptions[1]);
		activity.setEndOfLine(FileParserConstants.endOfLineOptions[0]);
		activity.setPollingInterval(FileParserConstants.pollingIntervalDefault);
		activity.setJobOutputGeneration(FileParserConstants.jobOutputGenerationOptions[0]);
		activity.setNumberOfRecords(FileParserConstants.numberOfRecordsDefault);
		activity.setDeltaFlushInterval(FileParserConstants.deltaFlushIntervalDefault);
		return activity;
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return FilePluginActivitiesLabelProvider.INSTANCE;
	}

}
