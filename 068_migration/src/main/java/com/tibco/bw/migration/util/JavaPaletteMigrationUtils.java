package com.tibco.bw.migration.util;

import com.tibco.bw.core.design.project.core.util.BWManifestHelper;
import com.tibco.bw.migration.IJavaCustomFunctionMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.impl.JavaCustomFunctionMigrator;
import com.tibco.bw.plugin.config.Param;
import com.tibco.xml.datamodel.XiNode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.internal.core.bundle.WorkspaceBundlePluginModel;

public class JavaPaletteMigrationUtils {
    
    /**
     * The name of the folder containing java files and the default package
     * fragment root of Java projects 
     */
    private static final String SRC_FOLDER = "src"; //$NON-NLS-1$
    
    /**
     * This suffix is appended to the class package to form the package of the generated function
     * group class, as in "a.b" becoming "a.b.cxf".
     */
    private static final String CUSTOM_XPATH_FUNCTION_PACKAGE_SUFFIX = ".cxf"; //$NON-NLS-1$
   
    /**
     * The $packageName$ placeholder is followed directly by $functionGroup$, so packageName must
     * end with "." or be empty. writeOsgiConfiguration fills all three placeholders.
     */
    private static String CXF_OSGI_CONFIG_CONTENT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
    +"<scr:component xmlns:scr=\"http://www.osgi.org/xmlns/scr/v1.1.0\" factory=\"com.tibco.xml.cxf.user.$functionGroupNamespace$\" name=\"cxf.user.$functionGroupNamespace$\">\n" + //$NON-NLS-1$
   "<implementation class=\"$packageName$$functionGroup$\"/></scr:component>\n"; //$NON-NLS-1$
 
    private static final String CUSTOM_XPATH_FUNCTION_JAVA_CLASS_SUFFIX = "CustomXPathFunctionGroup"; //$NON-NLS-1$
    
    /** Classes folder */
    public static final String CLASSES_FOLDER = "classes"; //$NON-NLS-1$
    
    /**
     * getCXFVersion searches container classpath entries for this bundle id and reads the version
     * that follows "id_" in the jar name.
     */
    private static final String CXF_PLUGIN = "com.tibco.xml.cxf.common"; //$NON-NLS-1$
    /**
     * migrate jars to the selected project lib folder and mark jar to build path
     * 
     * 
     * 
     * @param migrationContext
     *            migration context.
     * @param path
     *            The path of the jar file.
     * 
     */
    public static void migrateJar(IMigrationContext migrationContext, String path) {
        // A null or empty path does nothing.
        if(path==null||path.equals(""))//$NON-NLS-1$
            return;
        try{
            String file_name =null;
            // The file name is the text after the last backslash, or else after the last slash.
            // "C:\libs\a.jar" gives "a.jar"; a path with neither separator is used whole.
            if(path.contains("\\")) //$NON-NLS-1$
                file_name = path.substring(path.lastIndexOf("\\")+1); //$NON-NLS-1$
            else
                file_name = path.substring(path.lastIndexOf("/")+1); //$NON-NLS-1$
            // get the current workspcae
            IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
            //get project
            IProject project = workspaceRoot.getProject(NCNameUtils
                    .makeNCNameCompliant(migrationContext.getRepoAgent().getProjectName()));
            
            IJavaProject javaProject = JavaCore.create(project); 

            IFolder libFolder=project.getFolder("lib"); //$NON-NLS-1$
            InputStream inStream = null;
            OutputStream outStream = null;
            try {
                File source = new File(path);
                
                // The provided jar path is a folder copy all the jars inside folders to the project
                if(source.isDirectory()) {
                    // Each jar inside the folder is migrated and added to the classpath on its
                    // own. The folder itself then reaches the .jar check below, which it normally
                    // fails.
                    migrateJarsFromDirectory(migrationContext, source);
                }
                
                // Migrate the user selected file to the project
                File dest = new File(libFolder.getLocationURI().getPath()+System.getProperty("file.separator")+file_name); //$NON-NLS-1$
                // check whether the select file is a jar file
                if(!dest.toString().endsWith(".jar")||dest.exists()) //$NON-NLS-1$
                    return;
                dest.createNewFile();
                inStream = new FileInputStream(source);
                outStream = new FileOutputStream(dest);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, length);
                 }
            } catch (IOException e) {
                // A failed copy returns before the classpath and manifest are touched.
                migrationContext.getLogger().error(e.toString());
                return;
            }
            finally {
                try{
                    if(inStream!=null)
                        inStream.close();
                    if(outStream!=null)
                        outStream.close();
                } catch( IOException e) {
                    migrationContext.getLogger().error(e.toString());
                }
            }
            IClasspathEntry[] oldEntries = null; 
            oldEntries = javaProject.getRawClasspath(); 
            IClasspathEntry[] newEntries = new IClasspathEntry[1]; 
            // The new library entry is appended after all existing raw classpath entries.
            newEntries[0] = JavaCore.newLibraryEntry(new Path(javaProject.getPath() + System.getProperty("file.separator") + "lib" + System.getProperty("file.separator")+ file_name), null, null ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            IClasspathEntry[] tempClassEntry = new IClasspathEntry[oldEntries.length + newEntries.length]; 
            System.arraycopy(oldEntries, 0, tempClassEntry, 0, oldEntries.length); 
            System.arraycopy(newEntries, 0, tempClassEntry, oldEntries.length, newEntries.length); 
            javaProject.setRawClasspath( tempClassEntry, null );
            
            // update plugin xml and class path
            BWManifestHelper manifestHelper = BWManifestHelper.INSTANCE;
            // The jar is also added to Bundle-ClassPath. model.save writes the change to the
            // manifest.
            IPluginBase pluginbase = manifestHelper.getPlugin(project);
            WorkspaceBundlePluginModel model = (WorkspaceBundlePluginModel)pluginbase.getModel();
            ArrayList<IFile> fileList = new ArrayList<IFile> ();
            fileList.add(libFolder.getFile(file_name));
            manifestHelper.updateBundleClassPath(project, model, pluginbase,fileList, new ArrayList<IResource>());
            
            model.save();
            
            // The jar was copied with java.io, outside the Eclipse resource API. The workspace
            // only sees the new file after this refresh.
            javaProject.getProject().refreshLocal(IResource.DEPTH_INFINITE, null);
            

        } catch (CoreException e)
        
