/*
 * Supplies the design-time input, output and fault XSD element declarations for the SAP
 * request-response invoke activity. Each type getter reads the activity's SAP model object from
 * the configuration and makes sure it has an InvokeRFC internal configuration. It then returns
 * either a default type or a wrapped element built from the schema at the activity's schema path.
 * Wrapped elements are cached per signature instance in two maps, keyed by the stored xsd
 * element's namespace, the process name and "_Invoke". The InvokeRFC "last" flags force a rebuild
 * and are cleared afterwards; otherwise the cached element is reused with its schema retargeted.
 * The shared singletons InvokeRequestResponseSchema and SAPWrapElementHelper are configured just
 * before use, so each set-then-read pair must stay together.
 */
package com.tibco.bw.palette.sap.design.invokerequestresponse;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sap.design.SAPExceptionsSchema;
import com.tibco.bw.palette.sap.design.util.RecordingCommand;
import com.tibco.bw.palette.sap.design.util.ResourceUtil;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.design.xsd.SAPWrapElementHelper;
import com.tibco.bw.palette.sap.design.xsd.XSDWrapperInfo;
import com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.impl.InvokeRequestResponseImpl;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationFactory;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC;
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

/**
 * An implementation of IBWActivitySignature interface that provides input, output and fault types for this activity
 * icon.
 */
public class InvokeRequestResponseSignature extends BWActivitySignature {
	public InvokeRequestResponseSignature() {

	}


	/**
	 * Cache of wrapped input elements for as long as this signature object lives; an entry is
	 * dropped only when the activity has no operation.
	 */
	private Map<String,XSDElementDeclaration> inputDeclarations = new HashMap<String,XSDElementDeclaration>();
	/**
	 * Output counterpart of inputDeclarations, filled and dropped under the same rules by
	 * getOutputType.
	 */
	private Map<String, XSDElementDeclaration> outputDeclarations = new HashMap<String,XSDElementDeclaration>();

