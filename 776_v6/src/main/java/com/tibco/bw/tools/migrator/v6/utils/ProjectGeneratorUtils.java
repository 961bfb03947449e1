/*
 * Static helpers that build a migrated project in the Eclipse workspace and manage the files
 * generated for it. createProject turns off auto-build and deletes any existing project with the
 * same name. It then runs the project-creation operation at the context's target directory, polls
 * its progress monitor until done, and can then call createSpecialFolders to create folders and
 * register them in the project configuration. Other helpers delete projects, folders and
 * per-process output files; wait on workspace jobs; copy files and directories; and split http
 * location strings into host, port and path. The rest save EMF objects, check WSDL port uniqueness
 * and work out a project's directory relative to the source root.
 */
package com.tibco.bw.tools.migrator.v6.utils;

import com.tibco.bw.migration.IMigrationArguments;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.Messages;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ProcessModel;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.projectconfig.ProjectConfig;
import com.tibco.xpd.resources.projectconfig.SpecialFolders;
import com.tibco.xpd.ui.wizards.newproject.XpdProjectWizard;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class contains all methods which are needed by project generator to do certain operations.
 */
public class ProjectGeneratorUtils {

    /**
     * Used by createFolder failures and saveResource warnings; the other methods log through the
     * migration context or print stack traces instead.
     */
    private static Logger logger = LoggerFactory.getLogger( ProjectGeneratorUtils.class );

    
    /**
     * Creates a new project.
     * 
     * @param context
     * @param projectName
     * @param createSpecialFolders
     * @throws InterruptedException
     */
    public static void createProject(IMigrationContext context, String projectName,
        boolean createSpecialFolders) throws InterruptedException {

        final IWorkspace workspace = ResourcesPlugin.getWorkspace();
        
        // Stop auto-build (if on)
        IWorkspaceDescription desc = workspace.getDescription();
        // This changes the setting for the whole workspace, and this method does not restore it
        // afterwards.
        desc.setAutoBuilding( false );
        try {
            // A failure here is only logged, and project creation still goes ahead.
            workspace.setDescription( desc );
        } catch ( CoreException e1 ) {
            context.getLogger().error(e1.getLocalizedMessage(), e1);
        }
        
        IPath path = null;
        String projectLoc = context.getTargetProjectDir();
        if (projectLoc != null && projectLoc.startsWith("file:/")) {
        	// Removes the scheme but keeps its final slash, since the cut starts at index 5:
        	// "file:/C:/out" becomes "/C:/out" and "file:/tmp/out" becomes "/tmp/out".
        	projectLoc = projectLoc.substring("file:/".length() - 1);
        }        
        path = new Path(projectLoc);

        IProject project = workspace.getRoot().getProject(projectName); 
        // Deletes any existing project of this name with deleteContent false and force true. The
        // workspace entry goes away, but its files on disk stay, so the new project can be created
        // at the same location.
        removeProject(context, project);
        // Create project on this path.
        project = workspace.getRoot().getProject(projectName);
        try {
        	project.refreshLocal(IResource.DEPTH_INFINITE, null);
        } catch (CoreException ffff) {
        	ffff.printStackTrace();
        }
        IProjectDescription description = workspace.newProjectDescription(project.getName());
        // The project location is the target directory itself, not a child folder named after the
        // project.
        description.setLocation(path);


        MyNullProgressMonitor progressMonitor = new MyNullProgressMonitor();

        // The finished loop below depends on this monitor's isDone turning true once the operation
        // completes.
        XpdProjectWizard.CreateXpdProjectOperation op = new XpdProjectWizard.CreateXpdProjectOperation(
            project, description, null);

        try {
            op.run(progressMonitor);
            // Polls every 500 ms until the monitor reports done. Any exception from the operation
            // or the wait is logged, and the special folders are then not created.
            while (progressMonitor.isDone() == false) {
                Thread.sleep(500);
            }

        } catch (Exception e) {
            context.getLogger().error(e.getLocalizedMessage(), e);
            return;
        }

        //add the special folders to the project we just created
        if(createSpecialFolders){
        	// Runs only after the creation wait succeeded, because the folders must be created
        	// inside an existing project.
        	createSpecialFolders(project);
        }
    }
    
