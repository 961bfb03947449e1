/*
 * Wraps one Integer-keyed map of FetchXmlNode values, which has only a getter and is edited in
 * place.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>ListofFetchXmlFilterMaps</b></em>'. */
public interface ListofFetchXmlFilterMaps extends EObject {
	EMap<Integer, FetchXmlNode> getList();
}
