/*
 * Singleton model helper for the EJBRemote activity: it creates model instances, resolves the
 * stored remote class to a JDT IType in the activity's Java project, finds the stored method on
 * that type, and writes a chosen IMethod back into the model. Methods are matched by a string of
 * simple return type, method name and simple parameter types, compared ignoring case, plus an
 * exact name check. setMethod fills the name, exceptions, parameter types and return type that
 * later matches are built from.
 */
package com.tibco.bw.palette.ejb.design.ejbremote;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.ejb.design.common.JavaBaseActivityHelper;
import com.tibco.bw.palette.ejb.design.util.JavaTypeHelper;
import com.tibco.bw.palette.ejb.model.EJB.EJBFactory;
import com.tibco.bw.palette.ejb.model.EJB.EJBRemote;
import com.tibco.bw.palette.ejb.model.EJB.MethodParameter;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;

public class EJBRemoteModelHelper extends BWAbstractModelHelper 
{
	
	/**
	 * Shared instance used by the property sections.
	 */
	public static final EJBRemoteModelHelper	INSTANCE	= new EJBRemoteModelHelper();
	
	public EObject createInstance()
	{
		return EJBFactory.eINSTANCE.createEJBRemote();
	}
	
	/**
	 * Any generic part is cut before lookup, e.g. "com.x.Box<E>" becomes "com.x.Box". Returns null
	 * for a null model, a missing class name or Java project, or a lookup exception.
	 */
	public IType getType(EJBRemote remote){
		if(remote==null) return null;
		String className = remote.getRemoteClass();
		if(className!=null&&className.contains("<")){
			className = className.substring(0, className.indexOf("<"));
		}
		
		IProject project = JavaBaseActivityHelper.getInstance().getProject(remote);
		IJavaProject iJavaProject = JavaBaseActivityHelper.getInstance().getJavaProject(project);
		IType type = null;
		
		if(iJavaProject!=null&&className!=null){
			try
			{
				type = iJavaProject.findType(className);
			} catch (JavaModelException e)
			{
				e.printStackTrace();
			}
		}
		return type;
	}
	
