/*
 * Describes the design-time output schema of the request-response server activity. getOutputType
 * reads the activity's EMF configuration and makes sure it has an RFCListener internal config. It
 * then returns either a default output type or a wrapped output element taken from the activity's
 * schema file. Wrapped results are cached per signature, keyed by namespace and process name, and
 * are rebuilt when the listener's BLastForOutput flag is set; this class then clears that flag.
 * Model changes go through recording commands on the working copy's editing domain, or on the
 * plugin's domain when no working-copy domain is found.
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
 * This class is a signature for the requestresponseServer activity.
 */
public class RequestResponseServerSignature  extends BWEventSourceSignature{
 	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/requestresponseserver";
	public static final String DEFAULT_OUTPUT_TYPE_NAME = "ProcessStarterOutput";
	
	/**
	 * Wrapped output declarations keyed by the output namespace URI plus process name plus
	 * "_Listener"; the whole map is cleared when the operation is unset, so a later operation
	 * choice starts with no stale entries.
	 */
	private Map<String,XSDElementDeclaration> declarationCache=new HashMap<String,XSDElementDeclaration>();
	
 	/**
 	 * Make sure you always have an output from requestresponseServer activity
 	 */
 	@Override
 	public boolean hasOutput() {
 		return true;
 	}
 	
 	/**
 	 * This method is used to tell the compiler the exact Output which gives the Schema information, which is displayed by studio.
 	 */
 	@Override
 	public XSDElementDeclaration getOutputType(Configuration paramConfiguration) {
 		SAPActivity object = null;
 		String cacheKey= null;
 		// The wrapper element name comes from the target namespace, the configuration and "Output"
 		// together, and is passed to every wrapElement call below.
 		String wrapperName = createNamespace(new Object[]{TARGET_NS, paramConfiguration, "Output"});
 		EObject defaultEMFConfigObject = this.getDefaultEMFConfigObject(paramConfiguration);
 		if (defaultEMFConfigObject instanceof SAPActivity)
 		{	
 			object = (SAPActivity) defaultEMFConfigObject;
 			// Must run before getInternalConfig is read, because it creates and attaches an
 			// RFCListener when the activity has none.
 			initInternalConfig(object);
 			if(object.getInternalConfig() != null){
 				String processname = ModelHelper.INSTANCE.getProcessName(paramConfiguration);
 	 			if(object.getInternalConfig().getOutputXsdElement() !=null && processname != null){
 	 	 			// Example: namespace "urn:x" and process "Main" give the key
 	 	 			// "urn:xMain_Listener"; if either part is null the key stays null.
 	 	 			cacheKey= SAPEMFUtil.getNamespaceURI(object.getInternalConfig().getOutputXsdElement()) + processname +"_Listener";
 	 	 			
 	 	 		}
 			}
 		}
 		
 		// No operation chosen yet: drop every cached wrapper and expose the default
 		// ProcessStarterOutput type.
 		if(((RequestResponseServer)object).getOperation() == null){
 			declarationCache.clear();
			 return SAPEMFUtil.getDefaultType(getDefaultOutputTypeName());
		 }
 		
 		// When bChangeForSR reports a change, the operation config is reset through
 		// updateOperationConfig with null, and this call returns the default type.
 		if (SAPEMFUtil.bChangeForSR(object)){
 			SAPEMFUtil.updateOperationConfig(object,null);
 			return SAPEMFUtil.getDefaultType(getDefaultOutputTypeName());
 		}else{
 			if (object.getSchemaPath() != null){
 	 			String absolutePath = ResourceUtil.getAbsolutePath(object, object.getSchemaPath());
 	 			// The schema helper is a shared singleton, so its path has to be set immediately
 	 			// before it is asked for the output element.
 	 			RequestResponseServerSchema.INSTANCE.setSchemaPath(absolutePath);
 	 			XSDElementDeclaration outputElement = RequestResponseServerSchema.INSTANCE.getOutputMessageElement();
 	 			XSDWrapperInfo wrapperInfo = getOutputWrapperInfo(paramConfiguration, object);
 	    		// Wraps only a schema whose target namespace matches the namespace of the stored
 	    		// output element; otherwise control falls through to the default type.
 	    		if(SAPEMFUtil.isExpected(SAPEMFUtil.getNamespaceURI(object.getInternalConfig().getOutputXsdElement()), outputElement.getTargetNamespace())){
 	    			// A set BLastForOutput flag forces a fresh wrap even when a cached entry
 	    			// exists; the flag is then reset to false so that later calls reuse the cache.
 	    			if (wrapperInfo != null && ((RequestResponseServer)object).getOperation() != null && ((RFCListener)object.getInternalConfig()).isBLastForOutput()) {
 	    				wrapperInfo.setMessageIO(XSDWrapperInfo.OUTPUT_WRAPPER);
 	    				SAPWrapElementHelper.getInstance().setInternalConfig(object.getInternalConfig());
 	    				XSDElementDeclaration result = SAPWrapElementHelper.wrapElement(wrapperName, this, outputElement, wrapperInfo);
 	    				setBLastForOutput((RFCListener)object.getInternalConfig(),false,1);
 	    				
 	    				declarationCache.put(cacheKey,result);
 	    				return result;
 	    			
 	    			}else if (declarationCache.get(cacheKey) ==null && wrapperInfo != null)
 	    			{
 	    				// Reached when the flag is clear but nothing is cached for this key yet,
 	    				// so the wrap is built once and stored.
 	    				wrapperInfo.setMessageIO(XSDWrapperInfo.OUTPUT_WRAPPER);
 	    				SAPWrapElementHelper.getInstance().setInternalConfig(object.getInternalConfig());
 	    				XSDElementDeclaration result = SAPWrapElementHelper.wrapElement(wrapperName, this, outputElement, wrapperInfo);
 	    				declarationCache.put(cacheKey,result);
 	    				return result;
 	    			}else{
 	    				// Cache hit; this returns null if wrapperInfo was null and nothing was
 	    				// cached under the key.
 	    				return declarationCache.get(cacheKey);    				 
 	    			}
 	    			
 				}
 			}
 		}
 		return SAPEMFUtil.getDefaultType(getDefaultOutputTypeName());
 			
 	}

