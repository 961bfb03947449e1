/*
 * Plugs endpoint configuration files into the TNS parsing framework: it claims the ec extension,
 * declares no static resources and hands each input to the EndpointConfigurationsFactory
 * singleton.
 */
package com.tibco.bw.service.config.ec.factory.tns;

import com.tibco.bw.service.config.ec.factory.tns.impl.EndpointConfigurationsFactory;
import com.tibco.xml.tns.parse.TnsDocument;
import com.tibco.xml.tns.parse.TnsFlavor;
import com.tibco.xml.tns.parse.TnsFlavorContext;

import org.xml.sax.InputSource;

public class EndpointConfigurationsTnsFlavor implements TnsFlavor {

	/**
	 * Default constructor
	 */
	public EndpointConfigurationsTnsFlavor() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.tibco.xml.tns.parse.TnsFlavor#getStaticResources()
	 */
	public String[] getStaticResources() {
		return new String[0];
	}

	/* (non-Javadoc)
	 * @see com.tibco.xml.tns.parse.TnsFlavor#getExtensions()
	 */
	public String[] getExtensions() {
		String[] extensions = new String[1];
		extensions[0] = "ec"; //$NON-NLS-1$
		return extensions;
	}

	/**
	 * The factory prints and swallows SAX and I/O errors, so this returns null when the input
	 * cannot be parsed.
	 */
	public TnsDocument parse(InputSource isrc, TnsFlavorContext flavorContext) {
		return EndpointConfigurationsFactory.getInstance().parse(isrc, flavorContext);
	}

}
