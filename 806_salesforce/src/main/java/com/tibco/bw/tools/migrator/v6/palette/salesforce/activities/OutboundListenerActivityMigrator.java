package com.tibco.bw.tools.migrator.v6.palette.salesforce.activities;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforceFactory;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceOutboundListener;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration;
import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorFactory;
import com.tibco.bw.tools.migrator.v6.palette.salesforce.OutboundActivityConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.salesforce.SalesforceMigratorConstants;
import com.tibco.pe.model.ActivityReport;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.axis.utils.XMLUtils;
import org.apache.axis.wsdl.gen.Parser;
import org.apache.axis.wsdl.symbolTable.ServiceEntry;
import org.apache.axis.wsdl.symbolTable.SymTabEntry;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Migrates the Salesforce BW5 Outbound Listener activity to the BW6 model
 * and creates the HTTP connector shared resource it uses.
 */
public class OutboundListenerActivityMigrator implements IBw5xActivityTypeMigrator {

    /**
     * Host and port taken from the WSDL service address by parseUrl and copied into the HTTP
     * connector. These are instance fields, so they keep their last values between calls on the
     * same migrator.
     */
    private String serviceUri;
    private int servicePort;

    /**
     * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(com.tibco.bw.migration.
     * IMigrationContext , com.tibco.bw.plugin.config.ConfigProps,
     * com.tibco.pe.model.ActivityReport)
     */
    public EObject migrateActivity(IMigrationContext context
                                 , ConfigProps configProps
                                 , ActivityReport report) throws UnSupportedMigrationException {
        
        /* Log Info for logger level: INFO-level */
        ILogger logger = context.getLogger();
        logger.info("Start to migrate Salesforce OutboundListener Activity...");
        
        /* Target project directory of selected bw project. */
        String targetProjectDir = context.getTargetProjectDir();
        
        /* Construct resource parent folder path. */
        String resourceParentFolderDir = "Resources" + File.separatorChar 	//$NON-NLS-1$
        						  + SalesforceMigratorConstants.HTTP_RESOURCE_PACKAGE;
        /* Constructs the qualified name. */
        String qName = SalesforceMigratorConstants.HTTP_RESOURCE_PACKAGE
             			 + SalesforceMigratorConstants.DOT_CHAR
             			 + SalesforceMigratorConstants.HTTP_CONNECTION_NAME;
                              
                              
        /* File URI to construct http connection resource file. */
        String bw6ResUri = targetProjectDir + File.separatorChar
                         + resourceParentFolderDir + File.separatorChar
                         + SalesforceMigratorConstants.HTTP_CONNECTION_NAME
                         + SalesforceMigratorConstants.DOT_CHAR
                         + SalesforceMigratorConstants.HTTP_CONNECTOR_EXT_NAME;
                              
                              
        /* Activity Model. */
        SalesforceOutboundListener activeModel = createEObjectActivity(logger);
        
        /* get the wsdlContent and SF connection URI from the WSDL File*/
        
        try{
        	// These steps run in order. If any of them throws, the rest are skipped, so a bad
        	// address also leaves the WSDL content unset.
        	String fileName = getWsdlAbsolutePath(context, configProps);
            String eAddress = getServiceEntryUrl(fileName);
            parseUrl(eAddress);
            activeModel.setWsdlContentString(getWsdlContent(fileName));
        }catch(Exception e){
        	// A failure is only logged, and migration continues. The connector then gets whatever
        	// host and port the fields hold, which is null and 0 on a fresh instance.
        	logger.info(e.getMessage());
        	e.printStackTrace();
        }
        HttpConnectorConfiguration httpCon =HttpConnectorFactory.eINSTANCE.createHttpConnectorConfiguration();
        httpCon.setHost(serviceUri);
        httpCon.setPort(servicePort);
        /** Create http connector resource. */
        createHttpConnector(context, bw6ResUri, qName, httpCon);
        
        /** Set httpConnection name to model. */
        setHttpConnection(context, activeModel);

        /** Set outboundWsdl value. */
        setOutboundWsdl(context, configProps, activeModel);

        return activeModel;
    }
    
    /**
     * Create activity model instance of EObject.
     * 
     * @param logger
     *            {@link com.tibco.bw.migration.ILogger}
     * @return {@link com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceOutboundListener}
     */
    protected SalesforceOutboundListener createEObjectActivity(ILogger logger) {
        /** BWModel Activity Model. */
        BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(getActivityEClass());
        // The registry extension is dereferenced directly. Only a null model helper falls back to
        // getActivityEObject.
        BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();

        SalesforceOutboundListener activeModel = null;

        /* Create activity model instance of EObject. */
        if (activityModelHelper != null) {
            // The cast needs the helper to build the class that getActivityEClass names.
            activeModel = (SalesforceOutboundListener) activityModelHelper.createInstance();
        } else {
            activeModel = (SalesforceOutboundListener) getActivityEObject();
        }

        return activeModel;
    }

