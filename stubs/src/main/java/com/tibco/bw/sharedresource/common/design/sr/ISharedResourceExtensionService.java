// Stand-in for the designer's register of shared resource types: only what the project calls.
package com.tibco.bw.sharedresource.common.design.sr;

import java.util.Set;

import javax.xml.namespace.QName;

public interface ISharedResourceExtensionService {

	Set<ISharedResourceExtensionData> getSharedResourceExtensions();

	interface ISharedResourceExtensionData {

		String getFileExtension();

		QName getQName();
	}
}
