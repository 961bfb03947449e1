package com.tibco.bw.palette.mqtt.model.mqtt.util;

import com.tibco.bw.palette.mqtt.model.mqtt.MQTTPub;
import com.tibco.bw.palette.mqtt.model.mqtt.MQTTSub;
import com.tibco.bw.palette.mqtt.model.mqtt.MqttPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.mqtt.model.mqtt.MqttPackage
 */
public class MqttAdapterFactory extends AdapterFactoryImpl {
	/**
	 * <!-- begin-user-doc -->
	 * The cached model package.
	 * <!-- end-user-doc -->
	 */
	protected static MqttPackage modelPackage;

	/**
	 * <!-- begin-user-doc -->
	 * Creates an instance of the adapter factory.
	 * <!-- end-user-doc -->
	 */
	public MqttAdapterFactory() {
		// The package is cached in a static field, so it is fetched once and shared by every
		// factory instance.
		if (modelPackage == null) {
			modelPackage = MqttPackage.eINSTANCE;
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// Returns true for the package object itself or for any EObject whose class belongs to it.
		// Every other object gives false.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * <!-- begin-user-doc -->
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- end-user-doc -->
	 */
	protected MqttSwitch<Adapter> modelSwitch =
		new MqttSwitch<Adapter>()
		{
			// The switch picks the most specific case for the target's class and falls back to
			// defaultCase for anything else.
			@Override
			public Adapter caseMQTTSub(MQTTSub object) {
				return createMQTTSubAdapter();
			}
				
			@Override
			public Adapter caseMQTTPub(MQTTPub object) {
				return createMQTTPubAdapter();
			}				
			
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * <!-- begin-user-doc -->
	 * Creates an adapter for the <code>target</code>.
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject; any other Notifier fails on this cast.
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mqtt.model.mqtt.MQTTSub <em>MQTTSub</em>}'.
	 * This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.mqtt.model.mqtt.MQTTSub
	 */
	public Adapter createMQTTSubAdapter() {
		// Returning null means no adapter is made; subclasses override this to supply one.
		return null;
	}		
		
	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mqtt.model.mqtt.MQTTPub <em>MQTTPub</em>}'.
	 * This default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.mqtt.model.mqtt.MQTTPub
	 */
	public Adapter createMQTTPubAdapter() {
		return null;
	}	

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //MqttAdapterFactory