    /**
     * Set httpConnection name.
     * 
     * @param context
     * @param activeModel
     */
    protected void setHttpConnection(IMigrationContext context, SalesforceOutboundListener activeModel) {
        // The activity stores the name the created property reports. The property points at the
        // connector's qualified name built in migrateActivity, so the two strings must stay
        // identical.
        ProcessProperty processProp = MigrationUtils.createProcessProperty(context,
                "httpConnectorProperty", //$NON-NLS-1$
                SalesforceMigratorConstants.HTTP_CONNECTON_QNAME,
                SalesforceMigratorConstants.HTTP_RESOURCE_PACKAGE
                	+ SalesforceMigratorConstants.DOT_CHAR
                		+ SalesforceMigratorConstants.HTTP_CONNECTION_NAME);
        activeModel.setHttpConnection(processProp.getName());
    }

    /**
     * Set OutboundWsdl file path.
     * 
     * @param context
     * @param configProps
     * @param activeModel
     */
    protected void setOutboundWsdl(IMigrationContext context, ConfigProps configProps
            				, SalesforceOutboundListener activeModel) {
        String outboundWsdl = configProps.getPropertyValueAsString(OutboundActivityConfigProps.OUTBOUND_WSDL_PATH);
        // A missing property becomes an empty string, so the model never gets a null path.
        if (outboundWsdl == null)
            outboundWsdl = ""; //$NON-NLS-1$

        activeModel.setOutboundWsdl(outboundWsdl);
    }

	/**
	 * Returns the EClass of the Salesforce Outbound Listener activity.
	 */
    protected EClass getActivityEClass() {
        return BwsalesforcePackage.eINSTANCE.getSalesforceOutboundListener();
    }
    
    /** 
     * Creates a new Salesforce Outbound Listener activity object.
     */
    protected EObject getActivityEObject() {
        // Fallback used when no model helper is registered.
        SalesforceOutboundListener object = BwsalesforceFactory.eINSTANCE.createSalesforceOutboundListener();
        return object;
    }
    
    /**
     * Create http connector resource.
     * 
     * @param context
     *            {@link com.tibco.bw.migration.IMigrationContext}
     * @param bw6ResUri
     *            Constructed resource file URI.
     * @param qName
     *            Constructed qualified name.
     * @param httpCon
     *            The http connector configuration.
     */
    @SuppressWarnings("static-access")
    private void createHttpConnector(IMigrationContext context, String bw6ResUri, String qName
    							, HttpConnectorConfiguration httpCon) {

      /* Create sharedResource namedResource.*/
      NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
      namedResource.setConfiguration(httpCon);
      namedResource.setType(SalesforceMigratorConstants.HTTP_CONNECTON_QNAME);
      namedResource.setName(qName);
      
      /* Create sharedResource document into namedResourceDocument.*/
      NamedResourceDocument namedDoc = JndiFactory.eINSTANCE.createNamedResourceDocument();
      namedDoc.setNamedResource(namedResource);
      
      ResourceSet resourceSet = context.getResourceSet();  
      // The factory must be registered for this extension before createResource, so that the
      // resource set picks JndiResourceFactoryImpl for a file ending in it.
      resourceSet.getResourceFactoryRegistry()
          .getExtensionToFactoryMap()
          .put(SalesforceMigratorConstants.HTTP_CONNECTOR_EXT_NAME, new JndiResourceFactoryImpl());
      Resource res = resourceSet.createResource(URI.createFileURI(bw6ResUri));
      res.getContents().add(namedResource);
      // Writes the connector file. Calling this again for the same project writes the same path
      // again.
      MigrationUtils.write(res);
    }
    
    /**
     * Get WSDL absolute file path : sourceDir + configFileRelativePath.
     * 
     * @param context
     *            {@link com.tibco.bw.migration.IMigrationContext}
     * @param configProps
     *            {@link com.tibco.bw.plugin.config.ConfigProps}
     * @return The WSDL absolute file path.
     */
    private String getWsdlAbsolutePath(IMigrationContext context, ConfigProps configProps) {
        /* Get source directory. */
        String srcDir = context.getSourceDir();
        /* Get configuration file relative path. */
        String wsdlRelativePath = configProps.getPropertyValueAsString(OutboundActivityConfigProps.OUTBOUND_WSDL_PATH);

        // This is plain concatenation with no separator added, so the relative path must start
        // with one. A null property yields the source directory followed by "null".
        String wsdlAbsolutePath = srcDir + wsdlRelativePath;

        return wsdlAbsolutePath;
    }

