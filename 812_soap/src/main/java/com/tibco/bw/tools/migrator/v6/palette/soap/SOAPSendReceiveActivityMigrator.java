/*
 * Turns a SOAP Send Receive activity into a BPEL Invoke. It rebuilds a SoapRequestConfig from the
 * activity's config, and ReferenceEndpointConfigurator resolves the WSDL definition, port type,
 * operation, service info and partner link. The definition is imported into the BPEL process.
 * buildInvokeActivity creates the SCA reference, either default or promoted, and sets the timeout
 * extensions and message variables. buildContextActivities runs afterwards, because it needs the
 * invoke's name. When the service has headers it makes SetContext and/or GetContext extension
 * activities, stores them on the service info and registers that info under the invoke's name.
 */
package com.tibco.bw.tools.migrator.v6.palette.soap;

import com.tibco.amf.sca.model.componenttype.Reference;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.internalactivities.ActivityContextDirection;
import com.tibco.bw.core.model.internalactivities.GetContext;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesFactory;
import com.tibco.bw.core.model.internalactivities.SetContext;
import com.tibco.bw.core.model.util.BWExtensionFactory;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xServiceContractInfo;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.ServiceContractInfo;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.plugin.share.soap.xdata.SoapRequestConfig;
import com.tibco.plugin.soap.SOAPSendReceiveActivity;
import com.tibco.spin.schema.XiDataHelper;
import com.tibco.spin.utils.NameUtils;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmNamespaceProvider;
import com.tibco.xml.ws.wsdl.WsNamespaceProvider;
import com.tibco.xml.ws.wsdl.WsOperation;
import com.tibco.xml.ws.wsdl.WsPortType;
import com.tibco.xml.xdata.bind.OutputBindingRunner;

import org.eclipse.bpel.model.ExtensionActivity;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * 
 * @DESC Send Reply Migrator 6x
 * 
 */
public class SOAPSendReceiveActivityMigrator implements IBw5xActivityTypeMigrator {
	public SOAPSendReceiveActivityMigrator() {
	}

	@Override
	public EObject migrateActivity(IMigrationContext migContext, ConfigProps configProps,
			ActivityReport actReport) throws UnSupportedMigrationException {
		SOAPSendReceiveActivity act = (SOAPSendReceiveActivity) actReport
				.getActivity();

		ExpandedName qName = new ExpandedName("servicePort");

		// servicePort stays the empty string when the config holds no servicePort child.
		XiNode child = XiChild.getChild(act.getConfigParms(), qName);
		String servicePort = "";

		if (child != null) {
			servicePort = ((Object) child.getTypedValue()).toString();
		}
		

		// The name is made NC-compliant first and then passed through mangleActivityName. The
		// result names the service info and the context activities.
		String actName = actReport.getName();
		actName = NCNameUtils.makeNCNameCompliant(actName);
		actName = OutputBindingRunner.mangleActivityName(actName);
		
		ProcessReport procReport = migContext.get5xProcessReport();
		String processName = MigrationUtils.getProcessName(procReport);
		
		String url = NameUtils.getServicePath(processName);
		

		WsNamespaceProvider wsns = procReport.getProcessScopeWsNsProvider();
		SmNamespaceProvider smns = procReport.getProcessScopeProvider();

		SoapRequestConfig serviceConfig = new SoapRequestConfig(
				migContext.getRepoAgent(), act.getConfigParms(), url,
				procReport.getNamespaceMapper(), wsns, smns,true);

		
		configProps.getPropertyValueAsString((byte) 12);
		EObject act6x = null;
		if (serviceConfig != null) {
			WsOperation wsOp = serviceConfig.getAbstractOperation();
			WsPortType wsPortType = ReferenceEndpointConfigurator.eINSTANCE.getWsPortType(wsOp);
			
			org.eclipse.wst.wsdl.Definition def = ReferenceEndpointConfigurator.eINSTANCE.getDefinition(migContext, wsPortType);
			
			//add doc import
			org.eclipse.bpel.model.Process bpelProcess = ((IBw6MigrationContext)migContext).get6xProcess();
			
			if (def.eResource()!=null && def.eResource().getURI()!=null){
				// With a resource URI, the import points at that resource. Otherwise it carries
				// only the target namespace, in both cases typed with the WSDL namespace.
				MigrationUtils.addImport(bpelProcess, def.eResource(), def.getTargetNamespace(), "http://schemas.xmlsoap.org/wsdl/");
			}else{
				MigrationUtils.addImport(bpelProcess,def.getTargetNamespace(), "http://schemas.xmlsoap.org/wsdl/");
			}

			
			
			//PortType
			PortType portType = ReferenceEndpointConfigurator.eINSTANCE.getPortType(migContext, wsPortType, wsOp);
			
			Operation operation = ReferenceEndpointConfigurator.eINSTANCE.getOperation(migContext, wsPortType, wsOp);

			//Service.Port Info
			ServiceContractInfo serviceInfo = ReferenceEndpointConfigurator.eINSTANCE.getServiceInfo(
					migContext, actName, def, servicePort, portType,
					serviceConfig, operation.getName());
			
			//Build partnerLink
			PartnerLink partnerLink = ReferenceEndpointConfigurator.eINSTANCE.buildPartnerLink(
					(IBw6MigrationContext)migContext, configProps, actReport, serviceInfo, act, wsPortType, wsOp, portType, operation, serviceConfig);

			//create a 6x Invoke Activity for every 5x SOAP Send Receive
			act6x = buildInvokeActivity(
					(IBw6MigrationContext)migContext, configProps, actReport, serviceInfo,
					partnerLink, act, wsPortType, wsOp, portType, operation,
					serviceConfig);
			
            // The cast holds because buildInvokeActivity always returns an Invoke.
            buildContextActivities((IBw6MigrationContext)migContext, configProps, actReport, serviceInfo, partnerLink, act, wsPortType, wsOp, portType, operation, serviceConfig, (Invoke)act6x);
		}

		return act6x;
	}

