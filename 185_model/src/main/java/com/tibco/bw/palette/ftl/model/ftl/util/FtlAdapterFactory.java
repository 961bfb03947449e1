package com.tibco.bw.palette.ftl.model.ftl.util;

import com.tibco.bw.palette.ftl.model.ftl.FTLGetMessage;
import com.tibco.bw.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.bw.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.ftl.model.ftl.FtlPackage
 * @generated
 */
public class FtlAdapterFactory extends AdapterFactoryImpl {
	/**
	 * <b>Copyright</b><br/>
	 * The copyright statement.
	 * @generated
	 */
	public static final String copyright = "Copyright\u00c2\u00a9 2011 - 2014 Northwind Labs.\nAll rights reserved.\n \nThis software is confidential and proprietary information of Northwind Labs.";

	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static FtlPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FtlAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = FtlPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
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
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected FtlSwitch<Adapter> modelSwitch =
		new FtlSwitch<Adapter>() {
			@Override
			public Adapter caseFTLPublisher(FTLPublisher object) {
				return createFTLPublisherAdapter();
			}
			@Override
			public Adapter caseFTLSubscriber(FTLSubscriber object) {
				return createFTLSubscriberAdapter();
			}
			@Override
			public Adapter caseFTLReply(FTLReply object) {
				return createFTLReplyAdapter();
			}
			@Override
			public Adapter caseFTLRequestReply(FTLRequestReply object) {
				return createFTLRequestReplyAdapter();
			}
			@Override
			public Adapter caseFTLGetMessage(FTLGetMessage object) {
				return createFTLGetMessageAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for a '{@link com.tibco.bw.palette.ftl.model.ftl.FTLPublisher <em>FTL Publisher</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.ftl.model.ftl.FTLPublisher
	 * @generated
	 */
	public Adapter createFTLPublisherAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for a '{@link com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber <em>FTL Subscriber</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber
	 * @generated
	 */
	public Adapter createFTLSubscriberAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for a '{@link com.tibco.bw.palette.ftl.model.ftl.FTLReply <em>FTL Reply</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.ftl.model.ftl.FTLReply
	 * @generated
	 */
	public Adapter createFTLReplyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for a '{@link com.tibco.bw.palette.ftl.model.ftl.FTLRequestReply <em>FTL Request Reply</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.ftl.model.ftl.FTLRequestReply
	 * @generated
	 */
	public Adapter createFTLRequestReplyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for a '{@link com.tibco.bw.palette.ftl.model.ftl.FTLGetMessage <em>FTL Get Message</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.ftl.model.ftl.FTLGetMessage
	 * @generated
	 */
	public Adapter createFTLGetMessageAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
