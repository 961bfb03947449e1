/*
 * Design-time model helper for the EJB3Remote activity. It binds the activity to a shared-resource
 * process property and finds the configured remote class as a JDT type in the activity's Java
 * project. It also converts between JDT methods and the method name, return type, parameters and
 * exceptions stored on the activity. setMethod writes a chosen IMethod into the model, and
 * getCurrentMethod later finds it again by comparing the constructMethodSignature string built
 * from the model with the one built from each candidate method. Both sides must build their
 * strings in the same way, so a change to how type names are stored in setMethod can stop saved
 * methods from being found.
 */
package com.tibco.bw.palette.ejb.design.ejb3remote;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.ejb.design.common.JavaBaseActivityHelper;
import com.tibco.bw.palette.ejb.design.util.JavaTypeHelper;
import com.tibco.bw.palette.ejb.model.EJB.EJB3Remote;
import com.tibco.bw.palette.ejb.model.EJB.EJBFactory;
import com.tibco.bw.palette.ejb.model.EJB.MethodParameter;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;

/**
 * Model Helper for EJB3Remote activity. 
 *
 */
public class EJB3RemoteModelHelper extends BWAbstractModelHelper{
	
	/**
	 * Shared stateless instance; callers use this rather than constructing the helper.
	 */
	public static final EJB3RemoteModelHelper INSTANCE = new EJB3RemoteModelHelper();
	
	@Override
	public NamedResource getCurrentConnFromSharedResource(String propertyName, EObject bwModelObject) {
		// Yields null when the property is absent, its default value is null or empty, the lookup
		// throws, or the found object is not a NamedResource.
		ProcessProperty property =  ModelHelper.INSTANCE.getProperty(bwModelObject, propertyName);
		NamedResource resource = null;
		if(property !=null){
			String defaultValue = property.getDefaultValue();
			if(defaultValue != null && !"".equals(defaultValue)){
				try{
					EObject eObject = ModelHelper.INSTANCE.getNamedResource(bwModelObject, defaultValue);
					if(eObject != null && eObject instanceof NamedResource){
						resource =(NamedResource) eObject;
					}
				}catch(Exception e){
					// lookup failure means no connection is available
				}
			}
		}
		
		return resource;
	}
	
	@Override
	public void postCreate(EObject activity, Object parent) {
		if(activity == null){
			return;
		}
		if(parent == null){
			return;
		}
		EJB3Remote ejb3Remote = (EJB3Remote)activity;
		boolean isPropertyExist = false;
		List<ProcessProperty> properties =  ModelHelper.INSTANCE.getProperties(parent);
		// The first property whose type equals the shared-resource QName is reused, so the
		// activity binds to that existing connection property.
		for(ProcessProperty property : properties){
			if(ModelHelper.INSTANCE.isEqual(property.getType(), EJB3RemoteGeneralSection.SHAREDRESOURCE_QNAME)){
				ejb3Remote.setEJB3GlobalInstance(property.getName());
				isPropertyExist = true;
				break;
			}
		}
		
		// With no matching property, one named "ejbConnection" with an empty default is created,
		// and the activity stores the name the created property reports.
		if(!isPropertyExist){
			String ConnectionName = "ejbConnection";
			ProcessProperty property = ModelHelper.INSTANCE.createProperty(parent, ConnectionName, EJB3RemoteGeneralSection.SHAREDRESOURCE_QNAME, "");
			if(property != null){
				ejb3Remote.setEJB3GlobalInstance(property.getName());
			
			}
		}
	}

