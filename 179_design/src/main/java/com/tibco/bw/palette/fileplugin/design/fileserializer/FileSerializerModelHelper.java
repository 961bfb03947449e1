/*
 * Supplies the File Serializer activity's new model instance with defaults, its label provider,
 * and a visibility check that always returns true.
 */
package com.tibco.bw.palette.fileplugin.design.fileserializer;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.fileplugin.design.FilePluginActivitiesLabelProvider;
import com.tibco.bw.palette.fileplugin.design.FileSerializerConstants;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginFactory;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FileSerializer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Shared singleton; the general section uses it to get labels for the shared schema resource
 * field.
 */
public class FileSerializerModelHelper extends BWAbstractModelHelper{

	public final static FileSerializerModelHelper INSTANCE = new FileSerializerModelHelper();
	@Override
	public EObject createInstance() {
		// Each default is taken by index from the matching options array in
		// FileSerializerConstants. The first option is used for most settings, index 3 for the
		// sequence number width, and index 1 for the content encoding.
		FileSerializer fileSerializer = FilePluginFactory.eINSTANCE.createFileSerializer();
		fileSerializer.setWipCreationMode(FileSerializerConstants.WIP_CREATION_MODE_OPTIONS[0]);
		fileSerializer.setOutputCreationMode(FileSerializerConstants.OUTPUT_CREATION_MODE_OPTIONS[0]);
		fileSerializer.setAppendType(FileSerializerConstants.APPEND_TYPE_OPTIONS[0]);
		fileSerializer.setAppendLocation(FileSerializerConstants.APPEND_LOCATION_OPTIONS[0]);
		fileSerializer.setAppendSequenceNumWidth(FileSerializerConstants.APPEND_SEQ_NUM_WIDTH_OPTIONS[3]);
		fileSerializer.setFileContentEncoding(FileSerializerConstants.FILE_CONTENT_ENCODING_OPTIONS[1]);
		fileSerializer.setEndOfLine(FileSerializerConstants.END_OF_LINE_OPTIONS[0]);
		return fileSerializer;
	}
	@Override
	public ILabelProvider getLabelProvider() {
		return FilePluginActivitiesLabelProvider.INSTANCE;
	}
	@Override
	public boolean isActivityVisible(Object project) throws NoSuchMethodError {
		return true;
	}

}
