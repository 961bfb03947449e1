package com.tibco.bw.binding.soap.filepersistence.filepersistence;

import com.tibco.bw.binding.soap.model.axis2.AttachmentPersistenceConfiguration;

/**
 * A SOAP service binding's persistence of attachments in files: attachments larger than the
 * threshold are written to the directory.
 */
public interface FilePersistenceConfiguration extends AttachmentPersistenceConfiguration {
	String getDirectory();

	void setDirectory(String value);

	boolean isCreateNonExistingDirectories();

	void setCreateNonExistingDirectories(boolean value);

	int getThresholdSize();

	void setThresholdSize(int value);

	/** The unit of the threshold size: B, KB, MB or GB. */
	String getThresholdUnits();

	void setThresholdUnits(String value);
}
