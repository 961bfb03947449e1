/*
 * Creates the model's three object types and supplies the factory instance for the package. init
 * prefers a factory already registered in the global EPackage registry under the package namespace
 * URI. It builds a new one only when none is found or the lookup fails. create dispatches on a
 * class's classifier ID to the matching typed create method, and each typed method just calls the
 * implementation constructor.
 */
package com.tibco.bw.sharedresource.java.model.javasharedresource.impl;

import com.tibco.bw.sharedresource.java.model.javasharedresource.JavaConstructorParameters;
import com.tibco.bw.sharedresource.java.model.javasharedresource.JavaGlobalInstance;
import com.tibco.bw.sharedresource.java.model.javasharedresource.JavasharedresourceFactory;
import com.tibco.bw.sharedresource.java.model.javasharedresource.JavasharedresourcePackage;
import com.tibco.bw.sharedresource.java.model.javasharedresource.MethodParameter;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class JavasharedresourceFactoryImpl extends EFactoryImpl implements JavasharedresourceFactory {
	
	/**
	 * Creates the default factory implementation.
	 */
	public static JavasharedresourceFactory init() {
		try {
			// If the registered factory is not a JavasharedresourceFactory, the cast throws. The
			// catch below logs that and falls through to a new instance.
			JavasharedresourceFactory theJavasharedresourceFactory = (JavasharedresourceFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/javasharedresource"); 
			if (theJavasharedresourceFactory != null) {
				return theJavasharedresourceFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new JavasharedresourceFactoryImpl();
	}

    public JavasharedresourceFactoryImpl() {
        super();
    }

	public EObject create(EClass eClass) {
        // Only the three classes of this package are accepted. Any other classifier ID throws
        // IllegalArgumentException with the class name in the message.
        switch (eClass.getClassifierID()) {
            case JavasharedresourcePackage.JAVA_GLOBAL_INSTANCE: return createJavaGlobalInstance();
            case JavasharedresourcePackage.JAVA_CONSTRUCTOR_PARAMETERS: return createJavaConstructorParameters();
            case JavasharedresourcePackage.METHOD_PARAMETER: return createMethodParameter();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

	public JavaGlobalInstance createJavaGlobalInstance() {
        JavaGlobalInstanceImpl javaGlobalInstance = new JavaGlobalInstanceImpl();
        return javaGlobalInstance;
    }

	public JavaConstructorParameters createJavaConstructorParameters() {
        JavaConstructorParametersImpl javaConstructorParameters = new JavaConstructorParametersImpl();
        return javaConstructorParameters;
    }

	public MethodParameter createMethodParameter() {
        MethodParameterImpl methodParameter = new MethodParameterImpl();
        return methodParameter;
    }

	public JavasharedresourcePackage getJavasharedresourcePackage() {
        // Returns the EPackage this factory is attached to, cast to this model's package type.
        return (JavasharedresourcePackage)getEPackage();
    }

	/**
     * @deprecated
     */
	@Deprecated
    public static JavasharedresourcePackage getPackage() {
        // Reads the static package instance directly rather than the package this factory is
        // attached to.
        return JavasharedresourcePackage.eINSTANCE;
    }

} //JavasharedresourceFactoryImpl
