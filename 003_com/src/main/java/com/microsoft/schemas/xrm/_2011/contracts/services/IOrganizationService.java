/*
 * Declares the organization service's SOAP operations as a JAX-WS endpoint interface. Callers can
 * create, retrieve, update and delete single records, run a generic request through execute, link
 * and unlink records with associate and disassociate, and query many records with
 * retrieveMultiple. A JAX-WS proxy for this interface turns each call into a message whose SOAP
 * action and element names come from the annotations. The XmlSeeAlso list adds types that appear
 * only as subclasses or inside generic values, so the JAXB context can read and write them by
 * xsi:type.
 */
package com.microsoft.schemas.xrm._2011.contracts.services;

import com.microsoft.schemas._2003._10.serialization.Guid;
import com.microsoft.schemas.xrm._2011.contracts.ColumnSet;
import com.microsoft.schemas.xrm._2011.contracts.Entity;
import com.microsoft.schemas.xrm._2011.contracts.EntityCollection;
import com.microsoft.schemas.xrm._2011.contracts.EntityReferenceCollection;
import com.microsoft.schemas.xrm._2011.contracts.OrganizationRequest;
import com.microsoft.schemas.xrm._2011.contracts.OrganizationResponse;
import com.microsoft.schemas.xrm._2011.contracts.QueryBase;
import com.microsoft.schemas.xrm._2011.contracts.Relationship;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;

@WebService(targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services", name = "IOrganizationService")
@XmlSeeAlso({com.microsoft.schemas.xrm._2011.contracts.ObjectFactory.class, com.microsoft.schemas.xrm._2011.metadata.EntityMetadata.class,
    com.microsoft.schemas.xrm._2011.metadata.ArrayOfEntityMetadata.class, com.microsoft.schemas.xrm._2011.metadata.EntityFilters.class,
    com.microsoft.schemas.xrm._2011.contracts.Money.class, com.microsoft.schemas.xrm._2011.contracts.OptionSetValue.class,
    com.microsoft.schemas.xrm._2011.contracts.EntityReference.class, com.microsoft.schemas.xrm._2011.contracts.BooleanManagedProperty.class,
    com.microsoft.schemas.xrm._2011.contracts.QueryExpression.class, com.microsoft.schemas.xrm._2011.contracts.FetchExpression.class,
    com.microsoft.schemas.xrm._2012.contracts.ExecuteMultipleSettings.class, com.microsoft.schemas.xrm._2012.contracts.OrganizationRequestCollection.class,
    com.microsoft.schemas.xrm._2012.contracts.OrganizationResponseCollection.class})
public interface IOrganizationService {

    // Returns the Guid the service sends back in CreateResult. No checked exception is declared,
    // so a service fault reaches the caller as a JAX-WS runtime exception.
    @WebMethod(operationName = "Create", action = "http://schemas.microsoft.com/xrm/2011/Contracts/Services/IOrganizationService/Create")
    @WebResult(name = "CreateResult", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services")
    public Guid create(@WebParam(name = "entity", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services") Entity entity);

    // This is the only operation here that declares a checked fault. A service fault surfaces as
    // IOrganizationServiceRetrieveOrganizationServiceFaultFaultFaultMessage, whose getFaultInfo
    // holds the OrganizationServiceFault.
    @WebMethod(operationName = "Retrieve", action = "http://schemas.microsoft.com/xrm/2011/Contracts/Services/IOrganizationService/Retrieve")
    @WebResult(name = "RetrieveResult", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services")
    public Entity retrieve(@WebParam(name = "entityName", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services") String entityName,
        @WebParam(name = "id", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services") Guid id,
        @WebParam(name = "columnSet", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services") ColumnSet columnSet)
        throws IOrganizationServiceRetrieveOrganizationServiceFaultFaultFaultMessage;

    // There is no result element, so the call returns nothing. A server fault comes back as a
    // runtime exception rather than a declared one.
    @WebMethod(operationName = "Update", action = "http://schemas.microsoft.com/xrm/2011/Contracts/Services/IOrganizationService/Update")
    public void update(@WebParam(name = "entity", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services") Entity entity);

    // Identifies the record by entity name and Guid.
    @WebMethod(operationName = "Delete", action = "http://schemas.microsoft.com/xrm/2011/Contracts/Services/IOrganizationService/Delete")
    public void delete(@WebParam(name = "entityName", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services") String entityName,
        @WebParam(name = "id", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services") Guid id);

    // Accepts any OrganizationRequest subclass, and the concrete request and response types are
    // picked by xsi:type. The request and response collection types in XmlSeeAlso are what let
    // those subclasses be serialized here.
    @WebMethod(operationName = "Execute", action = "http://schemas.microsoft.com/xrm/2011/Contracts/Services/IOrganizationService/Execute")
    @WebResult(name = "ExecuteResult", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services")
    public OrganizationResponse execute(@WebParam(name = "request", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services") OrganizationRequest request);

    // Links the records in relatedEntities to the record given by entityName and entityId through
    // the named relationship.
    @WebMethod(operationName = "Associate", action = "http://schemas.microsoft.com/xrm/2011/Contracts/Services/IOrganizationService/Associate")
    public void associate(@WebParam(name = "entityName", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services") String entityName,
        @WebParam(name = "entityId", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services") Guid entityId,
        @WebParam(name = "relationship", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services") Relationship relationship,
        @WebParam(name = "relatedEntities", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services") EntityReferenceCollection relatedEntities);

    // Takes the same parameters as associate. The RequestWrapper annotation names the wrapper bean
    // class that JAX-WS uses to build the Disassociate request element.
    @WebMethod(operationName = "Disassociate", action = "http://schemas.microsoft.com/xrm/2011/Contracts/Services/IOrganizationService/Disassociate")
    @RequestWrapper(localName = "Disassociate", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services", className = "com.microsoft.schemas.xrm._2011.contracts.services.Disassociate")
    public void disassociate(@WebParam(name = "entityName", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services") String entityName,
        @WebParam(name = "entityId", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services") Guid entityId,
        @WebParam(name = "relationship", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services") Relationship relationship,
        @WebParam(name = "relatedEntities", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services") EntityReferenceCollection relatedEntities);

    // Takes the abstract QueryBase, so either a QueryExpression or a FetchExpression can be
    // passed. The XmlSeeAlso entries let JAXB write the matching xsi:type.
    @WebMethod(operationName = "RetrieveMultiple", action = "http://schemas.microsoft.com/xrm/2011/Contracts/Services/IOrganizationService/RetrieveMultiple")
    @WebResult(name = "RetrieveMultipleResult", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services")
    public EntityCollection retrieveMultiple(@WebParam(name = "query", targetNamespace = "http://schemas.microsoft.com/xrm/2011/Contracts/Services") QueryBase query);

}
