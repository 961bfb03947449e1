/*
 * When a file whose loaded model root is an Edmx is moved, rewrites the EDM file location held by
 * OData bindings on composite promoted services and references. initialize records the source
 * file. createChange then derives the target file from the destination container and the unchanged
 * file name. It visits the composite of each interested project and compares each OData binding's
 * resolved definition file with the source file. Each match queues a
 * RenameResourceUpdateCompositeODataBindingChange from the stored old location to the target's
 * full location. Changes are grouped per composite under a synthetic root, and null is returned
 * when no binding matches.
 */
package com.tibco.bw.binding.odata.design.refactoring.participant;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.design.refactoring.ODataRefactoringHelper;
import com.tibco.bw.binding.odata.design.refactoring.change.RenameResourceUpdateCompositeODataBindingChange;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.odata.model.Edmx;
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

/**
 * OData move resource participant to update composite data binding.
 * 
 */
public class MoveFileUpdateCompositeODataBindingParticipant extends MoveParticipant {
    
    public static String ID = "com.tibco.bw.binding.odata.design.moveFileUpdateCompositeODataBindingParticipant"; //$NON-NLS-1$

    /**
     * Moved file, set in initialize only when its working copy root is an Edmx model.
     */
    protected IFile sourceFile;
    /**
     * Destination file, computed in createChange; it stays null when the destination is not a
     * container, and then no change is made.
     */
    protected IFile targetFile;
    
    @Override
    public String getName() {
        return "Move File Update Composite OData Binding Participant"; //$NON-NLS-1$
    }

    @Override
    protected boolean initialize( Object element ) {
        // Clears the values left by any earlier call.
        sourceFile = null;
        targetFile = null;
        
        if( element instanceof IFile ) {
            IFile file = ( IFile ) element;
            // The file is recognized by its loaded model root rather than by its name; files with
            // no working copy are not handled.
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
        // Nothing is done when the move asks not to update references, or when the source file was
        // not recognized.
        if( ( getArguments() == null || getArguments().getUpdateReferences() ) && sourceFile != null && sourceFile.getProject() != null ) {
            if( getArguments().getDestination() instanceof IContainer ) {
                IContainer targetContainer = ( IContainer ) getArguments().getDestination();
                // The target keeps the source's name: for example, a file named A moved into
                // folder F resolves to F/A.
                targetFile = targetContainer.getFile( new Path( sourceFile.getName() ) );
            }
            if( targetFile != null && targetFile.getProject() != null ) {
                CompositeChange rootChange = new CompositeChange( "rootChange" ); //$NON-NLS-1$
                // Synthetic, so the preview lists the per-composite changes rather than this
                // wrapper.
                rootChange.markAsSynthetic();
                
                IProject project = sourceFile.getProject();
                List< IProject > projects = BWCompositeHelper.INSTANCE.getInterestedInProject( project, true, true, true );
                for( IProject currProject : projects ) {
                    // Projects without a composite contribute nothing.
                    Composite composite = ODataRefactoringHelper.INSTANCE.getComposite( currProject );
                    
                    if( composite != null ) {
                        String fileName = RefactoringHelper.INSTANCE.getFileName( composite );
                        String pathName = RefactoringHelper.INSTANCE.getPathName( composite );
                        CompositeChange fileChange = new CompositeChange( MessageFormat.format( "{0} - {1}", //$NON-NLS-1$
                                fileName, pathName ) ); 
           
                        List< PromotedService > services = composite.getServices();
                        if( services != null ) {
                            for( PromotedService service : services ) {
                                List< Binding > bindings = service.getBindings();
                                if( bindings != null ) {
                                    for( Binding binding : bindings ) {
                                        if( binding instanceof ODataBinding ) {
                                            ODataBinding odataBinding = ( ODataBinding ) binding;
                                            
                                            // A binding matches only when its resolved definition
                                            // file equals the moved file.
                                            IFile odataFile = ODataUtil.INSTANCE.getODataDefinitionFile( odataBinding );
                                            if( sourceFile.equals( odataFile ) ) {
                    
                                                // The old value is read from the binding as stored;
                                                // the new value is the full location of the target
                                                // file.
                                                String oldLocation = odataBinding.getEdmFileLocation();
                                                String newLocation = ODataUtil.INSTANCE.getFullLocation( targetFile );
                    
                                                // The same project is passed for both project
                                                // arguments.
                                                fileChange.add( new RenameResourceUpdateCompositeODataBindingChange(
                                                            odataBinding, oldLocation, newLocation, false, currProject, currProject ) );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        
                        // Promoted references are scanned with exactly the same matching rule as
                        // the services above.
                        List< PromotedReference > references = composite.getReferences();
                        if( references != null ) {
                            for( PromotedReference reference : references ) {
                                List< Binding > bindings = reference.getBindings();
                                if( bindings != null ) {
                                    for( Binding binding : bindings ) {
                                        if( binding instanceof ODataBinding ) {
                                            ODataBinding odataBinding = ( ODataBinding ) binding;
                                            
                                            IFile odataFile = ODataUtil.INSTANCE.getODataDefinitionFile( odataBinding );
                                            if( sourceFile.equals( odataFile ) ) {
                    
                                                String oldLocation = odataBinding.getEdmFileLocation();
                                                String newLocation = ODataUtil.INSTANCE.getFullLocation( targetFile );
                    
                                                fileChange.add( new RenameResourceUpdateCompositeODataBindingChange(
                                                            odataBinding, oldLocation, newLocation, false, currProject, currProject ) );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        
                        // Composites with no matching bindings are left out of the result.
                        if( fileChange.getChildren().length > 0 ) {
                            rootChange.add( fileChange );
                        }
                    }
                }
                
                // Returns null instead of an empty root when no binding needed updating.
                return ( rootChange.getChildren() == null || rootChange.getChildren().length == 0 ? null : rootChange );
            }
        }
        
        return null;
    }
}
