/*
 * A bare XMLResourceImpl subtype; MtomResourceFactoryImpl sets its load and save options.
 */
package com.tibco.bw.binding.soap.model.axis2.mtom.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class MtomResourceImpl extends XMLResourceImpl {

	public MtomResourceImpl(URI uri) {
		super(uri);
	}

}
