package com.tibco.bw.binding.odata.design.refactoring.change;

import com.tibco.bw.binding.odata.design.refactoring.ODataRefactoringHelper;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.base.BaseEMFChange;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringUtils;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.xpd.resources.WorkingCopy;

import java.text.MessageFormat;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Process;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.PortType;

/**
 * This class represents a change for updating ODataBindingConfiguration within
 * a BPEL process when refactoring
 *
 */
public class RenameResourceUpdateProcessODataBindingChange extends BaseEMFChange {

    /** The OData BPEL Process instance. */
    protected Process  process;

    /** The OData BPEL Process instance inside the reopened process. */
    protected Process  targetProcess;

    /** The OData port type instance. */
    protected PortType portType;

    /** The OData port type instance inside the reopened process. */
    protected PortType targetPortType;

    /** The old OData file location. */
    protected String   oldLocation;

    /** The latest/updated OData file location. */
    protected String   newLocation;

    /** Indicates the move involves project rename. */
    protected boolean  isRenameProject;

    /** The old project. */
    protected IProject oldProject;

    /** The new project. */
    protected IProject newProject;

    /**
     * @param process
     *            The OData BPEL Process instance.
     * @param portType
     *            The OData port type instance.
     * @param oldLocation
     *            The old OData file Location
     * @param newLocation
     *            The new OData file Location
     * @throws IllegalArgumentException
     *             If either process or portType is null
     */
    public RenameResourceUpdateProcessODataBindingChange(Process process, PortType portType,
            String oldLocation, String newLocation, boolean isRenameProject, IProject oldProject, IProject newProject) {
        // The super call must come first, so both null checks follow it.
        super(process);
        if (process == null) {
            throw new IllegalArgumentException("process is null."); //$NON-NLS-1$
        }
        if (portType == null) {
            throw new IllegalArgumentException("portType is null."); //$NON-NLS-1$
        }
        this.process = process;
        this.portType = portType;
        this.oldLocation = oldLocation;
        this.newLocation = newLocation;

        this.isRenameProject = isRenameProject;
        this.oldProject = oldProject;
        this.newProject = newProject;
    }

    @Override
    public String getName() {
        // The name always uses the original port type's QName, even when a relocated one is
        // edited.
        QName qName = this.portType.getQName();
        String message = "Update PortType [{0}] extension attribute from ''{1}'' to ''{2}''.";
        message = MessageFormat.format(message, qName.toString(), this.oldLocation, this.newLocation);
        return message;
    }

    @Override
    protected IResource getModifiedResource() {
        // This is the resource of the process in the renamed project when found, otherwise of the
        // original process.
        return RefactoringUtils.getIResourceFromEResource(getTargetProcess().eResource());
    }

    /**
     * @return The editor working copy.
     */
    protected WorkingCopy getWorkingCopy() {
        return RefactoringHelper.INSTANCE.getWorkingCopy(getTargetProcess());
    }

    @Override
    protected Change performChange(IProgressMonitor pm) throws CoreException {
        TransactionalEditingDomain editingDomain = getEditingDomain();
        // The local shadows the field and is captured by the command below.
        PortType targetPortType = getTargetPortType();
        // Without a target port type or editing domain, nothing is set, but the inverse change is
        // still returned.
        if (targetPortType != null && editingDomain != null) {
            RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
                @Override
                protected void doExecute() {
                    // The new location is written through ODataUtil on the target port type, not
                    // on the original.
                    ODataUtil.INSTANCE.setODataDefinitionFile(targetPortType, newLocation);
                }
            };
            editingDomain.getCommandStack().execute(recordingCommand);
        }
        // The inverse swaps the locations and the projects, so undo maps URIs from the new project
        // back to the old one.
        return new RenameResourceUpdateProcessODataBindingChange(this.process, this.portType, this.newLocation,
                this.oldLocation, this.isRenameProject, this.newProject, this.oldProject);
    }

    /**
     * @return The process in the re-opened process if the containing process is
     *         also being refactored, or the original process instance otherwise.
     */
    protected Process getTargetProcess() {
        // Only a project rename looks for a reopened process. A found process is cached; a failed
        // lookup is retried on the next call.
        if (isRenameProject) {
            if (targetProcess == null) {
                URI uri = EcoreUtil.getURI(process);
                // The process URI is mapped from the old project into the new one before the
                // lookup.
                URI newURI = ODataRefactoringHelper.INSTANCE.getTargetURI(oldProject, newProject, uri);
                Process newProcess = ODataRefactoringHelper.INSTANCE.getProcess(newProject, newURI);
                if (newProcess != null) {
                    targetProcess = newProcess;
                }
            }
            if (targetProcess != null) {
                return targetProcess;
            }
        }
        return process;
    }

    /**
     * @return The OData Port Type in the re-opened process if the containing
     *         process is also being refactored, or the original Port Type
     *         instance otherwise.
     */
    protected PortType getTargetPortType() {
        // The port type is looked up inside the target process, so that process is resolved first.
        if (isRenameProject) {
            if (targetPortType == null) {
                Process targetProcess = getTargetProcess();
                if (targetProcess != null) {
                    URI uri = EcoreUtil.getURI(portType);
                    // The port type's URI is mapped into the new project, then matched against
                    // each WSDL definition of the process.
                    URI newURI = ODataRefactoringHelper.INSTANCE.getTargetURI(oldProject, newProject, uri);
                    Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(targetProcess, false);
                    if (bxTypes != null) {
                        List<?> definitions = bxTypes.getDefinitions();
                        if (definitions != null) {
                            // The loop does not stop at a match. If several definitions yield a
                            // port type for the URI, the last one wins.
                            for (Object obj : definitions) {
                                if (obj instanceof Definition) {
                                    Definition definition = (Definition) obj;
                                    PortType newPortType = ODataRefactoringHelper.INSTANCE.getPortType(definition, newURI);
                                    if (newPortType != null) {
                                        targetPortType = newPortType;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // When no definition yields a port type, the original port type is used, as for a
            // plain resource rename.
            if (targetPortType != null) {
                return targetPortType;
            }
        }
        return portType;
    }

}
