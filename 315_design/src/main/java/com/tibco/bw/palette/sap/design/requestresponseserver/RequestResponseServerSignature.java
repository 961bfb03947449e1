/*
 * Describes the output of the request/response server event source as an XSD element built from
 * the activity's SAP schema. getOutputType first makes sure the activity has an RFCListener
 * internal configuration. It then either falls back to the default ProcessStarterOutput type or
 * wraps the schema's output message element through SAPWrapElementHelper. Wrapped elements are
 * kept in the declarations map across calls, and the listener's bLastForOutput flag, set by the
 * general section after a fetch, forces one rewrap before the flag is reset.
 */
package com.tibco.bw.palette.sap.design.requestresponseserver;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sap.design.util.RecordingCommand;
import com.tibco.bw.palette.sap.design.util.ResourceUtil;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.design.xsd.SAPWrapElementHelper;
import com.tibco.bw.palette.sap.design.xsd.XSDWrapperInfo;
import com.tibco.bw.palette.sap.model.sap.RequestResponseServer;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationFactory;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.RFCListener;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * 
 * The class <code>RequestResponseServerSignature</code> describes the signature of the activity.
 * <p>
 * This class extends {@link BWEventSourceSignature}
 * 
 */
public class RequestResponseServerSignature extends BWEventSourceSignature 
{

	/**
	 * The base namespace of the generated output element.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/requestresponseserver"; //$NON-NLS-1$

	/**
	 * The default output type name.
	 */
	public static final String DEFAULT_OUTPUT_TYPE_NAME = "ProcessStarterOutput"; //$NON-NLS-1$
	
	/**
	 * Cache of wrapped output elements, keyed by output namespace, process name and "_Listener";
	 * it is cleared whenever the activity has no operation.
	 */
	private Map<String, XSDElementDeclaration> declarations = new HashMap<String, XSDElementDeclaration>();

	public boolean hasOutput() 
	{
		return true;
	}