	/**
	 * Base namespace passed to createNamespace with an "Input" or "Output" suffix to form the
	 * namespace of every returned element.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/invokerequestresponse";
	public static final String DEFAULT_INPUT_TYPE_NAME = "RequestInputType";
	public static final String DEFAULT_OUTPUT_TYPE_NAME = "RequestOutputType";

	public boolean hasInput() {
		return true;
	}

	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		SAPActivity sap = null;
		XSDElementDeclaration element = null;
		String key = null;
		// nsName is used for both default and wrapped results, so callers see the same namespace
		// either way.
		String nsName = createNamespace(TARGET_NS, config, "Input");
		EObject emfConfigObj = getDefaultEMFConfigObject(config);

		if (emfConfigObj instanceof SAPActivity) {
			sap = (SAPActivity) emfConfigObj;

			// The internal configuration must exist before the key is derived from its input xsd
			// element.
			ensureInternalConfig(sap);
			if (sap.getInternalConfig()!=null&&sap.getInternalConfig().getInputXsdElement()!=null) {
				// Example: namespace "urn:x" and process "P" give the key "urn:xP_Invoke"; with no
				// process name or no stored element the key stays null.
				String processName = ModelHelper.INSTANCE.getProcessName(config);
				if (sap.getInternalConfig()
						.getInputXsdElement() != null && processName != null)
					key = new StringBuilder(String.valueOf(SAPEMFUtil.getNamespaceURI(sap
							.getInternalConfig().getInputXsdElement())))
							.append(processName).append("_Invoke")
							.toString();
			}
		}

		// With no operation chosen, the cached element for this key is discarded and the default
		// input type is returned.
		if ((((InvokeRequestResponse) sap).getOperation() == null)) {
			if(key!=null)
			inputDeclarations.remove(key);
			
			return SAPEMFUtil.getDefaultType(nsName, getDefaultInputTypeName());
		} else if (SAPEMFUtil.bChangeForSR(sap)) {
			SAPEMFUtil.updateOperationConfig(sap, null);
			return SAPEMFUtil.getDefaultType(nsName, getDefaultInputTypeName());
		}

		if (sap.getSchemaPath() != null) {
			String absPath = ResourceUtil.getAbsolutePath(sap,
					sap.getSchemaPath());
			// The singleton schema is pointed at this activity's resolved path before the element
			// is read, so the read reflects this activity's schema and not a previous one.
			InvokeRequestResponseSchema.INSTANCE.setSchemaPath(absPath);  
			XSDElementDeclaration xsdElem = InvokeRequestResponseSchema.INSTANCE
					.getOutputMessageElement();
			XSDWrapperInfo wrapperInfo = null;
			boolean isExpectNS = true;
			if (xsdElem != null) {
				wrapperInfo = getInputWrapperInfo(config, sap);
				String  actualNS = SAPEMFUtil
						.getNamespaceURI(sap.getInternalConfig()
								.getInputXsdElement());
				// If the stored input element's namespace does not match the schema element's
				// target namespace, the default input type is used instead of a wrapped one.
				isExpectNS = SAPEMFUtil.isExpected(actualNS,
						xsdElem.getTargetNamespace());
			}
			if (xsdElem != null && isExpectNS) {
				// There are three cases. When the last flag is set, the element is rebuilt and the
				// flag is cleared. When nothing is cached yet, it is built and cached. Otherwise
				// the cached element is reused.
				if (wrapperInfo != null && xsdElem != null
						&& ((InvokeRequestResponse) sap).getOperation() != null
						&& ((InvokeRFC) sap.getInternalConfig()).isBLastForInput()) {
					wrapperInfo.setMessageIO(XSDWrapperInfo.INPUT_WRAPPER);
					// The helper singleton holds this internal configuration while wrapElement
					// runs, so it must be set immediately before each wrap.
					SAPWrapElementHelper.getInstance().setInternalConfig(
							sap.getInternalConfig());
					element = SAPWrapElementHelper.wrapElement(nsName, this,
							xsdElem, wrapperInfo);
					// 0 selects the input flag
					setLastFlag((InvokeRFC) sap.getInternalConfig(), false, 0);
					// This put overwrites any earlier entry, replacing the stale element under the
					// same key.
					inputDeclarations.put(key, element); 
				 
				} else if (inputDeclarations.get(key) == null && wrapperInfo != null) {
					wrapperInfo.setMessageIO(XSDWrapperInfo.INPUT_WRAPPER);
					SAPWrapElementHelper.getInstance().setInternalConfig(
							sap.getInternalConfig());
					element = SAPWrapElementHelper.wrapElement(nsName, this,
							xsdElem, wrapperInfo);
					inputDeclarations.put(key, element);
				} else {
					// The cached schema is retargeted to the current nsName because that namespace
					// derives from the current configuration.
					element = inputDeclarations.get(key);
					if(element!=null)
					XSDHelper.INSTANCE.updateTargetNamespace(element
							.getSchema(), nsName);
				}
			} else {
				element = SAPEMFUtil.getDefaultType(nsName, getDefaultInputTypeName());
			}
		} else {
			element = SAPEMFUtil.getDefaultType(nsName, getDefaultInputTypeName());
		}
		return element;
	}

	protected XSDWrapperInfo getInputWrapperInfo(Configuration config,
			SAPActivity sap) {
		// Input wrapper info is always created, so the wrap branches depend only on the flag and
		// the cache.
		return new XSDWrapperInfo(config, sap, getDefaultInputTypeName());
	}

	protected String getDefaultInputTypeName() {
		return DEFAULT_INPUT_TYPE_NAME;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		SAPActivity sap = null;
		XSDElementDeclaration element = null;
		String key = null;
		String nsName = createNamespace(TARGET_NS, config, "Output");

		EObject emfConfigObj = getDefaultEMFConfigObject(config);

		// The "tRFC" invocation protocol short-circuits to the asynchronous output type before any
		// internal configuration or cache work.
		if (emfConfigObj instanceof InvokeRequestResponseImpl) {
			InvokeRequestResponse irr = (InvokeRequestResponse) emfConfigObj;
			if (irr.getInvocationProtocol() != null
					&& irr.getInvocationProtocol().equals("tRFC")) {
				return AsynInvokeSchema.getOutputType();
			}
		}

		if (emfConfigObj instanceof SAPActivity) {
			sap = (SAPActivity) emfConfigObj;

			ensureInternalConfig(sap);
			if (sap.getInternalConfig()!=null){
				String processName = ModelHelper.INSTANCE.getProcessName(config);
				if (sap.getInternalConfig()
						.getOutputXsdElement() != null && processName != null)
					key = new StringBuilder(String.valueOf(SAPEMFUtil.getNamespaceURI(sap
							.getInternalConfig().getOutputXsdElement())))
							.append(processName).append("_Invoke").toString();
			}
		}

		// remove runs even when key is null, which HashMap accepts; the default output type here
		// is built from the type name alone, without nsName.
		if ((((InvokeRequestResponse) sap).getOperation() == null)) {
			outputDeclarations.remove(key);
			return SAPEMFUtil.getDefaultType(getDefaultOutputTypeName());
		} else if (SAPEMFUtil.bChangeForSR(sap)) {
			SAPEMFUtil.updateOperationConfig(sap, null);
			return SAPEMFUtil.getDefaultType(getDefaultOutputTypeName());
		}
			

		if (sap.getSchemaPath() != null) {
			String absPath = ResourceUtil.getAbsolutePath(sap,
					sap.getSchemaPath());
			InvokeRequestResponseSchema.INSTANCE.setSchemaPath(absPath); 
			XSDElementDeclaration xsdElem = InvokeRequestResponseSchema.INSTANCE
					.getInputMessageElement(); 
			XSDWrapperInfo wrapperInfo = null;
			boolean isExpectNS = true;
			if (xsdElem != null) {
				// This may be null for a one-way call. Both wrap branches then fail, and the
				// result is whatever is cached under the key, possibly null.
				wrapperInfo = getOutputWrapperInfo(config, sap);
				String  actualNS = SAPEMFUtil
						.getNamespaceURI(sap.getInternalConfig()
								.getOutputXsdElement());
				isExpectNS = SAPEMFUtil.isExpected(actualNS,
						xsdElem.getTargetNamespace());
			}
			if (xsdElem != null && isExpectNS) {
				if (wrapperInfo != null  && xsdElem != null
						&& ((InvokeRequestResponse) sap).getOperation() != null
						&& ((InvokeRFC) sap.getInternalConfig()).isBLastForOutput()) {
					wrapperInfo.setMessageIO(XSDWrapperInfo.OUTPUT_WRAPPER);
					SAPWrapElementHelper.getInstance().setInternalConfig(
							sap.getInternalConfig());
					element = SAPWrapElementHelper.wrapElement(nsName, this,
							xsdElem, wrapperInfo);
					// 1 selects the output flag
					setLastFlag((InvokeRFC) sap.getInternalConfig(), false, 1);
					outputDeclarations.put(key, element);
				} else if (outputDeclarations.get(key) == null && wrapperInfo != null) {
					wrapperInfo.setMessageIO(XSDWrapperInfo.OUTPUT_WRAPPER);
					SAPWrapElementHelper.getInstance().setInternalConfig(
							sap.getInternalConfig());
					element = SAPWrapElementHelper.wrapElement(nsName, this,
							xsdElem, wrapperInfo);
					outputDeclarations.put(key, element);
				} else  {
					// The retargeting matches the input path, keeping cached output elements in
					// the current output namespace.
					element = outputDeclarations.get(key);
					if(element!=null)
					XSDHelper.INSTANCE.updateTargetNamespace(element
							.getSchema(), nsName);
				} 
			} else {
				element = SAPEMFUtil.getDefaultType(getDefaultOutputTypeName());
			}
		} else {
			element = SAPEMFUtil.getDefaultType(getDefaultOutputTypeName());
		}
		return element;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		SAPActivity sap = null;
		EObject emfConfigObj = getDefaultEMFConfigObject(config);
		if (emfConfigObj instanceof SAPActivity) {
			sap = (SAPActivity) emfConfigObj;
			ensureInternalConfig(sap);
		}
		// Fault types are built from the internal configuration's error xsd element, which
		// ensureInternalConfig prepares beforehand.
		return SAPExceptionsSchema.getSAPPluginFaultTypes(sap,
				sap.getInternalConfig().getErrorXsdElement());
	}

	protected XSDWrapperInfo getOutputWrapperInfo(Configuration config,
			SAPActivity sap) {
		// Returns null for one-way calls, which makes getOutputType skip wrapping.
		InvokeRFC internalConfig = (InvokeRFC) sap.getInternalConfig();
		if (internalConfig != null && !internalConfig.isOneWay())
			return new XSDWrapperInfo(config, sap, getDefaultOutputTypeName());

		return null;
	}

	protected String getDefaultOutputTypeName() {
		return DEFAULT_OUTPUT_TYPE_NAME;
	}

	@Override
	public XSDSchema compileSchema(XSDSchema schema) {
		return super.compileSchema(schema);
	}

	@Override
	public void createImport(Configuration config, XSDSchema importSchema,
			XSDSchema importingSchema) {
		super.createImport(config, importSchema, importingSchema);
	}

	/**
	 * Creates and attaches an empty InvokeRFC internal configuration when the activity has none.
	 */
	private void ensureInternalConfig(final SAPActivity sap) { 
		// An existing internal configuration is left untouched; a new one is created only when it
		// is missing.
		if (sap.getInternalConfig() == null) {
			final InvokeRFC internalConfig = InternalizationFactory.eINSTANCE.createInvokeRFC();   
			// Falls back to the plugin-wide editing domain when the activity's working copy
			// provides none.
			TransactionalEditingDomain editingDomain = (TransactionalEditingDomain)WorkingCopyUtil.getEditingDomain(sap);
			if (editingDomain == null) {
				editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
			}
			// The eSet runs inside a RecordingCommand so the model change goes through the
			// transactional editing domain.
			SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {
				@Override
				protected void doExecute() {
					EReference feature = SapPackage.eINSTANCE.getSAPActivity_InternalConfig();
					sap.eSet(feature, (InternalConfiguration) internalConfig);
				}
			});
		}
	}
	
	/**
	 * Sets the "last" flag of the internal configuration: side 0 is input, side 1 is output.
	 */
	private void setLastFlag(final InvokeRFC internal, final boolean lastFlag, final int side) {
		// The editing domain is resolved from the internal configuration itself, falling back as
		// in ensureInternalConfig.
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain)WorkingCopyUtil.getEditingDomain(internal);
		if (editingDomain == null) {
			editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		}
		SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {
			@Override
			protected void doExecute() {
				InternalizationPackage ip = InternalizationPackage.eINSTANCE;
				EAttribute bLastForInput = ip.getInvokeRFC_BLastForInput();
				EAttribute bLastForOutput = ip.getInvokeRFC_BLastForOutput();
				// Any side value other than 0 or 1 leaves both flags unchanged.
				if(side==0)
					internal.eSet(bLastForInput, lastFlag);
				else if(side==1)
					internal.eSet(bLastForOutput, lastFlag);
			}
		});
	}

}
