/*
 * When a file, folder or project is deleted, gathers the OData and XSD files it holds and removes
 * the schema conversion data that points at them in every interested project. initialize resets
 * and fills the shared fields project, odataFiles, xsdFiles and isProjectDeleted, and createChange
 * reads them, so initialize must run first. Resources in binary shared modules are ignored. A
 * record whose OData file is deleted is removed whole; otherwise only its schema mappings whose
 * resolved XSD file is deleted are removed. Changes are grouped per schema conversion file under a
 * synthetic root, and null is returned when nothing matches.
 */
package com.tibco.bw.binding.odata.design.refactoring.participant;

import com.tibco.bw.binding.odata.design.refactoring.ODataRefactoringHelper;
import com.tibco.bw.binding.odata.design.refactoring.change.DeleteSchemaConversionRecordChange;
import com.tibco.bw.binding.odata.design.refactoring.change.DeleteSchemaMappingChange;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecords;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping;
import com.tibco.bw.binding.odata.design.schemaconverter.persistence.SchemaConversionPersistence;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.project.core.util.BWManifestHelper;
import com.tibco.bw.core.design.resource.Messages;
import com.tibco.zion.common.refactoring.base.RefactoringHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.DeleteArguments;
import org.eclipse.ltk.core.refactoring.participants.DeleteParticipant;

/**
 * OData delete resource participant to update schemaconversion records.
 * 
 */
public class DeleteResourceUpdateSchemaConversionRecordsParticipant extends DeleteParticipant {
    
    /**
     * Identifier string for this participant.
     */
    public static String ID = "com.tibco.bw.binding.odata.design.deleteResourceUpdateSchemaConversionRecordsParticipant"; //$NON-NLS-1$

    /**
     * Project that owns the deleted element; it stays null for unsupported elements or binary
     * shared modules, and then both initialize and createChange do nothing.
     */
    protected IProject project = null;
    
    /**
     * OData files inside the deleted element, filled in initialize; createChange matches record
     * locations against it with contains, that is, by IFile equality.
     */
    protected List< IFile > odataFiles = new ArrayList< IFile >();
    
    /**
     * XSD files inside the deleted element, matched against each schema mapping's resolved XSD
     * file.
     */
    protected List< IFile > xsdFiles = new ArrayList< IFile >();
    
    /**
     * True only when the deleted element is itself a project; createChange then skips that
     * project's own schema conversion file.
     */
    protected boolean isProjectDeleted = false;
    
    @Override
    public String getName() {
        return "Delete Resource Update Schema Conversion Records Participant"; //$NON-NLS-1$
    }

    @Override
    protected boolean initialize( Object element ) {
        // Clears the state left by any earlier call, so the fields describe only this element.
        project = null;
        odataFiles.clear();
        xsdFiles.clear();
        isProjectDeleted = false;
        
        if( element instanceof IFile ) {
            IFile file = ( IFile ) element;
            // A binary shared module leaves project null, which makes initialize return false.
            boolean isBWBinarySharedModule = BWManifestHelper.INSTANCE.isBWBinarySharedModule( file.getProject() );
            if( !isBWBinarySharedModule ) {
                project = file.getProject();
                // The fourth argument is a fresh list whose contents are not used afterwards.
                ODataRefactoringHelper.INSTANCE.collectFile( file, odataFiles, xsdFiles, new ArrayList<>() );
            }
        } else if( element instanceof IFolder ) {
            IFolder folder = (IFolder)element;
            
            boolean isBWBinarySharedModule = BWManifestHelper.INSTANCE.isBWBinarySharedModule( folder.getProject() );
            if( !isBWBinarySharedModule ) {
                project = folder.getProject();
                ODataRefactoringHelper.INSTANCE.collectFiles( folder, odataFiles, xsdFiles, new ArrayList<>() );
            }
        } else if( element instanceof IProject ) {
            boolean isBWBinarySharedModule = BWManifestHelper.INSTANCE.isBWBinarySharedModule( ( IProject )element );
            if( !isBWBinarySharedModule ) {
                project = (IProject)element;
                isProjectDeleted = true;
                ODataRefactoringHelper.INSTANCE.collectFiles( ( IProject )element, odataFiles, xsdFiles, new ArrayList<>() );
            }
        }
        
        // Participates only when a project was set and at least one OData or XSD file was found;
        // for example, a folder that holds only one XSD file still returns true.
        if( project != null && !( odataFiles.isEmpty() && xsdFiles.isEmpty() ) ) {
            return true;
        }
        return false;
    }

