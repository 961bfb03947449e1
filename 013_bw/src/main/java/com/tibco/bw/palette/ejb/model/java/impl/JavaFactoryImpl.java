package com.tibco.bw.palette.ejb.model.java.impl;

import com.tibco.bw.palette.ejb.model.java.BaseClassName;
import com.tibco.bw.palette.ejb.model.java.BaseConstructAndCache;
import com.tibco.bw.palette.ejb.model.java.BaseJavaCleanup;
import com.tibco.bw.palette.ejb.model.java.BaseMethodName;
import com.tibco.bw.palette.ejb.model.java.BaseSchemaPath;
import com.tibco.bw.palette.ejb.model.java.JavaActivityParameter;
import com.tibco.bw.palette.ejb.model.java.JavaEventSource;
import com.tibco.bw.palette.ejb.model.java.JavaFactory;
import com.tibco.bw.palette.ejb.model.java.JavaGlobalInstance;
import com.tibco.bw.palette.ejb.model.java.JavaInitParameter;
import com.tibco.bw.palette.ejb.model.java.JavaMethod;
import com.tibco.bw.palette.ejb.model.java.JavaPackage;
import com.tibco.bw.palette.ejb.model.java.JavaToXML;
import com.tibco.bw.palette.ejb.model.java.MethodParameter;
import com.tibco.bw.palette.ejb.model.java.XMLToJava;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class JavaFactoryImpl extends EFactoryImpl implements JavaFactory {
	public static JavaFactory init() {
		try {
			JavaFactory theJavaFactory = (JavaFactory)EPackage.Registry.INSTANCE.getEFactory(JavaPackage.eNS_URI);
			if (theJavaFactory != null) {
				return theJavaFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new JavaFactoryImpl();
	}

	public JavaFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case JavaPackage.BASE_CLASS_NAME: return createBaseClassName();
			case JavaPackage.BASE_JAVA_CLEANUP: return createBaseJavaCleanup();
			case JavaPackage.BASE_CONSTRUCT_AND_CACHE: return createBaseConstructAndCache();
			case JavaPackage.BASE_METHOD_NAME: return createBaseMethodName();
			case JavaPackage.METHOD_PARAMETER: return createMethodParameter();
			case JavaPackage.JAVA_TO_XML: return createJavaToXML();
			case JavaPackage.XML_TO_JAVA: return createXMLToJava();
			case JavaPackage.JAVA_GLOBAL_INSTANCE: return createJavaGlobalInstance();
			case JavaPackage.JAVA_METHOD: return createJavaMethod();
			case JavaPackage.BASE_SCHEMA_PATH: return createBaseSchemaPath();
			case JavaPackage.JAVA_ACTIVITY_PARAMETER: return createJavaActivityParameter();
			case JavaPackage.JAVA_INIT_PARAMETER: return createJavaInitParameter();
			case JavaPackage.JAVA_EVENT_SOURCE: return createJavaEventSource();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public BaseClassName createBaseClassName() {
		BaseClassNameImpl baseClassName = new BaseClassNameImpl();
		return baseClassName;
	}

	public BaseJavaCleanup createBaseJavaCleanup() {
		BaseJavaCleanupImpl baseJavaCleanup = new BaseJavaCleanupImpl();
		return baseJavaCleanup;
	}

	public BaseConstructAndCache createBaseConstructAndCache() {
		BaseConstructAndCacheImpl baseConstructAndCache = new BaseConstructAndCacheImpl();
		return baseConstructAndCache;
	}

	public BaseMethodName createBaseMethodName() {
		BaseMethodNameImpl baseMethodName = new BaseMethodNameImpl();
		return baseMethodName;
	}

	public MethodParameter createMethodParameter() {
		MethodParameterImpl methodParameter = new MethodParameterImpl();
		return methodParameter;
	}

	public JavaToXML createJavaToXML() {
		JavaToXMLImpl javaToXML = new JavaToXMLImpl();
		return javaToXML;
	}

	public XMLToJava createXMLToJava() {
		XMLToJavaImpl xMLToJava = new XMLToJavaImpl();
		return xMLToJava;
	}

	public JavaGlobalInstance createJavaGlobalInstance() {
		JavaGlobalInstanceImpl javaGlobalInstance = new JavaGlobalInstanceImpl();
		return javaGlobalInstance;
	}

	public JavaMethod createJavaMethod() {
		JavaMethodImpl javaMethod = new JavaMethodImpl();
		return javaMethod;
	}

	public BaseSchemaPath createBaseSchemaPath() {
		BaseSchemaPathImpl baseSchemaPath = new BaseSchemaPathImpl();
		return baseSchemaPath;
	}

	public JavaActivityParameter createJavaActivityParameter() {
		JavaActivityParameterImpl javaActivityParameter = new JavaActivityParameterImpl();
		return javaActivityParameter;
	}

	public JavaInitParameter createJavaInitParameter() {
		JavaInitParameterImpl javaInitParameter = new JavaInitParameterImpl();
		return javaInitParameter;
	}

	public JavaEventSource createJavaEventSource() {
		JavaEventSourceImpl javaEventSource = new JavaEventSourceImpl();
		return javaEventSource;
	}

	public JavaPackage getJavaPackage() {
		return (JavaPackage)getEPackage();
	}

	@Deprecated
	public static JavaPackage getPackage() {
		return JavaPackage.eINSTANCE;
	}

} //JavaFactoryImpl
