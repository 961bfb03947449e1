package com.tibco.bw.binding.soap.runtime.wsdlgen;

import com.tibco.bw.binding.soap.axis2.runtime.impl.SoapBindingFactory;

import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Properties;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.wsdl.xml.WSDLWriter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Utility class for reading, writing WSDL files.
 */
public class WSDLReaderUtil {
	
	/**
	 * Specifies whether to print detailed progress information to
	 * the console while reading the WSDL definition.
	 * WSDLReader uses the Class property java.lang.Boolean to indicate if this feature is enabled.
	 */
	public static final String FEATURE_VERBOSE = "javax.wsdl.verbose";

	/**
	 * Specifies whether to use WSDLLocator's latest URI and Reader when resolving imported elements.
	 * WSDLReader uses the Class property java.lang.Boolean to indicate if this feature is enabled.
	 */
	public static final String FEATURE_IMPORT_DOCUMENTS = "javax.wsdl.importDocuments";
	
	/**
	 * Specifies whether to support parsing Schema types in the WSDL. 
	 */
	public static final String FEATURE_PARSE_SCHEMA = "com.ibm.wsdl.parseXMLSchemas";
	
	/**
	 * Implementation class passed to WSDLFactory.newInstance. If it cannot be loaded, the factory
	 * stays null and so do the reader, writer and registry.
	 */
	public static final String DEFAULT_FACTORY_IMPL_NAME = "com.ibm.wsdl.factory.WSDLFactoryImpl";
	
	/**
	 * All state is static and set by the static initializer. The writeWSDL methods may also create
	 * the writer later.
	 */
	private static WSDLWriter wsdlWriter = null;
	private static WSDLReader wsdlReader = null;
	
	private static WSDLFactory factory = null;
	private static ExtensionRegistry extensionRegistry = null;
	private static DocumentBuilderFactory documentBuilderFactory = null;
	private static DocumentBuilder documentBuilder = null;
	private static TransformerFactory transformerFactory = null;
	
	private static final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");
	
	
	
	static {
		// Order: the transformer factory comes first, then the WSDL factory and its dependents.
		// Exceptions here are logged, so the class still loads and the getters return null.
		if (transformerFactory == null) {
			TransformerFactory tfactory = null;
			try {
				if (tfactory == null) {
					// This changes a JVM-wide system property, which affects every later default
					// TransformerFactory lookup.
					Properties props = System.getProperties();
					String vendor = props.getProperty("java.vendor");

					// On IBM JVMs Xalan is forced and loaded through the bundle's class loader. A
					// missing java.vendor throws here, and the catch below absorbs it.
					if (vendor.startsWith("IBM")) {
						props
								.setProperty(
										"javax.xml.transform.TransformerFactory",
										"org.apache.xalan.processor.TransformerFactoryImpl");
						// SoapBindingFactory.getBundleContext must already return a context when
						// this class loads. Otherwise the exception is caught and
						// transformerFactory stays null.
						Class<?> clz = SoapBindingFactory.getBundleContext().getClass();
						ClassLoader classLoader = clz.getClassLoader();

						tfactory = TransformerFactory
								.newInstance(
										"org.apache.xalan.processor.TransformerFactoryImpl",
										classLoader);
					}
					else {
						tfactory = TransformerFactory.newInstance();
						if (tfactory == null) {
							props
									.setProperty(
											"javax.xml.transform.TransformerFactory",
											"org.apache.xalan.processor.TransformerFactoryImpl");
							Class<?> clz = SoapBindingFactory.getBundleContext().getClass();
							ClassLoader classLoader= clz.getClassLoader();
							
							tfactory = TransformerFactory
									.newInstance(
											"org.apache.xalan.processor.TransformerFactoryImpl",
											classLoader);
						}
					}

				}
				if (transformerFactory == null && tfactory != null) {
					transformerFactory = tfactory;
				}
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error("TransformerFactory initialization failed.", e);
				}
				
			}
		}
		
