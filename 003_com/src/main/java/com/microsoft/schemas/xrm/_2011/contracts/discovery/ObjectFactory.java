package com.microsoft.schemas.xrm._2011.contracts.discovery;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.microsoft.schemas.xrm._2011.contracts.discovery package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _RetrieveUserIdByExternalIdRequest_QNAME = new QName("http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", "RetrieveUserIdByExternalIdRequest");
    private final static QName _DiscoveryRequest_QNAME = new QName("http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", "DiscoveryRequest");
    private final static QName _RetrieveUserIdByExternalIdResponse_QNAME = new QName("http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", "RetrieveUserIdByExternalIdResponse");
    private final static QName _EndpointAccessType_QNAME = new QName("http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", "EndpointAccessType");
    private final static QName _RetrieveOrganizationsResponse_QNAME = new QName("http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", "RetrieveOrganizationsResponse");
    private final static QName _OrganizationState_QNAME = new QName("http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", "OrganizationState");
    private final static QName _OrganizationDetail_QNAME = new QName("http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", "OrganizationDetail");
    private final static QName _EndpointCollection_QNAME = new QName("http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", "EndpointCollection");
    private final static QName _RetrieveOrganizationsRequest_QNAME = new QName("http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", "RetrieveOrganizationsRequest");
    private final static QName _RetrieveOrganizationRequest_QNAME = new QName("http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", "RetrieveOrganizationRequest");
    private final static QName _RetrieveOrganizationResponse_QNAME = new QName("http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", "RetrieveOrganizationResponse");
    private final static QName _OrganizationRelease_QNAME = new QName("http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", "OrganizationRelease");
    private final static QName _DiscoveryResponse_QNAME = new QName("http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", "DiscoveryResponse");
    private final static QName _EndpointType_QNAME = new QName("http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", "EndpointType");
    private final static QName _OrganizationDetailCollection_QNAME = new QName("http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", "OrganizationDetailCollection");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * com.microsoft.schemas.xrm._2011.contracts.discovery
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of
     * {@link RetrieveUserIdByExternalIdRequest }
     * 
     */
    public RetrieveUserIdByExternalIdRequest createRetrieveUserIdByExternalIdRequest() {
        // Each no-argument factory returns a new instance on every call and caches nothing. The
        // caller owns the object and may change it freely.
        return new RetrieveUserIdByExternalIdRequest();
    }

    /**
     * Create an instance of {@link RetrieveOrganizationsRequest }
     * 
     */
    public RetrieveOrganizationsRequest createRetrieveOrganizationsRequest() {
        return new RetrieveOrganizationsRequest();
    }

    /**
     * Create an instance of {@link EndpointCollection }
     * 
     */
    public EndpointCollection createEndpointCollection() {
        return new EndpointCollection();
    }

    /**
     * Create an instance of {@link OrganizationDetail }
     * 
     */
    public OrganizationDetail createOrganizationDetail() {
        return new OrganizationDetail();
    }

    /**
     * Create an instance of {@link OrganizationDetailCollection }
     * 
     */
    public OrganizationDetailCollection createOrganizationDetailCollection() {
        return new OrganizationDetailCollection();
    }

    /**
     * Create an instance of {@link ExecuteResponse }
     * 
     */
    public ExecuteResponse createExecuteResponse() {
        return new ExecuteResponse();
    }

    /**
     * Create an instance of {@link DiscoveryResponse }
     * 
     */
    public DiscoveryResponse createDiscoveryResponse() {
        // A bare DiscoveryResponse carries no element name of its own. Pass it to the one-argument
        // overload to get a named top-level element.
        return new DiscoveryResponse();
    }

    /**
     * Create an instance of {@link RetrieveOrganizationsResponse }
     * 
     */
    public RetrieveOrganizationsResponse createRetrieveOrganizationsResponse() {
        return new RetrieveOrganizationsResponse();
    }

    /**
     * Create an instance of
     * {@link RetrieveUserIdByExternalIdResponse }
     * 
     */
    public RetrieveUserIdByExternalIdResponse createRetrieveUserIdByExternalIdResponse() {
        return new RetrieveUserIdByExternalIdResponse();
    }

    /**
     * Create an instance of {@link Execute }
     * 
     */
    public Execute createExecute() {
        return new Execute();
    }

    /**
     * Create an instance of {@link DiscoveryRequest }
     * 
     */
    public DiscoveryRequest createDiscoveryRequest() {
        // This returns a bare DiscoveryRequest. Wrap it with the one-argument overload when it has
        // to be written as a top-level DiscoveryRequest element.
        return new DiscoveryRequest();
    }

    /**
     * Create an instance of {@link RetrieveOrganizationResponse }
     * 
     */
    public RetrieveOrganizationResponse createRetrieveOrganizationResponse() {
        return new RetrieveOrganizationResponse();
    }

    /**
     * Create an instance of {@link RetrieveOrganizationRequest }
     * 
     */
    public RetrieveOrganizationRequest createRetrieveOrganizationRequest() {
        return new RetrieveOrganizationRequest();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetrieveUserIdByExternalIdRequest }
     * {@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link RetrieveUserIdByExternalIdRequest }
     *     {@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", name = "RetrieveUserIdByExternalIdRequest")
    public JAXBElement<RetrieveUserIdByExternalIdRequest> createRetrieveUserIdByExternalIdRequest(RetrieveUserIdByExternalIdRequest value) {
        // The null third argument is the scope. JAXBElement turns a null scope into its
        // GlobalScope marker, so this element is declared at top level rather than local to some
        // containing type. A null value is accepted, and the wrapper then reports isNil() as true.
        return new JAXBElement<RetrieveUserIdByExternalIdRequest>(_RetrieveUserIdByExternalIdRequest_QNAME, RetrieveUserIdByExternalIdRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DiscoveryRequest }
     * {@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link DiscoveryRequest }
     *     {@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", name = "DiscoveryRequest")
    public JAXBElement<DiscoveryRequest> createDiscoveryRequest(DiscoveryRequest value) {
        // The declared type stays DiscoveryRequest.class whatever the runtime class of the value
        // is. A subclass instance therefore marshals under the DiscoveryRequest name, with its own
        // type carried in xsi:type.
        return new JAXBElement<DiscoveryRequest>(_DiscoveryRequest_QNAME, DiscoveryRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetrieveUserIdByExternalIdResponse }
     * {@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link RetrieveUserIdByExternalIdResponse }
     *     {@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", name = "RetrieveUserIdByExternalIdResponse")
    public JAXBElement<RetrieveUserIdByExternalIdResponse> createRetrieveUserIdByExternalIdResponse(RetrieveUserIdByExternalIdResponse value) {
        return new JAXBElement<RetrieveUserIdByExternalIdResponse>(_RetrieveUserIdByExternalIdResponse_QNAME, RetrieveUserIdByExternalIdResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EndpointAccessType }
     * {@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link EndpointAccessType }
     *     {@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", name = "EndpointAccessType")
    public JAXBElement<EndpointAccessType> createEndpointAccessType(EndpointAccessType value) {
        // The class literal is the declared type and must agree with the type parameter.
        // JAXBElement keeps it apart from the value, so it still names the type when the value is
        // null.
        return new JAXBElement<EndpointAccessType>(_EndpointAccessType_QNAME, EndpointAccessType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetrieveOrganizationsResponse }
     * {@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link RetrieveOrganizationsResponse }
     *     {@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", name = "RetrieveOrganizationsResponse")
    public JAXBElement<RetrieveOrganizationsResponse> createRetrieveOrganizationsResponse(RetrieveOrganizationsResponse value) {
        // Use this overload to send a RetrieveOrganizationsResponse under its own element name.
        // When the value is exactly that class, the declared and runtime types agree and no
        // xsi:type attribute is written.
        return new JAXBElement<RetrieveOrganizationsResponse>(_RetrieveOrganizationsResponse_QNAME, RetrieveOrganizationsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link OrganizationState }
     * {@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link OrganizationState }
     *     {@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", name = "OrganizationState")
    public JAXBElement<OrganizationState> createOrganizationState(OrganizationState value) {
        return new JAXBElement<OrganizationState>(_OrganizationState_QNAME, OrganizationState.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link OrganizationDetail }
     * {@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link OrganizationDetail }
     *     {@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", name = "OrganizationDetail")
    public JAXBElement<OrganizationDetail> createOrganizationDetail(OrganizationDetail value) {
        // Wrapping a single OrganizationDetail gives a standalone OrganizationDetail element.
        // Detail objects placed inside a collection are written as that collection's content
        // instead.
        return new JAXBElement<OrganizationDetail>(_OrganizationDetail_QNAME, OrganizationDetail.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EndpointCollection }
     * {@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link EndpointCollection }
     *     {@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", name = "EndpointCollection")
    public JAXBElement<EndpointCollection> createEndpointCollection(EndpointCollection value) {
        return new JAXBElement<EndpointCollection>(_EndpointCollection_QNAME, EndpointCollection.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetrieveOrganizationsRequest }
     * {@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link RetrieveOrganizationsRequest }
     *     {@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", name = "RetrieveOrganizationsRequest")
    public JAXBElement<RetrieveOrganizationsRequest> createRetrieveOrganizationsRequest(RetrieveOrganizationsRequest value) {
        return new JAXBElement<RetrieveOrganizationsRequest>(_RetrieveOrganizationsRequest_QNAME, RetrieveOrganizationsRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetrieveOrganizationRequest }
     * {@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link RetrieveOrganizationRequest }
     *     {@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", name = "RetrieveOrganizationRequest")
    public JAXBElement<RetrieveOrganizationRequest> createRetrieveOrganizationRequest(RetrieveOrganizationRequest value) {
        return new JAXBElement<RetrieveOrganizationRequest>(_RetrieveOrganizationRequest_QNAME, RetrieveOrganizationRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetrieveOrganizationResponse }
     * {@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link RetrieveOrganizationResponse }
     *     {@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", name = "RetrieveOrganizationResponse")
    public JAXBElement<RetrieveOrganizationResponse> createRetrieveOrganizationResponse(RetrieveOrganizationResponse value) {
        return new JAXBElement<RetrieveOrganizationResponse>(_RetrieveOrganizationResponse_QNAME, RetrieveOrganizationResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link OrganizationRelease }
     * {@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link OrganizationRelease }
     *     {@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", name = "OrganizationRelease")
    public JAXBElement<OrganizationRelease> createOrganizationRelease(OrganizationRelease value) {
        return new JAXBElement<OrganizationRelease>(_OrganizationRelease_QNAME, OrganizationRelease.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DiscoveryResponse }
     * {@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link DiscoveryResponse }
     *     {@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", name = "DiscoveryResponse")
    public JAXBElement<DiscoveryResponse> createDiscoveryResponse(DiscoveryResponse value) {
        // RetrieveOrganizationsResponse extends DiscoveryResponse, so an instance of it may be
        // passed here. Its runtime class then differs from the declared DiscoveryResponse.class,
        // and the marshaller adds an xsi:type attribute to the DiscoveryResponse element so the
        // subtype survives unmarshalling.
        return new JAXBElement<DiscoveryResponse>(_DiscoveryResponse_QNAME, DiscoveryResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EndpointType }
     * {@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link EndpointType }
     *     {@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", name = "EndpointType")
    public JAXBElement<EndpointType> createEndpointType(EndpointType value) {
        return new JAXBElement<EndpointType>(_EndpointType_QNAME, EndpointType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link OrganizationDetailCollection }
     * {@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link OrganizationDetailCollection }
     *     {@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", name = "OrganizationDetailCollection")
    public JAXBElement<OrganizationDetailCollection> createOrganizationDetailCollection(OrganizationDetailCollection value) {
        // An empty collection and a null value differ on the wire. The first writes an element
        // with no children, while the second makes the wrapper nil.
        return new JAXBElement<OrganizationDetailCollection>(_OrganizationDetailCollection_QNAME, OrganizationDetailCollection.class, null, value);
    }

}