    /**
     * Removes the project from workspace
     * 
     * @param context
     * @param project
     * @param processName
     */
    public static void removeProject( final IMigrationContext context, final IProject project, final String processName )
    {
        final IWorkspace workspace = ResourcesPlugin.getWorkspace();
        // Deletes this process's composite, daaspec and daa files on disk before the project is
        // removed from the workspace.
        cleanProject( context, workspace, project.getName(), processName );
        try
        {
            // Runs the delete as a single workspace operation. Project contents are kept on disk
            // because deleteContent is false, and a CoreException is rethrown unchecked.
            workspace.run( new IWorkspaceRunnable()
            {
                public void run( IProgressMonitor monitor ) throws CoreException
                {
                    project.delete( false, true, monitor );
                }
            }, null );
        }
        catch ( CoreException e )
        {
            throw new RuntimeException( e );
        }
    }
    
    /**
     * Removes the project from workspace
     * 
     * @param project
     */
    public static void removeProject( final IMigrationContext context, final IProject project)
    {
        // Unlike the three-argument overload, this deletes no generated files: it only removes the
        // project from the workspace and leaves its contents on disk.
        final IWorkspace workspace = ResourcesPlugin.getWorkspace();

        try
        {
            workspace.run( new IWorkspaceRunnable()
            {
                public void run( IProgressMonitor monitor ) throws CoreException
                {
                    project.delete( false, true, monitor );
                }
            }, null );
        }
        catch ( CoreException e )
        {
            throw new RuntimeException( e );
        }
    }

    /**
     * Deletes the composite, daaspec and daa files of the process
     * 
     * @param workspace
     * @param projectName
     * @param processName
     */
	private static void cleanProject( final IMigrationContext context, IWorkspace workspace,
			String projectName, String processName ) {
		// getProject only returns a handle, so the project may not exist; the paths below are
		// built from the target directory either way.
		IProject project = workspace.getRoot().getProject( projectName );
		if (project != null) {
			// Folder names come from whatever getSpecialFolderName reports for the "composite" and
			// "deployArtifacts" kinds. For target "/out", project "P", composite folder name F and
			// process "Proc", the file is "/out/P/F/Proc.composite".
			String compositesFolderName = CompositeResourceWriterUtils
					.getSpecialFolderName(project, "composite");
			String deployArtifactsFolderName = CompositeResourceWriterUtils
					.getSpecialFolderName(project, "deployArtifacts");
			// Delete composite file
			String compositeFilePath = context.getTargetProjectDir() + "/"
					+ projectName + "/" + compositesFolderName + "/"
					+ processName + ".composite";
			File compositeFile = new File( compositeFilePath );
			boolean exists = compositeFile.exists();
			if( exists ) {
				// The result of the delete is ignored, so a file that cannot be deleted stays
				// behind without notice.
				compositeFile.delete();
			}
			// Delete daaspec file
			String daaSpecFilePath = context.getTargetProjectDir() + "/" + projectName + "/"
					+ deployArtifactsFolderName + "/" + processName
					+ ".daaspec";
			String daaFilePath = context.getTargetProjectDir() + "/" + projectName + "/"
					+ deployArtifactsFolderName + "/" + processName
					+ ".daa";
			File daaSpecFile = new File( daaSpecFilePath );
			exists = daaSpecFile.exists();
			if( exists ) {
				daaSpecFile.delete();
			}
			// Delete daa file
			File daaFile = new File( daaFilePath );
			exists = daaFile.exists();
			if( exists ) {
				daaFile.delete();
			}
		}
	}
    