		if (factory == null) {
			try {
				factory = WSDLFactory.newInstance(DEFAULT_FACTORY_IMPL_NAME);
				// Order matters: these init methods each require factory to be non-null, so they
				// must follow its creation.
				initExtentionRegistry();
				initWSDLWriter();
				initWSDLReader();
				documentBuilderFactory = getDocumentBuilderFactory();
				// The builder is made from its own factory, not from documentBuilderFactory,
				// though both use the same settings.
				documentBuilder = getDocumentBuilder();
			} catch (WSDLException e) {
				if(logger.isErrorEnabled()){
					// A WSDLException is logged with its fault code. Any other exception is
					// logged below; the remaining fields stay null.
					logger.error(new StringBuilder().append("WSDLFactory initialization failed with exception-").append(e.getFaultCode()).append(" :").append(e.getMessage()).toString());
				}
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error("WSDLReaderUtil initialization failed.", e);
				}
				
			}
		}
	}
	
	
	
	/**
	 * This method returns WSDLFactory singleton Object
	 * @return WSDLFactory
	 * @see WSDLFactory
	 */
	public static WSDLFactory getWSDLFactory() {
		return factory;
	}

	/**
	 * returns the ExtensionRegistry singleton instance
	 * @return ExtensionRegistry
	 * @see ExtensionRegistry
	 */
	public static ExtensionRegistry getExtensionRegistry() {
		return extensionRegistry;
	}
	
	/**
	 * This method is initialization for WSDLReader.
	 * It should be called just once after creation of wsdlfactory.
	 * This same reader will be used for reading all the wsdls.
	 * @throws WSDLException
	 * @see WSDLReader
	 */
	private static void initWSDLReader() throws WSDLException {
		// The reader prints no progress, does not fetch imported documents and does not parse
		// embedded schemas. It is shared by every readWSDL call.
		if (wsdlReader == null && factory != null) {
			wsdlReader = factory.newWSDLReader();
			wsdlReader.setFeature(FEATURE_VERBOSE, false);
			wsdlReader.setFeature(FEATURE_IMPORT_DOCUMENTS, false);
			wsdlReader.setFeature(FEATURE_PARSE_SCHEMA, false);
		}
	}

	/**
	 *  Initialization for WSDLWriter.
	 *  It should be called just once after creation of wsdlfactory.
	 *  This will be the default writer to be used for writing WSDLs.
	 * @throws WSDLException
	 * @see WSDLWriter
	 */
	private static void initWSDLWriter() throws WSDLException {
		if (wsdlWriter == null && factory != null) {
			wsdlWriter = factory.newWSDLWriter();
		}
	}
	
	/**
	 *  Initialization for ExtentionRegistry. It should be called just once, only if wsdlfactory is not null and not yet created.
	 *  This will be the default registry to be used for storing all the Extention serializers.
	 * @throws WSDLException
	 * @see ExtensionRegistry
	 * @see WSDLFactory#newPopulatedExtensionRegistry()
	 */
	private static void initExtentionRegistry() throws WSDLException {
		if (factory != null && extensionRegistry == null) {
			// The registry comes from a separately created default WSDLFactory, not from factory.
			extensionRegistry = WSDLFactory.newInstance().newPopulatedExtensionRegistry();
		}
	}

	/**
	 * This method serializes a WSDL Document Definition to the given {@link OutputStream}.
	 * @param defn - The {@link Definition} Object of the WSDL document.
	 * @param out - The {@link OutputStream} for writing into a file.
	 * @throws WSDLException
	 * @see WSDLWriter#writeWSDL(Definition, OutputStream)
	 */
	public static void writeWSDL(Definition defn, OutputStream out)
			throws WSDLException {
		// Creates the writer on demand if initialization did not. factory must be non-null, or
		// this throws NullPointerException.
		if (wsdlWriter == null) {
			wsdlWriter = factory.newWSDLWriter();
		}
		wsdlWriter.writeWSDL(defn, out);
	}

	/**
	 * This method serializes a WSDL Document Definition to the given {@link PrintWriter}.
	 * @param defn - The {@link Definition} Object of the WSDL document.
	 * @param out - The {@link PrintWriter} for writing into a file.
	 * @throws WSDLException
	 * @see WSDLWriter#writeWSDL(Definition, PrintWriter)
	 */
	public static void writeWSDL(Definition defn, PrintWriter out)
			throws WSDLException {
		if (wsdlWriter == null) {
			wsdlWriter = factory.newWSDLWriter();
		}
		wsdlWriter.writeWSDL(defn, out);
	}

	/**
	 * This method serializes a WSDL Document Definition to the given {@link PrintStream}.
	 * @param defn - The {@link Definition} Object of the WSDL document.
	 * @param out - The {@link PrintStream} for writing into a file.
	 * @throws WSDLException
	 * @see WSDLWriter#writeWSDL(Definition, PrintStream)
	 */
	public static void writeWSDL(Definition defn, PrintStream out)
			throws WSDLException {
		if (wsdlWriter == null) {
			wsdlWriter = factory.newWSDLWriter();
		}
		wsdlWriter.writeWSDL(defn, out);
	}

	/**
	 * Reads a WSDL {@link Document} from a DOM Document Object and loads it into the
	 * generated {@link Definition} Object.
	 * @param documentBaseURI - (optional) The documentBaseUri, <i>null</i> is accepted.
	 * @param document - The wsdl as a DOM {@link Document} Object
	 * @throws WSDLException
	 * @return javax.wsdl.Definition
	 * @see WSDLReader#readWSDL(String, Document)
	 */
	public static Definition readWSDL(String documentBaseURI, Document document)
			throws WSDLException {
		Definition defn = null;
		// wsdlReader is null if static initialization failed, and then this throws
		// NullPointerException.
		defn = wsdlReader.readWSDL(documentBaseURI, document);
		return defn;
	}

	/**
	 * Reads a wsdl {@link Document} from the given URI and returns a generated {@link Definition} Object.
	 * @param documentBaseURI -  The documentBaseUri, acceptable forms are relative path, absolute path, URL, etc.
	 * @throws WSDLException
	 * @return javax.wsdl.Definition
	 * @see WSDLReader#readWSDL(String, String)
	 */
    public static Definition readWSDL(String documentBaseURI)
            throws WSDLException {
        Definition defn = null;
        // The argument is the WSDL location itself; no context URI is passed.
        defn = wsdlReader.readWSDL(null, documentBaseURI);
        return defn;
    }
    
    
    /**
     * Reads a wsdl {@link Document} from the given InputSource and returns a generated {@link Definition} Object.
     * @param ipsource - the source to be read as and InputSource Object
     * @throws WSDLException
     * @return javax.wsdl.Definition
     * 
     * @see WSDLReader#readWSDL
	*/
    public static Definition readWSDL(InputSource ipsource)
            throws WSDLException {
    	Definition defn = null;
        defn = wsdlReader.readWSDL(null, ipsource);
        return defn;
    }
	/**
	 * Returns the shared DocumentBuilder instance.
	 * @return DocumentBuilder
	 */
	public static DocumentBuilder getDocumentBuilderInstance() {
		return documentBuilder;
	}
	
	/**
	 * Returns a new DocumentBuilder if newInstance is true and one can be created,
	 * otherwise the shared DocumentBuilder instance.
	 * @param newInstance
	 * @return DocumentBuilder
	 */
	public static DocumentBuilder getDocumentBuilderInstance(boolean newInstance) {
		// Falls back to the shared builder when a new one is not requested or cannot be made.
		// DocumentBuilder is not thread-safe, so concurrent callers need their own instance.
		try {
			if (newInstance && documentBuilderFactory != null){
				DocumentBuilder docBuilder = documentBuilderFactory.newDocumentBuilder();
				if(docBuilder != null){
					return docBuilder;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return documentBuilder;
	}

	/**
	 * Returns null if the static initializer could not create a factory.
	 */
	public static TransformerFactory getTransformerFactory () {
		return transformerFactory;
	}
	
	@SuppressWarnings("unused")
	private static String getStackTrace(Exception e) {
		StringBuilder sb = new StringBuilder("");
		for (StackTraceElement element : e.getStackTrace()) {
			sb.append(element.toString());
			sb.append("\n");
		}

		return sb.toString();

	}
	
	
	/**
	 * Tries Xerces through the bundle's class loader, then the JDK's internal copy. It is
	 * namespace aware with external entities off. Any failure prints the stack trace and returns
	 * null.
	 */
	private static DocumentBuilderFactory getDocumentBuilderFactory() {
		try {

			Class<?> clz = SoapBindingFactory.getBundleContext().getClass();
			ClassLoader classLoader = clz.getClassLoader();

			
			DocumentBuilderFactory docFac = null;
			Class<?> factoryClass = null;
			try {
				factoryClass = Class.forName(
						"org.apache.xerces.jaxp.DocumentBuilderFactoryImpl",
						true, classLoader);
			} catch (ClassNotFoundException e) {
				factoryClass = Class
						.forName(
								"com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl",
								true, classLoader);
			}
			if (factoryClass == null) {
				return null;
			}
			docFac = DocumentBuilderFactory.newInstance(
					factoryClass.getCanonicalName(), classLoader);
			docFac.setNamespaceAware(true);
			// do not resolve external entities
			docFac.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docFac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			return docFac;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds its own factory with the same settings as getDocumentBuilderFactory. It logs and
	 * returns null on failure rather than throwing.
	 */
	private static DocumentBuilder getDocumentBuilder () throws Exception {
		Class<?> clz = SoapBindingFactory.getBundleContext().getClass();
		ClassLoader classLoader = clz.getClassLoader();
		try {
			DocumentBuilderFactory docFac = null;
			Class<?> factoryClass = null;
			try {
				factoryClass = Class.forName(
						"org.apache.xerces.jaxp.DocumentBuilderFactoryImpl",
						true, classLoader);
			} catch (ClassNotFoundException e) {
				factoryClass = Class
						.forName(
								"com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl",
								true, classLoader);
			}
			if (factoryClass != null) {
				docFac = DocumentBuilderFactory.newInstance(
						factoryClass.getCanonicalName(), classLoader);
				docFac.setNamespaceAware(true);
				// do not resolve external entities
				docFac.setFeature("http://xml.org/sax/features/external-general-entities", false);
				docFac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				DocumentBuilder builder = docFac.newDocumentBuilder();
				return builder;
			} else {
				if (logger.isErrorEnabled()) {
					logger.error("Failed to create DocumentBuilderFactory for parsing xml schema file.");
				}
			}
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error(
						"Failed to create DocumentBuilderFactory for parsing xml schema source. ",
						e);
			}
		}
		return null;
	}
}
