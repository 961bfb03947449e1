/*
 * Serves the Java and EJB activity designers with project-based helpers. It builds a class loader
 * over a Java project's runtime classpath plus sibling source and .annoxfiles directories. With
 * that loader, generateSchema loads a named class, writes its Annox descriptor and produces an XML
 * schema through JAXB. It also builds type-selection dialogs, resolves the workspace and Java
 * project behind an EMF object, and creates XSD element particles. Other helpers read the methods
 * of EJBHome, EJBObject or Object from binary library fragments and check a recorded parameter
 * list against a method signature.
 */
package com.tibco.bw.palette.ejb.design.common;

import com.sun.xml.bind.api.JAXBRIContext;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.palette.ejb.design.Messages;
import com.tibco.bw.palette.ejb.design.util.AnnoxSerializer;
import com.tibco.bw.palette.ejb.design.util.JavaTypeHelper;
import com.tibco.bw.palette.ejb.model.java.MethodParameter;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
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
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.dialogs.FilteredTypesSelectionDialog;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.jvnet.annox.xml.bind.AnnoxAnnotationReader;

public class JavaBaseActivityHelper {

	private static JavaBaseActivityHelper instance;
	
	private JavaBaseActivityHelper() {
		
	}
	
	/**
	 * Get the instance of the helper.
	 */
	public static JavaBaseActivityHelper getInstance() {
		// Created on first call; the helper has no instance fields, so one object serves every
		// caller.
		if (instance == null)
			instance = new JavaBaseActivityHelper();
		
		return instance;
	}
	
	
	/**
	 * The caller owns the returned loader and should close it when done, as generateSchema does.
	 */
	public URLClassLoader getClassLoader(IProject project){
		IJavaProject jproject = getJavaProject(project);
		String[] classPathEntries = new String[0];
		try {
			// If the runtime classpath cannot be computed, the error is printed and the array
			// stays empty, giving a loader with no URLs of its own.
			classPathEntries = JavaRuntime.computeDefaultRuntimeClassPath(jproject);
		} catch (CoreException e1) {
			e1.printStackTrace();
		}
		
		List<URL> urlList = new ArrayList<URL>();
		for (int i = 0; i < classPathEntries.length; i++) {
		     String entry = classPathEntries[i];
		     // Each entry adds three URLs: the entry itself, and copies with every bin replaced by
		     // src and by .annoxfiles. For example, /ws/p/bin yields /ws/p/src and
		     // /ws/p/.annoxfiles; String.replace changes every occurrence, not only the last
		     // segment.
		     String src   = entry.replace("bin", "src");
		     String annox   = entry.replace("bin", ".annoxfiles");
		     
		     IPath path = new Path(entry);
		     IPath sourcePath = new Path(src);
		     IPath annoxPath = new Path(annox);
		     URL url = null;
		     URL sourceUrl = null;
		     URL descriptor = null;
		     try {
		         url = path.toFile().toURI().toURL();
		         sourceUrl = sourcePath.toFile().toURI().toURL();
		         descriptor = annoxPath.toFile().toURI().toURL();
		     } catch(MalformedURLException e) {
		    	 e.printStackTrace();
		     }
		     urlList.add(url);
		     urlList.add(sourceUrl);
		     urlList.add(descriptor);
		}
		// URLClassLoader delegates parent-first, so the plug-in's own loader is asked before any
		// project path.
		ClassLoader parent = this.getClass().getClassLoader();
		URL[] urls = urlList.toArray(new URL[ urlList.size() ]);
		URLClassLoader classLoader = new URLClassLoader(urls,parent);
		return classLoader;
	}
	
	
	
	
	/**
	 * The class is loaded through a fresh project loader; the schema is written to outputPath and
	 * the loader is closed at the end. Errors are printed and not rethrown.
	 */
	public void generateSchema(EObject xmlEObject, String className,
			String outputPath, IProject project) {
		
		Object os = null;
		Class javaClass = null;
		URLClassLoader classLoader = null;
		
		// Without an explicit project, the one holding xmlEObject's resource is used.
		if(project == null)
			project = getProject(xmlEObject);
		
		try {
			if(className != null && className != "" ){
				classLoader = JavaBaseActivityHelper.getInstance().getClassLoader(project);
				javaClass = classLoader.loadClass(className);
			}
			
		} catch (ClassNotFoundException e) {

			e.printStackTrace();
		}
		
		// For example, file:/tmp/a.xsd has its first colon at index 4 and becomes /tmp/a.xsd,
		// while C:/out/a.xsd, with its colon at index 1, is kept unchanged.
		if(outputPath != null ){
			// strip a four-character prefix such as "file:"
			if ((outputPath.indexOf(":"))== 4)outputPath = outputPath.substring(outputPath.indexOf(":")+1);
			
			try {
				
				// Nothing is generated when no class name was given or the class could not be
				// loaded.
				if(javaClass != null ){
				 	// The descriptor is produced before the JAXB context is built, because the
				 	// context reads the class's annotations through Annox while it is created.
				 	generateDescriptor(javaClass, project);
					ClassLoader OldclassLoader =Thread.currentThread()
							.getContextClassLoader();
					try {
						// JAXB and Annox resolve classes through the context class loader, so it
						// is switched to the project loader here and restored in the finally block
						// even if generation throws.
						Thread.currentThread().setContextClassLoader(classLoader);
							Map m = new HashMap();
							AnnoxAnnotationReader annox = new AnnoxAnnotationReader();
							// The ANNOTATION_READER property makes the JAXB reference
							// implementation read mapping annotations through Annox rather than
							// only from the compiled class.
							m.put(JAXBRIContext.ANNOTATION_READER, annox);
							
							JAXBContext jc = JAXBContext.newInstance(new Class[]{ javaClass }, m);
							jc.generateSchema(new MySchemaOutputResolver(outputPath));
					} finally {
						
						Thread.currentThread().setContextClassLoader(OldclassLoader);
					}
				}
			} catch (JAXBException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The loader exists only when a class name was given, and it is closed even when
		// outputPath is null.
		if (classLoader != null) {
			try {
				classLoader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	
	}
	/**
	 * Writes the Annox descriptor for the class; any failure is printed and swallowed, so schema
	 * generation still goes ahead without it.
	 */
	private void generateDescriptor(Class clazz,IProject project) {
		AnnoxSerializer annoSerializer;
		try {
			annoSerializer = new AnnoxSerializer(project);
			annoSerializer.generateAnnoxDescriptor(clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Ignores both the namespace and the suggested file name and returns a stream result for the
	 * single configured path, so every schema JAXB emits for the class goes to that one file.
	 */
	class MySchemaOutputResolver extends SchemaOutputResolver {
		String outputPath;
		public MySchemaOutputResolver(String outputPath){
			this.outputPath = outputPath;
			
		}
		@Override
		public Result createOutput(String ns, String file) throws IOException {
			return new StreamResult(new File(outputPath));
		}
	}
	
	
	
	/**
	 * Builds, but does not open, a single-selection dialog over all types visible in the project's
	 * default search scope, which includes its libraries.
	 */
	public FilteredTypesSelectionDialog getClassSelectionDialog(Composite formPro,IJavaProject iJavaProject){
		
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { iJavaProject });
		FilteredTypesSelectionDialog dialog = new FilteredTypesSelectionDialog(formPro.getShell(), false, 
																		   null, scope, IJavaSearchConstants.TYPE);

		dialog.setTitle(Messages.ClassPicker_ClassDialog_title);
		dialog.setMessage(Messages.ClassPicker_ClassDialog_message);
		return dialog;
	}
	
	/**
	 * Like getClassSelectionDialog, except that the scope is limited to the project's source
	 * folders, only classes are offered, and baseElement is passed on to the custom dialog.
	 */
	public com.tibco.bw.palette.ejb.design.jdtcommon.FilteredJavaTypesSelectionDialog getCustomizeClassSelectionDialog(Composite formPro,
			IJavaProject iJavaProject, EObject baseElement) {

		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { iJavaProject }, IJavaSearchScope.SOURCES);
		com.tibco.bw.palette.ejb.design.jdtcommon.FilteredJavaTypesSelectionDialog dialog = 
				new com.tibco.bw.palette.ejb.design.jdtcommon.FilteredJavaTypesSelectionDialog(formPro.getShell(), false, 
						 null, scope, IJavaSearchConstants.CLASS,baseElement);

		dialog.setTitle(Messages.ClassPicker_ClassDialog_title);
		dialog.setMessage(Messages.ClassPicker_ClassDialog_message);
		return dialog;
	}
	
	
	/**
	 * Get the IProject for the current model/initial selection. It should
	 * always be found but just in case.
	 * 
	 * @param object
	 * @return the project, or null if it cannot be determined
	 */
	public IProject getProject(EObject object) {
		// An object outside any resource, or a resource that BWResourceUtil cannot map to a
		// workspace file, leads to null.
		if (object != null) {
			Resource resource = object.eResource();
			if (resource != null) {
				IFile file = BWResourceUtil.getIFile(resource);
				if (file != null) {
					return file.getProject();
				}
			}
		}
		return null;
	}
	

	public IJavaProject getJavaProject(IProject project) {
		IJavaProject jproject = null;
		if (project != null) {
			// JavaCore.create returns a handle without checking for the Java nature, so null comes
			// back only for a null project.
			jproject = JavaCore.create(project);
		}
		return jproject;
	}
	
	/**
	 * Helper method to create a element particle with name and type.
	 * 
	 * @param xsdFactory
	 * @param xsdSchema
	 * @param name
	 * @param type
	 * @param minOccurs
	 * @param maxOccurs
	 * @return the particle
	 */
	public XSDParticle generateElementParticle(XSDFactory xsdFactory,
			XSDSchema xsdSchema, String name, String type, int minOccurs , int maxOccurs) {
		XSDElementDeclaration element = xsdFactory
		.createXSDElementDeclaration();
		element.setName(name);
		
		// The type name is resolved in the XML Schema namespace, so string yields xsd:string; the
		// element is only wrapped in the returned particle and is not added to the schema.
		XSDTypeDefinition stringSoapType = xsdSchema.resolveTypeDefinition("http://www.w3.org/2001/XMLSchema",type);
		element.setTypeDefinition(stringSoapType);
		
		element.setForm(XSDForm.UNQUALIFIED_LITERAL);
		
		XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setContent(element);
		
			// Bounds are copied as given; EMF XSD uses -1 in maxOccurs for unbounded, so 0 and -1
			// give an optional repeating element.
			particle.setMinOccurs(minOccurs);
		
			particle.setMaxOccurs(maxOccurs);
		
		return particle;
	}
	/**
	 * 
	 * Helper method returning the methods of javax.ejb.EJBHome.
	 * 
	 * @param ejbObject
	 * @return the methods, or null if EJBHome is not found
	 */
	public IMethod[] getObjectMethods(IType ejbObject) {
		// Only ejbObject's project is used: binary package fragments named javax.ejb are scanned
		// for a type named EJBHome. If several libraries contain one, the last scanned wins, and a
		// model error leaves null.
		IJavaProject jProject = ejbObject.getJavaProject();
		IClassFile classFile = null;
		IMethod[] method = null;

		try {
			IPackageFragment[] packageFragments = jProject.getPackageFragments();
			for (IPackageFragment iPackageFragment : packageFragments) {
				if (iPackageFragment.getKind() == IPackageFragmentRoot.K_BINARY) {
					if (iPackageFragment.getElementName().equals("javax.ejb")) {
						for (IClassFile iClassFile : iPackageFragment.getClassFiles()) {
							for (IJavaElement iJavaElement : iClassFile.getChildren()) {
								if (iJavaElement.getElementName().equals("EJBHome")) {
									if (iJavaElement instanceof IType) {
										method = ((IType) iJavaElement).getMethods();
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
		return method;
	}

	/**
	 * 
	 * Helper method returning the methods of javax.ejb.EJBObject.
	 * 
	 * @param ejbObject
	 * @return the methods, or null if EJBObject is not found
	 */
	public IMethod[] getRemoteObjectMethods(IType ejbObject) {
		// The same scan as getObjectMethods, but it looks for the type EJBObject.
		IJavaProject jProject = ejbObject.getJavaProject();
		IClassFile classFile = null;
		IMethod[] method = null;

		try {
			IPackageFragment[] packageFragments = jProject.getPackageFragments();
			for (IPackageFragment iPackageFragment : packageFragments) {
				if (iPackageFragment.getKind() == IPackageFragmentRoot.K_BINARY) {
					if (iPackageFragment.getElementName().equals("javax.ejb")) {
						for (IClassFile iClassFile : iPackageFragment.getClassFiles()) {
							for (IJavaElement iJavaElement : iClassFile.getChildren()) {
								if (iJavaElement.getElementName().equals("EJBObject")) {
									if (iJavaElement instanceof IType) {
										method = ((IType) iJavaElement).getMethods();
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
		return method;
	}
	
	/**
	 * Returns the remote methods for an EJB 3 Remote interface: the methods
	 * of java.lang.Object found in the binary java.lang package.
	 * 
	 */
	public IMethod[] getEJB3RemoteObjectMethods(EObject baseElement) {
		// The project comes from baseElement rather than from a type; a classpath without a binary
		// java.lang fragment holding Object leaves the result null.
		IProject project = JavaBaseActivityHelper.getInstance().getProject(baseElement);
		IJavaProject jProject = JavaBaseActivityHelper.getInstance().getJavaProject(project);
		IMethod[] method = null;
		try {
			IPackageFragment[] packageFragments = jProject.getPackageFragments();
			for (IPackageFragment iPackageFragment : packageFragments) {
				if (iPackageFragment.getKind() == IPackageFragmentRoot.K_BINARY) {
					if (iPackageFragment.getElementName().equals("java.lang")) {
						for (IClassFile iClassFile : iPackageFragment.getClassFiles()) {
							for (IJavaElement iJavaElement : iClassFile.getChildren()) {
									if (iJavaElement instanceof IType && iJavaElement.getElementName().equals("Object")) {
										method = ((IType) iJavaElement).getMethods();
									}
							}
						}
					}
				}

			}

		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return method;
	}
	
	public boolean paramsCompare(List<MethodParameter> paras, IMethod method) {

		// A method with parameters is checked by compareParameters. A method without them matches
		// only an empty list, so one MethodParameter against a no-argument method gives false.
		String[] paraTypes = method.getParameterTypes();
		boolean validate = true;

		if (paraTypes != null && paraTypes.length > 0) {
			validate = compareParameters(paras, paraTypes);
		} else {
			if (paras.size() != paraTypes.length) {
				validate = false;
			}
		}
		return validate;
	}
	
	public boolean compareParameters(List<MethodParameter> paras,
			String[] paraTypes) {
		// Only the recorded type names are kept, and the checks below test membership alone, so
		// order and count are not compared: a list of int and int matches a method taking one int.
		List<String> methodParas = new ArrayList<String>();
		for (MethodParameter para : paras) {
			methodParas.add(para.getParamType());
		}

		for (String paraType : paraTypes) {
			boolean isBuiltIn = JavaTypeHelper.isBuiltIntypes(Signature.getSignatureSimpleName(paraType).toLowerCase());
			if(!isBuiltIn){
				char[] array =  paraType.toCharArray();
				// A leading L marks a resolved class signature, so Ljava.util.Date; must appear in
				// the list as java.util.Date.
				if(array[0]=='L'){
					// resolved object types are compared by qualified name
					if (!methodParas.contains(Signature.getSignatureQualifier(paraType)+"."+Signature.getSignatureSimpleName(paraType))) {
						return false;
					}
					continue;
				}
			}
			// Built-in types, unresolved Q signatures and arrays are matched by lower-cased simple
			// name, so QInteger; needs integer in the list.
			if (!methodParas.contains(Signature.getSignatureSimpleName(paraType).toLowerCase())) {
				return false;
			}
		}
		return true;

	}

}