    /**
     * Removes the folder from workspace
     * 
     * @param projectName
     * @param folderName
     */
    public static void removeFolder( final String projectName, final String folderName )
    {
        final IWorkspace workspace = ResourcesPlugin.getWorkspace();

        try
        {
            workspace.run( new IWorkspaceRunnable()
            {
                public void run( IProgressMonitor monitor ) throws CoreException
                {
                    // Looks up the project and folder inside the runnable. The delete uses force
                    // true, so resources out of sync with disk do not block it.
                    IProject project = workspace.getRoot().getProject( projectName );
                    IFolder folder = project.getFolder(folderName);
                    folder.delete(true, new NullProgressMonitor());
                }
            }, null );
        }
        catch ( CoreException e )
        {
            throw new RuntimeException( e );
        }
    }
    
    /**
     *  Waits until the task associated with family is complete.
     * 
     * @param family
     */
    public static void waitForJobs( Object family )
	{
		try {
			// This first pause lets jobs in the family get scheduled before the first check, so an
			// empty find does not end the wait too early.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		boolean waitForJob = true;

		int time = 0;

		while (waitForJob == true) {
			Job checkJobs[] = Job.getJobManager().find(family);

			waitForJob = false;
			for (Job job2 : checkJobs) {
				// Only user jobs count; system jobs in the same family never hold up the wait.
				if (job2.isUser() == true && job2.getState() != Job.NONE) {
					waitForJob = true;
					break;
				}
			}

			try {
				// The sleep also runs after the final check, so even with no jobs the method takes
				// about two seconds.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// After about 300 one-second rounds (roughly five minutes), the timeout message prints
			// on every further round, but the loop keeps waiting.
			if(time>300) {
				System.out.println(Messages.getString("MediationProjectGeneratorUtils.eclipse.runtime.job.timeout"));
			}
			time++;
		}
	}
    
    /**
     * Copies the project config file
     * 
     * @param context
     * @param projectName
     */
    public static void copyProjectConfigFile( IMigrationContext context, String projectName )
    {
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        IProject project = workspace.getRoot().getProject( projectName );
        IMigrationArguments arguments = context.getArguments();
        try
        {
            // Copies .config from the project's workspace location into the target project
            // directory, which is turned from a file URI into a file path.
            copyFile( new File( project.getLocation().toOSString() + "/.config" ),
                new File( URI.createFileURI( arguments.getTargetProjectDir() ).toFileString() + "/" + ".config" ) );
        }
        catch ( Exception e )
        {
        }
    }
    
    /**
     * This method will add the special folders to the project as defined in the .config file.
     *
     * @param project
     */
    @SuppressWarnings( { "unchecked", "restriction" } )
    public static void createSpecialFolders( final IProject project )
    {
        MyNullProgressMonitor progressMonitor = new MyNullProgressMonitor();

        /* These special folders can't be created automatically by the project wizard.
            This does the job for us now. */
        try {
			// All five folders are created and registered inside one workspace runnable. Each
			// registration has its own try block, so one failure does not stop the folders after
			// it.
			ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
				public void run(IProgressMonitor monitor) throws CoreException {
					
					// Registration goes through the project's configuration; addFolder records
					// each folder under its special-folder kind string.
					ProjectConfig pc = getProjectConfig(project);
					SpecialFolders specialFolders = pc.getSpecialFolders();
					
					//composites special folder
					IFolder compositesFolder = this.createFolder(project, Messages.getString("ProjectGeneratorUtils.project.folder.name.composites"));
					try {
						// A folder is registered only if it exists, so a folder whose creation
						// failed is skipped rather than registered.
						if (compositesFolder.exists()) specialFolders.addFolder(compositesFolder, "composite");
					} catch (Exception e1) {
					}
					
					//deployment artifacts special folder
					IFolder deploymentArtifactsFolder = this.createFolder(project, Messages.getString("ProjectGeneratorUtils.project.folder.name.deploymentArtifacts"));
					try {
						if (deploymentArtifactsFolder.exists()) specialFolders.addFolder(deploymentArtifactsFolder, "deployArtifacts");
					} catch (Exception e1) {
					}
					
					//mediation flows special folder
					IFolder mediationFlowsFolder = this.createFolder(project, Messages.getString("ProjectGeneratorUtils.project.folder.name.mediationFlows"));
					try {
						if (mediationFlowsFolder.exists()) specialFolders.addFolder(mediationFlowsFolder, "com.tibco.amsb.core.ui.service.project.mediation.flow");
					} catch (Exception e1) {
					}
					
					//shared resources special folder
					IFolder sharedResourcesFolder = this.createFolder(project, Messages.getString("ProjectGeneratorUtils.project.folder.name.sharedResources"));
					try {
						if (sharedResourcesFolder.exists()) specialFolders.addFolder(sharedResourcesFolder, "sharedResource");
					} catch (Exception e1) {
					}
					
					//service descriptors special folder
					IFolder serviceDescFolder = this.createFolder(project, Messages.getString("ProjectGeneratorUtils.project.folder.name.serviceDescriptors"));
					try {
						if (serviceDescFolder.exists()) specialFolders.addFolder(serviceDescFolder, "wsdl");
					} catch (Exception e1) {
					}					
				}
	
				// Creates the folder only when it is missing, with force true and local false. It
				// then waits up to about 11 seconds on its own monitor before returning the
				// handle.
				private IFolder createFolder(IProject project, String folderName)
				{
					IFolder folder = project.getFolder(folderName);
					if (folder.exists() == false)
					{        // create folder and wait until job finished
						MyNullProgressMonitor progressMonitor = new MyNullProgressMonitor();
						try {
							folder.create(true, false, progressMonitor);
							// The argument's static type picks the private monitor-polling
							// overload here, not the job-family waitForJobs(Object).
							waitForJobs(progressMonitor);
						} catch (CoreException e) {
							logger.error(e.getLocalizedMessage(), e);
						}
					}
					return folder;
				}
			}, progressMonitor);
        
        // The outer monitor is waited on the same bounded way; a CoreException from the runnable
        // is swallowed below, and the method returns normally.
        waitForJobs(progressMonitor);
        
        } catch (CoreException ce){
        		
        	}
    }
    
    
    /**
     * Polls the monitor once per second and gives up after 11 sleeps (about 11 seconds). The
     * counter is checked after each sleep, so it reaches 10 only on the eleventh round.
     */
    private static void waitForJobs(MyNullProgressMonitor progressMonitor) {
    	int timeout = 0;
    	while (progressMonitor.isDone() == false) {
    		try {
    			Thread.sleep(1000);
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}
    		
    		if (timeout == 10){
    			break;
    		};
    		
    		timeout++;
    	} 
    }
    
