/*
 * Helpers for SOAP endpoint setup and logging. resolveModuleProperties calls
 * getApplicationProperties to find the OSGi ApplicationProperties service registered for the
 * application bundle, then replaces each map value that names a known module property with that
 * property's resolved value. formatMessage serializes an Axiom element and re-indents it with an
 * identity XSLT, falling back to the raw serialized text on any error.
 */
package com.tibco.bw.binding.soap.runtime.common.utils;

import com.tibco.bw.thor.frwk.api.ApplicationProperties;
import com.tibco.bw.thor.runtime.api.ResourceProperty;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.axiom.om.OMElement;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Utils {
	
	private final static Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");
	
	/**
	 * Identity transform: every node and attribute is copied unchanged, whitespace-only text nodes
	 * are dropped, and output is indented by four spaces through the Xalan indent attribute.
	 */
	private final static String prettyPrintStylesheet = "<xsl:stylesheet " +
	"xmlns:xsl='http://www.w3.org/1999/XSL/Transform' " +
	"version='1.0' " +
	" xmlns:xalan='http://xml.apache.org/xslt' " +
	" exclude-result-prefixes='xalan'" +
	"> " +
	" <xsl:output method='xml' indent='yes' xalan:indent-amount='4'/> " +
	" <xsl:strip-space elements='*'/> " +
	" <xsl:template match='/'> " +
	"   <xsl:apply-templates/> " +
	" </xsl:template> " +
	" <xsl:template match='node() | @*'> " +
	"       <xsl:copy> " +
	"         <xsl:apply-templates select='node() | @*'/> " +
	"       </xsl:copy> " +
	" </xsl:template>" +
	"</xsl:stylesheet>";
	
	public static void resolveModuleProperties(Map<String, Object> endpointConfigurationProperties, BundleContext bundleContext) throws InvalidSyntaxException {
		
		// The ".bundle" entry must hold the application Bundle; its symbolic name scopes every
		// property lookup below.
		Bundle appBundle = (Bundle) endpointConfigurationProperties.get(".bundle");
        ApplicationProperties props = getApplicationProperties(appBundle,bundleContext); 
       
        if (props != null) {
			Iterator<String> iter = endpointConfigurationProperties.keySet().iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				Object mpName = endpointConfigurationProperties.get(key);
				// Dot-prefixed keys such as ".bundle" hold metadata, not property names, and are
				// never resolved.
				if (key.startsWith(".")) {
					continue;
				}
				if (props.hasProperty(appBundle.getSymbolicName(), mpName.toString())) {
					Object propValue = null;
					if (props.getProperty(appBundle.getSymbolicName(), mpName.toString()) instanceof ResourceProperty){
						ResourceProperty prop = (ResourceProperty)props.getProperty(appBundle.getSymbolicName(), mpName.toString());
						// A resource property resolves to its target when set, else its default; a
						// null target with default "x" gives "x".
						propValue = (prop.getTarget() == null ? prop.getDefaultValue() : prop.getTarget());
					} else {
						propValue =props.getProperty(appBundle.getSymbolicName(),mpName.toString()).getValue();
					}

					// Only values of keys already present are replaced and no key is added or
					// removed, so the key iteration continues over the same set.
					endpointConfigurationProperties.put(key, propValue);
				}
			}
		}    	
	}
	
	public static ApplicationProperties  getApplicationProperties(Bundle bundle, BundleContext bundleContext) 
			throws InvalidSyntaxException { 
		StringBuilder filter = new StringBuilder(); 
	 	filter.append("(&").append("(objectClass=") 
	 		.append(ApplicationProperties.class.getName()).append(")"); 
	 	// The resulting filter has the form (&(objectClass=<ApplicationProperties class
	 	// name>)(<symbolic name>=<version>)), so only a service registered for this exact bundle
	 	// version matches.
	 	filter.append("(").append(bundle.getSymbolicName()).append("=") 
			  	.append(bundle.getVersion()).append(")").append(")"); 
		Collection<ServiceReference<ApplicationProperties>> refs = bundleContext.getServiceReferences( 
	    	ApplicationProperties.class, filter.toString()); 
		// With no matching service the caller gets null and leaves the configuration map
		// unchanged.
		if (refs.isEmpty()) {
			return null;
		}
		ServiceReference<ApplicationProperties> reference = refs.iterator().next(); 
		ApplicationProperties service = bundleContext.getService(reference); 
		// The reference is released right away, yet the service object is still returned and used
		// by the caller.
		bundleContext.ungetService(reference); 
	 	return service; 
	} 
	
	public static String formatMessage(OMElement messageElement) {
				
		String stringRep = "";
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {					 
			messageElement.serialize(baos);
			Source stylesheetSource = new StreamSource(new ByteArrayInputStream(prettyPrintStylesheet.getBytes()));
			Source xmlSource = new StreamSource(new ByteArrayInputStream(baos.toByteArray()));
			TransformerFactory tf = TransformerFactory.newInstance();			
			Templates templates = tf.newTemplates(stylesheetSource);
			Transformer transformer = templates.newTransformer();
			StreamResult result = new StreamResult(new StringWriter());
			
			transformer.transform(xmlSource, result);
			return result.getWriter().toString();
		} catch (Throwable e) {
			logger.debug("Unable to pretty print the SOAP message for DEBUG statement");
			stringRep = new String(baos.toByteArray());
		}
		return stringRep;
	}
}
