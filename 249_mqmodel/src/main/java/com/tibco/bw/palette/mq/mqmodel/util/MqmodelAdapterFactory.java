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
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.tibco.bw.palette.mq.mqmodel.MqmodelPackage
 */
public class MqmodelAdapterFactory extends AdapterFactoryImpl {
    /**
	 * The cached model package.
	 * The value is an instance of {@link com.tibco.bw.palette.mq.mqmodel.MqmodelPackage}
	 */
    protected static MqmodelPackage modelPackage;

    /**
	 * Creates an instance of the adapter factory.
	 */
    public MqmodelAdapterFactory() {
        // All factories share this static field. Each instance writes the same eINSTANCE, so a
        // second write leaves the value unchanged.
        if (modelPackage == null) {
            modelPackage = MqmodelPackage.eINSTANCE;
        }
    }

    /**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
    @Override
    public boolean isFactoryForType(Object object) {
        // This is an identity comparison, so only the package instance itself matches.
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            // An EObject counts only when its class belongs to this package. An object whose class
            // is defined in another package and extends a model class answers false here, although
            // the switch would still dispatch it through that supertype.
            return ((EObject) object).eClass().getEPackage() == modelPackage;
        }
        // Any other object, including null, is not a type this factory serves.
        return false;
    }

    /**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
    protected MqmodelSwitch<Adapter> modelSwitch = new MqmodelSwitch<Adapter>() {

        // Each case maps a model class to its factory method. When a create method returns null,
        // the switch moves on to the next case. For a GetConfig the order is
        // createGetConfigAdapter, then createInteractionConfigAdapter, then createEObjectAdapter,
        // and the first non-null adapter wins. With none of them overridden, createAdapter returns
        // null.
        @Override
        public Adapter caseListenerConfig(ListenerConfig object) {
            return createListenerConfigAdapter();
        }

        @Override
        public Adapter caseSubscriberConfig(SubscriberConfig object) {
            return createSubscriberConfigAdapter();
        }

        @Override
        public Adapter caseGetConfig(GetConfig object) {
            return createGetConfigAdapter();
        }

        @Override
        public Adapter casePutConfig(PutConfig object) {
            return createPutConfigAdapter();
        }

        @Override
        public Adapter casePublisherConfig(PublisherConfig object) {
            return createPublisherConfigAdapter();
        }

        // This case is reached for every config class whose own create method returned null, and
        // for plain InteractionConfig instances. An adapter created here therefore covers all of
        // them.
        @Override
        public Adapter caseInteractionConfig(InteractionConfig object) {
            return createInteractionConfigAdapter();
        }

        @Override
        public Adapter caseReqReplyConfig(ReqReplyConfig object) {
            return createReqReplyConfigAdapter();
        }

        @Override
        public Adapter caseInquireConfig(InquireConfig object) {
            return createInquireConfigAdapter();
        }

        @Override
        public Adapter caseBrowseConfig(BrowseConfig object) {
            return createBrowseConfigAdapter();
        }

        // This is the last resort for an object whose own case and InteractionConfig case both
        // gave null. It also serves objects from outside this package.
        @Override
        public Adapter defaultCase(EObject object) {
            return createEObjectAdapter();
        }
    };

    /**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
    @Override
    public Adapter createAdapter(Notifier target) {
        // The target must be an EObject, or this cast throws ClassCastException. isFactoryForType
        // answers false for any other notifier. A null result from the switch means the target
        // gets no adapter.
        return modelSwitch.doSwitch((EObject) target);
    }

    /**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mq.mqmodel.ListenerConfig <em>Listener Config</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.mq.mqmodel.ListenerConfig
	 */
    public Adapter createListenerConfigAdapter() {
        // A null here lets the chain fall through to the InteractionConfig adapter. Override it to
        // give listener configs an adapter of their own.
        return null;
    }

    /**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mq.mqmodel.SubscriberConfig <em>Subscriber Config</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.mq.mqmodel.SubscriberConfig
	 */
    public Adapter createSubscriberConfigAdapter() {
        return null;
    }

    /**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mq.mqmodel.GetConfig <em>Get Config</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.mq.mqmodel.GetConfig
	 */
    public Adapter createGetConfigAdapter() {
        return null;
    }

    /**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mq.mqmodel.PutConfig <em>Put Config</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.mq.mqmodel.PutConfig
	 */
    public Adapter createPutConfigAdapter() {
        return null;
    }

    /**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mq.mqmodel.PublisherConfig <em>Publisher Config</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.mq.mqmodel.PublisherConfig
	 */
    public Adapter createPublisherConfigAdapter() {
        return null;
    }

    /**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mq.mqmodel.InteractionConfig <em>Interaction Config</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.mq.mqmodel.InteractionConfig
	 */
    public Adapter createInteractionConfigAdapter() {
        return null;
    }

    /**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mq.mqmodel.ReqReplyConfig <em>Req Reply Config</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.mq.mqmodel.ReqReplyConfig
	 */
    public Adapter createReqReplyConfigAdapter() {
        return null;
    }

    /**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mq.mqmodel.InquireConfig <em>Inquire Config</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.mq.mqmodel.InquireConfig
	 */
    public Adapter createInquireConfigAdapter() {
        return null;
    }

    /**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.mq.mqmodel.BrowseConfig <em>Browse Config</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.mq.mqmodel.BrowseConfig
	 */
    public Adapter createBrowseConfigAdapter() {
        return null;
    }

    /**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
    public Adapter createEObjectAdapter() {
        // A null here, after every earlier step also gave null, leaves the target with no adapter.
        return null;
    }
}