    /**
     * Returns the project config
     * 
     * @param project
     * @return
     */
    public static ProjectConfig getProjectConfig( IProject project )
    {
        // Goes through the plugin's project configuration, which is where createSpecialFolders
        // records folders.
        ProjectConfig pc = XpdResourcesPlugin.getDefault().getProjectConfig( project );
        return pc;
    }
    
    /**
     * Copies the directories to given directory
     * 
     * @param srcDir
     * @param dstDir
     * @throws IOException 
     */
	public static void copyDirectory( File srcDir, File dstDir ) throws IOException
	{
		// Recurses into the tree. A non-directory source, including a path that does not exist,
		// goes to copyFile, which then fails opening the input.
		if( srcDir.isDirectory() )
		{
			if( !dstDir.exists() )
			{
				// mkdir creates only the last level, so the parent of dstDir must already exist;
				// the boolean result is ignored.
				dstDir.mkdir();
			}
			String[] children = srcDir.list();
			for( int i = 0; i < children.length; i++ )
			{
				copyDirectory( new File( srcDir, children[i] ), new File( dstDir, children[i] ) );
			}
		}
		else
		{
			copyFile( srcDir, dstDir );
		}
	}

    /**
     * Copies the files to given location
     * 
     * @param src
     * @param dst
     * @throws IOException 
     */
    public static void copyFile( File src, File dst ) throws IOException
    {
        // Try-with-resources closes both streams even if the copy fails. An existing destination
        // is truncated and overwritten.
        try( InputStream in = new FileInputStream( src ); OutputStream out = new FileOutputStream( dst ) )
        {
            // Copy the bits from input stream to output stream
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream; the 1024-byte buffer is written only up to the
            // count actually read.
            while( ( len = in.read( buf ) ) > 0 )
            {
                out.write( buf, 0, len );
            }
        }
    }
	