	/** 
	 * Creates a new EJB3Remote activity model object.
	 */
	@Override
	public EObject createInstance() {
		return (EObject)EJBFactory.eINSTANCE.createEJB3Remote();
	}
	
	
	/**
	 * Returns null when the activity is null, the class name is null, no Java project is found, or
	 * findType throws (the exception is printed).
	 */
	public IType getType (EJB3Remote ejb3Remote){
		
		IType type = null;
				
		if (ejb3Remote != null){
		
		String className = ejb3Remote.getEjb3RemoteClass();
		// findType needs a plain qualified name, so generic arguments are cut off, e.g.
		// "com.x.Repo<E>" becomes "com.x.Repo".
		if(className != null && className.contains("<"))
		{
			className = className.substring(0,className.indexOf("<"));
		}

		
		IProject project = JavaBaseActivityHelper.getInstance().getProject(ejb3Remote);
		IJavaProject javaProject = JavaBaseActivityHelper.getInstance().getJavaProject(project);
		if(javaProject != null && className != null){
			
			try {
				type = javaProject.findType(className);
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		}
		return type;
	}


	/**
	 * Methods are matched by the case-insensitive string from constructMethodSignature and by
	 * their name with case, not by JDT handles. A match among the Object methods is returned even when a declared method also
	 * matched.
	 */
	public IMethod getCurrentMethod(EJB3Remote ejb3Remote){
		IMethod currentMethod = null;
		String currentMethodName = "";
		IMethod javaMethod =null;
		IMethod[] methods = null; 
		IMethod[] coreObjectMethods=null;
		
		if (ejb3Remote != null){
		
		currentMethodName = ejb3Remote.getEjb3RemoteMethod();
		
		String currentMethodSignature = constructMethodSignature(ejb3Remote);
		IType type = getType(ejb3Remote);
		if(type != null && currentMethodName != null){
			
			try {
				methods = type.getMethods();
				coreObjectMethods = JavaBaseActivityHelper.getInstance().getObjectMethods(type);
				if (methods != null){

					for(IMethod method : methods){
						
						String signature = constructMethodSignature(method);
						// The signature must match ignoring case, and the method name must match
						// exactly; the first declared match wins.
						if(currentMethodSignature.equalsIgnoreCase(signature) && method.getElementName().equals(currentMethodName)){
							currentMethod = method;
							break;
						}
					}
				}
				
				// Object methods are scanned after the declared ones, and a match here returns at
				// once, replacing any declared match.
				if(coreObjectMethods !=null)
				{	
					 for (IMethod CoreObjectmethod: coreObjectMethods)
					 {
						 String signature = constructMethodSignature(CoreObjectmethod);
						   if(currentMethodSignature.equalsIgnoreCase(signature) && CoreObjectmethod.getElementName().equals(currentMethodName))
					         {
							   javaMethod=CoreObjectmethod;
					         return javaMethod;
					        }
					 }
				}

				
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		}
		return currentMethod;	
	}
	
	public String constructMethodSignature(Object object)
	{	
		// Any argument other than an EJB3Remote or an IMethod yields null.
		String objectSignature = null;
		if(object instanceof EJB3Remote){
			EJB3Remote ejb3RemoteActivity = (EJB3Remote)object;
			
			// With no stored return type, objectSignature is still null, and the string
			// concatenation below turns it into the prefix "null".
			if(ejb3RemoteActivity.getEjb3RemotemethodReturn() != null)
			{
			objectSignature = Signature.getSimpleName(ejb3RemoteActivity.getEjb3RemotemethodReturn());
			}
			// For a stored return "java.lang.String", method "find" and a parameter "int", the
			// result is "Stringfindint".
			objectSignature += ejb3RemoteActivity.getEjb3RemoteMethod();
			
			for(Iterator iter = ejb3RemoteActivity.getEjb3RemotemethodParameter().iterator(); iter.hasNext(); ){
				MethodParameter parameter = (MethodParameter)iter.next();
				// A parameter with a null type adds the text "null".
				objectSignature += parameter.getParamType() != null ? Signature.getSimpleName(parameter.getParamType()) : null;
				}
		}
		
		else if (object instanceof IMethod)
		{
			try {
				// Here the JDT type signatures are reduced to simple names. For example, String
				// find(int) gives "QString;" and "I", which become "String" and "int", so the
				// result "Stringfindint" matches the model side. A JavaModelException leaves a
				// partial string.
				objectSignature = Signature.getSignatureSimpleName(((IMethod)object).getReturnType());
				objectSignature += ((IMethod)object).getElementName();
				for (String signature : ((IMethod)object).getParameterTypes()){
					objectSignature += Signature.getSimpleName(Signature.getSignatureSimpleName(signature));
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		return objectSignature;
	}
	
	
	/**
	 * Set other details of the method
	 * @param ejb3Remote
	 * @param method
	 */
	public void setMethod(EJB3Remote ejb3Remote, IMethod method){

		if (ejb3Remote == null || method == null){
			return;
		}

		ejb3Remote.setEjb3RemoteMethod(method.getElementName());
		String className = ejb3Remote.getEjb3RemoteClass();
		
		// Only the literal "<E>" suffix is removed; other generic arguments stay in the stored
		// class name.
		if(className !=null && className.contains("<E>"))
		{
			ejb3Remote.setEjb3RemoteClass(ejb3Remote.getEjb3RemoteClass().replace("<E>", ""));
		}

		// Exceptions are replaced as a whole and stored by simple name, not qualified name.
		ejb3Remote.getExceptionTypes().clear();
		
		try {
			for (String exception: method.getExceptionTypes()){
				ejb3Remote.getExceptionTypes().add(Signature.getSignatureSimpleName(exception));
			}
		} catch (JavaModelException e1) {
			e1.printStackTrace();
		}
		
		String [] signatures = method.getParameterTypes();
		String qualifiedName = null;

		// Parameters are rebuilt from scratch in declaration order, so model entries line up with
		// the method's parameter positions.
		ejb3Remote.getEjb3RemotemethodParameter().clear();
		for(String signature : signatures){
			
			MethodParameter methodParameter = EJBFactory.eINSTANCE.createMethodParameter();
			String type = Signature.	getSignatureSimpleName(signature).toLowerCase();
			// A resolved class signature is stored as qualifier plus simple name, e.g.
			// "Ljava.util.List;" becomes "java.util.List".
			if(!JavaTypeHelper.isBuiltIntypes(type) && signature.toCharArray()[0] == 'L'){
				type = Signature.getSignatureQualifier(signature)+"."+Signature.getSignatureSimpleName(signature);
				methodParameter.setParamType(type);
			}
			else if(JavaTypeHelper.isBuiltIntypes(Signature.getSignatureSimpleName(signature))){
				// Built-in types are stored lower-cased, e.g. "I" becomes "int".
				type = Signature.getSignatureSimpleName(signature).toLowerCase();
				methodParameter.setParamType(type);
			}	
			else 
			{
				// User-defined array types
				if (signature.toCharArray()[0] == '[') {
					String simpleType = type.substring(0, type.indexOf("["));
					String dimension = type.substring(type.indexOf("["));
					if (!JavaTypeHelper.isBuiltIntypes(simpleType)) {
						try {
							type = JavaModelUtil.getResolvedTypeName(signature,method.getDeclaringType());
							methodParameter.setParamType(type + dimension);
						} 
						catch (JavaModelException e) {
							e.printStackTrace();
						}
					} 
					else
						methodParameter.setParamType(type);

				} 
				else {
					// Unresolved source signatures (starting 'Q') are resolved against the
					// declaring type. If resolution throws, the parameter keeps a null type.
					qualifiedName = null;
					try {
						qualifiedName = JavaModelUtil.getResolvedTypeName(
								signature, method.getDeclaringType());
					} catch (JavaModelException e) {

						e.printStackTrace();
					}
					methodParameter.setParamType(qualifiedName);
				}
			}			
			
			ejb3Remote.getEjb3RemotemethodParameter().add(methodParameter);
		}

		try {
			String returnType = null;
			
			// A built-in return type stays lower-cased (e.g. "void"). A resolved class is
			// qualified, and any other form keeps its simple name with its original case.
			returnType = Signature.getSignatureSimpleName(method.getReturnType()).toLowerCase();
			
			if (!JavaTypeHelper.isBuiltIntypes(returnType))
			{
				if(method.getReturnType().toCharArray()[0] == 'L')
				{
					returnType = Signature.getSignatureQualifier(method.getReturnType())+ "."+ Signature.getSignatureSimpleName(method.getReturnType());
				}
				else
				{
					returnType = Signature.getSignatureSimpleName(method.getReturnType());
				}
			
		 }
			
		// If reading the return type throws, the stored return type is left unchanged.
		ejb3Remote.setEjb3RemotemethodReturn(returnType);
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean isActivityVisible(Object arg0) throws NoSuchMethodError

	{
		// The activity is shown in every context; the argument is not examined.
		return true;
	}
}
