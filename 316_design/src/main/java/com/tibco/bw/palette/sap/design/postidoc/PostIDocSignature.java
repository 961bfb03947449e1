package com.tibco.bw.palette.sap.design.postidoc;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sap.design.util.RecordingCommand;
import com.tibco.bw.palette.sap.design.util.ResourceUtil;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.design.xsd.SAPWrapElementHelper;
import com.tibco.bw.palette.sap.design.xsd.XSDWrapperInfo;
import com.tibco.bw.palette.sap.model.sap.PostIDoc;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationFactory;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * This class is responsible for creating the input and output messages
 * for the PostIDoc activity.
 */
public class PostIDocSignature extends BWActivitySignature {

    public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/postidoc";
    public static final String DEFAULT_INPUT_TYPE_NAME = "RequestInput";
    
    /**
     * @see com.tibco.bw.design.api.BWActivitySignature#hasOutput()
     */
    @Override
    public boolean hasOutput() {
        return true;
    }
    
    /**
     * @see com.tibco.bw.design.api.BWActivitySignature#hasInput()
     */
    @Override
    public boolean hasInput() {
        return true;
    }
    
    /**
     * Returns the element declaration for the output type.
     * @param config the activity configuration
     * @return the element declaration for the output type
     */
    @Override
    public XSDElementDeclaration getOutputType(final Configuration config) {        
        EObject emfConfig = getDefaultEMFConfigObject(config);
        
        if (emfConfig instanceof PostIDoc) {
            PostIDoc activity = (PostIDoc)emfConfig;
            // The output always comes from the bundled schema. The path is cleared because
            // getInputType may have left a file path on the shared instance.
            PostIDocSchema.INSTANCE.setSchemaPath(null);
            return PostIDocSchema.INSTANCE.getOutputMessageElement();
        }
        
        return null;
    }
    
    /**
     * Returns a list of port type op fault defs for each of the fault types that this 
     * activity can return.
     * @param config the activity configuration
     * @return a list of fault types that this activity can create
     */
    @Override
    public List<XSDElementDeclaration> getFaultTypes(final Configuration config) {
        int inputIDocIndex = 0;
        
        EObject emfConfig = getDefaultEMFConfigObject(config);
        
        if(emfConfig instanceof SAPActivity) {
            SAPActivity activity = (SAPActivity)emfConfig;
            // Creates the internal configuration if it is missing. The fault list itself does not
            // depend on the activity.
            ensureInternalConfig(activity);
        }
        
        return PostIDocSchema.getSAPPluginFaultTypes();
    }
    
    /**
     * Gets the wrapper info created from the configuration.
     * @param config the activity configuration
     * @param activity the activity
     */
    protected XSDWrapperInfo getInputWrapperInfo(final Configuration config, final SAPActivity activity) {
        return new XSDWrapperInfo(config, activity, getDefaultInputTypeName());
    }
    
    /**
     * Returns the default input type name. This is used in the case
     * of one IDoc/Basic type present or in the case when the xml
     * activity should be used.
     * @return the default input type name
     */
    protected String getDefaultInputTypeName() {
        // Protected so subclasses can give another name; here it equals DEFAULT_INPUT_TYPE_NAME.
        return "RequestInput";
    }
    