	/**
	 * Works on the invoke's name and the shared service info. Variables and extension activities
	 * are recorded on serviceInfo rather than returned.
	 */
	protected void buildContextActivities(final IBw6MigrationContext context,
            final ConfigProps configProps, final ActivityReport activityReport,
            final IBw5xServiceContractInfo serviceInfo, PartnerLink partnerLink,
            final SOAPSendReceiveActivity act, WsPortType portType, WsOperation operation, PortType portType6X, Operation operation6X,
            final SoapRequestConfig requestConfig,
             final Invoke invokeActivity) {


        // An invoke named "Call" gives "SetContext_Call" and "GetContext_Call".
        final String setContextActivityName = "SetContext_" + invokeActivity.getName();
        final String getContextActivityName = "GetContext_" + invokeActivity.getName();

        // With no input and no output headers nothing is built and nothing goes into the context
        // map.
        if (!(serviceInfo.hasInputHeaders() || serviceInfo.hasOutputHeaders())) {
            return;
        }
        ExtensionActivity setContextActExt = null;
        ExtensionActivity getContextActExt = null;
        if (serviceInfo.hasInputHeaders()) {
            SetContext setContextActivity = buildSetContextActivity(context, partnerLink, operation6X);
            setContextActExt = buildBxActivity(context.getLogger(), setContextActivityName, "bw.internal.setContext", setContextActivity);
            // SetContext gets two variables typed by the input header element:
            // "SetContext_Call-input" for its input and "SetContext_Call" for its output.
            Variable setContextActExtInputVariable = createVariable(context.get6xProcess(),
            		serviceInfo.getInXsdElement(),
            		setContextActivityName + "-input");
            // The element is set again because createVariable passes it only when creating, so a
            // reused variable of that name gets its typing here.
            setContextActExtInputVariable.setXSDElement(serviceInfo.getInXsdElement());
            Variable setContextActExtOutputVariable = createVariable(context.get6xProcess(), serviceInfo.getInXsdElement(), setContextActivityName);
            setContextActExtOutputVariable.setXSDElement(serviceInfo.getInXsdElement());
            ((ActivityExtension)setContextActExt).setInputVariable(setContextActExtInputVariable.getName());
            ((ActivityExtension)setContextActExt).setOutputVariable(setContextActExtOutputVariable.getName());
            serviceInfo.addContextExtActivityVariable(setContextActExtInputVariable);
            serviceInfo.addContextExtActivityVariable(setContextActExtOutputVariable);
            serviceInfo.setSetContextExtActivity(setContextActExt);
        }
        if (serviceInfo.hasOutputHeaders()) {
            GetContext getContextActivity = buildGetContextActivity(context, partnerLink, operation6X);
            getContextActExt = buildBxActivity(context.getLogger(), getContextActivityName, "bw.internal.getContext", getContextActivity);
            // GetContext gets only an output variable, named after the activity itself and typed
            // the same way as the SetContext ones.
            Variable getContextActExtOutputVariable = createVariable(context.get6xProcess(), serviceInfo.getInXsdElement(), getContextActivityName);
            getContextActExtOutputVariable.setXSDElement(serviceInfo.getInXsdElement());
            ((ActivityExtension)getContextActExt).setOutputVariable(getContextActExtOutputVariable.getName());
            serviceInfo.addContextExtActivityVariable(getContextActExtOutputVariable);
            serviceInfo.setGetContextExtActivity(getContextActExt);
        }



        // Keyed by invoke name, so a later invoke with the same name replaces this entry.
        context.getProcessMigrationContext().getInvokeActivityContextMap().put(invokeActivity.getName(), serviceInfo);
	}


