/*
 * Declares a model node whose own single member exposes an EMF list of AdapterService entries.
 */
package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface AdapterFolder extends SubstitutableObject {
	public EList<AdapterService> getAdapters();
}
