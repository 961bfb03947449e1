/*
 * Offers design-time helpers for the workspace project behind an EMF model object: finding that
 * project and its Java project, building a class loader over the project's runtime class path,
 * creating XML Schema element particles, and reading the methods of the EJBHome type. getProject
 * and getJavaProject feed getClassLoader and getObjectMethods, so a model object or a project
 * leads to the Java model lookups. One shared instance is created lazily through getInstance, and
 * it holds no state.
 */
package com.tibco.bw.sharedresource.ejb.design.common;

import com.tibco.bw.design.util.BWResourceUtil;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.SchemaOutputResolver;
import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

public class JavaBaseActivityHelper {
	
	private static JavaBaseActivityHelper instance=null;
	
	private JavaBaseActivityHelper()
	{
	}
	
	public static JavaBaseActivityHelper getInstance()
	{
		// Creates the helper on the first call and returns that same object on every later call.
		if(instance==null)
		{
			instance=new JavaBaseActivityHelper();
		}
		return instance;
	}
	
	/**
	 * Builds a URLClassLoader whose parent is this class's own loader. It covers each entry of the
	 * project's default runtime class path plus two sibling paths derived from that entry. If
	 * computing the class path throws, the array stays empty and the loader gets no URLs.
	 */
	public URLClassLoader getClassLoader(IProject project){
		
		IJavaProject javaProject=getJavaProject(project);
		String[] defaultClassPath = new String[0];
		try {
			defaultClassPath = JavaRuntime.computeDefaultRuntimeClassPath(javaProject);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		List<URL> urlList = new ArrayList<URL>();
		for(int i=0;i<defaultClassPath.length;i++){
			String pathName = defaultClassPath[i];
			// String.replace changes every occurrence of bin, not only a folder name. For example,
			// /ws/p/bin becomes /ws/p/src and /ws/p/.annoxfiles.
			String srcName = pathName.replace("bin", "src");
			String annoName = pathName.replace("bin", ".annoxfiles");
	        IPath path = new Path(pathName);
	        IPath srcPath = new Path(srcName);
	        IPath annoPath = new Path(annoName);
	        URL url =null;
	        URL srcUrl=null;
	        URL annoUrl=null;
			try {
				// If a conversion throws, the URLs not yet built stay null and are still added
				// below.
				url=path.toFile().toURI().toURL();
				srcUrl=srcPath.toFile().toURI().toURL();
				annoUrl=annoPath.toFile().toURI().toURL();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			// Each class path entry adds three URLs in a fixed order: class folder, source folder,
			// annotation folder. A class path of n entries therefore gives 3n URLs, searched in
			// that order after the parent loader.
			urlList.add(url);
			urlList.add(srcUrl);
			urlList.add(annoUrl);
		}
		
		ClassLoader classLoader = getClass().getClassLoader();
		URL[] urls = urlList.toArray(new URL[urlList.size()]);
		URLClassLoader cl = new URLClassLoader(urls, classLoader);
		return cl;
		
	}
	
	/**
	 * Schema output resolver that writes every generated schema to the single file named by
	 * mi_baseDir. It ignores the namespace URI and the suggested file name passed to createOutput.
	 */
	class MySchemaOutputResolver extends SchemaOutputResolver { 
		String mi_baseDir;
		public MySchemaOutputResolver(String _mi_baseDir) {
			mi_baseDir = _mi_baseDir;
		}
		 @Override
		 public Result createOutput(String s, String s1) throws IOException {                      
		    return new StreamResult(new File(mi_baseDir));     
		 } 
	 } 
	
	
	public IProject getProject(EObject eObject){
		
		// Walks from the model object to its resource, then to the workspace file behind it, then
		// to that file's project. It returns null as soon as any step yields null.
		if(eObject!=null){
			Resource eResource=eObject.eResource();
			if(eResource!=null){
				IFile eFile=BWResourceUtil.getIFile(eResource);
				if(eFile!=null){
					IProject proj=eFile.getProject();
					return proj;
				}
			}
		}
		return null;
		
	}
	
	public IJavaProject getJavaProject(IProject proj){
		
		IJavaProject ijp=null;
		// A null project gives a null Java project, and JavaCore is not called.
		if(proj!=null){
			ijp=JavaCore.create(proj);
		}
		return ijp;
		
	}
	
	
	
	//xsdFactory, xsdSchemaDefinition, elementName, elementType, minOccurs, maxOccurs
	public XSDParticle generateElementParticle(XSDFactory xsdFactory, XSDSchema xsdSchema, String name, String type, int minOcc, int maxOcc) {
	       // The type name is resolved in the XML Schema namespace, so it must be a built-in type
	       // such as string or int. The element is unqualified and wrapped in a particle with the
	       // given bounds. For example, 0 and 1 give an optional element, and a maxOcc of -1 means
	       // unbounded in the EMF XSD model.
	       XSDElementDeclaration elementDeclaration = xsdFactory.createXSDElementDeclaration();                                      
	        elementDeclaration.setName(name);                                                                                      
	        elementDeclaration.setTypeDefinition(xsdSchema.resolveTypeDefinition("http://www.w3.org/2001/XMLSchema", type));       
	        elementDeclaration.setForm(XSDForm.UNQUALIFIED_LITERAL);                                                               
	                                                                                                                               
	        XSDParticle xsdParticle = xsdFactory.createXSDParticle();                                                              
	        xsdParticle.setContent(elementDeclaration);                                                                            
	        xsdParticle.setMinOccurs(minOcc);                                                                                       
	        xsdParticle.setMaxOccurs(maxOcc);                                                                                       
	                                                                                                                               
	        return xsdParticle;                                                                                                    
	 } 
	
	/**
	 * Returns the methods of an EJBHome type found in a binary javax.ejb package fragment of the
	 * object's project. It returns null when no such type is found or when the Java model throws.
	 */
	public IMethod[] getObjectMethods(EObject cachedEObject){
		IProject theCurrentProject=getInstance().getProject(cachedEObject);
		IJavaProject ijp=getInstance().getJavaProject(theCurrentProject);
		IMethod[] methods=null;
		try {
			IPackageFragment[] ijProject=ijp.getPackageFragments();
			for(IPackageFragment ipf:ijProject){
				// kind 2: binary package fragment
				if(ipf.getKind()==2){
					// Only the package name is compared. The loops keep scanning after a match, so
					// if several class files hold an EJBHome type, the last one scanned supplies
					// the result.
					if(ipf.getElementName().equals("javax.ejb")){
						IClassFile[] classFiles=ipf.getClassFiles();
						for(IClassFile cFile:classFiles){
							IJavaElement[] elements=cFile.getChildren();
							for(IJavaElement element:elements){
								if(element.getElementName().equals("EJBHome")){
									// Skips children that share the name but are not types.
									if(element instanceof IType){
										IType type=(IType)element;
										methods=type.getMethods();
									}
								}
							}	
						}
					}
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return methods;
	}
	
	
}
