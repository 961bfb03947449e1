/*
 * Declares a JAX-WS service endpoint interface with one SOAP operation, execute, which sends a
 * DiscoveryRequest and returns a DiscoveryResponse. The @XmlSeeAlso list hands the listed
 * ObjectFactory classes to JAXB, so the request, response and serialization types from those
 * packages can be bound when messages are marshalled and unmarshalled. A fault the service reports
 * reaches the caller as the checked fault-message exception declared on execute.
 */
package com.microsoft.schemas.xrm._2011.contracts.discovery;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.FaultAction;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Service endpoint interface for the discovery service.
 */
@WebService(targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", name = "IDiscoveryService")
@XmlSeeAlso({ObjectFactory.class, com.microsoft.schemas._2003._10.serialization.ObjectFactory.class, com.microsoft.schemas.xrm._2011.contracts.ObjectFactory.class, org.w3._2001.xmlschema.ObjectFactory.class, org.datacontract.schemas._2004._07.system_collections.ObjectFactory.class})
public interface IDiscoveryService {

    // The request is wrapped in an Execute element and the result is read from an ExecuteResponse
    // element, both in the Discovery namespace, using the SOAP action URIs given here. The request
    // can be any DiscoveryRequest subtype, such as RetrieveOrganizationsRequest, because
    // DiscoveryRequest lists its subtypes in @XmlSeeAlso.
    @WebResult(name = "ExecuteResult", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery")
    @Action(input = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery/IDiscoveryService/Execute", output = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery/IDiscoveryService/ExecuteResponse", fault = {@FaultAction(className = IDiscoveryServiceExecuteDiscoveryServiceFaultFaultFaultMessage.class, value = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery/IDiscoveryService/ExecuteDiscoveryServiceFaultFault")})
    @RequestWrapper(localName = "Execute", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", className = "com.microsoft.schemas.xrm._2011.contracts.discovery.Execute")
    @WebMethod(operationName = "Execute", action = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery/IDiscoveryService/Execute")
    @ResponseWrapper(localName = "ExecuteResponse", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery", className = "com.microsoft.schemas.xrm._2011.contracts.discovery.ExecuteResponse")
    public DiscoveryResponse execute(
        @WebParam(name = "request", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Discovery")
        DiscoveryRequest request
    ) throws IDiscoveryServiceExecuteDiscoveryServiceFaultFaultFaultMessage;
}