    /**
     * Wait for all the concurrent tasks to complete
     * 
     * @param mon
     */
    public static void waitForBuilds(IProgressMonitor mon) {
		// Covers auto-build, manual build and auto-refresh jobs.
		Object[] jobTypes = { ResourcesPlugin.FAMILY_AUTO_BUILD, ResourcesPlugin.FAMILY_MANUAL_BUILD,
				ResourcesPlugin.FAMILY_AUTO_REFRESH };

		for (Object jobType : jobTypes) {
			Job[] jobs = Job.getJobManager().find(jobType);

			if (jobs.length > 0) {
				try {
					// Joins only the first job found, then starts a full rescan of all three
					// families. The method returns only after one pass finds no jobs in any
					// family. Interrupts are ignored.
					jobs[0].join();
				} catch (InterruptedException e) {
				}
				waitForBuilds(mon);
			}
		}
	}
    
    /**
     * Checks whether the port is unique 
     * 
     * @param service
     * @param port
     * @return
     */
    public static boolean isUniquePort( Service service, Port port )
    {
        // A port with no binding, or a binding with no port type, counts as unique.
        Binding binding = port.getBinding();
        if( binding != null )
        {
            PortType portType = binding.getPortType();
            if( portType != null )
            {
                Map<?,?> ports = service.getPorts();
                Set<?> portNames = ports.keySet();
                Iterator<?> iter = portNames.iterator();
                while( iter.hasNext() )
                {
                    // Port keys are cast to String, so the service's port map must be keyed by
                    // name.
                    String portName = (String)iter.next();
                    Port p = (Port)ports.get( portName );
                    if( !p.equals( port ) )
                    {
                        Binding b = p.getBinding();
                        if( b != null )
                        {
                            PortType pt = b.getPortType();
                            // For example, if ports A and B in one service have bindings sharing
                            // port type PT, isUniquePort(A) is false; the port is never compared
                            // with itself.
                            if( portType.equals( pt ) )
                            {
                                return false;
                            }
                        }
                    }
                }
                return true;
            }
        }
        return true;
    }

    /**
     * Gets the host name
     * 
     * @param locationURI
     * @return
     */
    public static String getHost( String locationURI )
    {
        if( locationURI != null && locationURI.startsWith( "http://" ) )
        {
            String hostAndPort = locationURI.substring( "http://".length() );
            if( hostAndPort.indexOf( ":" ) != -1 )
            {
                return hostAndPort.substring( 0, hostAndPort.indexOf( ":" ) );
            }
            else
            {
                return hostAndPort.indexOf( "/" ) != -1 ? hostAndPort.substring( 0, hostAndPort.indexOf( "/" ) ) : hostAndPort;
            }
        }
        else
        {
            return "localhost";
        }
    }

    /**
     * Gets the port
     * 
     * @param locationURI
     * @return
     */
    public static String getPort( String locationURI )
    {
        if( locationURI != null && locationURI.startsWith( "http://" ) )
        {
            String hostAndPort = locationURI.substring( "http://".length() );
            if( hostAndPort.indexOf( ":" ) != -1 && hostAndPort.indexOf( "/" ) != -1 )
            {
                return hostAndPort.substring( hostAndPort.indexOf( ":" ) + 1, hostAndPort.indexOf( "/" ) );
            }
            else if( hostAndPort.indexOf( ":" ) != -1 && hostAndPort.indexOf( "/" ) == -1 )
            {
                return hostAndPort.substring( hostAndPort.indexOf( ":" ) + 1 );
            }
        }
        return "80";
    }

    /**
     * Gets the end point URI
     * 
     * @param locationURI
     * @return
     */
    public static String getEndpointURI( String locationURI )
    {
        if( locationURI != null && locationURI.startsWith( "http://" ) )
        {
            String hostAndPort = locationURI.substring( "http://".length() );
            if( hostAndPort.indexOf( "/" ) != -1 )
            {
                return hostAndPort.substring( hostAndPort.indexOf( "/" ) + 1 );
            }
        }
        return "";
    }
    