    /**
     * Gets the input type from the specified activity configuration.  If an 
     * input message was selected, it uses the configuration to create
     * an element in the configuration's namespace based on the input message.
     * The resulting element is the input type.
     * @param config the activity configuration
     * @return the reference element representing the input type
     */
    @Override
    public XSDElementDeclaration getInputType(final Configuration config) {
        XSDElementDeclaration resultEleDecl = null;     
        EObject emfConfig = getDefaultEMFConfigObject(config);
        SAPActivity requestActivity = null;
        int inputIDocIndex = 0;
        
        String namespace = createNamespace(new Object[] { TARGET_NS, config, "Input" });//$NON-NLS-1$
        
        if(emfConfig instanceof SAPActivity) {
            requestActivity = (SAPActivity)emfConfig;
            ensureInternalConfig(requestActivity);
        }
        
        // Raw format uses the bundled schema instead of the configured schema file.
        boolean isRawFormatted = false;
        
        if(requestActivity instanceof PostIDoc) {
            isRawFormatted = ((PostIDoc)requestActivity).isRawFormat();
        }
        
        // If the configured file lacks ProcessInput or no wrapper info is built, control falls
        // through to the default type below.
        if (!isRawFormatted && requestActivity.getSchemaPath() != null) {
            // Load the input element from the configured schema file.
            PostIDocSchema.INSTANCE.setSchemaPath(ResourceUtil.getAbsolutePath(requestActivity, requestActivity.getSchemaPath()));
            final XSDElementDeclaration eleDecl = PostIDocSchema.getInputMessageElement();
                
            if (eleDecl != null) {                        
                final XSDWrapperInfo wrapperInfo = getInputWrapperInfo(config, requestActivity);             
                if(wrapperInfo != null){
                    wrapperInfo.setMessageIO(XSDWrapperInfo.INPUT_WRAPPER);
                    // The helper is a shared instance, so it is given this activity's internal
                    // configuration just before the static wrap call.
                    SAPWrapElementHelper.getInstance().setInternalConfig(requestActivity.getInternalConfig());
                    resultEleDecl = SAPWrapElementHelper.wrapSapSchemaElement(namespace, this, eleDecl, wrapperInfo);
                    return resultEleDecl;
                }
            }
        } else if (isRawFormatted) {
            // Raw format loads the input element from the bundled schema.
            PostIDocSchema.INSTANCE.setSchemaPath(null);
        	final XSDElementDeclaration eleDecl = PostIDocSchema.getInputMessageElement();
            
            if (eleDecl != null) {                        
                final XSDWrapperInfo wrapperInfo = getInputWrapperInfo(config, requestActivity);             
                if(wrapperInfo != null){
                    wrapperInfo.setMessageIO(XSDWrapperInfo.INPUT_WRAPPER);
                    SAPWrapElementHelper.getInstance().setInternalConfig(requestActivity.getInternalConfig());
                    resultEleDecl = SAPWrapElementHelper.wrapSapSchemaElement(namespace, this, eleDecl, wrapperInfo);
                    return resultEleDecl;
                }
            }
            // Unlike the schema-file branch, a raw-format activity without ProcessInput or wrapper
            // info returns null instead of the default type.
            return resultEleDecl;
        }
        
        // Reached when no schema path is configured, or when the configured file did not yield a
        // wrapped element.
        return SAPEMFUtil.getSapSchemaDefaultType(namespace, getDefaultInputTypeName());
    }
        
    @Override
    public XSDSchema compileSchema(final XSDSchema schema) {
        return super.compileSchema(schema);
    }
    
    /**
     * Gives the activity an internal configuration once and leaves an existing one untouched. The
     * new object starts with MinOccurs set to true.
     */
    private void ensureInternalConfig(final SAPActivity activity) {
        if (activity.getInternalConfig() == null) {
            final InternalConfiguration internalizationConfig = InternalizationFactory.eINSTANCE.createInternalConfiguration();
            final TransactionalEditingDomain domain = (TransactionalEditingDomain)WorkingCopyUtil.getEditingDomain(activity);
            internalizationConfig.eSet(InternalizationPackage.eINSTANCE.getInternalConfiguration_MinOccurs(),true);
            
            TransactionalEditingDomain editingDomain = domain;
            
            // Activities with no editing domain of their own use the plugin's shared domain.
            if (editingDomain == null) {
                editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
            }
            
            // The reference is set inside a recording command run on the editing domain rather
            // than directly on the model.
            SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {
                @Override
                protected void doExecute() {
                    EReference replyReference = SapPackage.eINSTANCE.getSAPActivity_InternalConfig();
                    activity.eSet(replyReference,internalizationConfig);
                }
            });
        }
    }
}
