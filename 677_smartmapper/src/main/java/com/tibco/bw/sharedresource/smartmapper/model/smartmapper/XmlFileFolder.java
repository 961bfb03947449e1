/*
 * Declares a folder node that exposes its XML file services as one EMF list.
 */
package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface XmlFileFolder extends SubstitutableObject {
	public EList<XmlFileService> getXmlFiles();
}