    @Override
    public RefactoringStatus checkConditions( IProgressMonitor pm, CheckConditionsContext context ) throws OperationCanceledException {
        RefactoringStatus result = new RefactoringStatus();

        // Any argument type other than DeleteArguments is reported as a fatal error.
        if( !( getArguments() instanceof DeleteArguments ) ) {
            result.addFatalError( Messages.RefactoringHelper_invalidArguments );
        }

        return result;
    }

    @Override
    public Change createChange( IProgressMonitor pm ) throws CoreException, OperationCanceledException {
        // Repeats the initialize condition so that no change is built from empty state.
        if( project != null && !( odataFiles.isEmpty() && xsdFiles.isEmpty() ) ) {
            CompositeChange rootChange = new CompositeChange( "Root Change" ); //$NON-NLS-1$
            // Synthetic, so the preview lists the per-file changes rather than this wrapper.
            rootChange.markAsSynthetic();
            
            List< IProject > projects = BWCompositeHelper.INSTANCE.getInterestedInProject( project, true, true, true );
            for( IProject currProject : projects ) {
                // A deleted project's own conversion file goes away with it, so no change is built
                // for that file.
                if( isProjectDeleted && project.equals( currProject ) ) {
                    continue;
                }
                
                IFile schemaConversionFile = SchemaConversionPersistence.getInstance().getSchemaConversionFile( currProject );
                // Projects with no existing schema conversion file add nothing.
                if( schemaConversionFile != null && schemaConversionFile.exists() ) {
                    String fileName = RefactoringHelper.INSTANCE.getFileName( schemaConversionFile );
                    String pathName = RefactoringHelper.INSTANCE.getPathName( schemaConversionFile );
                    CompositeChange fileChange = new CompositeChange( MessageFormat.format( "{0} - {1}", //$NON-NLS-1$
                            fileName, pathName ) );
                    
                    SchemaConversionRecords records = SchemaConversionPersistence.getInstance().getRecords( currProject );
                    // Each record is checked first against the deleted OData files. Only records
                    // that survive that check have their individual mappings tested against the
                    // deleted XSD files, so a record removed whole never also gets mapping
                    // changes.
                    for( SchemaConversionRecord record : records.getRecords() ) {
                        
                        // When delete odata file, delete all related schema mapping records
                        boolean doDeleteRecord = false;
                        IFile odataFile = SchemaConversionPersistence.getInstance().getFile( record.getLocation() );
                        if( odataFile != null && odataFiles.contains( odataFile ) ) {
                            doDeleteRecord = true;
                        }
                        if( !doDeleteRecord ) {
                            // When delete xsd file, delete affected schema mapping records
                            for( SchemaMapping schemaMapping : record.getSchemaMappings() ) {
                                boolean doDeleteSchemaMapping = false;
                                IFile xsdSchemaFile = SchemaConversionPersistence.getInstance().resolveXSDSchemaFile( schemaMapping );
                                if( xsdSchemaFile != null && xsdFiles.contains( xsdSchemaFile ) ) {
                                    doDeleteSchemaMapping = true;
                                }
                                
                                if( doDeleteSchemaMapping ) {
                                    // The index is taken from the list as it is now, because the
                                    // changes are only built here and nothing is removed yet; it
                                    // is passed to the change along with the mapping.
                                    int index = record.getSchemaMappings().indexOf( schemaMapping );
                                    DeleteSchemaMappingChange schemaMappingChange = new DeleteSchemaMappingChange(
                                                schemaConversionFile, record, schemaMapping, index );
                                    fileChange.add( schemaMappingChange );
                                }
                            }
                        }
                        
                        if( doDeleteRecord ) {
                            // Position of the record in the current, unmodified record list,
                            // handed to the change with the record.
                            int index = records.getRecords().indexOf( record );
                            DeleteSchemaConversionRecordChange recordChange = new DeleteSchemaConversionRecordChange(
                                        schemaConversionFile, records, record, index );
                            fileChange.add( recordChange );
                        }
                    }
                    
                    // Conversion files with no matching records or mappings are left out of the
                    // result.
                    if( fileChange.getChildren().length > 0 ) {
                        rootChange.add( fileChange );
                    }
                }
            }
            
            // Returns null instead of an empty root when no conversion file needed a change.
            return ( rootChange.getChildren() == null || rootChange.getChildren().length == 0 ? null : rootChange );
        }
        
        return null;
    }
}