 	/*
 	 * This method is used to tells the compiler what exceptions are being faulted from the activity. In this case, we are not faulting anyting.
 	 */
 	@Override
 	public List<XSDElementDeclaration> getFaultTypes(Configuration paramConfiguration) {
 		// Returns null rather than an empty list, so no fault declarations are reported.
 		return null;
 	}

 	/*
 	 * Tells the compiler if this activity should be treated as the beginning of a new conversation or not.
 	 */
 	@Override
 	public boolean canInitiateConverations(Configuration paramConfiguration) {
 		return false;
 	}

 	/**
 	 * This method is for XSDWrapperInfo{}, XSDWrapperInfo encapsulates attributes, messages and operation which are used for wrapping elements
 	 */
 	protected XSDWrapperInfo getOutputWrapperInfo(Configuration configuration, SAPActivity object) {
 		
		// Takes the type name from getDefaultOutputTypeName, so a subclass overriding that method
		// also changes the wrapper's type name.
		return new XSDWrapperInfo(configuration,object, getDefaultOutputTypeName());
	}
	
	protected String getDefaultOutputTypeName() {
		return DEFAULT_OUTPUT_TYPE_NAME;
	}
	
	
	/**
	 * In this simple activity there is no functionality to extend, just invoke super class to do the common work
	 */
	@Override
	public XSDSchema compileSchema(XSDSchema resource) {
		return super.compileSchema(resource);
	}
	@SuppressWarnings("hiding")
	private void initInternalConfig(final SAPActivity	newObject) 
	{
		final RFCListener		listener;
		// Creates a listener only when the activity has none, so repeated calls from getOutputType
		// leave an existing config untouched.
		if (newObject.getInternalConfig() ==  null)
		{
			listener = InternalizationFactory.eINSTANCE.createRFCListener();
			TransactionalEditingDomain	editingDomain =
					(TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(newObject);
			// Falls back to the plugin's global editing domain when the object has no working-copy
			// domain.
			if (editingDomain ==  null)
				editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
			SAPEMFUtil.execute(false, editingDomain,
				new RecordingCommand()
				{

					@Override
					protected void doExecute()
					{
						EReference		sapActivity_InternalConfig = SapPackage.eINSTANCE.getSAPActivity_InternalConfig();
						// The set happens inside the command, so it is recorded on the editing
						// domain instead of being applied to the model directly.
						newObject.eSet(sapActivity_InternalConfig, listener);
					}
					
				});
		}
	
	}
	/**
	 * Writes the BLastForOutput attribute through a recording command on the listener's editing
	 * domain, using the same domain fallback as initInternalConfig.
	 */
	private void setBLastForOutput(final RFCListener input,final boolean value,final int i) 
	{
		
		final RFCListener		listener = input;
		TransactionalEditingDomain	editingDomain =
				(TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(listener);
		if (editingDomain ==  null)
			editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		SAPEMFUtil.execute(false, editingDomain,
			new RecordingCommand()
			{

				@Override
				protected void doExecute()
				{
					EAttribute		rfcListener_BLastForOutput = InternalizationPackage.eINSTANCE.getRFCListener_BLastForOutput();
					listener.eSet(rfcListener_BLastForOutput, value);
				}
				
			});
	
	}
}