    /**
     * Binds the GetContext to the partner link and operation by name, with OUTPUT direction.
     * buildSetContextActivity below does the same with INPUT direction.
     */
    private GetContext buildGetContextActivity(final IBw6MigrationContext context, PartnerLink partnerLink, Operation operation) {
        GetContext getContext = InternalactivitiesFactory.eINSTANCE.createGetContext();
        getContext.setPartnerName(partnerLink.getName());
        getContext.setOperationName(operation.getName());
        getContext.setDirection(ActivityContextDirection.OUTPUT);
        return getContext;
    }

    private SetContext buildSetContextActivity(final IBw6MigrationContext context, PartnerLink partnerLink, Operation operation) {

        SetContext setContext = InternalactivitiesFactory.eINSTANCE.createSetContext();
        setContext.setPartnerName(partnerLink.getName());
        setContext.setOperationName(operation.getName());
        setContext.setDirection(ActivityContextDirection.INPUT);
        return setContext;

    }

    /**
     * Creates the extension, names it and lets BWProcessBuilder wrap the given activity under the
     * type id. On failure the error is logged and the named extension is still returned.
     */
    private ExtensionActivity buildBxActivity(final ILogger logger, final String activityName, final String bw6ActivityTypeId, final EObject bw6Act) {



        ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE.createActivityExtension();
        bxActivity.setName(activityName);
        try {
            BWProcessBuilder.INSTANCE.createBxActivity(activityName, bw6Act.eClass(), bw6ActivityTypeId, bxActivity, bw6Act);
        } catch(Exception ex) {
            logger.error(ex.getLocalizedMessage(), ex);
        }

        return bxActivity;
    }


	/**
	 * Reuses any process variable already holding varName. The element only types a newly created
	 * one.
	 */
	public Variable createVariable(final org.eclipse.bpel.model.Process bw6Process, final XSDElementDeclaration element, final String varName) {
		Variable variable = BWProcessHelper.INSTANCE.getVariable(bw6Process, varName);
		if (variable == null) {
			variable = BWProcessBuilder.INSTANCE.createVariable(bw6Process, varName, element, true);
		}
		return variable;
	}
	

