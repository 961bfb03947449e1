/*
 * Takes part in deleting an OData shared resource file and removes what the resource left in the
 * workspace. initialize accepts only files with the saphanadbodataResource extension and stores
 * their working copy, NamedResource and SapHanaDbOData configuration. createChange returns a
 * Change whose perform reads those fields. In each workspace project, perform deletes the
 * Schemas/.saphanadbodata folder named after the configuration's UUID. It then walks the Processes
 * folder, removes from each .bwp process the imports whose namespace contains that UUID, and saves
 * the process.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.design.refactoring;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.impl.ProcessImpl;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.DeleteParticipant;

public class DeleteConfigurationResourceHandler extends DeleteParticipant
{


	/**
	 * Working copy of the deleted resource file. removeImports runs its command on this copy's
	 * editing domain.
	 */
	private WorkingCopy workingCopy;
	
	/**
	 * A class that represents named resource.
	 */
	private NamedResource namedResource;
	
	
	/**
	 * Represents selected Configuration.
	 */
	private SapHanaDbOData configuration;

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) throws OperationCanceledException {
		
		// An empty status carries no errors, so this participant never blocks the delete.
		return new RefactoringStatus();
	}


	/**
	 * Returns the change that deletes the generated schema folder of the configuration in every
	 * project and removes the related imports from all process files.
	 */
	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		
		return new Change()
		{
			@Override
			public String getName()
			{
				return DeleteConfigurationResourceHandler.this.getName();
			}

			@Override
			public void initializeValidationData( IProgressMonitor monitor )
			{
			}

			@Override
			public RefactoringStatus isValid( IProgressMonitor monitor ) throws CoreException, OperationCanceledException
			{
				return new RefactoringStatus();
			}

			@Override
			public Change perform( IProgressMonitor monitor ) throws CoreException
			{
				// Every project in the workspace is scanned, not only the one that holds the
				// deleted file.
				IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
				IProject[] projects = workspaceRoot.getProjects();
				for( IProject project : projects )
				{
					IFolder schemasFolder = project.getFolder( "Schemas" );
					IFolder saphanadbodataConnectionFolder = schemasFolder.getFolder( ".saphanadbodata" );
					// Refreshes only the .saphanadbodata folder itself (depth zero) from the file
					// system before the UUID folder is looked up.
					saphanadbodataConnectionFolder.refreshLocal( IResource.DEPTH_ZERO , null );
		            
					IFolder uuidFolder = saphanadbodataConnectionFolder.getFolder( configuration.getUuid() );
					if ( uuidFolder.exists() ) {
						
						// The delete is forced, so the folder is removed even if it is out of sync
						// with the file system.
						uuidFolder.delete( true, monitor );
					}
					
					IFolder processes = project.getFolder( "Processes" );
					if( processes.exists() )
					{
						readProcessFile( processes );
					}

				}
				// Returning null means no undo change is offered for this step.
				return null;
			}

			@Override
			public Object getModifiedElement()
			{
				return null;
			}
		};
	}

	@Override
	public String getName() {
		
		return "Delete SAP HANA Database OData Connection Shared Resource Participant";
	}

	@Override
	protected boolean initialize(Object element) {
		
		if(element instanceof IFile)
		{
			IFile file = (IFile)element;
		
			if("saphanadbodataResource".equals(file.getFileExtension()))
			{
				WorkingCopy workingCopy1 = WorkingCopyUtil.getWorkingCopy(file);
				this.workingCopy = workingCopy1;
				namedResource = (NamedResource) workingCopy1.getRootElement();
				configuration = (SapHanaDbOData) namedResource.getConfiguration();
				return true;
			}
		}
		return false;
	}

	/**
	 * Walks the folder tree and removes the imports from every .bwp file found.
	 */
	private void readProcessFile( IResource resource ) throws CoreException
	{
		// Folders are walked recursively. A file matches if its name contains .bwp anywhere, so
		// a.bwp matches and so does a.bwp.old.
		if( resource instanceof IFolder )
		{
			IFolder folder = ( IFolder )resource;
			for( IResource resource1 : folder.members() )
			{
				if( resource1 instanceof IFolder )
				{
					readProcessFile( resource1 );
				}
				else if( resource1 instanceof IFile && resource1.getName().contains( ".bwp" ) )
				{
					removeImports( resource1 );
				}
			}
		}
		else if ( resource instanceof IFile && resource.getName().contains( ".bwp" ) )
		{
			removeImports( resource );
		}

	}
	
	/**
	 * Removes the process imports whose namespace contains the configuration's UUID.
	 */
	private void removeImports( IResource resource )
	{
		WorkingCopy bwpCopy = WorkingCopyUtil.getWorkingCopy( resource );
		
		final ProcessImpl impl = ( ProcessImpl )bwpCopy.getRootElement();
		
		// Matches are gathered first and removed later inside the command, so the import list is
		// not changed while it is being iterated.
		List< Import > temp = new ArrayList < Import >();
		
		for ( Import imp : impl.getImports() )
		{
			if( imp.getNamespace() != null && imp.getNamespace().contains( configuration.getUuid() ) )
			{
				temp.add( imp );
			}

		}
		// The command stack comes from the editing domain of the deleted resource's working copy,
		// which initialize stored.
		TransactionalEditingDomain editingDomain = ( TransactionalEditingDomain ) workingCopy.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand( editingDomain )
		{

			@Override
			protected void doExecute()
			{
				impl.setUpdatingDOM( true );
				impl.setVariableAccessSerializable( true );

				for( Import imp : temp )
				{
					impl.getImports().remove( imp );
				}

			}
		};
		editingDomain.getCommandStack().execute( cmd );
		try
		{
			// The process is saved straight away, so the removals reach its .bwp file during
			// perform.
			bwpCopy.save();
		}
		catch( IOException e )
		{
			// A failed save stops the delete with an error.
			throw new IllegalStateException( "Could not save process " + resource.getFullPath(), e );
		}
	}

}
