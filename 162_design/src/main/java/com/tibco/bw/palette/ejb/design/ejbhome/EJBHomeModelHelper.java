/*
 * Model helper for the EJBHome activity: it creates the model object, resolves the stored home
 * class to a JDT IType in the activity's project, and translates between JDT methods and the
 * home's stored method name, return type, parameter list and exception list.
 * constructMethodSignature builds a comparable key from either side; getCurrentMethod uses it to
 * find the stored method on the resolved type, and the general section uses it to skip redundant
 * writes. setMethod copies a chosen IMethod into the model and updates EJBHomeMethodPool, and
 * postCreate links a new home to a shared EJB resource property.
 */
package com.tibco.bw.palette.ejb.design.ejbhome;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.ejb.design.common.EJBHomeMethodPool;
import com.tibco.bw.palette.ejb.design.common.JavaBaseActivityHelper;
import com.tibco.bw.palette.ejb.design.util.JavaTypeHelper;
import com.tibco.bw.palette.ejb.model.EJB.EJBFactory;
import com.tibco.bw.palette.ejb.model.EJB.EJBHome;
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

public class EJBHomeModelHelper extends BWAbstractModelHelper {
	
	/**
	 * Single shared instance used by the property sections.
	 */
	public static final EJBHomeModelHelper INSTANCE = new EJBHomeModelHelper();

