package com.tibco.bw.palette.sap.model.sap.util;

import com.tibco.bw.palette.sap.model.sap.DynamicConnection;
import com.tibco.bw.palette.sap.model.sap.IDoc;
import com.tibco.bw.palette.sap.model.sap.IDocAcknowledgment;
import com.tibco.bw.palette.sap.model.sap.IDocConfirmation;
import com.tibco.bw.palette.sap.model.sap.IDocConverter;
import com.tibco.bw.palette.sap.model.sap.IDocListener;
import com.tibco.bw.palette.sap.model.sap.IDocParser;
import com.tibco.bw.palette.sap.model.sap.IDocReader;
import com.tibco.bw.palette.sap.model.sap.IDocRenderer;
import com.tibco.bw.palette.sap.model.sap.IDocSegment;
import com.tibco.bw.palette.sap.model.sap.IDocSegmentField;
import com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse;
import com.tibco.bw.palette.sap.model.sap.PostIDoc;
import com.tibco.bw.palette.sap.model.sap.RFCException;
import com.tibco.bw.palette.sap.model.sap.RFCFunction;
import com.tibco.bw.palette.sap.model.sap.RFCNode;
import com.tibco.bw.palette.sap.model.sap.RFCParameter;
import com.tibco.bw.palette.sap.model.sap.RFCStructure;
import com.tibco.bw.palette.sap.model.sap.RFCStructureField;
import com.tibco.bw.palette.sap.model.sap.RequestResponseServer;
import com.tibco.bw.palette.sap.model.sap.Respond2Request;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.tibco.bw.palette.sap.model.sap.SapPackage
 */
