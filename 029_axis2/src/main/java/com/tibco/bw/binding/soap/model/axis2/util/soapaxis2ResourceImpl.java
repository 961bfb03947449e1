/*
 * A bare XMLResourceImpl subtype; soapaxis2ResourceFactoryImpl sets its load and save options.
 */
package com.tibco.bw.binding.soap.model.axis2.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class soapaxis2ResourceImpl extends XMLResourceImpl {

	public soapaxis2ResourceImpl(URI uri) {
		super(uri);
	}

}
