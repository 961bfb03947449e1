/*
 * Describes the design-time signature of an activity with one input and no output, whose input
 * type is an XSD element read from a schema file set on the SAP activity and whose faults come
 * from the SAP exceptions schema. getInputType resolves the activity's schema path, loads the
 * input message element and wraps it under a namespace built from TARGET_NS and the configuration.
 * It caches each wrapped element per input namespace and process name, so later calls reuse it. A
 * true BLastForInput flag on the RFCListener forces a fresh wrap, after which the flag is cleared
 * through an editing-domain command.
 */
package com.tibco.bw.palette.sap.design.respond2request;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sap.design.SAPExceptionsSchema;
import com.tibco.bw.palette.sap.design.util.RecordingCommand;
import com.tibco.bw.palette.sap.design.util.ResourceUtil;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.design.xsd.SAPWrapElementHelper;
import com.tibco.bw.palette.sap.design.xsd.XSDWrapperInfo;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationFactory;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.RFCListener;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.zion.common.internal.XSDHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class Respond2RequestSignature extends BWActivitySignature{



    /**
     * Base namespace from which createNamespace builds the per-configuration "Input" namespace
     * used for wrapping and for the default type.
     */
    public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/respond2request";
    /**
     * Read through getDefaultInputTypeName, so a subclass that overrides that method renames both
     * the wrapper info and the fallback element.
     */
    public static final String DEFAULT_INPUT_TYPE_NAME="ProcessStarterResponse";

    // Wrapped input elements, keyed by input namespace plus process name
    private Map<String, XSDElementDeclaration> elementCache = new HashMap<String, XSDElementDeclaration>();

    @Override
    public boolean hasInput() {
        return true;
    }

    @Override
    public boolean hasOutput() {
        return false;
    }


    @Override
    public XSDElementDeclaration getInputType(Configuration config) {
        XSDElementDeclaration inputElement = null;
        SAPActivity activity=null;
        boolean updated = false;
        String key = null;
        // Computed before any checks because both the wrapping branches and the default fallback
        // need it.
        String inputNamespace = super.createNamespace(TARGET_NS, config, "Input");
        EObject eObject = getDefaultEMFConfigObject(config);
        if (eObject instanceof SAPActivity){
            activity=(SAPActivity)eObject;
            // Guarantees getInternalConfig is non-null before it is read below; this may change
            // the model through a command.
            ensureInternalConfig(activity);
        if (activity.getInternalConfig() != null ) {
            String processName = ModelHelper.INSTANCE.getProcessName(config);
            if (activity.getInternalConfig().getInputXsdElement() != null && processName != null) {
                // For namespace "urn:x" and process "P" the key is "urn:xP_Reply"; String.valueOf
                // turns a null namespace into "null". The key stays null when the input element or
                // process name is missing, and HashMap accepts that null key.
                key = new StringBuilder(String.valueOf(SAPEMFUtil.getNamespaceURI(activity.getInternalConfig().getInputXsdElement()))).append(processName).append("_Reply")
                        .toString();
            }
        }
        }
        if (activity.getSchemaPath() != null) {
            // The path is set on the shared schema instance right before reading, so
            // getInputMessageElement reads this activity's file.
            Respond2RequestSchema.INSTANCE.setSchemaPath(ResourceUtil.getAbsolutePath(activity, activity.getSchemaPath()));
            inputElement = Respond2RequestSchema.INSTANCE.getInputMessageElement();
            if (inputElement != null) {
                XSDWrapperInfo wrapperInfo = getInputWrapperInfo(config, activity);
                // Wrapping happens only when isExpected accepts the config's input element
                // namespace against the loaded element's; otherwise updated stays false and the
                // default type is returned.
                if (SAPEMFUtil.isExpected(
                        SAPEMFUtil.getNamespaceURI(activity.getInternalConfig().getInputXsdElement()), inputElement.getTargetNamespace())) {
                    // A set flag forces a rewrap even when a cached element exists, and it is
                    // cleared afterwards so the next call takes the cached path. The cast relies
                    // on the internal config being an RFCListener, which is what
                    // ensureInternalConfig creates.
                    if (wrapperInfo!=null && ((RFCListener)activity.getInternalConfig()).isBLastForInput()) {
                        wrapperInfo.setMessageIO(XSDWrapperInfo.INPUT_WRAPPER);
                        // The helper singleton must get the internal config before the static
                        // wrapElement call uses it.
                        SAPWrapElementHelper.getInstance().setInternalConfig(activity.getInternalConfig());
                        inputElement = SAPWrapElementHelper.wrapElement(inputNamespace, this,
                                inputElement, wrapperInfo);
                        setLastForInput((RFCListener)activity.getInternalConfig(),false,0);
                        elementCache.put(key, inputElement);
                    } else if (elementCache.get(key) == null && wrapperInfo != null) {
                        wrapperInfo.setMessageIO(XSDWrapperInfo.INPUT_WRAPPER);
                        SAPWrapElementHelper.getInstance().setInternalConfig(activity.getInternalConfig());
                        inputElement = SAPWrapElementHelper.wrapElement(inputNamespace, this, inputElement,
                                wrapperInfo);
                        elementCache.put(key, inputElement);
                    } else {
                        // A cached element whose namespace differs from the current inputNamespace
                        // has its schema retargeted in place rather than being rewrapped.
                        inputElement = elementCache.get(key);
                        if (inputElement != null) {
                            if (!inputElement.getTargetNamespace().equals(inputNamespace)) {
                                XSDHelper.INSTANCE.updateTargetNamespace(inputElement.getSchema(), inputNamespace);
                            }
                        }
                    }
                    updated=true;
                }
            }
        } else
            elementCache.remove(key);
        if (updated==false)
            inputElement=SAPEMFUtil.getDefaultType(inputNamespace, getDefaultInputTypeName());
        return inputElement;
    }

    /**
     * Hook for subclasses that need different wrapper information.
     */
    protected XSDWrapperInfo getInputWrapperInfo(Configuration config, SAPActivity activity) {
        return new XSDWrapperInfo(config, activity, getDefaultInputTypeName());
    }

    protected String getDefaultInputTypeName() {
        return DEFAULT_INPUT_TYPE_NAME;
    }


    @Override
    public XSDElementDeclaration getOutputType(Configuration config) {
        return null;
    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
        SAPActivity activity=null;
        EObject eObject = getDefaultEMFConfigObject(config);
        if (eObject instanceof SAPActivity){
            activity= (SAPActivity)eObject;
            ensureInternalConfig(activity);
        }
        // Fault types are derived from the internal config's error XSD element.
        return SAPExceptionsSchema.getSAPPluginFaultTypes(activity,activity.getInternalConfig()
                .getErrorXsdElement());
    }

    @Override
    public XSDSchema compileSchema(XSDSchema schema) {
        return super.compileSchema(schema);

    }


    /**
     * The RFCListener is attached inside a RecordingCommand on the activity's editing domain, or
     * on the plugin-wide domain when the activity has none, so the edit runs as a transaction.
     */
    private void ensureInternalConfig(final SAPActivity activity) {
        if (activity.getInternalConfig() == null) {
            final RFCListener rfcListener = InternalizationFactory.eINSTANCE.createRFCListener();
            @SuppressWarnings("restriction")
            TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil
                    .getEditingDomain(activity);
            if (editingDomain == null)
                editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
            SAPEMFUtil.execute(false, editingDomain, new RecordingCommand()
            {

                @Override
                protected void doExecute() {
                    EReference eref = SapPackage.eINSTANCE.getSAPActivity_InternalConfig();
                    activity.eSet(eref, rfcListener);
                }
            });
        }

    }

    private void setLastForInput(final RFCListener listener,final boolean value, int status) {
        @SuppressWarnings("restriction")
        TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil
                .getEditingDomain(listener);
        if (editingDomain == null)
            editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
        // Writes the flag through the same command mechanism as ensureInternalConfig rather than
        // calling the setter directly.
        SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {

            @Override
            protected void doExecute() {
                EAttribute bLastForInput = InternalizationPackage.eINSTANCE.getRFCListener_BLastForInput();
                listener.eSet(bLastForInput, value);

            }
        });

    }

}
