package com.tibco.bw.service.config.ec.factory.tns.impl;

import com.tibco.bw.service.config.ConfigException;
import com.tibco.bw.service.config.ec.factory.DefaultEndpointConfigurationsConstants;
import com.tibco.bw.service.config.ec.factory.tns.TnsEndpointConfiguration;
import com.tibco.bw.service.config.ec.factory.tns.TnsEndpointConfigurations;
import com.tibco.bw.service.config.ec.impl.DefaultEndpointConfiguration;
import com.tibco.io.xml.XMLStreamReader;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParser;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.tns.parse.TnsFlavorContext;
import com.tibco.xml.tns.parse.TnsImport;
import com.tibco.xml.tns.parse.impl.TnsImportImpl;
import com.tibco.xml.ws.wsdl.WsNamespace;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Iterator;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Builds endpoint configuration documents from XML.
 */
public class EndpointConfigurationsFactory implements DefaultEndpointConfigurationsConstants {

	private static EndpointConfigurationsFactory instance;

	private EndpointConfigurationsFactory() {
	}

	/**
	 * Returns the singleton
	 */
	public static EndpointConfigurationsFactory getInstance() {
		if (instance == null){
			instance = new EndpointConfigurationsFactory();
		}
		return instance;
	}
	/**
	 * Parses the given SAX InputSource and returns the endpoint configurations. This is a
	 * convenience method for invoking <code>parse(isrc,null)</code>
	 * .
	 * 
	 * @param isrc
	 *            the source for the endpoint configurations file.
	 * @return the endpoint configurations, or <code>null</code> if parsing failed.
	 */
	public TnsEndpointConfigurations parse(InputSource isrc) throws ConfigException {
		return parse(isrc,null);
	}

	/**
	 * Parses the given SAX InputSource and returns the endpoint configurations.
	 * 
	 * @param isrc
	 *            the source for the endpoint configurations file.
	 * @param fc
	 *            the flavor context or <code>null</code> for default flavor context.
	 * @return the endpoint configurations, or <code>null</code> if parsing failed.
	 */
	public TnsEndpointConfigurations parse(InputSource isrc, TnsFlavorContext fc){
		// Stays null if parsing fails. SAX and IO exceptions are printed and not rethrown.
		TnsEndpointConfigurations result = null;
		
		// Ensures we don't have both a byte and character stream input source, 
		// as that does not work well with referenced files and XIParser
		if (isrc.getCharacterStream() == null) {
			isrc.setCharacterStream(new XMLStreamReader(isrc.getByteStream()));
			// Clearing the byte stream leaves the parser with exactly one stream.
			isrc.setByteStream(null);
		}

		XiParser parser = XiParserFactory.newInstance();
		try {
			XiNode n = parser.parse(isrc);
			result = build(n);
			// set location 
			result.setLocation(isrc.getSystemId());
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}


	/**
	 * Builds the endpoint configurations from their equivalent XiNode
	 * @param root The endpoint configurations node
	 * @return The endpoint configurations object
	 */
	public TnsEndpointConfigurations build(XiNode root) {
		DefaultTnsEndpointConfigurations result = new DefaultTnsEndpointConfigurations();
		// The namespace is read from the config wrapper, and it qualifies every endpoint name in
		// this document.
		XiNode resource = XiChild.getChild(root, ENDPOINT_CONFIGURATIONS_RESOURCE_QN);
		XiNode wrapper = XiChild.getChild(resource, CONFIG_WRAPPER_NODE_QN);
		String namespace = XiChild.getString(wrapper, NAMESPACE_QN);
		result.setNamespace(namespace);
		
		XiNode epConfigs = XiChild.getChild(wrapper, ENDPOINT_CONFIGURATIONS_QN);
		if (epConfigs != null) {
			// Each endpointConfiguration row becomes one endpoint plus one port type import.
			Iterator it = XiChild.getIterator(epConfigs, TABLE_ROW_QN);
			while (it.hasNext()) {
				XiNode epConfig = (XiNode) it.next();
				
				//Get the endpoint's name, bindingType, PortType, PortType namespace and PortType location
				ExpandedName epName = ExpandedName.makeName(namespace, XiChild.getString(epConfig, EC_NAME_QN));
				String bt = XiChild.getString(epConfig, BINDING_TYPE_QN);
				String ciName = XiChild.getString(epConfig, PORT_TYPE_NAME_QN);
				String ciNameSpace = XiChild.getString(epConfig, PORT_TYPE_NS_QN);
				String ciLocation = XiChild.getString(epConfig, PORT_TYPE_LOCATION_QN);
				ExpandedName.makeName(ciNameSpace, ciName);
				
				//create the local endpoint configuration reflectively
				DefaultEndpointConfiguration config = null;
					try {
					// The class is loaded by name at run time, so it needs no compile-time
					// dependency. It must have a public constructor taking (ExpandedName, String).
					Class cls = Class.forName("com.tibco.bw.service.binding.local.config.impl.DefaultLocalEndpointConfiguration");
					Class[] getConParType = new Class[2];
					getConParType[0]=ExpandedName.class;
					getConParType[1]=String.class;
					Object[] getConparam = new Object[2];
					getConparam[0] = epName;
					getConparam[1] = bt;
					Constructor cs = cls.getConstructor(getConParType);
					// Any Throwable, including a missing class, is printed and leaves config null.
					config = (DefaultEndpointConfiguration) cs.newInstance(getConparam);
				} catch (Throwable t) {
					t.printStackTrace();
				}


				if (config != null) {
					TnsEndpointConfiguration tConfig = new DefaultTnsEndpointConfiguration(result,config);
					result.addEndpointConfiguration(tConfig);
				}
				
				// Add an import for the port type
				TnsImport imp = new TnsImportImpl(ciLocation, null, ciNameSpace, WsNamespace.class);
				result.addImport(imp);
			}
		}
		
		return result;
	}
	
}