public class SapAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package.
     */
    protected static SapPackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     */
    public SapAdapterFactory() {
        // The cache is static and shared by every instance of this factory. Every write stores the
        // same SapPackage.eINSTANCE, so the first constructor call fixes the value for the life of
        // the class.
        if (modelPackage == null) {
            modelPackage = SapPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
     * @return whether this factory is applicable for the type of the object.
     */
    @Override
    public boolean isFactoryForType(Object object) {
        // The package object itself counts as a supported type. The comparison is by identity, not
        // by name or namespace URI.
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            // Only objects whose EClass belongs to this exact package instance return true.
            // Objects from any other package return false even when their classes extend classes
            // of this model, and a non-EObject that is not the package returns false.
            return ((EObject)object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     */
    protected SapSwitch<Adapter> modelSwitch =
        new SapSwitch<Adapter>() {
            // Each case maps one model class to its create method. Which cases SapSwitch runs for
            // a given object, and in which order, is decided by SapSwitch. A null from a create
            // method is passed back to the switch as the case result.
            @Override
            public Adapter caseInvokeRequestResponse(InvokeRequestResponse object) {
                return createInvokeRequestResponseAdapter();
            }
            @Override
            public Adapter caseSAPActivity(SAPActivity object) {
                return createSAPActivityAdapter();
            }
            @Override
            public Adapter caseRequestResponseServer(RequestResponseServer object) {
                return createRequestResponseServerAdapter();
            }
            @Override
            public Adapter caseRespond2Request(Respond2Request object) {
                return createRespond2RequestAdapter();
            }
            @Override
            public Adapter caseRFCStructureField(RFCStructureField object) {
                return createRFCStructureFieldAdapter();
            }
            @Override
            public Adapter caseRFCStructure(RFCStructure object) {
                return createRFCStructureAdapter();
            }
            @Override
            public Adapter caseRFCParameter(RFCParameter object) {
                return createRFCParameterAdapter();
            }
            @Override
            public Adapter caseRFCFunction(RFCFunction object) {
                return createRFCFunctionAdapter();
            }
            @Override
            public Adapter caseRFCNode(RFCNode object) {
                return createRFCNodeAdapter();
            }
            @Override
            public Adapter caseIDocListener(IDocListener object) {
                return createIDocListenerAdapter();
            }
            @Override
            public Adapter caseRFCException(RFCException object) {
                return createRFCExceptionAdapter();
            }
            @Override
            public Adapter caseIDocSegment(IDocSegment object) {
                return createIDocSegmentAdapter();
            }
            @Override
            public Adapter caseIDoc(IDoc object) {
                return createIDocAdapter();
            }
            @Override
            public Adapter caseIDocSegmentField(IDocSegmentField object) {
                return createIDocSegmentFieldAdapter();
            }
            @Override
            public Adapter caseIDocParser(IDocParser object) {
                return createIDocParserAdapter();
            }
            @Override
            public Adapter caseIDocAcknowledgment(IDocAcknowledgment object) {
                return createIDocAcknowledgmentAdapter();
            }
            @Override
            public Adapter caseIDocConfirmation(IDocConfirmation object) {
                return createIDocConfirmationAdapter();
            }
            @Override
            public Adapter caseIDocReader(IDocReader object) {
                return createIDocReaderAdapter();
            }
            @Override
            public Adapter caseDynamicConnection(DynamicConnection object) {
                return createDynamicConnectionAdapter();
            }
            @Override
            public Adapter casePostIDoc(PostIDoc object) {
                return createPostIDocAdapter();
            }
            @Override
            public Adapter caseIDocRenderer(IDocRenderer object) {
                return createIDocRendererAdapter();
            }
            @Override
            public Adapter caseIDocConverter(IDocConverter object) {
                return createIDocConverterAdapter();
            }
            // This is the fallback for objects that no typed case handled. It delegates to
            // createEObjectAdapter.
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
        // The target must be an EObject; any other Notifier throws ClassCastException. The result
        // is whatever the switch returns, which is null unless a subclass overrides at least one
        // create method.
        return modelSwitch.doSwitch((EObject)target);
    }


    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse <em>Invoke Request Response</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse
     */
    public Adapter createInvokeRequestResponseAdapter() {
        // Like every create method in this class, this returns null by default. With no overrides,
        // createAdapter yields null for every object of the model. A subclass overrides only the
        // methods for the classes it wants to adapt.
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.SAPActivity <em>SAP Activity</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.SAPActivity
     */
    public Adapter createSAPActivityAdapter() {
        // Overriding this affects only objects for which SapSwitch reaches caseSAPActivity. A more
        // specific case that returns a non-null adapter first decides the result instead.
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.RequestResponseServer <em>Request Response Server</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.RequestResponseServer
     */
    public Adapter createRequestResponseServerAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.Respond2Request <em>Respond2 Request</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.Respond2Request
     */
    public Adapter createRespond2RequestAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.RFCStructureField <em>RFC Structure Field</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.RFCStructureField
     */
    public Adapter createRFCStructureFieldAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.RFCStructure <em>RFC Structure</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.RFCStructure
     */
    public Adapter createRFCStructureAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.RFCParameter <em>RFC Parameter</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.RFCParameter
     */
    public Adapter createRFCParameterAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.RFCFunction <em>RFC Function</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.RFCFunction
     */
    public Adapter createRFCFunctionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.RFCNode <em>RFC Node</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.RFCNode
     */
    public Adapter createRFCNodeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.IDocListener <em>IDoc Listener</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.IDocListener
     */
    public Adapter createIDocListenerAdapter() {
        // Overriding one create method does not change the others. Each class keeps returning null
        // until its own method, or one reached later by the switch, returns an adapter.
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.RFCException <em>RFC Exception</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.RFCException
     */
    public Adapter createRFCExceptionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.IDocSegment <em>IDoc Segment</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.IDocSegment
     */
    public Adapter createIDocSegmentAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.IDoc <em>IDoc</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.IDoc
     */
    public Adapter createIDocAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.IDocSegmentField <em>IDoc Segment Field</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.IDocSegmentField
     */
    public Adapter createIDocSegmentFieldAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.IDocParser <em>IDoc Parser</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.IDocParser
     */
    public Adapter createIDocParserAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.IDocAcknowledgment <em>IDoc Acknowledgment</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.IDocAcknowledgment
     */
    public Adapter createIDocAcknowledgmentAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.IDocConfirmation <em>IDoc Confirmation</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.IDocConfirmation
     */
    public Adapter createIDocConfirmationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.IDocReader <em>IDoc Reader</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.IDocReader
     */
    public Adapter createIDocReaderAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.DynamicConnection <em>Dynamic Connection</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.DynamicConnection
     */
    public Adapter createDynamicConnectionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.PostIDoc <em>Post IDoc</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.PostIDoc
     */
    public Adapter createPostIDocAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.IDocRenderer <em>IDoc Renderer</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.IDocRenderer
     */
    public Adapter createIDocRendererAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sap.model.sap.IDocConverter <em>IDoc Converter</em>}'.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new adapter.
     * @see com.tibco.bw.palette.sap.model.sap.IDocConverter
     */
    public Adapter createIDocConverterAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case.
     * This default implementation returns null.
     * @return the new adapter.
     */
    public Adapter createEObjectAdapter() {
        // This is the last fallback of the switch. Returning null here means an object that no
        // other create method handled gets no adapter at all.
        return null;
    }

} //SapAdapterFactory
