// Stand-in for the older designer's XML Schema resource: its schema file, read from the project.
package com.tibco.xml.ui.turbo;

import com.tibco.ae.designerapi.AEResource;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.objectrepo.vfile.VFileStream;

import java.io.IOException;
import java.io.InputStream;

public class XSDSchemaSharedResource extends AEResource {

	/** The schema document of the resource. */
	public class Scheme {

		public InputStream createInputStream() throws IOException {
			try {
				return ((VFileStream) getResourceStore().getVFileForResource(XSDSchemaSharedResource.this)).getInputStream();
			} catch (ObjectRepoException e) {
				throw new IOException(e.getMessage(), e);
			}
		}
	}

	public String getResourceType() {
		return XSDSchemaSharedResource.class.getName();
	}

	public Scheme getScheme() {
		return new Scheme();
	}
}
