/*
 * Creates instances of the model's classes and converts its three enumeration data types to and
 * from strings. init returns the factory registered for the package namespace URI, and builds a
 * new one only when none is registered or the lookup throws. create dispatches on the classifier
 * ID: IDs 0 to 21 are classes, each mapped to a create method that only constructs the matching
 * Impl. createFromString and convertToString handle IDs 22 to 24, the data types MessagingSource,
 * AckMode and ConfirmationMode, and any other ID throws IllegalArgumentException.
 */
package com.tibco.bw.palette.sap.model.sap.impl;

import com.tibco.bw.palette.sap.model.sap.AckMode;
import com.tibco.bw.palette.sap.model.sap.ConfirmationMode;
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
import com.tibco.bw.palette.sap.model.sap.MessagingSource;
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
import com.tibco.bw.palette.sap.model.sap.SapFactory;
import com.tibco.bw.palette.sap.model.sap.SapPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class SapFactoryImpl
    extends EFactoryImpl
    implements SapFactory
{

    /**
     * If the registry lookup or the cast to SapFactory throws, the exception is logged instead of
     * rethrown, and a new factory that is not in the registry is returned.
     */
    public static SapFactory init()
    {
        try
        {
            SapFactory theSapFactory = (SapFactory) EPackage.Registry.INSTANCE
                .getEFactory( "http://ns.tibco.com/bw/palette/sap" );
            // A null result means no factory is registered under that namespace URI, so the code
            // falls through and constructs one.
            if( theSapFactory != null )
                return theSapFactory;
        }
        catch( Exception exception )
        {
            EcorePlugin.INSTANCE.log( exception );
        }
        return new SapFactoryImpl();
    }

    /**
     * Direct construction gives an instance that the registry does not hold; init returns the
     * registered one when there is one.
     */
    public SapFactoryImpl()
    {
        super();
    }

    @Override
    public EObject create( EClass eClass )
    {
        // Only the classifier number is checked, not which package the EClass belongs to. For
        // example, ID 3 yields a Respond2RequestImpl and ID 1 a plain SAPActivityImpl.
        switch( eClass.getClassifierID() )
        {
            case 0:
                return createInvokeRequestResponse();
            case 1:
                return createSAPActivity();
            case 2:
                return createRequestResponseServer();
            case 3:
                return createRespond2Request();
            case 4:
                return createRFCStructureField();
            case 5:
                return createRFCStructure();
            case 6:
                return createRFCParameter();
            case 7:
                return createRFCFunction();
            case 8:
                return createRFCNode();
            case 9:
                return createIDocListener();
            case 10:
                return createRFCException();
            case 11:
                return createIDocSegment();
            case 12:
                return createIDoc();
            case 13:
                return createIDocSegmentField();
            case 14:
                return createIDocParser();
            case 15:
                return createIDocAcknowledgment();
            case 16:
                return createIDocConfirmation();
            case 17:
                return createIDocReader();
            case 18:
                return createDynamicConnection();
            case 19:
                return createPostIDoc();
            case 20:
                return createIDocRenderer();
            case 21:
                return createIDocConverter();
            // IDs 22 to 24 also end up here, because they belong to data types and not to classes.
            default:
                throw new IllegalArgumentException( "The class '" + eClass.getName() + "' is not a valid classifier" );
        }
    }

    @Override
    public Object createFromString( EDataType eDataType, String initialValue )
    {
        // Only the data-type IDs 22 to 24 are accepted; a class ID such as 0 falls to the default
        // and throws.
        switch( eDataType.getClassifierID() )
        {
            case 22:
                return createMessagingSourceFromString( eDataType, initialValue );
            case 23:
                return createAckModeFromString( eDataType, initialValue );
            case 24:
                return createConfirmationModeFromString( eDataType, initialValue );
            default:
                throw new IllegalArgumentException( "The datatype '" + eDataType.getName() + "' is not a valid classifier" );
        }
    }

    @Override
    public String convertToString( EDataType eDataType, Object instanceValue )
    {
        switch( eDataType.getClassifierID() )
        {
            case 22:
                return convertMessagingSourceToString( eDataType, instanceValue );
            case 23:
                return convertAckModeToString( eDataType, instanceValue );
            case 24:
                return convertConfirmationModeToString( eDataType, instanceValue );
            default:
                throw new IllegalArgumentException( "The datatype '" + eDataType.getName() + "' is not a valid classifier" );
        }
    }

    public InvokeRequestResponse createInvokeRequestResponse()
    {
        InvokeRequestResponseImpl invokeRequestResponse = new InvokeRequestResponseImpl();
        return invokeRequestResponse;
    }

    public SAPActivity createSAPActivity()
    {
        SAPActivityImpl sapActivity = new SAPActivityImpl();
        return sapActivity;
    }

    public RequestResponseServer createRequestResponseServer()
    {
        RequestResponseServerImpl requestResponseServer = new RequestResponseServerImpl();
        return requestResponseServer;
    }

    public Respond2Request createRespond2Request()
    {
        // The constructor is protected but reachable, because the factory is in the same package
        // as the class.
        Respond2RequestImpl respond2Request = new Respond2RequestImpl();
        return respond2Request;
    }

    public RFCStructureField createRFCStructureField()
    {
        RFCStructureFieldImpl rfcStructureField = new RFCStructureFieldImpl();
        return rfcStructureField;
    }

    public RFCStructure createRFCStructure()
    {
        RFCStructureImpl rfcStructure = new RFCStructureImpl();
        return rfcStructure;
    }

    public RFCParameter createRFCParameter()
    {
        RFCParameterImpl rfcParameter = new RFCParameterImpl();
        return rfcParameter;
    }

    public RFCFunction createRFCFunction()
    {
        RFCFunctionImpl rfcFunction = new RFCFunctionImpl();
        return rfcFunction;
    }

    public RFCNode createRFCNode()
    {
        RFCNodeImpl rfcNode = new RFCNodeImpl();
        return rfcNode;
    }

    public IDocListener createIDocListener()
    {
        IDocListenerImpl iDocListener = new IDocListenerImpl();
        return iDocListener;
    }

    public RFCException createRFCException()
    {
        RFCExceptionImpl rfcException = new RFCExceptionImpl();
        return rfcException;
    }

    public IDocSegment createIDocSegment()
    {
        IDocSegmentImpl iDocSegment = new IDocSegmentImpl();
        return iDocSegment;
    }

    public IDoc createIDoc()
    {
        IDocImpl iDoc = new IDocImpl();
        return iDoc;
    }

    public IDocSegmentField createIDocSegmentField()
    {
        IDocSegmentFieldImpl iDocSegmentField = new IDocSegmentFieldImpl();
        return iDocSegmentField;
    }

    public IDocParser createIDocParser()
    {
        IDocParserImpl iDocParser = new IDocParserImpl();
        return iDocParser;
    }

    public IDocAcknowledgment createIDocAcknowledgment()
    {
        IDocAcknowledgmentImpl iDocAcknowledgment = new IDocAcknowledgmentImpl();
        return iDocAcknowledgment;
    }

    public MessagingSource createMessagingSourceFromString( EDataType eDataType, String initialValue )
    {
        // A null from get means the text matched no enumerator. It is turned into an
        // IllegalArgumentException that names both the text and the data type, instead of
        // returning null.
        MessagingSource result = MessagingSource.get( initialValue );
        if( result == null )
            throw new IllegalArgumentException( "The value '" + initialValue + "' is not a valid enumerator of '"
                + eDataType.getName() + "'" );
        return result;
    }

    public String convertMessagingSourceToString( EDataType eDataType, Object instanceValue )
    {
        // Null stays null instead of becoming the text "null". The value's type is not checked, so
        // any object's toString is returned.
        return instanceValue == null ? null : instanceValue.toString();
    }

    public AckMode createAckModeFromString( EDataType eDataType, String initialValue )
    {
        // Same rule as for MessagingSource: text that matches no enumerator raises
        // IllegalArgumentException.
        AckMode result = AckMode.get( initialValue );
        if( result == null )
            throw new IllegalArgumentException( "The value '" + initialValue + "' is not a valid enumerator of '"
                + eDataType.getName() + "'" );
        return result;
    }

    public String convertAckModeToString( EDataType eDataType, Object instanceValue )
    {
        // Null maps to null; any other object is turned into text through its own toString.
        return instanceValue == null ? null : instanceValue.toString();
    }

    public ConfirmationMode createConfirmationModeFromString( EDataType eDataType, String initialValue )
    {
        // Text that matches no ConfirmationMode enumerator raises IllegalArgumentException naming
        // the text and data type.
        ConfirmationMode result = ConfirmationMode.get( initialValue );
        if( result == null )
            throw new IllegalArgumentException( "The value '" + initialValue + "' is not a valid enumerator of '"
                + eDataType.getName() + "'" );
        return result;
    }

    public String convertConfirmationModeToString( EDataType eDataType, Object instanceValue )
    {
        // Null maps to null; any other object is turned into text through its own toString.
        return instanceValue == null ? null : instanceValue.toString();
    }

    public IDocConfirmation createIDocConfirmation()
    {
        IDocConfirmationImpl iDocConfirmation = new IDocConfirmationImpl();
        return iDocConfirmation;
    }

    public IDocReader createIDocReader()
    {
        IDocReaderImpl iDocReader = new IDocReaderImpl();
        return iDocReader;
    }

    public DynamicConnection createDynamicConnection()
    {
        DynamicConnectionImpl dynamicConnection = new DynamicConnectionImpl();
        return dynamicConnection;
    }

    public PostIDoc createPostIDoc()
    {
        PostIDocImpl postIDoc = new PostIDocImpl();
        return postIDoc;
    }

    public IDocRenderer createIDocRenderer()
    {
        IDocRendererImpl iDocRenderer = new IDocRendererImpl();
        return iDocRenderer;
    }

    public IDocConverter createIDocConverter()
    {
        IDocConverterImpl iDocConverter = new IDocConverterImpl();
        return iDocConverter;
    }

    public SapPackage getSapPackage()
    {
        // Narrows the package inherited from EFactoryImpl to SapPackage; the cast succeeds only
        // when this factory belongs to that package.
        return (SapPackage) getEPackage();
    }

    /**
     * Returns the static SapPackage.eINSTANCE whatever factory is in use, whereas getSapPackage
     * returns the package of this particular instance.
     */
    @Deprecated
    public static SapPackage getPackage()
    {
        return SapPackage.eINSTANCE;
    }

}
