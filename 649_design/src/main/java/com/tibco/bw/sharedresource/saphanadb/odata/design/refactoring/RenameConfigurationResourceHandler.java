/*
 * Takes part in renaming an OData shared resource file. When the rename asks for references to be
 * updated, it rewrites the process variables that refer to the resource. initialize checks the
 * file extension and that the file lies in or under a shared resource special folder, then stores
 * that folder, the file and its NamedResource. createChange builds the new qualified name, groups
 * the Variable references to the resource by process, and returns a tree of per-variable changes,
 * or null when there is nothing to change.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.design.refactoring;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.composite.resources.refs.ElementReference;
import com.tibco.amf.tools.composite.resources.refs.ReferencesService;
import com.tibco.bw.core.design.resource.BWResourcePluginActivator;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.change.RenameSharedResourceUpdateProcessVariableChange;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.projectconfig.SpecialFolder;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.zion.common.refactoring.base.RefactoringHelper;
import com.tibco.zion.project.asset.ZionProjectHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;

public class RenameConfigurationResourceHandler extends RenameParticipant
{
	

	/**
	 * Root of the shared resource special folder found by initialize. Package names are computed
	 * relative to it.
	 */
	protected IFolder sharedResourceFolder;

	protected IFile sourceFile;

	/**
	 * Root element of the renamed file's working copy. Its current name is the old name passed to
	 * the changes.
	 */
	protected NamedResource namedResource;

	/**
	 * The file being renamed. Its parent folder gives the package part of the new name.
	 */
	protected IFile sharedResourceFile;

	protected IContainer sourceContainer;

	protected IFile targetSRFile;

	protected IContainer targetContainer;

	public RenameConfigurationResourceHandler()
	{
		super();
	}

	@Override
	public RefactoringStatus checkConditions( IProgressMonitor pm, CheckConditionsContext context )
			throws OperationCanceledException
	{

		return new RefactoringStatus();
	}

	@Override
	public Change createChange( IProgressMonitor pm ) throws CoreException, OperationCanceledException
	{
		// No change is made when the user declined to update references or when initialize did not
		// accept the file.
		if( !getArguments().getUpdateReferences() || namedResource == null )
		{
			return null;
		}

		// old SR name
		String oldSRName = namedResource.getName();

		// new SR file name (without the extension)
		String newSRName = null;
		String newFileLocalName = getArguments().getNewName();

		// 'newSRLocalName' is the filename without extension. For example
		// the filename is 'SRName.saphanadbodataResource', then newSRLocalName = SRName
		String newSRLocalName = newFileLocalName;
		int index = newFileLocalName.lastIndexOf( "." );

		// Only a dot after the first character counts as an extension. Conn.saphanadbodataResource
		// gives Conn, while .x has index 0 and stays whole.
		if( index > 0 )
		{
			 newSRLocalName = newFileLocalName.substring( 0, index );
		}

		String newSRPackageName = ZionProjectHelper.INSTANCE.getPackageName( sharedResourceFolder , ( IFolder )sharedResourceFile.getParent() );
		// With package a.b and local name Conn the new name is a.b.Conn; with a null or empty
		// package it is just Conn.
		if( newSRPackageName == null || "".equals( newSRPackageName ) )
		{
			newSRName = newSRLocalName;
		}
		else
		{
			newSRName = newSRPackageName + "." + newSRLocalName;
		}

		// this map stores all the variable of the process, key = process
		Map< org.eclipse.bpel.model.Process, List< Variable > > processToVariablesMap = new HashMap< org.eclipse.bpel.model.Process, List< Variable > >();
		// this will get the referenced model elements (Variable Types) of this SR
		ReferencesService service = BWResourcePluginActivator.INSTANCE.getFindReferencesService();
		// Without the references service no variables are collected, and the method returns null.
		if( service != null )
		{
			Set< ElementReference > refs = service.findReferences( namedResource );
			if( refs != null )
			{
				// get the referenced model element (Variable) for rename
				for( ElementReference ref : refs )
				{
					EObject eObject = ref.getSourceEObject();
					// Only references held by process variables are handled; references from other
					// model elements are ignored.
					if( eObject instanceof Variable )
					{
						Variable variable = ( Variable )eObject;
						org.eclipse.bpel.model.Process process = BWProcessHelper.INSTANCE.getProcess( variable );

						if( process != null )
						{
							List< Variable > variables = processToVariablesMap.get( process );

							if( variables == null )
							{
								variables = new ArrayList< Variable >();
								processToVariablesMap.put( process, variables );
							}

							// A variable reached through several references is listed once, so it
							// gets a single pair of changes.
							if( !variables.contains( variable ) )
							{
								variables.add( variable );
							}
						}
					}
				}
			}
		}

		// create the top change (refactoring preview tree root)
		CompositeChange rootChange = new CompositeChange( "Root Change" );
		rootChange.markAsSynthetic();

		// The map is a HashMap, so the order of processes in the resulting tree is not fixed.
		Iterator< Map.Entry< org.eclipse.bpel.model.Process, List< Variable >>> itor = processToVariablesMap
				.entrySet().iterator();

		while( itor.hasNext() )
		{

			Map.Entry< org.eclipse.bpel.model.Process, List< Variable >> entry = itor.next();
			org.eclipse.bpel.model.Process process = entry.getKey();
			List< Variable > variables = entry.getValue();

			String processFileName = RefactoringHelper.INSTANCE.getFileName( process );
			String processPathName = RefactoringHelper.INSTANCE.getPathName( process );

			// put all the variables that need to be updated into
			// CompositeChange. CompositeChange is a single change consisting
			// out of multiple child changes.
			CompositeChange processChange = new CompositeChange( MessageFormat.format(
					"{0} - {1}", processFileName, processPathName ) );

			if( variables != null )
			{
				for( Variable variable : variables )
				{
					// Each variable gets two changes in this order. The first is given the old
					// name and an empty string, the second an empty string and the new name.
					processChange
							.add( new RenameSharedResourceUpdateProcessVariableChange( variable, oldSRName, "" ) );
					processChange
							.add( new RenameSharedResourceUpdateProcessVariableChange( variable, "", newSRName ) );
				}

			}

			// A process with no variable changes is left out of the tree.
			if( processChange.getChildren() != null && processChange.getChildren().length > 0 )
			{
				rootChange.add( processChange );
			}
		}

		// An empty tree yields null, so this participant contributes no change.
		if( rootChange.getChildren() != null && rootChange.getChildren().length != 0 )
		{
			return rootChange;
		}
		else
		{
			return null;
		}
	}

	@Override
	public String getName()
	{
		return "Rename SAP HANA Database OData Connection Shared Resource Participant";
	}

	@Override
	protected boolean initialize( Object element )
	{

		if( element instanceof IFile )
		{
			IFile iFile = ( IFile )element;

			// The parent must be a folder, because it is cast to IFolder here and later used to
			// compute the package name.
			if( "saphanadbodataResource".equals(iFile.getFileExtension()) && iFile.getParent() instanceof IFolder )
			{
				IFolder folder = ( IFolder )iFile.getParent();

				SpecialFolder sharedResourceSpecialFolder = null;

				// The shared resource special folder is either the file's own parent, when its
				// kind is com.tibco.amx.zion.resource, or an ancestor of that kind found by
				// getParentSpecialFolder.
				SpecialFolder specialFolder = ZionProjectHelper.INSTANCE.getSpecialFolder( folder );

				// if the immediate parent is the sharedResource folder.
				if( specialFolder != null && "com.tibco.amx.zion.resource".equals( specialFolder.getKind() ) )
				{
					sharedResourceSpecialFolder = specialFolder;
				}
				// get the sharedResourceFolder parent folder
				else
				{
					sharedResourceSpecialFolder = ZionProjectHelper.INSTANCE.getParentSpecialFolder( folder, "com.tibco.amx.zion.resource" );
				}

				if( sharedResourceSpecialFolder != null )
				{
					WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy( iFile );
					if( workingCopy != null )
					{
						NamedResource namedResource = ( NamedResource )workingCopy.getRootElement();
						// Fields are set only once a NamedResource is found, so a rejected file
						// leaves namedResource null and createChange returns null.
						if( namedResource != null )
						{
							sharedResourceFolder = sharedResourceSpecialFolder.getFolder();
							sharedResourceFile = iFile;
							this.namedResource = namedResource;
							return true;
						}
					}
				}
			}
		}
		return false;
	}
}