	/**
	 * Returns null unless the class resolves and a method name is stored. The first declared
	 * method matching signature and name is kept, but a matching remote object method is returned
	 * in its place.
	 */
	public IMethod getCurrentMethod(EJBRemote remote){
		IMethod ret = null;
		
		IMethod[] projectMethods = null;
		IMethod[] remoteObjectMethods = null;
		if(remote==null) return ret;
		
		String methodName = remote.getRemoteMethod();
		String methodSignatureToFind = constructMethodSignature(remote); 
		
		IType type = getType(remote);
		if(type!=null&&methodName!=null){
			try
			{
				projectMethods = type.getMethods();
				remoteObjectMethods = JavaBaseActivityHelper.getInstance().getRemoteObjectMethods(type);
			
			
				if(projectMethods!=null)
					for(IMethod projectmethod:projectMethods){
						if(methodSignatureToFind.equalsIgnoreCase(constructMethodSignature(projectmethod)) && projectmethod.getElementName().equals(methodName)){ 
							ret = projectmethod;
							break;
						}
					}
				// a matching remote object method takes precedence over a project method
				if(remoteObjectMethods!=null)
					for(IMethod remoteobjectmethod:remoteObjectMethods){
						if(methodSignatureToFind.equalsIgnoreCase(constructMethodSignature(remoteobjectmethod)) && remoteobjectmethod.getElementName().equals(methodName))
							return remoteobjectmethod;
					}
			
			} catch (JavaModelException e)
			{
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	/**
	 * Both forms reduce types to simple names so a model entry can be compared with a JDT method.
	 * Example: return "java.lang.String", name getName and one "int" parameter give
	 * "StringgetNameint"; an IMethod with return signature "QString;" and parameter "I" gives the
	 * same string. Other argument types give null.
	 */
	public String constructMethodSignature(Object method){
		String retval=null;
		if(method instanceof EJBRemote){
			if(((EJBRemote)method).getEjbRemotemethodReturn()!=null)
				retval=Signature.getSimpleName(((EJBRemote)method).getEjbRemotemethodReturn());
			retval=retval+((EJBRemote)method).getRemoteMethod() ;
			
			Iterator<MethodParameter> iterator = ((EJBRemote)method).getEjbRemotemethodParameter().iterator();
			while (iterator.hasNext()) { 
				MethodParameter parameter = iterator.next();
				retval=retval +(parameter.getParamType() != null ? Signature.getSimpleName(parameter.getParamType()) : null);
			}
		}else if(method instanceof IMethod){
			try
			{
				retval=Signature.getSignatureSimpleName(((IMethod)method).getReturnType());
				retval=retval +((IMethod)method).getElementName();
				for(String parameters:((IMethod)method).getParameterTypes()){
					retval=retval+Signature.getSimpleName(Signature.getSignatureSimpleName(parameters));
				}
			} catch (JavaModelException e)
			{
				e.printStackTrace();
			}
		}
		return retval;
	}

	/**
	 * Does nothing if either argument is null. It replaces the name, exception list and parameter
	 * list, removes "<E>" from the class name, then sets the return type. A JavaModelException on
	 * exceptions or return type is printed and the remaining steps still run.
	 */
	public void setMethod(EJBRemote model, IMethod method){
		if(model==null||method==null) return;
		model.setRemoteMethod(method.getElementName());
		if(model.getRemoteClass()!=null&&model.getRemoteClass().contains("<E>")){
			model.setRemoteClass(model.getRemoteClass().replace("<E>", ""));
		}
		model.getExceptionTypes().clear();
		
		try
		{
			for(String exceptionType:method.getExceptionTypes()){
				model.getExceptionTypes().add(Signature.getSignatureSimpleName(exceptionType));
			}
		} catch (JavaModelException e1)
		{
			e1.printStackTrace();
		}
		
		String[] parametertypes=method.getParameterTypes();
		String paramType=null;
		
		model.getEjbRemotemethodParameter().clear();
		for(String parametertype:parametertypes ){
			MethodParameter methodparameter = EJBFactory.eINSTANCE.createMethodParameter();
			String resolvedType=Signature.getSignatureSimpleName(parametertype).toLowerCase();
			// Resolved class signatures starting with 'L' are stored fully qualified, e.g.
			// "Lcom.x.Account;" gives "com.x.Account", and built-in types are stored lower-case.
			if(!JavaTypeHelper.isBuiltIntypes(resolvedType) && parametertype.toCharArray()[0] == 'L')
				methodparameter.setParamType(Signature.getSignatureQualifier(parametertype)+"."+Signature.getSignatureSimpleName(parametertype));
			else if(JavaTypeHelper.isBuiltIntypes(Signature.getSignatureSimpleName(parametertype))) 
				methodparameter.setParamType(Signature.getSignatureSimpleName(parametertype).toLowerCase());
			else if(parametertype.toCharArray()[0] == '['){
				String basicType = resolvedType.substring(0, resolvedType.indexOf("["));
				String array = resolvedType.substring(resolvedType.indexOf("["));
				if(!(JavaTypeHelper.isBuiltIntypes(basicType))){
					String type;
					try
					{
						type = JavaModelUtil.getResolvedTypeName(parametertype, method.getDeclaringType());
						methodparameter.setParamType(type+array);
					} catch (JavaModelException e)
					{
						e.printStackTrace();
					}
				} else{
					methodparameter.setParamType(resolvedType);
				}
				
			}else{
				// Any other signature, such as an unresolved 'Q' form, is resolved against the
				// declaring type; if that throws, the parameter type is stored as null.
				paramType = null;
				try
				{
					paramType = JavaModelUtil.getResolvedTypeName(parametertype, method.getDeclaringType());
				} catch (JavaModelException e)
				{
					e.printStackTrace();
				}
				methodparameter.setParamType(paramType);
			}
			
			model.getEjbRemotemethodParameter().add(methodparameter);
		}
		
		try
		{
			String type = null;
			// Non-built-in return types starting with 'L' are stored qualified, other
			// non-built-ins by simple name, and built-ins lower-case.
			String resolvedType=Signature.getSignatureSimpleName(method.getReturnType()).toLowerCase();
			if(!JavaTypeHelper.isBuiltIntypes(resolvedType)){
				if(method.getReturnType().toCharArray()[0] == 'L')
					type=Signature.getSignatureQualifier(method.getReturnType())+"."+Signature.getSignatureSimpleName(method.getReturnType());
				else
					type=Signature.getSignatureSimpleName(method.getReturnType());
			}else{
				type = resolvedType;
			}
			model.setEjbRemotemethodReturn(type);
		} catch (JavaModelException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The activity is reported visible for any argument.
	 */
	public boolean isActivityVisible(Object o) throws NoSuchMethodError
	{
		return true;
	}
	 
}
