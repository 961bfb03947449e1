package com.tibco.bw.plugin.config.impl.file;

import com.tibco.bw.palette.file.model.file.FilePackage;
import com.tibco.bw.plugin.config.file.FilePollerConfigProps;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Provides the values of configuration properties of the File Poller process starter (FilePollerConfigProps' ids),
 * under the names of the file palette's model of its event source: the file, the poll interval, whether files there
 * already count, whether the content is left out and how it is read (content as, encoding), the events it polls for,
 * whether sub-directories count, its mode and how it sorts the files it finds; its sequencing key and custom job id,
 * which no model names, under their ids' names.
 */
public class FileEventSourceResourceConfigPropsProvider extends DefaultConfigPropsProvider implements FilePollerConfigProps {

	private static final FilePackage FILE = FilePackage.eINSTANCE;

	public FileEventSourceResourceConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	private String get(EAttribute attribute) {
		return XiChild.getString(getConfig(), ExpandedName.makeName(attribute.getName()));
	}

	private boolean is(EAttribute attribute) {
		return XiChild.getBoolean(getConfig(), ExpandedName.makeName(attribute.getName()), false);
	}

	private XiNode getConfig() {
		return actReport.getActivity().getConfigParms();
	}

	public String getPropertyValueAsString(byte propertyId) {
		switch (propertyId) {
		case FILE_NAME:
			return get(FILE.getFileEventSource_FileName());
		case POLLING_INTERVAL:
			return get(FILE.getFileEventSource_PollInterval());
		case CONTENT_AS:
			return get(FILE.getFileEventSource_ContentAs());
		case ENCODING:
			return get(FILE.getFileEventSource_EncodingUsed());
		case MODE:
			return get(FILE.getFileEventSource_Mode());
		case SORT_BY:
			return get(FILE.getFileEventSource_Sortby());
		case SORT_ORDER:
			return get(FILE.getFileEventSource_Sortorder());
		case SEQUENCING_KEY:
			return XiChild.getString(getConfig(), ExpandedName.makeName("sequencingKey")); //$NON-NLS-1$
		case CUSTOM_ID:
			return XiChild.getString(getConfig(), ExpandedName.makeName("customId")); //$NON-NLS-1$
		default:
			return super.getPropertyValueAsString(propertyId);
		}
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		switch (propertyId) {
		case INCLUDE_EXISTING_FILES:
			return is(FILE.getFileEventSource_IncludeCurrent());
		case EXCLUDE_FILE_CONTENT:
			return is(FILE.getFileEventSource_ExcludeContent());
		case POLL_FOR_CREATE_EVENTS:
			return is(FILE.getFileEventSource_CreateEvent());
		case POLL_FOR_MODIFY_EVENTS:
			return is(FILE.getFileEventSource_ModifyEvent());
		case POLL_FOR_DELETE_EVENTS:
			return is(FILE.getFileEventSource_DeleteEvent());
		case INCLUDE_SUB_DIRECTORIES:
			return is(FILE.getFileEventSource_IncludeSubDirectories());
		default:
			return super.getPropertyValueAsBoolean(propertyId);
		}
	}
}
