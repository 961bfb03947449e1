package com.tibco.bw.palette.java.model.java.util;

import com.tibco.bw.palette.java.model.java.BaseClassName;
import com.tibco.bw.palette.java.model.java.BaseConstructAndCache;
import com.tibco.bw.palette.java.model.java.BaseJavaCleanup;
import com.tibco.bw.palette.java.model.java.BaseMethodName;
import com.tibco.bw.palette.java.model.java.JavaActivityParameter;
import com.tibco.bw.palette.java.model.java.JavaEventSource;
import com.tibco.bw.palette.java.model.java.JavaGlobalInstance;
import com.tibco.bw.palette.java.model.java.JavaInitParameter;
import com.tibco.bw.palette.java.model.java.JavaMethod;
import com.tibco.bw.palette.java.model.java.JavaPackage;
import com.tibco.bw.palette.java.model.java.JavaToXML;
import com.tibco.bw.palette.java.model.java.MethodParameter;
import com.tibco.bw.palette.java.model.java.XMLToJava;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * @see com.tibco.bw.palette.java.model.java.JavaPackage
 * @generated
 */
public class JavaAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static JavaPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public JavaAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = JavaPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected JavaSwitch<Adapter> modelSwitch = new JavaSwitch<Adapter>() {
		@Override
		public Adapter caseBaseClassName(BaseClassName object) {
			return createBaseClassNameAdapter();
		}

		@Override
		public Adapter caseBaseJavaCleanup(BaseJavaCleanup object) {
			return createBaseJavaCleanupAdapter();
		}

		@Override
		public Adapter caseBaseConstructAndCache(BaseConstructAndCache object) {
			return createBaseConstructAndCacheAdapter();
		}

		@Override
		public Adapter caseBaseMethodName(BaseMethodName object) {
			return createBaseMethodNameAdapter();
		}

		@Override
		public Adapter caseMethodParameter(MethodParameter object) {
			return createMethodParameterAdapter();
		}

		@Override
		public Adapter caseJavaToXML(JavaToXML object) {
			return createJavaToXMLAdapter();
		}

		@Override
		public Adapter caseXMLToJava(XMLToJava object) {
			return createXMLToJavaAdapter();
		}

		@Override
		public Adapter caseJavaGlobalInstance(JavaGlobalInstance object) {
			return createJavaGlobalInstanceAdapter();
		}

		@Override
		public Adapter caseJavaMethod(JavaMethod object) {
			return createJavaMethodAdapter();
		}

		@Override
		public Adapter caseJavaActivityParameter(JavaActivityParameter object) {
			return createJavaActivityParameterAdapter();
		}

		@Override
		public Adapter caseJavaInitParameter(JavaInitParameter object) {
			return createJavaInitParameterAdapter();
		}

		@Override
		public Adapter caseJavaEventSource(JavaEventSource object) {
			return createJavaEventSourceAdapter();
		}

		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.palette.java.model.java.BaseClassName <em>Base Class Name</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.java.model.java.BaseClassName
	 * @generated
	 */
	public Adapter createBaseClassNameAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.palette.java.model.java.BaseJavaCleanup <em>Base Java Cleanup</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.java.model.java.BaseJavaCleanup
	 * @generated
	 */
	public Adapter createBaseJavaCleanupAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.palette.java.model.java.BaseConstructAndCache
	 * <em>Base Construct And Cache</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.java.model.java.BaseConstructAndCache
	 * @generated
	 */
	public Adapter createBaseConstructAndCacheAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.palette.java.model.java.BaseMethodName <em>Base Method Name</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.java.model.java.BaseMethodName
	 * @generated
	 */
	public Adapter createBaseMethodNameAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.palette.java.model.java.MethodParameter <em>Method Parameter</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.java.model.java.MethodParameter
	 * @generated
	 */
	public Adapter createMethodParameterAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.palette.java.model.java.JavaToXML <em>To XML</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.java.model.java.JavaToXML
	 * @generated
	 */
	public Adapter createJavaToXMLAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.palette.java.model.java.XMLToJava <em>XML To Java</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.java.model.java.XMLToJava
	 * @generated
	 */
	public Adapter createXMLToJavaAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.palette.java.model.java.JavaGlobalInstance <em>Global Instance</em>}'
	 * . <!-- begin-user-doc --> This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.java.model.java.JavaGlobalInstance
	 * @generated
	 */
	public Adapter createJavaGlobalInstanceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.palette.java.model.java.JavaMethod <em>Method</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.java.model.java.JavaMethod
	 * @generated
	 */
	public Adapter createJavaMethodAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.palette.java.model.java.JavaActivityParameter <em>Activity Parameter</em>}'
	 * . <!-- begin-user-doc --> This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.java.model.java.JavaActivityParameter
	 * @generated
	 */
	public Adapter createJavaActivityParameterAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.palette.java.model.java.JavaInitParameter <em>Init Parameter</em>}'
	 * . <!-- begin-user-doc --> This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.java.model.java.JavaInitParameter
	 * @generated
	 */
	public Adapter createJavaInitParameterAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.palette.java.model.java.JavaEventSource <em>Event Source</em>}'
	 * . <!-- begin-user-doc --> This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.java.model.java.JavaEventSource
	 * @generated
	 */
	public Adapter createJavaEventSourceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This
	 * default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} // JavaAdapterFactory
