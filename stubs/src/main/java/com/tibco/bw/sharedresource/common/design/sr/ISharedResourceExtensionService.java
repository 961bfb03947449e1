// Stand-in for the designer's register of shared resource types: only what the project calls.
package com.tibco.bw.sharedresource.common.design.sr;

import java.util.Set;

import javax.xml.namespace.QName;

public interface ISharedResourceExtensionService {

	Set<ISharedResourceExtensionData> getSharedResourceExtensions();

	/** The type of the shared resources saved in files of the extension, or null if none is registered. */
	default QName getTypeForFileExtension(String fileExtension) {
		for (ISharedResourceExtensionData data : getSharedResourceExtensions()) {
			if (fileExtension.equals(data.getFileExtension())) {
				return data.getQName();
			}
		}
		return null;
	}

	interface ISharedResourceExtensionData {

		String getFileExtension();

		QName getQName();
	}
}
