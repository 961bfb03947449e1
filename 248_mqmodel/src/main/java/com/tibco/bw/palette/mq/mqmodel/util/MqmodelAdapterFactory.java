package com.tibco.bw.palette.mq.mqmodel.util;

import com.tibco.bw.palette.mq.mqmodel.BrowseConfig;
import com.tibco.bw.palette.mq.mqmodel.GetConfig;
import com.tibco.bw.palette.mq.mqmodel.InquireConfig;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.ListenerConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;
import com.tibco.bw.palette.mq.mqmodel.PublisherConfig;
import com.tibco.bw.palette.mq.mqmodel.PutConfig;
import com.tibco.bw.palette.mq.mqmodel.ReqReplyConfig;
import com.tibco.bw.palette.mq.mqmodel.SubscriberConfig;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.mq.mqmodel.MqmodelPackage
 * @generated
 */
public class MqmodelAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static MqmodelPackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public MqmodelAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = MqmodelPackage.eINSTANCE;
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
    protected MqmodelSwitch<Adapter> modelSwitch =
        new MqmodelSwitch<Adapter>()
        {
            @Override
            public Adapter caseListenerConfig(ListenerConfig object)
            {
                return createListenerConfigAdapter();
            }
            @Override
            public Adapter caseSubscriberConfig(SubscriberConfig object)
            {
                return createSubscriberConfigAdapter();
            }
            @Override
            public Adapter caseGetConfig(GetConfig object)
            {
                return createGetConfigAdapter();
            }
            @Override
            public Adapter casePutConfig(PutConfig object)
            {
                return createPutConfigAdapter();
            }
            @Override
            public Adapter casePublisherConfig(PublisherConfig object)
            {
                return createPublisherConfigAdapter();
            }
            @Override
            public Adapter caseInteractionConfig(InteractionConfig object)
            {
                return createInteractionConfigAdapter();
            }
            @Override
            public Adapter caseReqReplyConfig(ReqReplyConfig object)
            {
                return createReqReplyConfigAdapter();
            }
            @Override
            public Adapter caseInquireConfig(InquireConfig object)
            {
                return createInquireConfigAdapter();
            }
            @Override
            public Adapter caseBrowseConfig(BrowseConfig object)
            {
                return createBrowseConfigAdapter();
            }
            @Override
            public Adapter defaultCase(EObject object)
            {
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
    public Adapter createAdapter(Notifier target) {
        return modelSwitch.doSwitch((EObject)target);
    }


    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mq.mqmodel.ListenerConfig <em>Listener Config</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.mq.mqmodel.ListenerConfig
     * @generated
     */
    public Adapter createListenerConfigAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mq.mqmodel.SubscriberConfig <em>Subscriber Config</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.mq.mqmodel.SubscriberConfig
     * @generated
     */
    public Adapter createSubscriberConfigAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mq.mqmodel.GetConfig <em>Get Config</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.mq.mqmodel.GetConfig
     * @generated
     */
    public Adapter createGetConfigAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mq.mqmodel.PutConfig <em>Put Config</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.mq.mqmodel.PutConfig
     * @generated
     */
    public Adapter createPutConfigAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mq.mqmodel.PublisherConfig <em>Publisher Config</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.mq.mqmodel.PublisherConfig
     * @generated
     */
    public Adapter createPublisherConfigAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mq.mqmodel.InteractionConfig <em>Interaction Config</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.mq.mqmodel.InteractionConfig
     * @generated
     */
    public Adapter createInteractionConfigAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mq.mqmodel.ReqReplyConfig <em>Req Reply Config</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.mq.mqmodel.ReqReplyConfig
     * @generated
     */
    public Adapter createReqReplyConfigAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mq.mqmodel.InquireConfig <em>Inquire Config</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.mq.mqmodel.InquireConfig
     * @generated
     */
    public Adapter createInquireConfigAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mq.mqmodel.BrowseConfig <em>Browse Config</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.mq.mqmodel.BrowseConfig
     * @generated
     */
    public Adapter createBrowseConfigAdapter()
    {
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

} //MqmodelAdapterFactory