    /**
     * Get the location of the first port's address element of the WSDL service.
     * @param file
     * @return the address location, or null if no port is found
     * @throws Exception
     */
    private String getServiceEntryUrl(String file) throws Exception {
        String count = null;
        InputStream fis;
        fis = new FileInputStream(file);
        Parser wsdlParser = new Parser();
        Document doc;
        try {
            doc = XMLUtils.newDocument(fis);
            wsdlParser.run(fis.getClass().getSimpleName(), doc);
        } finally {
            fis.close();
        }
        ServiceEntry serviceEntry = (ServiceEntry) getServiceEntry(wsdlParser,
                ServiceEntry.class);
        // The service element is looked up in the document by its name. If getServiceEntry
        // returns null, this throws NullPointerException, which migrateActivity catches.
        NodeList ndl = findServiceElement(doc, serviceEntry.getQName().getLocalPart())
                .getChildNodes();
        for (int j = 0; j < ndl.getLength(); j++) {
            Node nn = ndl.item(j);
            // The node name must be "port", with or without a prefix such as "wsdl:port". Address
            // nodes are matched by substring, so "soap:address" does.
            if ("port".equals(nn.getNodeName()) || nn.getNodeName().endsWith(":port")) {
                NodeList items = nn.getChildNodes();
                for (int b = 0; b < items.getLength(); b++) {
                    Node subN = items.item(b);
                    if (subN.getNodeName() != null
                            && subN.getNodeName().indexOf("address") != -1) {
                        Node valuerN = subN.getAttributes().getNamedItem(
                                "location");
                        // A missing location attribute gives an empty string, which parseUrl then
                        // rejects with an exception.
                        count = valuerN == null ? "" : valuerN.getNodeValue();

                        break;
                    }
                }
                // Only the first port is examined. If it has no address child, the method returns
                // null.
                break;
            }
        }
        // Null when the service has no port child.
        return count;

    }

    private Node findServiceElement(Document doc, String name) {
        NodeList services = doc.getElementsByTagNameNS("*", "service");
        for (int i = 0; i < services.getLength(); i++) {
            Element e = (Element) services.item(i);
            if (name.equals(e.getAttribute("name")))
                return e;
        }
        return null;
    }
    
    /**
     * Get serviceEntry.
     * @param wsdlParser
     * @param matchingClass
     * @return the first symbol table entry of the given class, or null
     */
    private SymTabEntry getServiceEntry(Parser wsdlParser,
            Class matchingClass) {
        // HashMap iteration order is unspecified, so with several matching entries the one
        // returned is arbitrary.
        HashMap hashMap = wsdlParser.getSymbolTable().getHashMap();
        Iterator it = hashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            QName qname = (QName) pairs.getKey();
            Vector symbols = (Vector) pairs.getValue();
            for (int i = 0; i < symbols.size(); ++i) {
                SymTabEntry entry = (SymTabEntry) symbols.elementAt(i);
                if (matchingClass.isInstance(entry))
                    return entry;
            }
        }
        return null;
    }
    
    /**
     * Parse the servce url
     * @param serviceUrl
     */
    private void parseUrl(String serviceUrl) throws MalformedURLException{
        // The host and port are read from the URL. Without an explicit port, the protocol's
        // default port is used. A malformed address throws, which reaches the catch in
        // migrateActivity.
        URL url = new URL(serviceUrl);
        serviceUri = url.getHost();
        servicePort = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
    }
    
    /**
     * get the wsdlContent String
     * @param wsdlFilePath
     * @return the WSDL document as a string
     * @throws Exception
     */
    private  String getWsdlContent(String wsdlFilePath) throws Exception{
         InputStream in = new FileInputStream(wsdlFilePath);
         // This reads the file again as its own stream, independent of the one used for the
         // address.
         try {
             return convertDocumentToString(XMLUtils.newDocument(in));
         } finally {
             in.close();
         }
     
    }
    
    /**
     * Convert Document to String.
     * @param docment
     * @return the serialized document
     * @throws IOException
     */
    private String convertDocumentToString(Document docment) throws IOException{
        String outString = null;
        try{
            // An identity transform serializes the DOM back to text unchanged.
            final Transformer transformer = TransformerFactory.newInstance().newTransformer();
            final Source input = new DOMSource(docment);
            final StringWriter out = new StringWriter();
            final Result output = new StreamResult(out);
            transformer.transform(input, output);
            outString = out.toString();
            out.close();
        }catch(FactoryConfigurationError e){
            // All three XML failures are rethrown as IOException with the original kept as cause,
            // so callers handle a single type.
            final IOException exception = new IOException(e.toString());
            exception.initCause(e);
            throw exception;
        }catch(TransformerConfigurationException e){
            final IOException exception = new IOException(e.toString());
            exception.initCause(e);
            throw exception;
        }catch(TransformerException e){
            final IOException exception = new IOException(e.toString());
            exception.initCause(e);
            throw exception;
        }
        return outString;     
    }

}
