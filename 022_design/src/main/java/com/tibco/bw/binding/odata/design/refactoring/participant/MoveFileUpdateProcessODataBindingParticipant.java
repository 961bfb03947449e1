/*
 * When a file whose loaded model root is an Edmx is moved, rewrites the OData locations that
 * processes hold through WSDL port types. initialize records the source file. createChange derives
 * the target file from the destination container and the same name, then walks every process of
 * each interested project. Each WSDL definition in the process's bx types is examined port type by
 * port type, and any port type that resolves to the moved file gets a
 * RenameResourceUpdateProcessODataBindingChange. Changes are grouped per process under a synthetic
 * root, and null is returned when nothing matches.
 */
package com.tibco.bw.binding.odata.design.refactoring.participant;

import com.tibco.bw.binding.odata.design.refactoring.change.RenameResourceUpdateProcessODataBindingChange;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.zion.common.refactoring.base.RefactoringHelper;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.MoveParticipant;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.PortType;

/**
 * OData move resource participant to update process data binding.
 * 
 */
public class MoveFileUpdateProcessODataBindingParticipant extends MoveParticipant {
    
    public static String ID = "com.tibco.bw.binding.odata.design.moveFileUpdateProcessODataBindingParticipant"; //$NON-NLS-1$

    /**
     * Moved file, set in initialize only when its working copy root is an Edmx model.
     */
    protected IFile sourceFile;
    /**
     * Destination file, computed in createChange; it stays null when the destination is not a
     * container.
     */
    protected IFile targetFile;
    
    @Override
    public String getName() {
        return "Move File Update Process OData Binding Participant"; //$NON-NLS-1$
    }

    @Override
    protected boolean initialize( Object element ) {
        // Clears the values left by any earlier call.
        sourceFile = null;
        targetFile = null;
        
        if( element instanceof IFile ) {
            IFile file = ( IFile ) element;
            // The file is recognized by its loaded model root rather than by its name.
            WorkingCopy wc = WorkingCopyUtil.getWorkingCopy( file );
            if( wc != null ) {
                EObject rootElement = wc.getRootElement();
                if( rootElement instanceof Edmx ) {
                    sourceFile = file;
                }
            }  
        }
        
        if( sourceFile != null ) {
            return true;
        }
        
        return false;
    }

    @Override
    public RefactoringStatus checkConditions( IProgressMonitor pm, CheckConditionsContext context ) throws OperationCanceledException {
        return new RefactoringStatus();
    }

    @Override
    public Change createChange( IProgressMonitor pm ) throws CoreException, OperationCanceledException {
        // Nothing is done when the move asks not to update references, or when no source file was
        // recorded.
        if( ( getArguments() == null || getArguments().getUpdateReferences() ) && sourceFile != null && sourceFile.getProject() != null ) {
            if( getArguments().getDestination() instanceof IContainer ) {
                IContainer targetContainer = ( IContainer ) getArguments().getDestination();
                // The target keeps the source's name inside the destination container.
                targetFile = targetContainer.getFile( new Path( sourceFile.getName() ) );
            }
            if( targetFile != null && targetFile.getProject() != null ) {
                CompositeChange rootChange = new CompositeChange( "rootChange" ); //$NON-NLS-1$
                // Synthetic, so the preview lists the per-process changes rather than this
                // wrapper.
                rootChange.markAsSynthetic();
                
                IProject project = sourceFile.getProject();
                List< IProject > projects = BWCompositeHelper.INSTANCE.getInterestedInProject( project, true, true, true );
                for( IProject currProject : projects ) {
                    List< org.eclipse.bpel.model.Process > processes = BWCompositeHelper.INSTANCE.getProcesses( currProject );
                    for( org.eclipse.bpel.model.Process process : processes ) {
                        String fileName = RefactoringHelper.INSTANCE.getFileName( process );
                        String pathName = RefactoringHelper.INSTANCE.getPathName( process );
                        CompositeChange fileChange = new CompositeChange( MessageFormat.format( "{0} - {1}", //$NON-NLS-1$
                                fileName, pathName ) ); 
                        
                        // Processes without bx types contribute nothing.
                        Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes( process, false );
                        if( bxTypes != null ) {
                            List< ? > definitions = bxTypes.getDefinitions();
                            if( definitions != null ) {
                                for( Object def : definitions ) {
                                    // Only WSDL Definition entries are examined; other entries in
                                    // the list are skipped.
                                    if( def instanceof Definition ) {
                                        Definition definiton = ( Definition ) def;
                                        
                                        List< ? > epts = definiton.getEPortTypes();
                                        if( epts != null ) {
                                            for( Object ept : epts ) {
                                                if( ept instanceof PortType ) {
                                                    // A failure while resolving or matching one port
                                                    // type is printed, and the loop moves on to the next
                                                    // port type, so one bad port type does not stop the
                                                    // whole change.
                                                    try {
                                                        PortType portType = ( PortType ) ept;
                                                        
                                                        IFile odataFile = ODataUtil.INSTANCE.getODataDefinitionFile( portType );
                                                        if( sourceFile.equals( odataFile ) ) {
                                                          
                                                            // Unlike the composite participant, the old location
                                                            // is computed from the resolved file rather than
                                                            // read from a stored value.
                                                            String oldLocation = ODataUtil.INSTANCE.getFullLocation( odataFile );
                                                            String newLocation = ODataUtil.INSTANCE.getFullLocation( targetFile );
                                                            
                                                            // The same project is passed for both project
                                                            // arguments, and the change also receives the owning
                                                            // process.
                                                            fileChange.add( new RenameResourceUpdateProcessODataBindingChange(
                                                                        process, portType, oldLocation, newLocation, false, currProject, currProject ) );
                                                        }
                                                    } catch( Exception e ) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        
                        // Processes with no matching port types are left out of the result.
                        if( fileChange.getChildren().length > 0 ) {
                            rootChange.add( fileChange );
                        }
                    }
                }
                
                // Returns null instead of an empty root when no process needed updating.
                return ( rootChange.getChildren() == null || rootChange.getChildren().length == 0 ? null : rootChange );
            }
        }
        
        return null;
    }
}