        {
            e.printStackTrace();
            migrationContext.getLogger().error(e);
        }
    }

    /**
     * Migrate all jars specified in the source diirectory to the project
     * @param migrationContext
     * @param source
     */
    private static void migrateJarsFromDirectory(IMigrationContext migrationContext, File source) {
        // The caller has already checked isDirectory. Only direct children whose path ends in
        // lowercase ".jar" are passed on.
        File[] files = source.listFiles();
        
        for(int i =0; i<files.length;i++) {
            
            // Migrate only jar files from the folder to the project
            if(files[i].getPath().endsWith(".jar")) { //$NON-NLS-1$
                migrateJar(migrationContext, files[i].getAbsolutePath());
            }
        }
        
    }
    
    /**
     * <p>
     * Converts the migrated project to a java project, which involves adding the Java nature,
     * setting the bin folder as output location & adding the JRE container, lib & source entries to the classpath.
     * </p>
     * @param migrationContext
     */
    public static void convertToJavaPluginProject(IMigrationContext migrationContext) {
        // get the current workspcae
        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        // get project
        IProject project = workspaceRoot.getProject(NCNameUtils.makeNCNameCompliant(migrationContext.getRepoAgent().getProjectName()));

        try {
            IProjectDescription projectDescription = project.getDescription();
            String[] natures = projectDescription.getNatureIds();
            
            // if already set no need to add it again
            for (int i = 0; i < natures.length; ++i) {
                // A project that already has the Java nature is left unchanged, so calling this
                // method again does nothing.
                if (natures[i].equals("org.eclipse.jdt.core.javanature")) { //$NON-NLS-1$
                    return;
                }
            }

            // add java nature
            String[] javaNature = { "org.eclipse.jdt.core.javanature" }; //$NON-NLS-1$
            String[] temp = new String[natures.length + javaNature.length];
            System.arraycopy(natures, 0, temp, 0, natures.length);
            System.arraycopy(javaNature, 0, temp, natures.length, javaNature.length);
            projectDescription.setNatureIds(temp);
            project.setDescription(projectDescription, null);

            // set Bin folder as output location
            IJavaProject javaProject = JavaCore.create(project);
            

            IFolder binFolder = project.getFolder("bin"); //$NON-NLS-1$
            // create with force=false fails if bin already exists. The catch below then ends the
            // method with the classpath partly set.
            binFolder.create(false, true, null);
            javaProject.setOutputLocation(binFolder.getFullPath(), null);

            List<IClasspathEntry> entries = new ArrayList<IClasspathEntry>();

            // add first default JRE_CONTAINER
            IPath JREContainerPath = new Path("org.eclipse.jdt.launching.JRE_CONTAINER"); //$NON-NLS-1$
            IClasspathEntry JREContainerPathEntry = JavaCore.newContainerEntry(JREContainerPath);
            entries.add(JREContainerPathEntry);
            // This replaces the default raw classpath with just the JRE container. The lib and src
            // entries are then appended after it, in that order.
            javaProject.setRawClasspath(entries.toArray(new IClasspathEntry[entries.size()]), null);

            // Create lib Folder
                      
            IFolder libFolder= project.getFolder("lib"); //$NON-NLS-1$
            libFolder.create(false, true, null);
            IPackageFragmentRoot libRoot = javaProject.getPackageFragmentRoot(libFolder);      
            IClasspathEntry[] oldEntries = null; 
            // The classpath is read back each time so that each new entry lands after the ones set
            // before it.
            oldEntries = javaProject.getRawClasspath(); 
            IClasspathEntry[] newEntries = new IClasspathEntry[1]; 
            newEntries[0] = JavaCore.newLibraryEntry(libRoot.getPath(), null, null);// lib_path
            IClasspathEntry[] tempClassEntry = new IClasspathEntry[oldEntries.length + newEntries.length]; 
            System.arraycopy(oldEntries, 0, tempClassEntry, 0, oldEntries.length); 
            System.arraycopy(newEntries, 0, tempClassEntry, oldEntries.length, newEntries.length); 
            javaProject.setRawClasspath( tempClassEntry, null);

            // Create Source folder
            
            IFolder sourceFolder= project.getFolder(SRC_FOLDER);
            sourceFolder.create(false, true, null);
            IPackageFragmentRoot srcRoot = javaProject.getPackageFragmentRoot(sourceFolder);      
            IClasspathEntry[] srcOldEntries = null; 
            srcOldEntries = javaProject.getRawClasspath(); 
            IClasspathEntry[] srcNewEntries = new IClasspathEntry[1]; 
            srcNewEntries[0] = JavaCore.newSourceEntry(srcRoot.getPath());
            IClasspathEntry[] srcTempEntries = new IClasspathEntry[srcOldEntries.length + srcNewEntries.length]; 
            System.arraycopy(srcOldEntries, 0, srcTempEntries, 0, srcOldEntries.length); 
            System.arraycopy(srcNewEntries, 0, srcTempEntries, srcOldEntries.length, srcNewEntries.length); 
            javaProject.setRawClasspath( srcTempEntries, null );
            
        } catch (CoreException e) {
            migrationContext.getLogger().error(e);
            e.printStackTrace();
        }
    }
    
    /**
     * <p>
     * The method adds a Java Class to the src folder of the project with the specified package and filename. 
     * The package is created if it does not exist yet.
     * </p>
     * @param migrationContext The migration context.
     * @param javaSrc The file contents.
     * @param pakcageName The package name.
     * @param fileName The filename
     * @throws IOException
     * @throws JavaModelException
     */
 
    public static void writeJavaClass(IMigrationContext migrationContext, String javaSrc, String pakcageName, String fileName) 
    throws IOException, JavaModelException {
        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        IProject project = workspaceRoot.getProject(NCNameUtils.makeNCNameCompliant(migrationContext.getRepoAgent().getProjectName()));
        IJavaProject javaProject = JavaCore.create(project);
        IFolder folder = project.getFolder(SRC_FOLDER);
        IPackageFragmentRoot srcFolder = javaProject.getPackageFragmentRoot(folder);
        // force=true returns the package if it already exists. The compilation unit uses
        // force=false, so an existing file of that name raises JavaModelException.
        IPackageFragment fragment = srcFolder.createPackageFragment(pakcageName, true, null);
        fragment.createCompilationUnit(fileName + ".java", javaSrc, false, null); //$NON-NLS-1$
    }
    
    /**
     * Codes outside 1 to 13, including 0, map to an empty string.
     */
    public static String getTypeAsString(int paramType) {
		
		switch(paramType) {
		case 1: return "boolean"; //$NON-NLS-1$
		case 2: return "byte"; //$NON-NLS-1$
		case 3: return "short"; //$NON-NLS-1$
		case 4: return "char"; //$NON-NLS-1$
		case 5: return "int"; //$NON-NLS-1$
		case 6: return "long"; //$NON-NLS-1$
		case 7: return "float"; //$NON-NLS-1$
		case 8: return "double"; //$NON-NLS-1$
		case 9: return "string"; //$NON-NLS-1$
		case 10: return "ObjectReference"; //$NON-NLS-1$
		case 11: return "binary"; //$NON-NLS-1$
		case 12: return "date"; //$NON-NLS-1$
		case 13: return "dateTime"; //$NON-NLS-1$
		}
		
		return ""; //$NON-NLS-1$
	}
    
    public static String getParamCardinality(Param op) {
		
		String cardinality = "Optional"; //$NON-NLS-1$
		// Repeating takes precedence over Required. A parameter that is neither is Optional.
		if(op.isRepeating()) {
			cardinality = "Repeating"; //$NON-NLS-1$
		}else if(op.isRequired()) {
			cardinality = "Required"; //$NON-NLS-1$
		}
		return cardinality;
	}
    
    /**
     * Migrate JavaCustomFunctions
     * 
     * @param migrationContext
     * @param uri
     * @param sharedResource
     */
    public static void migrateJavaCustomFunction(IMigrationContext migrationContext, String uri, XiNode sharedResource) {
        // A new migrator is created for each call, so no state carries over between shared
        // resources.
        IJavaCustomFunctionMigrator javaCustomFunctionMigrator = new JavaCustomFunctionMigrator();
        javaCustomFunctionMigrator.migrate(migrationContext, uri, sharedResource);
    }

    /**
     * Creates the plug-in java project, if it does not exists already.
     * Adds required build paths to the java project and sets the source and class folders.
     * Copy third Party Jars to lib folder and add them to class path.
     * 
     * 
     * @param migrationContext
     *            The migration context.
     * @param projectName
     *            The name of the plugin java project.
     * @param srcFolders
     *            The src folders associated with the plugin java project.
     * @param classesFolders
     *            The class folders associated with the plugin java project.
     * @param libFolders
     *            The lib folders associated with the plugin java project.
     * @param referencedProjects
     *            The list of projects that the plugin java project needs to have a dependency on.
     * @param requiredBundles
     *            The required bundles to be added in the manifest.
     * @param importPackages
     *            The list of import packages that needs to be added to manifest of the new plug in project.
     * @param exportedPackages
     *            The list of export packages that needs to be added to manifest of the new plug in project.
     * @param osgiDS
     *            A flag which states whether to add OSGi DS info to mainifest
     * @param isSingleXPGProject 
     *            A flag which states whether the project is a single xpg project 
     * @param className
     *            The name of the class
     * @param classPackageName
     *            The name of the class package
     * @param thirdPartyJars
     *            The third party jar files to copy into the lib folder
     * @param progressMonitor
     *            The progress monitor to display progress of the operation.
     * 
     * @return project .The plugin java project.
     */
    public static IProject getOrCreateJavaPluginProject(IMigrationContext migrationContext, String projectName, List<String> srcFolders, 
            List<String> classesFolders, List<String> libFolders, List<IProject> referencedProjects, List<String> requiredBundles, 
            List<String> importPackages, List<String> exportedPackages, boolean osgiDS, boolean isSingleXPGProject, String className, 
            String classPackageName,List<String> thirdPartyJars,IProgressMonitor progressMonitor) {
        IProject project = null;
        try {
            // Retrieve the plug-in java project.
            IWorkspace workspace = ResourcesPlugin.getWorkspace();
            project = workspace.getRoot().getProject(projectName);
            boolean projectExists = false;
            if (project.exists()) {
                // An existing project is returned untouched, except for a single XPG project,
                // which is reconfigured below.
                if (!isSingleXPGProject) {
                    return project;
                }
                // an existing single XPG project is updated instead of being returned as is
                
                projectExists = true;
            }
            
            IProjectDescription projectDescription = null;
            if (!projectExists) {
	            // Set the java nature.
	            projectDescription = ResourcesPlugin.getWorkspace().newProjectDescription(projectName);
	            projectDescription.setNatureIds(new String[] { "org.eclipse.jdt.core.javanature" }); //$NON-NLS-1$
	            project.create(projectDescription, progressMonitor);
            }

            IJavaProject javaProject = JavaCore.create(project);

            // Configure the classpath entry for the referenced projects
            List<IClasspathEntry> classpathEntries = new ArrayList<IClasspathEntry>();
            if (referencedProjects.size() != 0) {
                if (projectDescription == null) {
                    projectDescription = project.getDescription();
                }
                projectDescription.setReferencedProjects(referencedProjects.toArray(new IProject[referencedProjects.size()]));
                
                for (IProject referencedProject : referencedProjects) {
                    IClasspathEntry referencedProjectClasspathEntry = JavaCore.newProjectEntry(referencedProject.getFullPath());
                    classpathEntries.add(referencedProjectClasspathEntry);
                }
            }
            
            // The builders run in this order: Java compile first, then PDE manifest and schema
            // checks.
            if (!projectExists) {
	            // Set the build spec.
	            ICommand javaBuilder = projectDescription.newCommand();
	            javaBuilder.setBuilderName("org.eclipse.jdt.core.javabuilder"); //$NON-NLS-1$
	
	            ICommand manifest = projectDescription.newCommand();
	            manifest.setBuilderName("org.eclipse.pde.ManifestBuilder"); //$NON-NLS-1$
	
	            ICommand schema = projectDescription.newCommand();
	            schema.setBuilderName("org.eclipse.pde.SchemaBuilder"); //$NON-NLS-1$
	
	            projectDescription.setBuildSpec(new ICommand[] { javaBuilder, manifest, schema });
            }
            
            // The project must be open before setDescription can apply the build spec and
            // referenced projects.
            project.open(progressMonitor);

            if (!projectExists) {
            	// Sets the project nature.
            	project.setDescription(projectDescription, progressMonitor);
            }

            // Setup the source folder and its path
            Collections.reverse(srcFolders);
            for(String src : srcFolders) {
                IFolder srcContainer = project.getFolder(src);
                if (!srcContainer.exists()) {
                    srcContainer.create(false, true, progressMonitor);
                }
                IClasspathEntry srcClasspathEntry = JavaCore.newSourceEntry(srcContainer.getFullPath());
                classpathEntries.add(0,srcClasspathEntry);
            }
            
            // Setup the class folder
            Collections.reverse(classesFolders);
            for (String classesFolder : classesFolders) {
                 IFolder classContainer = project.getFolder(classesFolder);                   
                 if (!classContainer.exists()) {
                         classContainer.create(false, true, progressMonitor);
                 }
             }

            // Setup the lib folder
            Collections.reverse(libFolders);
            for (String lib : libFolders) {
                 IFolder libContainer = project.getFolder(lib);                   
                 if(!libContainer.exists()) {
                     libContainer.create(false, true, progressMonitor);
                 }            
            }
            
            //copy third party jars to lib folder
            IFolder libContainer = project.getFolder("lib"); //$NON-NLS-1$
            List<String> thidPartyJarFiles = new LinkedList<String>();
            for(String f : thirdPartyJars) {
                File file = new File(f);
				thidPartyJarFiles.add(file.getName());
				copyJarFile(new JarFile(file),libContainer.getLocation().toFile());
            }

			//sets the rest of the class path entries
            
            classpathEntries.add(JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER/org.eclipse.jdt.internal.debug.ui.launcher.StandardVMType/J2SE-1.5"))); //$NON-NLS-1$
            classpathEntries.add(JavaCore.newContainerEntry(new Path("org.eclipse.pde.core.requiredPlugins"))); //$NON-NLS-1$
            // This replaces the whole raw classpath, including an existing project's earlier
            // entries. The resulting order is sources, referenced projects, the JRE pinned to
            // J2SE-1.5, then required plug-ins.
            javaProject.setRawClasspath(classpathEntries.toArray(new IClasspathEntry[classpathEntries.size()]), progressMonitor);
            
            // Set the output location to "bin" folder by default.
            javaProject.setOutputLocation(new Path("/" + projectName + "/bin"), progressMonitor); //$NON-NLS-1$ //$NON-NLS-2$

            // get the jars
            List<String> bundleClassPaths = new LinkedList<String>();
            // "." comes first so the bundle's own classes are found, then each third-party jar,
            // then the project jar. For project "P" with third-party jar "x.jar" the result is
            // ".", "lib/x.jar", "lib/P.jar".
            bundleClassPaths.add("."); //$NON-NLS-1$
            for(String j : thidPartyJarFiles) { 
            	bundleClassPaths.add("lib/"+j);//$NON-NLS-1$					
            }
            bundleClassPaths.add("lib/"+project.getName()+".jar");//$NON-NLS-1$ //$NON-NLS-2$

            // The OSGi component file is written before the manifest so that, for a single XPG
            // project, createManifest finds the new <className>_cxf.xml in OSGI-INF and lists it
            // under Service-Component.
            writeOsgiConfiguration(migrationContext, project, className, classPackageName, isSingleXPGProject);
            
            // An existing project only gets its manifest regenerated. build.properties is written
            // only for a new project.
            if (projectExists) {
            	createManifest(migrationContext, projectName, requiredBundles, importPackages, exportedPackages, osgiDS, bundleClassPaths, progressMonitor, project, isSingleXPGProject);
            } else {
            	createManifest(migrationContext, projectName, requiredBundles, importPackages, exportedPackages, osgiDS, bundleClassPaths, progressMonitor, project, isSingleXPGProject);
            	createBuildProps(migrationContext, progressMonitor, project, srcFolders, osgiDS, isSingleXPGProject);
            }

            project.refreshLocal(IResource.DEPTH_INFINITE, null);

        } catch (Exception exception) {
            exception.printStackTrace();
            migrationContext.getLogger().error(exception.getMessage(), exception);
        } finally {

            // This runs on every exit, including the early return for an existing project and the
            // exception path.
            progressMonitor.done();
        }
        
        
        // The handle is returned even when a step above failed, so the project may exist only
        // partly configured.
        return project;
    }

    
	public static String getCXFVersion(IProject project) {
		IJavaProject javaProject = JavaCore.create(project);
		try {
			IClasspathEntry[] entries = javaProject.getRawClasspath();
			for (IClasspathEntry cpEntry : entries) {
				switch (cpEntry.getEntryKind()) {
				case IClasspathEntry.CPE_CONTAINER:
					IPath containerPath = cpEntry.getPath();
					IClasspathContainer container = JavaCore.getClasspathContainer(containerPath, javaProject);
					for(IClasspathEntry c: container.getClasspathEntries()) {
				        String cp = c.getPath().toString();
				        if(cp.contains(CXF_PLUGIN)) {
				            // The version is the text between the plug-in id and ".jar". For
				            // example, ".../com.tibco.xml.cxf.common_X.jar" yields "X" once the
				            // "id_" prefix is removed.
				            String index = cp.substring(cp.indexOf(CXF_PLUGIN), cp.indexOf(".jar")); //$NON-NLS-1$
				            index = index.replace(CXF_PLUGIN+"_", ""); //$NON-NLS-1$ //$NON-NLS-2$
				            return index;
				        }						
					}
					// This break only leaves the switch. The loop then goes on to the next
					// container entry.
					break;
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		// An empty string means no container entry refers to the CXF plug-in, or the classpath
		// could not be read.
		return ""; //$NON-NLS-1$
	}
	
	public static void copyJarFile(JarFile jarFile, File destDir) throws IOException {
		String fileName = jarFile.getName();
		// The substring keeps the leading separator; File(parent, child) joins it onto destDir.
		String fileNameLastPart = fileName.substring(fileName
				.lastIndexOf(File.separator));
		File destFile = new File(destDir, fileNameLastPart);
		JarOutputStream jos = null;
		try {
			jos = new JarOutputStream(new FileOutputStream(destFile));
			for (Enumeration<JarEntry> entries = jarFile.entries(); entries
					.hasMoreElements();) {
				InputStream is = null;
				try {
					JarEntry entry = entries.nextElement();

					is = jarFile.getInputStream(entry);
					// Only the entry name is carried over into the new JarEntry. Entries are
					// written in the source jar's order, and the manifest is copied as an ordinary
					// entry.
					jos.putNextEntry(new JarEntry(entry.getName()));
					int bytesRead = 0;
					byte buffer[] = new byte[4096];

					while ((bytesRead = is.read(buffer)) != -1) {
						jos.write(buffer, 0, bytesRead);
					}
				} catch (Exception e) {
					e.printStackTrace();
					throw (e instanceof IOException) ? (IOException) e : new IOException(e);
				} finally {
					if (is != null) {
						is.close();
					}
					if (jos != null) {
						jos.flush();
						jos.closeEntry();
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw (e instanceof IOException) ? (IOException) e : new IOException(e);
		} finally {
			if (jos != null) {
				jos.close();
			}
			// The JarFile is closed here, so the caller hands over ownership and must not use it
			// after this call.
			jarFile.close();
		}
	}
    
    public static void writeOsgiConfiguration(IMigrationContext migrationContext, IProject project, 
            String className, String classPackageName, boolean isSingleXPGProject) throws CoreException {
        IFolder osgiInf = project.getFolder("OSGI-INF"); //$NON-NLS-1$
        if (!osgiInf.exists()) {
            osgiInf.create(false, true, new NullProgressMonitor());
        }
        // For classPackageName "a.b" and className "F", the namespace becomes "a.b.F" and the
        // implementation class "a.b.cxf.FCustomXPathFunctionGroup".
        String functionGroupNamespace = classPackageName+"." + className; //$NON-NLS-1$
        String packageName = classPackageName+CUSTOM_XPATH_FUNCTION_PACKAGE_SUFFIX+"."; //$NON-NLS-1$
        // An empty package puts the generated class in the default package. classPackageName must
        // not be null, since equals is called on it.
        if(classPackageName.equals("")) { //$NON-NLS-1$
            functionGroupNamespace = className;
            packageName = ""; //$NON-NLS-1$
        }
        String osgiFileContent = CXF_OSGI_CONFIG_CONTENT.replace("$functionGroupNamespace$", functionGroupNamespace); //$NON-NLS-1$
        osgiFileContent = osgiFileContent.replace("$functionGroup$", className + CUSTOM_XPATH_FUNCTION_JAVA_CLASS_SUFFIX); //$NON-NLS-1$
        osgiFileContent = osgiFileContent.replace("$packageName$", packageName); //$NON-NLS-1$
        // A single XPG project gets one file per class, so several function groups can share
        // OSGI-INF. Otherwise the single cxf.xml is overwritten on each call.
        createFile(migrationContext, isSingleXPGProject ? className + "_cxf.xml" : "cxf.xml", osgiInf, osgiFileContent, new NullProgressMonitor()); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    public static void addJARToClassPath(IProject project, List<String> srcFolders, 
            List<String> classesFolders, List<String> libFolders, List<IProject> referencedProjects, List<String> requiredBundles, 
            List<String> importPackages, List<String> exportedPackages,boolean isSingleXPGProject,List<String> jars,IProgressMonitor progressMonitor) {

        IJavaProject javaProject = JavaCore.create(project);
        try {
            IProjectDescription projectDescription = project.getDescription();

            // Configure the classpath entry for the referenced projects
            List<IClasspathEntry> newClasspathEntries = new ArrayList<IClasspathEntry>();
            
            if (referencedProjects.size() != 0) {
                projectDescription.setReferencedProjects(referencedProjects.toArray(new IProject[referencedProjects.size()]));
                
                for (IProject referencedProject : referencedProjects) {
                    IClasspathEntry referencedProjectClasspathEntry = JavaCore.newProjectEntry(referencedProject.getFullPath());
                    newClasspathEntries.add(referencedProjectClasspathEntry);
                }
                project.setDescription(projectDescription, progressMonitor);
            }
            
            // Setup the source folder and its path
            Collections.reverse(srcFolders);
            for(String src : srcFolders) {
                IFolder srcContainer = project.getFolder(src);
                if (!srcContainer.exists()) {
                    srcContainer.create(false, true, progressMonitor);
                }
                IClasspathEntry srcClasspathEntry = JavaCore.newSourceEntry(srcContainer.getFullPath());
                newClasspathEntries.add(0,srcClasspathEntry);
            }
            // Setup the  Libfolder
            Collections.reverse(libFolders);
            for(String lib : libFolders) {
                IFolder srcContainer = project.getFolder(lib);
                if (!srcContainer.exists()) {
                    srcContainer.create(false, true, progressMonitor);
                }
            }
            // Setup the class folder
            Collections.reverse(classesFolders);
            for (String classesFolder : classesFolders) {
                 IFolder classContainer = project.getFolder(classesFolder);                   
                 if (!classContainer.exists()) {
                         classContainer.create(false, true, progressMonitor);
                 }
             }

			//sets the rest of the class path entries
            
            newClasspathEntries.add(JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER/org.eclipse.jdt.internal.debug.ui.launcher.StandardVMType/J2SE-1.5"))); //$NON-NLS-1$
            newClasspathEntries.add(JavaCore.newContainerEntry(new Path("org.eclipse.pde.core.requiredPlugins"))); //$NON-NLS-1$
            
            IClasspathEntry[] entries = javaProject.getRawClasspath();
            List<IClasspathEntry> classpathEntries = Arrays.asList(entries);
            ArrayList<IClasspathEntry> entryPathList = new ArrayList<IClasspathEntry> ();
            for(IClasspathEntry i: classpathEntries) {
                entryPathList.add(i);
            }
            
            ArrayList<IPath> newFilePathList = new ArrayList<IPath>();
            for(IClasspathEntry e : classpathEntries) {
            	newFilePathList.add(e.getPath());
            }
            
            ArrayList<IPath> missingFilePathList = new ArrayList<IPath>();
            boolean added=false;
            
            // A single XPG project only rewrites the classpath when lib holds files whose paths
            // are not already on it. Every file under lib is then added.
            if(isSingleXPGProject) {
                IFolder folder = project.getFolder("lib");
                ArrayList<IPath> fileLibPathList = new ArrayList<IPath>();
                // Every file under lib is collected, at any depth and whatever its extension.
                collectFiles(folder, fileLibPathList, null);
                for(IPath i : fileLibPathList) {
                    if(!newFilePathList.contains(i)) {
                        missingFilePathList.add(i);
                    }
                }
            
                for(IPath p: fileLibPathList) {
                    newClasspathEntries.add(JavaCore.newLibraryEntry(p, null, null));
                }
            
                if(!missingFilePathList.isEmpty()) {
                    added = true;
                }

            } else {
                IFolder folder = project.getFolder("lib");
                ArrayList<IPath> fileLibPathList = new ArrayList<IPath>();
                collectFiles(folder, fileLibPathList, null);
                for(IPath i : fileLibPathList) {
                    newClasspathEntries.add(JavaCore.newLibraryEntry(i, null, null));
                }
                if(!fileLibPathList.isEmpty()) {
                    added = true;
                }

            }
            // When lib has no files to add, the classpath is left unchanged and every entry built
            // above is discarded. When it is written, it holds only the entries built in this
            // method.
            if(added) {
                javaProject.setRawClasspath(newClasspathEntries.toArray(new IClasspathEntry[newClasspathEntries.size()]), null);
            }
            
            // The fixed classes folder is deleted even if classesFolders just created it.
            IFolder classesFolder = project.getFolder(CLASSES_FOLDER);
            classesFolder.delete(true, null);
           
            project.refreshLocal(IResource.DEPTH_INFINITE, null);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    

    /**
     * Either list may be null to skip it. Subfolders are walked depth first. A CoreException stops
     * the walk of that folder and keeps what was already collected.
     */
    public static void collectFiles(IFolder folder, ArrayList<IPath> filePathList, ArrayList<IFile> fileList) {
        try {
            for(IResource r : Arrays.asList(folder.members())) {
                if(r instanceof IFolder) {
                    collectFiles((IFolder)r, filePathList, fileList);
                } else {
                    if(fileList != null)
                        fileList.add((IFile)r);
                    if(filePathList != null)
                        filePathList.add(((IFile)r).getFullPath());
                }
            }
        } catch (CoreException e) {
            e.printStackTrace();
        }
        
    }

    private static void createBuildProps(IMigrationContext migrationContext, IProgressMonitor progressMonitor, IProject project, List<String> srcFolders, boolean osgiDS,boolean isSingleXPGProject) {
        
        // For ["src","gen"] this gives "source.. = src/,gen/". An empty list leaves "source.. = "
        // with no value.
        StringBuilder bpContent = new StringBuilder("source.. = "); //$NON-NLS-1$
        for(Iterator<String> iterator = srcFolders.iterator(); iterator.hasNext();) {
            bpContent.append(iterator.next()).append('/');
            if(iterator.hasNext()) {
                bpContent.append(","); //$NON-NLS-1$
            }
        }
        bpContent.append("\n"); //$NON-NLS-1$
        bpContent.append("bin.includes = META-INF/,.,plugin.xml,OSGI-INF/,lib/\n"); //$NON-NLS-1$
        createFile(migrationContext, "build.properties", project, bpContent.toString(), progressMonitor); //$NON-NLS-1$
    }

    private static void createManifest(IMigrationContext migrationContext, String projectName, List<String> requiredBundles, List<String> importPackages,
            List<String> exportedPackages, boolean osgiDS, List<String> bundleClassPaths, IProgressMonitor progressMonitor,IProject project,boolean isSingleXPGProject) throws CoreException {
        
        IFolder metaInf = project.getFolder("META-INF"); //$NON-NLS-1$
        
        if (!metaInf.exists()) {
            metaInf.create(false, true, progressMonitor);
        }
        /*
         * get the file under the meta-inf folder
         * if single xpg project is enabled and the manifest exists, gather all packages of classes to export them
         */
        IFile file = metaInf.getFile(new Path("MANIFEST.MF")); //$NON-NLS-1$
        
        HashSet<String> allPackages = new HashSet<String>();
        
        // This step only runs for an existing manifest in a single XPG project. The package of
        // every source root that holds at least one compilation unit is added to the caller's
        // exportedPackages list.
        if (isSingleXPGProject && file.exists()) {
            IJavaProject javaProject = JavaCore.create(project);
            // get all package roots
            IPackageFragmentRoot[] pkgFrgmRoots = javaProject.getAllPackageFragmentRoots();
            
            for (IPackageFragmentRoot packageFragmentRoot : pkgFrgmRoots) {
                // check if root is archive or not
                if (!packageFragmentRoot.isArchive()){
                    // cursor to descend one level
                    for (IJavaElement pkg : packageFragmentRoot.getChildren()) {
                        // The default package has an empty name and is skipped, because an empty
                        // name cannot appear in Export-Package.
                        if (pkg != null && !pkg.getElementName().isEmpty() && pkg instanceof IPackageFragment) {
                            if (pkg instanceof IFolder) {
                                continue;
                            }
                            IJavaElement[] javaElements = ((IPackageFragment) pkg).getChildren();
                            for (int i = 0; i < javaElements.length; i++) {
                                IJavaElement javaElement = javaElements[i];
                                if (javaElement.getElementType() == IJavaElement.COMPILATION_UNIT) {
                                    allPackages.add(((IPackageFragment) pkg).getElementName());
                                }
                            }
                        }
                    }
                }
            }
            // add all packages of classes to exportPackages
            exportedPackages.addAll(allPackages);
        }
        
        StringBuilder maniContent = new StringBuilder("Manifest-Version: 1.0\n"); //$NON-NLS-1$
        maniContent.append("Bundle-ManifestVersion: 2\n"); //$NON-NLS-1$
        maniContent.append("Bundle-Name: ").append(projectName).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        maniContent.append("Bundle-SymbolicName: ").append(projectName).append("; singleton:=true\n"); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        maniContent.append("Bundle-Version: 1.0.0\n");    //$NON-NLS-1$    
        
        if(requiredBundles != null && requiredBundles.size() > 0) {
            maniContent.append("Require-Bundle: ");//$NON-NLS-1$
            
            for (int i = 0; i < requiredBundles.size(); i++) {
                maniContent.append(" ").append(requiredBundles.get(i)).append(i < requiredBundles.size() - 1 ? ",\n" : "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
        }
        
        if(importPackages != null && importPackages.size() > 0) {
            maniContent.append("Import-Package: ");//$NON-NLS-1$
            boolean firstIt = true;
            
            // Continuation lines start with a space, as the manifest format requires. For
            // ["a","b"] this gives "Import-Package:  a,\n b".
            for (String entry : importPackages) {
                if(firstIt) {
                    firstIt = false;
                } else {
                    maniContent.append(",\n");//$NON-NLS-1$
                }
                maniContent.append(" ").append(entry); //$NON-NLS-1$
            }
            maniContent.append("\n");//$NON-NLS-1$
        }
        
        if(exportedPackages != null && !exportedPackages.isEmpty()) {
            // The first package follows the header directly; each later one goes on its own
            // continuation line.
            maniContent.append("Export-Package: ").append(exportedPackages.get(0)); //$NON-NLS-1$
            int count = exportedPackages.size();
            for(int i = 1; i < count; i++) {
                maniContent.append(",\n ").append(exportedPackages.get(i));                 //$NON-NLS-1$
            }
            maniContent.append("\n");  //$NON-NLS-1$
        }
        
        if(bundleClassPaths != null && !bundleClassPaths.isEmpty()) {
            maniContent.append("Bundle-ClassPath: ").append(bundleClassPaths.get(0)); //$NON-NLS-1$
            int count = bundleClassPaths.size();
            for(int i = 1; i < count; i++) {
                maniContent.append(",\n ").append(bundleClassPaths.get(i));                 //$NON-NLS-1$
            }
        maniContent.append("\n");  //$NON-NLS-1$
        }
        
        maniContent.append("Bundle-RequiredExecutionEnvironment: JavaSE-1.7\n");          //$NON-NLS-1$ 
        
        if(osgiDS) {
            if (isSingleXPGProject) {
                IFolder osginfFolder = project.getFolder("OSGI-INF");
                     
                if (!osginfFolder.exists()) {
                    osginfFolder.create(false, true, progressMonitor);
                }
                
                ArrayList<IFile> osgiFileList = new ArrayList<IFile> ();
                collectFiles(osginfFolder, null, osgiFileList );
                
                if(!osgiFileList.isEmpty()) {
                    // Every file collected under OSGI-INF is listed by its name. With no files,
                    // the header is written with no value.
                    maniContent.append("Service-Component: OSGI-INF/").append(osgiFileList.get(0).getName()); //$NON-NLS-1$
                    int count = osgiFileList.size();
                    for(int i = 1; i< count; i++) {
                        maniContent.append(",\n OSGI-INF/").append(osgiFileList.get(i).getName());  //$NON-NLS-1$
                    }
                } else {
                    maniContent.append("Service-Component:");
                }
                
                maniContent.append("\n");            
            } else {
                // This fixed name matches the file writeOsgiConfiguration writes when
                // isSingleXPGProject is false.
                maniContent.append("Service-Component: OSGI-INF/cxf.xml\n");         //$NON-NLS-1$     
            }
        }
        createFile(migrationContext, "MANIFEST.MF", metaInf, maniContent.toString(), progressMonitor);     //$NON-NLS-1$ 
    }

    /**
     * Creates a file whose content is equal to the specified string.
     * 
     * @param name; used as the new workbench resource name
     * @param container the parent container to create this file
     * @param content the string used to create the contents of the file
     * @param progressMonitor the progress monitor used to report progress to the UI and to cancel the file creation
     *            operation
     * @return the new IFile
     */
    public static IFile createFile(IMigrationContext migrationContext, String name, IContainer container, String content,
            IProgressMonitor progressMonitor) {
        IFile file = container.getFile(new Path(name));

        try {
            // The text is encoded with the file's charset, which for a new file is the one it
            // inherits from its container.
            InputStream stream = new ByteArrayInputStream(content.getBytes(file.getCharset()));

            // An existing file is overwritten. force=true and keepHistory=true keep the old
            // contents in local history.
            if (file.exists()) {
                file.setContents(stream, true, true, progressMonitor);

            } else {
                file.create(stream, true, progressMonitor);
            }

            stream.close();
        } catch (Exception exception) {

            // Failures are only logged. The returned handle does not prove the file exists.
            exception.printStackTrace();
            migrationContext.getLogger().error(exception.getMessage(), exception);
        }

        // Progress advances by one unit per call, whether or not the write succeeded.
        progressMonitor.worked(1);

        return file;
    }

    /**
     * Creates a file whose content is equal to the specified bytes.
     * 
     * @param name; used as the new workbench resource name
     * @param container the parent container to create this file
     * @param content the bytes used to create the contents of the file
     * @param progressMonitor the progress monitor used to report progress to the UI and to cancel the file creation
     *            operation
     * @return the new IFile
     */
    public static IFile createFile(IMigrationContext migrationContext, String name, IContainer container, byte[] content,
            IProgressMonitor progressMonitor) {
        IFile file = container.getFile(new Path(name));
        try {
            InputStream stream = new ByteArrayInputStream(content);

            if (file.exists()) {
                file.setContents(stream, true, true, progressMonitor);
            } else {
                file.create(stream, true, progressMonitor);
            }

            stream.close();

        } catch (Exception exception) {
            migrationContext.getLogger().error(exception.getMessage(), exception);
        }
        progressMonitor.worked(1);
        return file;
    }

    /**
     * This method is similar to
     * {@link #createFile(IMigrationContext, String, IContainer, String, IProgressMonitor)} but it additionally sets a specific
     * charSet.
     * 
     * @param name; used as the new workbench resource name
     * @param container the parent container to create this file
     * @param content the string used to create the contents of the file
     * @param charSet
     * @param progressMonitor the progress monitor used to report progress to the UI and to cancel the file creation
     *            operation
     * @return the new IFile
     */
    public static IFile createFile(IMigrationContext migrationContext, String name, IContainer container, String content,
            String charSet, IProgressMonitor progressMonitor) throws CoreException {
        IFile file = createFile(migrationContext, name, container, content, progressMonitor);
        // The content has already been encoded and written with the charset in effect before this
        // call. setCharset changes only how the bytes are read back; it does not re-encode them.
        if (file != null && charSet != null) {
            file.setCharset(charSet, progressMonitor);
        }
        return file;
    }

    /**
     * Creates a file whose content is read from the specified URL.
     * 
     * @param name; used as the new workbench resource name
     * @param container the parent container to create this file
     * @param contentUrl URL used to create the content of the file
     * @param progressMonitor the progress monitor used to report progress to the UI and to cancel the file creation
     *            operation
     * @return the new IFile
     */
    public static IFile createFile(IMigrationContext migrationContext, String name, IContainer container, URL contentUrl,
            IProgressMonitor progressMonitor) {
        IFile file = container.getFile(new Path(name));
        InputStream inputStream = null;
        try {
            inputStream = contentUrl.openStream();
            if (file.exists()) {
                file.setContents(inputStream, true, true, progressMonitor);

            } else {
                file.create(inputStream, true, progressMonitor);
            }
            inputStream.close();

        } catch (Exception exception) {
            migrationContext.getLogger().error(exception.getMessage(), exception);
        } finally {
            // Closing again in finally also covers the paths where an exception skipped the close
            // above.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException exception) {
                    migrationContext.getLogger().error(exception.getMessage(), exception);
                }
            }
        }

        progressMonitor.worked(1);
        return file;
    }

}