    /**
     * Saves the resource
     * 
     * @param uri
     * @param eObject
     */
    public static void saveResource( URI uri, EObject eObject )
    {
        ResourceSet resourceSet = ResourceUtils.getResourceSet();
        // Each call creates a new resource in the resource set returned by ResourceUtils and puts
        // the object into its contents.
        Resource resource = resourceSet.createResource( uri );
        resource.getContents().add( eObject );

        Map<String, Boolean> options = new HashMap<String, Boolean>();
        // The file is written with an XML declaration and indentation.
        options.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
        options.put(XMLResource.OPTION_FORMATTED, Boolean.TRUE);
        try
        {
            resource.save( options );
        }
        catch ( Exception e )
        {
            // A save failure is only logged as a warning with the URI; callers are not told and
            // the file may be missing.
            logger.warn( MessageFormat.format( Messages
                .getString( "MediationProjectGeneratorUtils.exception.unableToWriteFile" ),
                uri.toString() ) );
        }
    }

    /**
     * Deletes the project from workspace
     * 
     * @param projectName
     */
    public static void deleteProject(String projectName)
    {
        IWorkspace workspace = ResourcesPlugin.getWorkspace();

        IProject project = workspace.getRoot().getProject( projectName );
        try
        {
            // With force false, resources out of sync with disk make the delete fail; that
            // CoreException is only printed. Contents stay on disk because deleteContent is false.
            project.delete( false, false, new NullProgressMonitor() );
        }
        catch ( CoreException e1 )
        {
            e1.printStackTrace();
        }
    }
    
    /**
     * Gets the WSDL definition name
     * 
     * @param definition
     * @return
     */
	public static String getWSDLDefinitionName( Definition definition ) {
		QName definitionQname = definition.getQName();
		String definitionName;
		// Uses the QName's local part when the definition has one; otherwise it falls back to the
		// WSDL file name without its extension.
		if ( definitionQname == null )
		{
			definitionName = ResourceUtils.getWSDLFileNameWithoutExt(definition);
		}
		else
		{
			definitionName = definitionQname.getLocalPart();
		}
		return definitionName;
	}

	/**
	 * Builds project directory name.
	 * 
	 * @param imigrationCtx
	 * @param projectLocation
	 * @return 
	 */
	public static String buildBw6ProjectDir( IBw6MigrationContext imigrationCtx, String projectLocation ) {

		IMigrationArguments args = imigrationCtx.getArguments();
		String sourceDir = imigrationCtx.getSourceDir();
		RepoAgent repoAgent = imigrationCtx.getRepoAgent();
		
		// The relative path is computed against the source root; an empty or null result means the
		// project sits directly in the root.
		String projectRelativePath = ProjectGeneratorUtils.getProjectRelativePath(imigrationCtx, projectLocation, sourceDir);
		String bw6ProjectDir = "";
		if ( projectRelativePath == null || projectRelativePath.equals("")) {
        	// For example, target "/out" with project name N gives "/out/" followed by the
        	// NCName-compliant form of N.
        	bw6ProjectDir = args.getTargetProjectDir() + "/" + NCNameUtils.makeNCNameCompliant( repoAgent.getProjectName() );
        } else {
        	// Process project relative path
        	// Replace \ with /
        	if ( projectRelativePath.indexOf("\\") != -1) {
        		// Backslashes become slashes, so the last-segment split below works for Windows
        		// paths too.
        		projectRelativePath = projectRelativePath.replace("\\", "/");
        	}
        	
        	// If relative path contains /, make the last segment NCName compliant
        	if ( projectRelativePath.indexOf("/") != -1) {
        		// Only the last segment is made NCName compliant; the leading folders are kept as
        		// they are. "\\group\\My Proj" becomes "/group/" plus the compliant form of "My
        		// Proj".
        		projectRelativePath = projectRelativePath.substring(0, projectRelativePath.lastIndexOf("/")) 
				+ "/" + NCNameUtils.makeNCNameCompliant(projectRelativePath
						.substring(projectRelativePath.lastIndexOf("/") + 1));
        	} 
        	
        	// No separator is added, because a relative path cut from a longer location already
        	// starts with "/"; "/out" plus "/group/X" gives "/out/group/X".
        	bw6ProjectDir = args.getTargetProjectDir() + projectRelativePath;
        }
		return bw6ProjectDir;
	}
	
