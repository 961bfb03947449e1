/*
 * Builds an invoke activity for a call to another process. The invoke is wired to the called
 * process's interface: one of its port types and operations, a partner link, and input and output
 * variables. buildInvokeActivity creates the invoke and picks the port type and operation.
 * setOrCreatePartnerLink reuses or creates the partner link, adding a WSDL import when needed.
 * buildPartnerLink adds the reference wire and a process template configuration, using the called
 * process loaded from the resource set.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.core.design.model.virtual.VirtualRoot;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessInlineWsdlBuilder;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bx.bpelExtension.extensions.ProcessInfo;
import com.tibco.bx.bpelExtension.extensions.ProcessTemplateConfiguration;
import com.tibco.bx.bpelExtension.extensions.ReferenceWire;
import com.tibco.pe.model.ProcessModel;
import com.tibco.xml.xdata.bind.OutputBindingRunner;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.PortType;

public class CallProcessActivityConverterUtils {
    
    /**
     * Always returns an invoke named after the mangled activity name. Port type, operation,
     * partner link and variables are set only when the called model and its interface definition
     * are available; otherwise the invoke is returned empty.
     */
    public static Invoke buildInvokeActivity(IBw6MigrationContext migrationContext,
            String activityName,
            ProcessModel callProcessModel,
            boolean isSpawn) {
        
        Invoke invoke = BWProcessBuilder.INSTANCE
            .createEmptyInvoke(true);
        invoke.setName(OutputBindingRunner.mangleActivityName(activityName));

        // A null called-process model yields a bare invoke with only a name.
        if (callProcessModel != null) {

            org.eclipse.bpel.model.Process process = migrationContext.get6xProcess();
            Definition calledProcessDef = 
                Bw6ProcessBuilderUtils.getProcessIntfDefinition(migrationContext, 
                                           callProcessModel);

            // With no interface definition, no port type or partner link is set, so the operation
            // check below finds null and the variables are skipped.
            if (calledProcessDef != null) {
                Map<?, ?> portTypes = calledProcessDef.getPortTypes();

                Set<?> portTypeQm = portTypes.keySet();
                Iterator<?> piter = portTypeQm.iterator();
                // Each port type that has operations overwrites the earlier choice. When several
                // qualify, the last one returned by the map's iterator is kept, together with its
                // first operation.
                while (piter.hasNext()) {
                    QName portTypeQNm = (QName)piter.next();
                    PortType portType =
                            (PortType)portTypes.get(portTypeQNm);

                    List<?> operations = portType.getOperations();
                    if (operations.size() > 0) {
                        invoke.setPortType(portType);
                        invoke.setOperation((Operation)operations.get(0));
                    }

                }

                // This runs even if no port type had operations; in that case
                // setOrCreatePartnerLink finds a null port type and does nothing.
                setOrCreatePartnerLink(migrationContext, 
                                       invoke, 
                                       process,
                                       callProcessModel, 
                                       calledProcessDef,
                                       isSpawn);

            }

            // The operation comes from the invoke rather than from the loop, so it is null
            // whenever no port type qualified.
            Operation operation = invoke.getOperation();

            if (operation != null) {

                ExtensibleElement scope = migrationContext.getActivityScope();
                
                    // The variables are created in the current activity scope. Index 0 holds the
                    // input and index 1 the output, when present.
                    Variable[] variables = BWProcessBuilder.INSTANCE
                        .createInvokeInputOutputVariable(scope, invoke, true);

                    if (variables != null) {

                        // Each variable is typed and attached only when the operation has the
                        // matching input or output, so a one-way operation leaves the output
                        // variable unset.
                        if (variables.length >= 1) {
                            Input input = operation.getInput();
                            if (input != null) {
                                variables[0].setMessageType(input.getEMessage());
                                invoke.setInputVariable(variables[0]);
                            }

                        }

                        if (variables.length >= 2) {
                            Output output = operation.getOutput();
                            if (output != null) {
                                variables[1].setMessageType(output.getEMessage());
                                invoke.setOutputVariable(variables[1]);
                            }

                        }

                    }
                
              
            }
        }

        return invoke;
    
    }
    
    /**
     * Looks up an existing partner link by the called process's QName followed by the port type's
     * local name, so repeated calls to the same port type share one link. A new link is created
     * and wired only when none is found.
     */
    private static void setOrCreatePartnerLink(IBw6MigrationContext migrationContext,
            Invoke invoke, org.eclipse.bpel.model.Process process,
            ProcessModel calledProcessModel, Definition definition, boolean isSpawn) {
        // Get PortType for this invoke
        PortType portType = invoke.getPortType();

        if (portType != null) {
            QName portTypeQNm = portType.getQName();

            // The link name is the string form of the process QName concatenated directly with the
            // port type's local part, with no separator.
            if (portTypeQNm != null) {
                // let's check if a partnerlink for this exists
                PartnerLink partnerLink =
                    MigrationUtils.getPartnerLink(process.getPartnerLinks(),
                                   MigrationUtils.getProcessQName(calledProcessModel) +
                                   portTypeQNm.getLocalPart());

                if (partnerLink == null) {
                    // The definition's namespace is imported as a WSDL import only once per
                    // process.
                    if (!MigrationUtils.importExists(process, definition.getTargetNamespace(),
                                     "http://schemas.xmlsoap.org/wsdl/")) {
                        MigrationUtils.addImport(migrationContext, process,  definition.eResource(),
                                 definition.getTargetNamespace(),
                                 "http://schemas.xmlsoap.org/wsdl/");
                    }

                    // ok does not exist so create a new one for this
                    Role role =   BWProcessInlineWsdlBuilder.INSTANCE.buildSingleInlineRole(process, 
                            process.eResource().getURI(), 
                            portType, true); 
                    
                    // The new partner link is built on an inline role created for the port type.
                    partnerLink =
                        BWProcessBuilder.INSTANCE.createPartnerLink(process, role, false,
                                                true, false, false);
                    // Wiring is done only for a newly created link; a reused link keeps its
                    // existing reference wire and configuration.
                    buildPartnerLink(migrationContext, process, calledProcessModel, partnerLink, portType,isSpawn);

                }

                // The invoke gets the partner link whether it was found or newly created.
                invoke.setPartnerLink(partnerLink);
            }

        }

    }

    private static void buildPartnerLink(IBw6MigrationContext context,
                                  org.eclipse.bpel.model.Process process,
                                  ProcessModel callProcessModel,
                                  PartnerLink partnerLink,
                                  PortType portType,
                                  Boolean isSpawn) {
        // The called process's resource is fetched from the shared resource set without loading it
        // (the false argument), so a resource that is not already there produces no wiring.
        URI processURI =
            Bw6ProcessBuilderUtils.getCallProcessUri(context, callProcessModel);

        ResourceSet resourceSet = context.getResourceSet();
        Resource resource =
            resourceSet.getResource(processURI, false);

        if (resource != null) {

            EList<EObject> contents = resource.getContents();
            // The first root object of the resource is expected to be a VirtualRoot that holds the
            // called process.
            if (contents.size() > 0) {

                VirtualRoot virtualRoot =
                    (VirtualRoot)resource.getContents().get(0);
                org.eclipse.bpel.model.Process calledProcess = virtualRoot.getProcess();

                ReferenceWire referenceWire =
                    BWProcessBuilder.INSTANCE.createReferenceWireForPartnerLink(partnerLink);

                ProcessTemplateConfiguration config = BWProcessBuilder.INSTANCE.createProcessTemplateConfiguration(calledProcess,
                        process);

                // Every call adds a new template configuration to the calling process's
                // configuration list.
                BWProcessHelper.INSTANCE.getProcessTemplateConfigs(process).getProcessConfigurations().add(config);

                String calledProcessName = calledProcess.getName();

                // When the called process has no name, a package QName derived from the compliant
                // model name is used instead.
                if (calledProcessName == null) {
                    calledProcessName =
                            Bw6ProcessBuilderUtils.getProcessPackageQName(NCNameUtils.makeNCNameCompliant(callProcessModel.getName()));
                }

                // The service name is the called process name followed directly by the compliant
                // port type local name, for example, process X and port type Y give the service
                // name XY.
                referenceWire.setServiceName(calledProcessName +
                                NCNameUtils.makeNCNameCompliant(portType.getQName().getLocalPart()));
                referenceWire.setProcessName(calledProcessName);
                
                // A spawned call gets a non-inline reference wire; a normal call is inline.
                if(isSpawn)
                          referenceWire.setInline(false);
                else
                    referenceWire.setInline(true);
             
                ProcessInfo info =
                    BWProcessHelper.INSTANCE.getProcessInfo(calledProcess);

                // Only non-singleton called processes get the configuration name set on the wire.
                if (!info.isSingleton()) {
                    referenceWire.setProcessConfigurationName(config.getName());
                }

            }
        }
    }

}
