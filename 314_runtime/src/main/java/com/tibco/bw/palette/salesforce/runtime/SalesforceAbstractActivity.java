/*
 * Base class for the Salesforce activities. During init it records the bundle context, then finds
 * the WSDL and hands its stream to ServiceFacade so that later calls can resolve the project's
 * service. The WSDL path comes from the injected connection when there is one, and from the
 * activity config otherwise. The URL is looked up first in the module's resources, then in the
 * bundle that registers SalesforceConnectionResource. Subclasses supply the output root name,
 * connection and config. createOutputRootNode builds an empty output element whose namespace joins
 * the service namespace and that root name.
 */
package com.tibco.bw.palette.salesforce.runtime;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;
import com.tibco.bw.palette.salesforce.runtime.axis.OperationParse;
import com.tibco.bw.palette.salesforce.runtime.axis.ServiceFacade;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceLifecycleFault;
import com.tibco.bw.palette.salesforce.runtime.util.SalesforcePluginConstants;
import com.tibco.bw.palette.sfbulk.util.StringUtil;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.ModuleResource;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;

public abstract  class SalesforceAbstractActivity<N>
        extends AsyncActivity<N> implements SalesforcePluginConstants {

    protected OperationParse operationParse;

    /**
     * the bw 6.x project name.
     */
    protected String projectName;

    protected BundleContext bundlecontext = null;

    @Override
    public void init() throws ActivityLifecycleFault {
        super.init();
        // bundlecontext must be set before initConnectionAndService runs, because the fallback
        // WSDL lookup in initService queries services through it.
        this.bundlecontext = getBundleContext();
        this.projectName = getProjectName();
        this.initConnectionAndService();
    }

    /**
     * Hook a subclass can override; here it only loads the WSDL service.
     */
    protected void initConnectionAndService() {
        this.initService();
    }

    /**
     * Loads the wsdl and initializes the service for this project.
     */
    protected void initService() {
        InputStream wsdlInputStream = null;
        try {
            // 1. get wsdl input stream
            String wsdlPath = null;
            // getConnection is supplied by the subclass; a null result sends the lookup to the
            // path stored in the activity config.
            if (this.getConnection() == null) {
                wsdlPath = this.getActivityConfig().getWsdlPath();
            } else {
                wsdlPath = this.getConnection().getWsdlFilePath();
            }
            if(StringUtil.isEmpty(wsdlPath)){
                throw new Exception("Cound not get wsdl path proprty from congiuration, please reload the wsdl");
            }
            ModuleResource<?> mr = this.activityContext.getModuleResource();             // 1st: try to load wsdl from module resource
            URL url = mr.getResourceURL(wsdlPath);                                       // loading by relative way

            // Falls back to the bundle that registered SalesforceConnectionResource, resolving the
            // same path as a resource inside that bundle.
            if(null==url){                                                               // 2nd: not found in module , try to get url from the bundle with resource
                ServiceReference<?> ref = bundlecontext.getServiceReference(SalesforceConnectionResource.class.getName());
                Bundle srBundle = bundlecontext.getBundle(ref.getBundle().getBundleId());
                url = srBundle.getResource(wsdlPath);
                if(null==url){
                    throw new Exception("The wsdl path provided is invalid");
                }
            }
            // The stream is closed in the finally block whether or not ServiceFacade.initService
            // succeeds, and close errors are swallowed.
            wsdlInputStream = url.openStream();

            // 2. init the service with the input stream
            ServiceFacade.initService(this.activityContext, this.getProjectName(), wsdlPath, wsdlInputStream);
        } catch (Exception e) {
            // Every failure, including the empty-path and unresolved-URL cases thrown above,
            // reaches the caller as SalesforceLifecycleFault carrying only the message text.
            throw new SalesforceLifecycleFault("init wsdl service failed due to: " + e.getMessage());
        } finally {
            if (null != wsdlInputStream) {
            	// Close to release file lock.
                try {
                    wsdlInputStream.close();
                } catch (IOException e) {
                   // Ignore
                }  
            }
        }
    }

    /**
     * @param connectionName
     * @return
     * @throws Exception
     */
    protected SalesforceConnectionResource getConnectionFromRefName(String connectionName) throws Exception {
        SalesforceConnectionResource connection = null;
        // OSGi filter on the service property ".name"; for a connection named MyConn it reads
        // "(.name=MyConn)".
        String filter = "(.name=" + connectionName + ")";
        ServiceReference[] reference = null;
        try {
            reference = bundlecontext.getServiceReferences(SalesforceConnectionResource.class.getName(), filter);
            // Only the first matching reference is used; if that service is not a
            // SalesforceConnectionResource, the method returns null.
            Object object = bundlecontext.getService(reference[0]);
            if (object instanceof SalesforceConnectionResource) {
                connection = (SalesforceConnectionResource) object;
            }
        } catch (Exception e) {
            // Lookup errors are rethrown as a plain Exception that keeps only the original
            // message.
            throw new Exception("fetch connection configuration failed: \n" + e.getMessage());
        }
        return connection;
    }

    /**
     * Creates the empty output root element of this activity.
     * 
     * @param pcx
     *            the {@link ProcessingContext} whose {@link MutableModel} should be used.
     * @return the created output root element
     */
    @SuppressWarnings("deprecation")
    protected N createOutputRootNode(final ProcessingContext<N> pcx) {
        final MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
        String outputNamespace = null;
        final FragmentBuilder<N> builder = pcx.newFragmentBuilder();
        // endDocument runs in finally so the builder's document is closed even when element
        // creation throws.
        builder.startDocument(null, "xml");
        try {
			outputNamespace = ServiceFacade.getService(projectName).getServiceNamespace();
			// The namespace is the service namespace plus "_" plus the root name, e.g. "ns" and
			// "createAllOutput" give "ns_createAllOutput".
			builder.startElement(
			        outputNamespace.concat("_"+getOutputTypeRootName()),
			        getOutputTypeRootName(),
			        "");
			builder.endElement();
		} catch (GenXDMException e) {
			throw new IllegalStateException("create output root node failed: " + e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("create output root node failed: " + e.getMessage(), e);
		} finally {
			builder.endDocument();
		
		}


        final N outputDoc = builder.getNode();
        // Returns the single root element, not the document node that wraps it.
        final N newOutputRootEle = mutableModel.getFirstChild(outputDoc);
        return newOutputRootEle;
    }

    /**
     * Builds the same "namespace_root" form as createOutputRootNode, but returns null if either
     * part is null.
     */
    protected String calculateOutputRootNameSpace(String serviceSpace, String rootName) {
        if (serviceSpace == null || rootName == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(serviceSpace).append("_").append(rootName);
        return sb.toString();
    }


    /**
     * @return the operation output type root name, need implement by per-activity
     */
    protected abstract String getOutputTypeRootName();

    /**
     * @return the connection ref name, need implement by per-activity
     */
    protected abstract String getConnectionRef();

    /**
     * @return the connection resource, need implement by per-activity
     */
    protected abstract SalesforceConnectionResource getConnection();

    /**
     * @return activity config, need implement by per-activity
     */
    protected abstract SalesforceAbstractObject getActivityConfig();

    protected String getProjectName() {
        return this.activityContext.getModuleName();
    }

    protected ProcessingContext<N> getProcessingContext(){
        return this.activityContext.getXMLProcessingContext();
    }
    
    protected BundleContext getBundleContext(){
        return FrameworkUtil.getBundle(getClass()).getBundleContext();
    }
    
    protected ActivityLogger getActivityLogger(){
        return this.activityLogger;
    }
}