	/**
     * Gets the relative path of a project.
     * 
     * @param migrationContext
     * @param processModel
     * @return
     */
    public static String getProjectRelativePath( IBw6MigrationContext migrationContext,
        ProcessModel processModel ) {
        // The process path is made NCName compliant for file paths before being joined to the
        // source location.
        String processPath = NCNameUtils.makeFilePathNCNameCompliant(
            MigrationUtils.getProcessPath( migrationContext, processModel));
        // Remove process name from project source dir
        String sourceProjectDir = migrationContext.getSourceProjectDir();
        sourceProjectDir = sourceProjectDir.replace("\\", "/");
        // Drops the last segment, so "C:\\src\\Proj" becomes "C:/src". The directory must contain
        // a separator, because lastIndexOf then returns -1 and substring throws.
        sourceProjectDir = sourceProjectDir.substring( 0, sourceProjectDir.lastIndexOf( "/" ));
        // The parent directory and process path are joined without adding a separator, then the
        // result goes to the general overload.
        String path = getProjectRelativePath( migrationContext, sourceProjectDir + processPath,
				migrationContext.getSourceDir());
        return path;

    }
    
    /**
     * Returns relative project path.
     * 
     * @param migrationContext
     * @param projectLocation
     * @param sourceDir
     * @return
     */
    public static String getProjectRelativePath( IMigrationContext migrationContext,
        String projectLocation, String sourceDir )
    {
        // On some windows systems sourceDir is prepended with
        // Win32 device path. So remove it.
        String projectRoot  = MigrationUtils.processWin32DeviceCase(sourceDir.replace("\\", "/"));
        String projectName = migrationContext.getRepoAgent().getProjectName();
        if (projectRoot.endsWith("/" + projectName)) {
        	// When the source directory ends with the project's own name, the root moves up one
        	// level. For project "Proj", "/src/Proj" becomes "/src", so the relative path keeps
        	// the project folder.
        	projectRoot = projectRoot.substring( 0, projectRoot.lastIndexOf( "/" ));
        }
        
        // On some windows systems projectLocation is prepended with
        // Win32 device path. So remove it.
        projectLocation  = MigrationUtils.processWin32DeviceCase(projectLocation.replace("\\", "/"));

        // Try first simple way first
        String projectRelativePath = projectLocation;
        
        // If projectLocation is same as projectRoot the project is in the root folder
        if(projectLocation.equals(projectRoot)) {
        	// An empty result tells buildBw6ProjectDir to use the project name directly under the
        	// target directory.
        	return "";
        } else if (projectLocation.indexOf(projectRoot) != -1) {
        	// Cuts off as many characters as the root is long, on the assumption that the root is
        	// at the start. Root "/src" with location "/src/group/Proj" gives "/group/Proj".
        	projectRelativePath = projectLocation.substring(projectRoot.length());
        } else {
        	// In case of Windows os, location is pre-pended with "device" paths
            // In such case just use substring
            try {
                URI proesssURI = URI.createURI(projectLocation);
                URI sourceProjectURI = URI.createURI(projectRoot);
                // The same cut is used only when the root contains "-" and both strings parse as
                // absolute URIs. In any other case, or if parsing throws, the full location is
                // returned unchanged.
                if ((projectRoot.indexOf("-") != -1) &&
                		(proesssURI.isRelative() == false) &&
                		(sourceProjectURI.isRelative() == false)) {
                	projectRelativePath = projectLocation.substring(projectRoot.length());
                }
            } catch (Exception e) {          
            }
        }
        return projectRelativePath;
    }

}