	/*
	 * Wrapped output elements are cached per output namespace and process name.
	 */
	public XSDElementDeclaration getOutputType(Configuration configuration) 
	{
        
        SAPActivity config1 = null;
	 	
    	String key1 = null;
        // Namespace given to the wrapped element, derived from TARGET_NS, the configuration and
        // "Output".
        String targetNS = createNamespace(new Object[] {TARGET_NS, 
                configuration, "Output" });  //$NON-NLS-1$
        EObject eObject = getDefaultEMFConfigObject(configuration);
        if (eObject instanceof SAPActivity) 
    	{
    		SAPActivity config = (SAPActivity) eObject;
    		// Creates the internal configuration before it is read below, so an activity without
    		// one gets an RFCListener on its first output request.
    		ensureInternalConfig(config);
    		config1 = config;
        	InternalConfiguration internalConfig = config.getInternalConfig();
	        if(internalConfig != null)
	        {
		        String processName = ModelHelper.INSTANCE.getProcessName(configuration);
		        if(internalConfig.getOutputXsdElement() != null && processName != null)
		        {
		        	String ns = SAPEMFUtil.getNamespaceURI(internalConfig.getOutputXsdElement());
		        	// For example namespace "N" and process "P" give the key "NP_Listener"; if
		        	// either part is missing, the key stays null.
		        	key1 = ns + processName + "_Listener";
		        }
	        }
    	}
    	XSDElementDeclaration decl = null;
    	
    		// Decision order: no operation clears the cache and yields the default type, and a
    		// pending shared resource change resets the operation config and yields the default. A
    		// missing schema path or a namespace mismatch also yields the default; otherwise the
    		// wrapped element is built or taken from the cache.
    		if(((RequestResponseServer)config1).getOperation() == null) 
    	{
    		declarations.clear();
        	decl =  SAPEMFUtil.getDefaultType(getDefaultOutputTypeName());
    	}
		else if(SAPEMFUtil.bChangeForSR(config1))
        {
			// Returns right after resetting the operation configuration, so the cache is left
			// untouched on this path.
			SAPEMFUtil.updateOperationConfig(config1, null);
            decl =  SAPEMFUtil.getDefaultType(getDefaultOutputTypeName());
            return decl;
        } 
		else 
		{
			if(config1.getSchemaPath() != null)	
			{	
				// The schema singleton is shared, so its path must be pointed at this activity's
				// schema file right before the output message element is read from it.
				RequestResponseServerSchema.INSTANCE.setSchemaPath(ResourceUtil.getAbsolutePath(config1, config1.getSchemaPath()));
				
				XSDElementDeclaration decl1 = RequestResponseServerSchema.INSTANCE.getOutputMessageElement();

				XSDWrapperInfo wrapperInfo = getOutputWrapperInfo(configuration, config1);
				// Wrapping proceeds only when the namespace of the stored internal output element
				// and the schema element's target namespace pass isExpected; otherwise the default
				// type is returned.
				boolean bReplace = SAPEMFUtil.isExpected(SAPEMFUtil.getNamespaceURI(config1.getInternalConfig().getOutputXsdElement()) , decl1.getTargetNamespace());
				if(bReplace)
				{
					// A set bLastForOutput flag marks a newly fetched function. The element is
					// wrapped afresh, the flag is cleared in a recording command and the cache
					// entry is replaced, so later calls reuse the new element.
					if(wrapperInfo!=null && ((RequestResponseServer)config1).getOperation() != null && ((RFCListener)config1.getInternalConfig()).isBLastForOutput() )
        			{
        				wrapperInfo.setMessageIO(XSDWrapperInfo.OUTPUT_WRAPPER);
        				SAPWrapElementHelper.getInstance().setInternalConfig(config1.getInternalConfig());
						decl = SAPWrapElementHelper.wrapElement(targetNS, this, decl1, wrapperInfo);
						setLastForOutput((RFCListener)config1.getInternalConfig() , false , 1);
						declarations.put(key1, decl);
        			} 
        			else
					{
        				// Without the flag, a new element is built only on a cache miss with
        				// wrapper info present. Otherwise whatever is cached for the key is
        				// returned, which is null when wrapper info is missing and nothing was
        				// cached.
        				if(declarations.get(key1) == null && wrapperInfo!=null)
        				{
        					wrapperInfo.setMessageIO(XSDWrapperInfo.OUTPUT_WRAPPER);
        					SAPWrapElementHelper.getInstance().setInternalConfig(config1.getInternalConfig());
							decl = SAPWrapElementHelper.wrapElement(targetNS, this, decl1, wrapperInfo);
							declarations.put(key1, decl);
        				}
        				else
        				{
        					decl = declarations.get(key1);
        				}
        			}
				} 
	        	else 
	        	{
        			decl = SAPEMFUtil.getDefaultType(getDefaultOutputTypeName());
	        	}
			}
			else
	        {
	        	decl =  SAPEMFUtil.getDefaultType(getDefaultOutputTypeName());
	        }
	    }
        return decl;
	 	
	}

	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) 
	{
		return null;
	}

	public boolean canInitiateConverations(Configuration configuration) 
	{
		return false;
	}

	/**
	 * Gets the information about the output wrapper XSD element of the activity.
	 * <p>
	 * This method returns a new instance of {@link XSDWrapperInfo} for the given activity.
	 * 
	 * @param configuration
	 * @return {@link XSDWrapperInfo}
	 */
	protected XSDWrapperInfo getOutputWrapperInfo(Configuration configuration,SAPActivity config1) 
	{
		return new XSDWrapperInfo(configuration, (SAPActivity)(config1), getDefaultOutputTypeName());
	}

	/**
	 * Gets the default output type name of the activity.
	 * <p>
	 * This method returns the default value set for the {@link RequestResponseServerSignature#DEFAULT_OUTPUT_TYPE_NAME}
	 * 
	 * @return String DEFAULT_OUTPUT_TYPE_NAME
	 */
	protected String getDefaultOutputTypeName() 
	{
		return DEFAULT_OUTPUT_TYPE_NAME;
	}
	
	public boolean isConfirmable() {
		return true;
	}

	public XSDSchema compileSchema(XSDSchema xsdschema) 
	{
		return super.compileSchema(xsdschema);
	}
	
    private void ensureInternalConfig(final SAPActivity activity)
    {
    	
    	// Only an activity without internal configuration gets a new RFCListener, attached through
    	// a recording command in its editing domain or the shared fallback domain.
    	if(activity.getInternalConfig() == null)
    	{	
	    	final RFCListener internalConfig = InternalizationFactory.eINSTANCE.createRFCListener();
	    	
			TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(activity);
			if (editingDomain == null) 
			{
				editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
			}
			SAPEMFUtil.execute(false, editingDomain,new RecordingCommand() {
				
				@Override
				protected void doExecute() {
					EReference er = SapPackage.eINSTANCE.getSAPActivity_InternalConfig();
					activity.eSet(er, (InternalConfiguration)internalConfig);
					
				}
				
			});
    	}
    	
    }
    
    /**
     * Writes the given value into the listener's bLastForOutput flag in a recording command, using
     * the listener's editing domain or the shared fallback domain.
     */
    private void setLastForOutput(final RFCListener thisObject , final boolean value , int i )
    {
    	TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(thisObject);
		if (editingDomain == null) 
		{
			editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		}
		SAPEMFUtil.execute(false, editingDomain,new RecordingCommand() 
		{
			protected void doExecute() 
			{
				EAttribute ea = InternalizationPackage.eINSTANCE.getRFCListener_BLastForOutput();
				thisObject.eSet(ea, value);
			}
		});
    }
}
