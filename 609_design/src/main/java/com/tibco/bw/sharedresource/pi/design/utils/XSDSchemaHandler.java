package com.tibco.bw.sharedresource.pi.design.utils;

import com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.channels.FileChannel;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class XSDSchemaHandler {
	
	public static XSDSchemaHandler INSTANCE = new XSDSchemaHandler();
	
	/**
	 * File name of the schema shipped in the plugin's schema folder.
	 */
	protected static String SCHEMA_NAME = "adpi_output.xsd";
	
	/**
	 * Returns the input stream of the XSD schema shipped in the plugin's schema folder.
	 * @return FileInputStream - The stream of the schema, null if the file does not exist
	 * @throws IOException - If any I/O error occurs
	 */
	public FileInputStream getSchemaAsInputStream() throws IOException
	{
		// FileLocator turns the bundle entry into a local file URL. Appending SCHEMA_NAME directly
		// requires baseDirPath to end with a separator.
		URL baseDirUrl = Platform.getBundle("com.tibco.bw.sharedresource.pi.design").getEntry("/schema");
		String baseDirPath = FileLocator.toFileURL(baseDirUrl).getFile();
		FileInputStream fi = null;
		File file = new File(baseDirPath+SCHEMA_NAME);
		// file is never null here; a missing schema yields null.
		if(file!=null && !file.exists()){
			System.out.println("xsd file is not exist...");
			return null;
		}
		try {
			fi = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The caller owns the stream; it is also null when opening fails.
		return fi;
	}
	
	
	/**
	 * obj must be a PIServerConnection, and nothing happens while it has no resource. The plugin's
	 * adpi_output.xsd is copied to <project>/Schemas/.RalvaRiaPI/AF/afpi.xsd, and an existing file
	 * is never overwritten.
	 */
	public void copyXSDToSchemaFolder(EObject obj,TransactionalEditingDomain transactionEditingDomain){
		PIServerConnection piserverconnection = (PIServerConnection)obj;
		if(piserverconnection.eResource()!=null){
			IProject iProject = ProjectResourceHelper.getCurrentProject(piserverconnection);
			String projectName = iProject.getName();
			// Calculate path to Schemas folder
			IPath savePath = new Path(projectName);
			savePath = savePath.append("Schemas");
			savePath = savePath.append(".RalvaRiaPI");
			savePath = savePath.append("AF");
			
			savePath = savePath.append("afpi.xsd");
			
			try{
				Resource destReource = getDestinationResource(savePath, true, transactionEditingDomain);
				URI uri = destReource.getURI();
				// For platform:/resource/Proj/Schemas/.RalvaRiaPI/AF/afpi.xsd, segment 1 is "Proj"
				// and the last segment is "afpi.xsd".
				String fileName = uri.segment(uri.segmentCount()-1);
				String projectSegment = uri.segment(1);
				IContainer icontainer = createPath(getContainerPath(destReource), getProject(projectSegment));
				IFile ifile = icontainer.getFile(new Path(fileName));
				
				if (!ifile.exists()) {
					// If the xsd file does not exist, 
					// copy the XSD file from plugin directory
					FileInputStream fin = XSDSchemaHandler.INSTANCE.getSchemaAsInputStream();
					if (fin != null) {
						copy(ifile,fin);
		
					}
					// The copy writes through java.io, so the workspace sees the new file only
					// after this refresh.
					ifile.refreshLocal(IResource.DEPTH_ZERO, null);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	 private void copy(IFile ifile,FileInputStream fi) {

	        FileOutputStream fo = null;
	        FileChannel in = null;
	        FileChannel out = null;
	        try {
	        	
	        	// The file's file-system location is written directly, outside the workspace API.
	        	fo = new FileOutputStream(ifile.getLocation().toFile());
	            in = fi.getChannel();//得到对应的文件通道
	            out = fo.getChannel();//得到对应的文件通道
	            in.transferTo(0, in.size(), out);//连接两个通道，并且从in通道读取，然后写入out通道
	        } catch (IOException e) {
	            e.printStackTrace();
	        }finally{
	        	try {
					// The input stream is closed here even when the output could not be opened, so
					// callers must not reuse it.
					fi.close();
					if (in != null) {
						in.close();
					}
					if (fo != null) {
						fo.close();
					}
					if (out != null) {
						out.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }

	    }
	
	/**
	 * Missing parent containers are created recursively first. After that, every folder of ipath
	 * between the URI prefix and the last segment, the file name, is created.
	 */
	private IContainer createPath(IPath ipath, IContainer icontainer)
		throws CoreException
	{
		if(!icontainer.exists())
			createPath(icontainer.getFullPath(), icontainer.getParent());
		Object container = icontainer;
		// Example: "platform:/resource/Proj/Schemas/.RalvaRiaPI/AF/afpi.xsd" has device "platform:"
		// and segments resource, Proj, Schemas, .RalvaRiaPI, AF, afpi.xsd. With j = 2 and i = 5,
		// the folders Schemas, .RalvaRiaPI and AF are created.
		int i = ipath.segmentCount() - 1;
		int j = 1;
		String device = ipath.getDevice();
		// skip the URI prefix segments before the project folders
		if(device != null && device.equals("platform:"))
			j = 2;
		else
		if(ipath.toString().startsWith("platform:/resource/"))
			j = 3;
		for(; j < i; j++)
		{
			String segment = ipath.segment(j);
			container = ((IContainer) (container)).getFolder(new Path(segment));
			if(!((IContainer) (container)).exists())
				createFolder((IContainer)container);
		}

		return (IContainer)container;
	}
	
	/**
	 * Not forced, so this fails if something already exists at the path; callers check exists
	 * first.
	 */
	private void createFolder(IContainer icontainer)
		throws CoreException
	{
		((IFolder)icontainer).create(false, true, null);
	}
	
	private IContainer getProject(String s)
	{
		IWorkspaceRoot iworkspaceroot = ResourcesPlugin.getWorkspace().getRoot();
		return iworkspaceroot.getProject(s);
	}
	
	private IPath getContainerPath(Resource resource)
	{
		// The whole URI string becomes the path, so its scheme turns into the device that
		// createPath checks for.
		Path path = new Path(resource.getURI().toString());
		return path;
	}
	
	/**
	 * The existing resource is loaded when possible. A missing file makes the load throw, and
	 * then, if createIfMissing is true, a new empty resource is created for the same URI.
	 */
	private Resource getDestinationResource(IPath ipath, boolean createIfMissing, TransactionalEditingDomain transactionEditingDomain) throws Exception
	   {
	       Resource resource = null;
	       URI uri = getDestinationResourceSet(transactionEditingDomain).getURIConverter().normalize(URI.createPlatformResourceURI(ipath.toString()));
	       if(uri != null){
		       try {
				resource = getDestinationResourceSet(transactionEditingDomain).getResource(uri, true);
	           } catch (Exception e) {
				if(resource == null && createIfMissing){
					resource = getDestinationResourceSet(transactionEditingDomain).createResource(uri);
			        }
			}
	       }
	       return resource;
	   }
	
	private ResourceSet getDestinationResourceSet(TransactionalEditingDomain transactionEditingDomain)
	{
		return transactionEditingDomain.getResourceSet();
	}
	
	
		
}
