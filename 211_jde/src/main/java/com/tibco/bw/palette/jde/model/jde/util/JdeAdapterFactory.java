package com.tibco.bw.palette.jde.model.jde.util;

import com.tibco.bw.palette.jde.model.jde.AbstractObject;
import com.tibco.bw.palette.jde.model.jde.CallBusinessFunction;
import com.tibco.bw.palette.jde.model.jde.JdePackage;
import com.tibco.bw.palette.jde.model.jde.MonitorRealTime;
import com.tibco.bw.palette.jde.model.jde.QueryXMLList;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.palette.jde.model.jde.JdePackage
 * @generated
 */
public class JdeAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static JdePackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public JdeAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = JdePackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code>
	 * if the object is either the model's package or is an instance object of
	 * the model. <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected JdeSwitch<Adapter> modelSwitch = new JdeSwitch<Adapter>() {
		@Override
		public Adapter caseCallBusinessFunction(
				CallBusinessFunction object) {
			return createCallBusinessFunctionAdapter();
		}
		@Override
		public Adapter caseQueryXMLList(QueryXMLList object) {
			return createQueryXMLListAdapter();
		}
		@Override
		public Adapter caseMonitorRealTime(MonitorRealTime object) {
			return createMonitorRealTimeAdapter();
		}
		@Override
		public Adapter caseSchemaObjectMetadata(
				SchemaObjectMetadata object) {
			return createSchemaObjectMetadataAdapter();
		}
		@Override
		public Adapter caseSchemaObjectNode(SchemaObjectNode object) {
			return createSchemaObjectNodeAdapter();
		}
		@Override
		public Adapter caseAbstractObject(AbstractObject object) {
			return createAbstractObjectAdapter();
		}
		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}

	/**
	 * Creates a new adapter for an object of class CallBusinessFunction. <!-- begin-user-doc -->
	 * This default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jde.model.jde.CallBusinessFunction
	 * @generated
	 */
	public Adapter createCallBusinessFunctionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class QueryXMLList. <!-- begin-user-doc -->
	 * This default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jde.model.jde.QueryXMLList
	 * @generated
	 */
	public Adapter createQueryXMLListAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class MonitorRealTime. <!-- begin-user-doc -->
	 * This default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jde.model.jde.MonitorRealTime
	 * @generated
	 */
	public Adapter createMonitorRealTimeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class SchemaObjectMetadata. <!-- begin-user-doc -->
	 * This default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata
	 * @generated
	 */
	public Adapter createSchemaObjectMetadataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class SchemaObjectNode. <!-- begin-user-doc -->
	 * This default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jde.model.jde.SchemaObjectNode
	 * @generated
	 */
	public Adapter createSchemaObjectNodeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class AbstractObject. <!-- begin-user-doc -->
	 * This default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.jde.model.jde.AbstractObject
	 * @generated
	 */
	public Adapter createAbstractObjectAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc -->
	 * This default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} // JdeAdapterFactory