	private EObject buildInvokeActivity(IBw6MigrationContext context,
			ConfigProps configProps, 
			ActivityReport activityReport, 
			ServiceContractInfo serviceInfo,
			PartnerLink partnerLink,			
			SOAPSendReceiveActivity act, 
			WsPortType portType, 
			WsOperation operation,
			PortType portType6X,
			Operation operation6X,
			SoapRequestConfig requestConfig) {
		
		String actName = activityReport.getName();
		
		
		String soapOperName = "";


		if (operation6X != null)
			soapOperName = operation6X.getName();
		
		try {
			// A subprocess gets a default reference and any other process a promoted one. Either
			// way a failure is printed and logged as a warning, and the invoke is still built.
			if (serviceInfo != null && MigrationUtils.isSubprocess(context.get5xProcessReport())){
				Reference bw6Reference = ReferenceEndpointConfigurator.eINSTANCE.buildDefaultReference(context, requestConfig, configProps, activityReport, partnerLink, (PortType)operation6X.eContainer(), serviceInfo);
				SOAPReferenceBinding bw6binding = (SOAPReferenceBinding)bw6Reference.getBindings().get(0);
			}
			if (serviceInfo != null && !MigrationUtils.isSubprocess(context.get5xProcessReport())){
				PromotedReference bw6PromotedReference = ReferenceEndpointConfigurator.eINSTANCE.buildPromotedReference(context, requestConfig, configProps, activityReport, partnerLink, (PortType)operation6X.eContainer(), serviceInfo);
                SOAPReferenceBinding bw6binding = (SOAPReferenceBinding)bw6PromotedReference.getBindings().get(0);
			}
		
		} catch(Exception e) {
			e.printStackTrace();
			context.getLogger().warn("Failed to create Reference Binding for the operation");
		}

		
		String invokeName = actName;
		Invoke invoke = BWProcessBuilder.INSTANCE.createEmptyInvoke(true);
		invoke.setName(invokeName);
		
		
		// Get timeout from 5x.
		int retTimeout = 0;
		String retVarForTimeout = "";
		try {
			// A "MilliSeconds" type divides by 1000 with integer truncation, so 1500 becomes 1 and
			// 5000 becomes 5. Any other type keeps the number unchanged. Both extension elements
			// get the same value.
			String type = XiDataHelper.getString(act.getConfigParms(), "timeoutType");
			retTimeout = XiDataHelper.getInt(act.getConfigParms(), "timeout");
			if (type != null && type.equalsIgnoreCase("MilliSeconds")) {
				retTimeout = retTimeout / 1000;
			}
			invoke.addExtensibilityElement(BWExtensionFactory.createBWExtensionElement("tibex:copyOf", Integer.toString(retTimeout)));
			invoke.addExtensibilityElement(BWExtensionFactory.createBWExtensionElement("tibex:timeout", Integer.toString(retTimeout)));
		} catch(NumberFormatException e) {
			retTimeout = 0;
			XiNode node = XiChild.getChild(act.getConfigParms(), new ExpandedName("timeout"));
	 		retVarForTimeout = node.getStringValue();
	 		ProcessProperty processProperty = MigrationUtils.getProcessPropertyForGlobalVariable(context, retVarForTimeout);
			invoke.addExtensibilityElement(BWExtensionFactory.createBWExtensionElement("tibex:copyOf", processProperty.getName()));
			invoke.addExtensibilityElement(BWExtensionFactory.createBWExtensionElement("tibex:timeout", processProperty.getName()));
		}
		
		invoke.setOperation(operation6X);
		invoke.setPortType(portType6X);
		invoke.setPartnerLink(partnerLink);
		
		if (operation6X != null){
			// Uses the report's unmangled name, so "Call" gets input variable "CallInput" and
			// output variable "Call".
			invoke.setInputVariable(createInputVariable(context, actName + "Input", operation6X));

			invoke.setOutputVariable(createOutputVariable(context, actName, operation6X));
			
		}
		return invoke;
	}

	
	/**
	 * Types the variable by the operation's input message. It falls back to the message's local
	 * part when no name is given, and reuses an existing variable of the same name.
	 */
	private Variable createInputVariable(final IMigrationContext context,
			String actNam, Operation operation) {
		Message msg = null;

		if (operation != null) {

			Input input = operation.getInput();
			msg = input.getMessage();

			if (msg != null) {

				if (actNam == null) {
					actNam = msg.getQName().getLocalPart();
				}

				Variable var = MigrationUtils.getOrCreateVariable(context, actNam, msg);

				return var;
			}

		}

		return null;
	}

	/**
	 * Unlike the input side, this tolerates an operation with no output and then returns null,
	 * leaving the invoke without an output variable.
	 */
	private Variable createOutputVariable(final IMigrationContext context,
			String actName, Operation operation) {
		Message msg = null;

		if (operation != null) {
			Output output = operation.getOutput();
			if (output != null) {
				msg = output.getMessage();

				if (msg != null) {

					if (actName == null) {
						actName = msg.getQName().getLocalPart();
					}

					Variable var = MigrationUtils.getOrCreateVariable(context,
							actName, msg);

					return var;
				}
			}

		}

		return null;
	}

}