	/**
	 * Create an instance of the model object associated with this Activity
	 */
	@Override
	public EObject createInstance() {
		
		return EJBFactory.eINSTANCE.createEJBHome();
	}
	/**
	 * Concatenates the simple return type, the method name and each parameter's simple type with
	 * no separators. For example, a method "create" returning "QFoo;" with one parameter
	 * "QString;" gives "FoocreateString". For an EJBHome with no return type, signature is still
	 * null when the name is appended, so the key starts with "null". Any other argument yields
	 * null.
	 */
	public String constructMethodSignature(Object o) {
		String signature = null;
		if (o instanceof EJBHome) {
			if (((EJBHome) o).getHomemethodReturn() != null)
				signature = Signature
						.getSimpleName(((EJBHome) o).getHomemethodReturn());
			signature += ((EJBHome) o).getHomeMethodName();
			for (Iterator iter = ((EJBHome) o).getHomemethodParameter()
					.iterator(); iter.hasNext();) {
				MethodParameter element = (MethodParameter) iter
						.next();
				// A parameter with a null type adds the text "null".
				signature = signature
						+ (element.getParamType() != null ? Signature.getSimpleName(element.getParamType()) : null);
			}
		} else if (o instanceof IMethod) {
			try {
				signature = Signature
						.getSignatureSimpleName(((IMethod) o).getReturnType());
				signature = signature + ((IMethod) o).getElementName();
				String[] paramtypes = ((IMethod) o).getParameterTypes();
				for (String paramType : paramtypes) {
					signature = signature
							+ Signature.getSimpleName(Signature
									.getSignatureSimpleName(paramType));
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}

		return signature;
	}

	public void setMethod(EJBHome home, IMethod i) {
		// Null arguments leave the model untouched.
		if (home == null || i == null)
			return;
		home.setHomeMethodName(i.getElementName());
		String clazz = home.getHomeClassName();
		// Removes the "<E>" suffix that the class picker can add, for example "a.FooHome<E>"
		// becomes "a.FooHome".
		if (clazz != null && clazz.contains("<E>")) {
			home.setHomeClassName(clazz.replace("<E>", ""));
		}
		// setException classes
		home.getExceptionTypes().clear();

		try {
			for (String s1 : i.getExceptionTypes()) {
				home.getExceptionTypes().add(
						Signature.getSignatureSimpleName(s1));
			}
		} catch (JavaModelException e1) {
			e1.printStackTrace();
		}
		String[] parameters = i.getParameterTypes();
		String methodParameterStr = null;
		home.getHomemethodParameter().clear();
		for (String parameter : parameters) {
			MethodParameter methodParameter = EJBFactory.eINSTANCE
					.createMethodParameter();
			String paraString = Signature.getSignatureSimpleName(parameter);
			paraString = paraString.toLowerCase();
			// Resolved class types, whose signature starts with 'L', are stored fully qualified,
			// for example "Ljava.lang.String;" becomes "java.lang.String".
			if (!JavaTypeHelper.isBuiltIntypes(paraString)
					&& parameter.toCharArray()[0] == 'L') {
				methodParameter.setParamType(Signature
						.getSignatureQualifier(parameter)
						+ "."
						+ Signature.getSignatureSimpleName(parameter));
			} else {
				// Built-in types are stored as their lowercased simple name.
				if (JavaTypeHelper.isBuiltIntypes((Signature
						.getSignatureSimpleName(parameter)))) {
					paraString = Signature.getSignatureSimpleName(parameter);
					methodParameter.setParamType(paraString.toLowerCase());
				} else {
					// For arrays, the lowercased simple name is split at the first '[', so
					// "int[][]" yields the element type "int" and the dimension "[][]".
					if (parameter.toCharArray()[0] == '[') {
						String type = paraString.substring(0,
								(paraString.indexOf("[")));
						String dimension = paraString.substring(paraString
								.indexOf("["));
						if (!JavaTypeHelper.isBuiltIntypes(type)) {

							String paraType;
							try {
								// Non-built-in element types are resolved against the declaring
								// type, and the dimension suffix is appended.
								paraType = JavaModelUtil.getResolvedTypeName(
										parameter, i.getDeclaringType());
								methodParameter.setParamType(paraType
										+ dimension);
							} catch (JavaModelException e) {
								e.printStackTrace();
							}

						} else {
							methodParameter.setParamType(paraString);
						}
					} else {
						// Unresolved types are resolved against the declaring type; if that
						// throws, the simple name from the signature is used instead.
						try {
							methodParameterStr = JavaModelUtil
									.getResolvedTypeName(parameter,
											i.getDeclaringType());

						} catch (JavaModelException e) {
							e.printStackTrace();
							methodParameterStr = Signature
									.getSignatureSimpleName(parameter);
						}
						methodParameter.setParamType(methodParameterStr);

					}
				}
			}
			home.getHomemethodParameter().add(methodParameter);
		}
		String returnType = null;
		try {
			returnType = Signature.getSignatureSimpleName(i.getReturnType());
			returnType = returnType.toLowerCase();
			// Built-in return types keep the lowercased simple name; 'L' types are stored
			// qualified, and all others use the simple name with its original case.
			if (!JavaTypeHelper.isBuiltIntypes(returnType)) {
				if (i.getReturnType().toCharArray()[0] == 'L') {
					returnType = Signature.getSignatureQualifier(i
							.getReturnType())
							+ "."
							+ Signature.getSignatureSimpleName(i
									.getReturnType());
				} else {
					returnType = Signature.getSignatureSimpleName(i
							.getReturnType());
				}
			}

			home.setHomemethodReturn(returnType);
			String labels= getLabelProvider().getText(home);
			// The key is the label text before its last " (EJB2Home)"; the label must contain that
			// text, or substring is called with an end index of -1 and throws.
			String uniqueLabel = labels.substring(0, labels.lastIndexOf(" (EJB2Home)"));
			// This call adds the home to the pool only for methods whose names start with
			// "create"; any other method removes the entry under the same key.
			if (home.getHomeMethodName().startsWith("create")) {
				EJBHomeMethodPool.getInstance().put(uniqueLabel, home);
			}else{
				EJBHomeMethodPool.getInstance().remove(uniqueLabel);
			}
		} catch (JavaModelException e1) {
			e1.printStackTrace();
		}
	}
	/**
	 * Return the type referenced by the home
	 */
	public IType getType(EJBHome home) {
		IType type = null;
		if (home != null) {
			String l = home.getHomeClassName();
			if (l != null && l.contains("<")) {
				l = l.substring(0, l.indexOf("<"));
			}
			IProject project = JavaBaseActivityHelper.getInstance()
					.getProject(home);
			IJavaProject javaProject = JavaBaseActivityHelper.getInstance()
					.getJavaProject(project);
			IType itype = null;
			if (javaProject != null && l != null) {
				try {
					itype = javaProject.findType(l);
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
			}
			if (itype != null) {
				type = itype;
			}
		}
		return type;
	}
	/**
	 * Assumes newElement is an EJBHome; a null element or folder is ignored.
	 */
	public void postCreate(EObject newElement, Object folder) {

		if (newElement == null) {
			return;
		}

		if (folder == null) {
			return;
		}

		boolean found = false;

		// Reuses the name of the first folder property whose type equals the shared EJB resource
		// QName.
		for (ProcessProperty property : (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(folder)) {
			if (ModelHelper.INSTANCE.isEqual(property.getType(), EJBHomeGeneralSection.SHAREDRESOURCE_QNAME)) {
				((EJBHome) newElement).setEJBGlobalInstance(property.getName());
				found = true;
				break;
			}
		}

		// With no match, an "ejbConnection" property of that type is created with an empty value
		// and linked if creation succeeds.
		if (found == false) {
			// creates the sub-node property for the folder
			ProcessProperty p = ModelHelper.INSTANCE.createProperty(folder,
					"ejbConnection", EJBHomeGeneralSection.SHAREDRESOURCE_QNAME, "");
			if (p != null) {
				((EJBHome) newElement).setEJBGlobalInstance(p.getName());
			}
		}
	}
	
	/**
	 * Returns the method matching the home's signature; a match among the
	 * object methods takes precedence over one declared by the type.
	 */
	public IMethod getCurrentMethod(EJBHome m) {
		// Returns null when the home is null, the class cannot be resolved, or no method name is
		// stored.
		IMethod current = null;
	 
		IMethod methods[] = null;
		if (m != null) {
			String methodName = m.getHomeMethodName();
			String methodSignature = constructMethodSignature(m);
			IType type = getType(m);
			if (type != null && methodName != null)
				try {
					methods = type.getMethods();
					IMethod[] methods1 = JavaBaseActivityHelper.getInstance()
							.getObjectMethods(type);
					if (methods != null) {
						for (IMethod i : methods) {
							// A match needs the signature key equal regardless of case and the
							// method name equal with case.
							if (methodSignature
									.equalsIgnoreCase(constructMethodSignature(i)) && i.getElementName().equals(methodName)) {
								current = i;
								break;
							}
						}
					}
					if (methods1 != null) {
						for (IMethod i : methods1) {
							if (methodSignature
									.equalsIgnoreCase(constructMethodSignature(i)) && i.getElementName().equals(methodName)) {
								return i;
							}
						}
					}
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
		}
		return current;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.tibco.bw.design.api.BWAbstractModelHelper#isActivityVisible(java.
	 * lang.Object)
	 */
	@Override
	public boolean isActivityVisible(Object arg0) throws NoSuchMethodError {
		// The activity is always reported as visible.
		return true;
	}
}
