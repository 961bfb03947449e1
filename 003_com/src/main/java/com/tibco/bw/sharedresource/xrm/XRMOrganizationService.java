/*
 * Wraps the XRM organization web service port so callers can create, update, delete, retrieve and
 * query entity records, link and unlink related records, send single or batched requests, read
 * entity and attribute metadata, and probe the connection. Each port call goes through one lazily
 * created IOrganizationService held per instance, whose service name, port name and endpoint come
 * from the overrides below. Apart from testConnection, every port call runs inside a block that
 * switches the thread's context class loader to this class's loader and restores it afterwards,
 * logging any failure and rethrowing it unchecked. executeMultiple and the two metadata methods
 * build named-parameter OrganizationRequests, send them through execute, and pick their result out
 * of the response parameters by position.
 */
package com.tibco.bw.sharedresource.xrm;

import com.microsoft.schemas._2003._10.serialization.Guid;
import com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring;
import com.microsoft.schemas.xrm._2011.contracts.ColumnSet;
import com.microsoft.schemas.xrm._2011.contracts.Entity;
import com.microsoft.schemas.xrm._2011.contracts.EntityCollection;
import com.microsoft.schemas.xrm._2011.contracts.EntityReferenceCollection;
import com.microsoft.schemas.xrm._2011.contracts.OrganizationRequest;
import com.microsoft.schemas.xrm._2011.contracts.OrganizationResponse;
import com.microsoft.schemas.xrm._2011.contracts.ParameterCollection;
import com.microsoft.schemas.xrm._2011.contracts.QueryBase;
import com.microsoft.schemas.xrm._2011.contracts.QueryExpression;
import com.microsoft.schemas.xrm._2011.contracts.Relationship;
import com.microsoft.schemas.xrm._2011.contracts.services.IOrganizationService;
import com.microsoft.schemas.xrm._2011.contracts.services.IOrganizationServiceRetrieveOrganizationServiceFaultFaultFaultMessage;
import com.microsoft.schemas.xrm._2011.metadata.ArrayOfAttributeMetadata;
import com.microsoft.schemas.xrm._2011.metadata.ArrayOfEntityMetadata;
import com.microsoft.schemas.xrm._2011.metadata.AttributeMetadata;
import com.microsoft.schemas.xrm._2011.metadata.EntityFilters;
import com.microsoft.schemas.xrm._2011.metadata.EntityMetadata;
import com.microsoft.schemas.xrm._2012.contracts.ExecuteMultipleResponseItem;
import com.microsoft.schemas.xrm._2012.contracts.ExecuteMultipleSettings;
import com.microsoft.schemas.xrm._2012.contracts.OrganizationRequestCollection;
import com.microsoft.schemas.xrm._2012.contracts.OrganizationResponseCollection;
import com.tibco.bw.sharedresource.xrm.logging.XRMLogger;

import java.util.List;

import javax.xml.namespace.QName;

import org.datacontract.schemas._2004._07.system_collections.KeyValuePairOfstringanyType;

public class XRMOrganizationService extends AbstractServiceBase {

    /**
     * Qualified name of the organization service in the 2011 contracts namespace, handed out by
     * getServiceQName.
     */
    public final static QName serviceQName = new QName(
        "http://schemas.microsoft.com/xrm/2011/Contracts", "OrganizationService");

    /**
     * Port name handed out by getPortQName, in the same namespace as the service name.
     */
    public final static QName CustomBindingIOrganizationService = new QName(
        "http://schemas.microsoft.com/xrm/2011/Contracts", "CustomBinding_IOrganizationService");

    public final static QName CustomBindingIOrganizationService1 = new QName(
        "http://schemas.microsoft.com/xrm/2011/Contracts", "CustomBinding_IOrganizationService1");

    /**
     * Port built on first use by getPort and reused for every later call on this instance.
     */
    private IOrganizationService _port;

    protected XRMOrganizationService(ConnectionConfiguration connection) {
        super(connection);
    }

    /**
     * Synchronized so that threads making their first call at the same moment get one shared port
     * instead of each building its own.
     */
    protected synchronized IOrganizationService getPort() {
        if (_port == null) {
            _port = super.getPort(IOrganizationService.class);
        }
        return (_port);
    }

    @Override
    protected QName getServiceQName() {
        return serviceQName;
    }

    @Override
    protected QName getPortQName() {
        return CustomBindingIOrganizationService;
    }

    @Override
    protected String getEndpoint() {
        // The endpoint is the connection's organization URL, so each connection configuration
        // decides where requests go.
        return this.connection.getOrganizationURL();
    }

    /**
     *  Creates a single instance of an entity.
     *  
     *  @param entity
     *  The entity instance that contains at least the entity name and one attribute.
     *
     *  @return
     *  The id of the created instance.
     */
    public String create(Entity entity) {
        // The caller's context class loader is saved so that the finally block can put it back
        // whether the call succeeds or fails.
        ClassLoader originLoader = java.lang.Thread.currentThread()
            .getContextClassLoader();
        try {
            ClassLoader currentClassLoader = this.getClass().getClassLoader();

            // For the duration of the port call, code that resolves classes through the thread's
            // context loader sees the classes visible to this class's loader instead of the
            // caller's.
            java.lang.Thread.currentThread().setContextClassLoader(currentClassLoader);
            IOrganizationService port = getPort();
            Guid result = port.create(entity);

            // The service answers with a Guid wrapper, and only its string value is handed back.
            return result.getValue();
        }
        catch (Exception ex) {
            // Any failure, including checked service faults, is logged and rethrown wrapped in a
            // RuntimeException, so callers never see checked exceptions; the other port methods
            // follow the same pattern.
            XRMLogger.error(ex, ex.getMessage());
            throw new RuntimeException(ex);
        }
        finally {
            // Restoring in finally means a failed request cannot leave the thread running with
            // this class's loader.
            java.lang.Thread.currentThread().setContextClassLoader(originLoader);
        }
    }

    /**
     *  Updates a single instance of an entity.
     *  
     *  @param entity
     *  The entity instance that contains at least the entity name, the key that identifies 
     *  the instance and the attributes to be updated. 
     */
    public void update(Entity entity) {
        ClassLoader originLoader = java.lang.Thread.currentThread()
            .getContextClassLoader();
        try {
            ClassLoader currentClassLoader = this.getClass().getClassLoader();

            java.lang.Thread.currentThread().setContextClassLoader(currentClassLoader);
            IOrganizationService port = getPort();
            port.update(entity);

            return;
        }
        catch (Exception ex) {
            XRMLogger.error(ex, ex.getMessage());
            throw new RuntimeException(ex);
        }
        finally {
            java.lang.Thread.currentThread().setContextClassLoader(originLoader);
        }
    }

    /**
     *  Deletes a single instance of an entity.
     *  
     *  @param entityName
     *  The name of the target entity type.
     *  
     *  @param entityId
     *  The unique identifier of the entity instance to delete.
     *  
     *  @return
     *  The unique identifier of the deleted entity instance.
     */
    public String delete(String entityName, String entityId) {
        ClassLoader originLoader = java.lang.Thread.currentThread()
            .getContextClassLoader();
        try {
            ClassLoader currentClassLoader = this.getClass().getClassLoader();

            java.lang.Thread.currentThread().setContextClassLoader(currentClassLoader);
            IOrganizationService port = getPort();
            // The caller's string is wrapped in a Guid as given; its format is not checked here,
            // so a malformed id only fails at the service.
            Guid id = new Guid();
            id.setValue(entityId);
            port.delete(entityName, id);

            // The id returned is the one the caller passed in; nothing from the service reply is
            // used.
            return entityId;
        }
        catch (Exception ex) {
            XRMLogger.error(ex, ex.getMessage());
            throw new RuntimeException(ex);
        }
        finally {
            java.lang.Thread.currentThread().setContextClassLoader(originLoader);
        }
    }

    /**
     *  Retrieves a single instance of an entity with all of its columns.
     *  
     *  @param entityName
     *  The name of the target entity type.
     *  
     *  @param entityId
     *  The unique identifier of the entity instance to retrieve.
     *  
     *  @return
     *  The retrieved entity instance.
     */
    public Entity retrieve(String entityName, String entityId) {
        // Every column is requested: allColumns is set to true and the column list is an empty
        // list rather than null.
        ColumnSet columnSet = new ColumnSet();
        columnSet.setAllColumns(true);
        columnSet.setColumns(new ArrayOfstring());

        // Delegating keeps the class-loader handling and error wrapping in one place.
        return retrieve(entityName, entityId, columnSet);
    }

    /**
     *  Retrieves a single instance of an entity.
     *  
     *  @param entityName
     *  The name of the target entity type.
     *  
     *  @param entityId
     *  The unique identifier of the entity instance to retrieve.
     *  
     *  @param columnSet
     *  The columns to retrieve.
     *  
     *  @return
     *  The retrieved entity instance.
     */
    public Entity retrieve(String entityName, String entityId, ColumnSet columnSet) {
        ClassLoader originLoader = java.lang.Thread.currentThread()
            .getContextClassLoader();
        try {
            ClassLoader currentClassLoader = this.getClass().getClassLoader();

            java.lang.Thread.currentThread().setContextClassLoader(currentClassLoader);

            IOrganizationService port = getPort();
            Guid guid = new Guid();
            guid.setValue(entityId);
            // columnSet goes to the service untouched; unlike retrieveMultiple, this method does
            // not replace a null column list.
            Entity result = port.retrieve(entityName, guid, columnSet);

            return result;
        }
        catch (Exception ex) {
            XRMLogger.error(ex, ex.getMessage());
            throw new RuntimeException(ex);
        }
        finally {
            java.lang.Thread.currentThread().setContextClassLoader(originLoader);
        }
    }

    /**
     *  Retrieves a collection of entities that meet the criteria of the given query.
     *  
     *  @param query
     *  Any query derived from QueryBase. A QueryExpression without columns gets an empty column list.
     *  
     *  @return
     *  The collection of entity instances that are retrieved by the query.
     */
    public EntityCollection retrieveMultiple(QueryBase query) {
        ClassLoader originLoader = java.lang.Thread.currentThread()
            .getContextClassLoader();
        try {
            ClassLoader currentClassLoader = this.getClass().getClassLoader();

            java.lang.Thread.currentThread().setContextClassLoader(currentClassLoader);

            // Only QueryExpression queries are adjusted; every other QueryBase subtype is sent as
            // given.
            if (query instanceof QueryExpression) {
                QueryExpression queryExpression = (QueryExpression)query;
                // The empty list is put on the caller's own ColumnSet, so the query object is
                // changed in place; a QueryExpression whose ColumnSet is null makes this line
                // throw, and that exception is logged and wrapped like any other failure.
                if (queryExpression.getColumnSet()
                    .getColumns() == null) {
                    queryExpression.getColumnSet()
                        .setColumns(new ArrayOfstring());
                }
            }
            IOrganizationService port = getPort();
            EntityCollection result = port.retrieveMultiple(query);

            return result;
        }
        catch (Exception ex) {
            XRMLogger.error(ex, ex.getMessage());
            throw new RuntimeException(ex);
        }
        finally {
            java.lang.Thread.currentThread().setContextClassLoader(originLoader);
        }
    }

    /**
     * Sends an already prepared request unchanged and returns the raw response; executeMultiple
     * and the metadata methods build their requests and rely on this method for the class-loader
     * switch and for the logging and wrapping of failures.
     */
    public OrganizationResponse execute(OrganizationRequest request) {
        ClassLoader originLoader = java.lang.Thread.currentThread()
            .getContextClassLoader();
        try {
            ClassLoader currentClassLoader = this.getClass().getClassLoader();

            java.lang.Thread.currentThread().setContextClassLoader(currentClassLoader);

            IOrganizationService port = getPort();
            OrganizationResponse response = port.execute(request);

            return response;
        }
        catch (Exception ex) {
            XRMLogger.error(ex, ex.getMessage());
            throw new RuntimeException(ex);
        }
        finally {
            java.lang.Thread.currentThread().setContextClassLoader(originLoader);
        }
    }

    /**
     * Bundles the given requests into one ExecuteMultiple request and returns its response items;
     * the requests are added in list order, an empty list still sends a request with an empty
     * collection, and a null list throws NullPointerException before anything is sent.
     */
    public List<ExecuteMultipleResponseItem> executeMultiple(List<OrganizationRequest> requestList,
        boolean continueOnError) {
        OrganizationRequest request = new OrganizationRequest();

        ParameterCollection parameters = new ParameterCollection();
        OrganizationRequestCollection requests = new OrganizationRequestCollection();
        for (OrganizationRequest req : requestList) {
            requests.getOrganizationRequest()
                .add(req);
        }
        // Parameters travel as key/value pairs: the request collection under "Requests" and the
        // settings under "Settings".
        KeyValuePairOfstringanyType requestPair = new KeyValuePairOfstringanyType();
        requestPair.setKey("Requests");
        requestPair.setValue(requests);
        parameters.getKeyValuePairOfstringanyType()
            .add(requestPair);

        ExecuteMultipleSettings settings = new ExecuteMultipleSettings();
        settings.setContinueOnError(continueOnError);
        // Responses are always requested because this method returns them, while continueOnError
        // is passed through from the caller.
        settings.setReturnResponses(true);
        KeyValuePairOfstringanyType settingPair = new KeyValuePairOfstringanyType();
        settingPair.setKey("Settings");
        settingPair.setValue(settings);
        parameters.getKeyValuePairOfstringanyType()
            .add(settingPair);

        request.setParameters(parameters);
        request.setRequestName("ExecuteMultiple");

        // Failures of the call itself arrive wrapped by execute, but the unpacking below runs
        // outside that handling, so problems reading the results surface as raw exceptions without
        // being logged.
        OrganizationResponse response = this.execute(request);

        ParameterCollection results = response.getResults();
        List<KeyValuePairOfstringanyType> keyvaluePairs = results.getKeyValuePairOfstringanyType();

        // The response collection is read from the second result pair by position rather than by
        // key, so it depends on the order in which the results arrive; fewer than two pairs throws
        // IndexOutOfBoundsException and a value of another type throws ClassCastException.
        KeyValuePairOfstringanyType responsesPaire = keyvaluePairs.get(1);
        OrganizationResponseCollection responseCollection = (OrganizationResponseCollection)responsesPaire
            .getValue();
        List<ExecuteMultipleResponseItem> items = responseCollection
            .getExecuteMultipleResponseItem();

        return items;
    }

    /**
     * Fetches metadata for every entity type with a RetrieveAllEntities request that has
     * RetrieveAsIfPublished false and the single filter "Entity", and returns the list held in the
     * first result pair.
     */
    public List<EntityMetadata> getEntitiesMetadata() {
        OrganizationRequest request = new OrganizationRequest();

        ParameterCollection parameters = new ParameterCollection();

        KeyValuePairOfstringanyType retrieveAsIfPublishedPair = new KeyValuePairOfstringanyType();
        retrieveAsIfPublishedPair.setKey("RetrieveAsIfPublished");
        retrieveAsIfPublishedPair.setValue(false);
        parameters.getKeyValuePairOfstringanyType()
            .add(retrieveAsIfPublishedPair);

        KeyValuePairOfstringanyType entityFiltersPair = new KeyValuePairOfstringanyType();
        EntityFilters entityfilter = new EntityFilters();
        entityfilter.getValue()
            .add("Entity");
        entityFiltersPair.setKey("EntityFilters");
        entityFiltersPair.setValue(entityfilter);
        parameters.getKeyValuePairOfstringanyType()
            .add(entityFiltersPair);

        request.setParameters(parameters);
        request.setRequestName("RetrieveAllEntities");

        OrganizationResponse response = this.execute(request);

        ParameterCollection results = response.getResults();
        List<KeyValuePairOfstringanyType> keyvaluePairs = results.getKeyValuePairOfstringanyType();
        KeyValuePairOfstringanyType pair = keyvaluePairs.get(0);
        // A null first pair yields null instead of a list, so callers have to handle null; an
        // empty result list already throws at get(0) before this check is reached.
        if (pair == null) {
            return null;
        }
        ArrayOfEntityMetadata arrayOfEntityMetadata = (ArrayOfEntityMetadata)pair.getValue();

        List<EntityMetadata> entities = arrayOfEntityMetadata.getEntityMetadata();

        return entities;
    }

    /**
     * Fetches one entity type's metadata with a RetrieveEntity request and the single filter
     * "Attributes", and returns that entity's attribute list.
     */
    public List<AttributeMetadata> getEntityAttributes(String entityName) {
        OrganizationRequest request = new OrganizationRequest();

        ParameterCollection parameters = new ParameterCollection();

        KeyValuePairOfstringanyType entityFiltersPair = new KeyValuePairOfstringanyType();
        EntityFilters entityfilter = new EntityFilters();
        entityfilter.getValue()
            .add("Attributes");
        entityFiltersPair.setKey("EntityFilters");
        entityFiltersPair.setValue(entityfilter);
        parameters.getKeyValuePairOfstringanyType()
            .add(entityFiltersPair);

        KeyValuePairOfstringanyType metadataIdPair = new KeyValuePairOfstringanyType();
        metadataIdPair.setKey("MetadataId");
        Guid guid1 = new Guid();
        guid1.setValue("00000000-0000-0000-0000-000000000000");
        metadataIdPair.setValue(guid1);
        parameters.getKeyValuePairOfstringanyType()
            .add(metadataIdPair);

        KeyValuePairOfstringanyType retrieveAsIfPublishedPair = new KeyValuePairOfstringanyType();
        retrieveAsIfPublishedPair.setKey("RetrieveAsIfPublished");
        retrieveAsIfPublishedPair.setValue(false);
        parameters.getKeyValuePairOfstringanyType()
            .add(retrieveAsIfPublishedPair);

        KeyValuePairOfstringanyType logicalNamePair = new KeyValuePairOfstringanyType();
        logicalNamePair.setKey("LogicalName");
        // The entity type is selected by the logical name the caller passes in.
        logicalNamePair.setValue(entityName);
        parameters.getKeyValuePairOfstringanyType()
            .add(logicalNamePair);

        request.setParameters(parameters);
        request.setRequestName("RetrieveEntity");
        OrganizationResponse response = this.execute(request);
        ParameterCollection results = response.getResults();

        List<KeyValuePairOfstringanyType> keyvaluePairs = results.getKeyValuePairOfstringanyType();

        // The first result pair is cast to EntityMetadata; unlike getEntitiesMetadata there is no
        // null check, so a null pair, null metadata or null attribute array ends in a
        // NullPointerException.
        KeyValuePairOfstringanyType pair = keyvaluePairs.get(0);

        EntityMetadata entityMetadata = (EntityMetadata)pair.getValue();
        ArrayOfAttributeMetadata attributes = entityMetadata.getAttributes();

        List<AttributeMetadata> attributeMetadata = attributes.getAttributeMetadata();

        return attributeMetadata;
    }

    /**
     *  Creates a link between an entity instance and the related entities.
     *  
     *  @param entityName
     *  The name of the target entity type.
     *  
     *  @param entityId
     *  The unique identifier of the entity instance to associate.
     *  
     *  @param relationship
     *  The relationship that indicates how the entities are related.
     *  
     *  @param relatedEntities
     *  References to the entities to associate.
     */
    public void associate(String entityName, String entityId, Relationship relationship,
        EntityReferenceCollection relatedEntities) {
        ClassLoader originLoader = java.lang.Thread.currentThread()
            .getContextClassLoader();
        try {
            ClassLoader currentClassLoader = this.getClass().getClassLoader();

            java.lang.Thread.currentThread().setContextClassLoader(currentClassLoader);

            IOrganizationService port = getPort();
            // The id gets the same Guid wrapping as in the other single-record calls, while
            // relationship and relatedEntities are passed to the service unchanged.
            Guid guid = new Guid();
            guid.setValue(entityId);
            port.associate(entityName, guid, relationship, relatedEntities);

            return;
        }
        catch (Exception ex) {
            XRMLogger.error(ex, ex.getMessage());
            throw new RuntimeException(ex);
        }
        finally {
            java.lang.Thread.currentThread().setContextClassLoader(originLoader);
        }
    }

    /**
     *  Removes a link between an entity instance and the related entities. The related entities 
     *  are not deleted, only the link is removed.
     *  
     *  @param entityName
     *  The name of the target entity type.
     *  
     *  @param entityId
     *  The unique identifier of the entity instance from which a relationship is to be removed.
     *  
     *  @param relationship
     *  The relationship that indicates how the entities are related.
     *  
     *  @param relatedEntities
     *  References to the entities to disassociate.
     */
    public void disassociate(String entityName, String entityId, Relationship relationship,
        EntityReferenceCollection relatedEntities) {
        ClassLoader originLoader = java.lang.Thread.currentThread()
            .getContextClassLoader();
        try {
            ClassLoader currentClassLoader = this.getClass().getClassLoader();

            java.lang.Thread.currentThread().setContextClassLoader(currentClassLoader);

            IOrganizationService port = getPort();
            Guid guid = new Guid();
            guid.setValue(entityId);
            // Mirrors associate with the same arguments, and only the link is removed on the
            // service side.
            port.disassociate(entityName, guid, relationship, relatedEntities);

            return;
        }
        catch (Exception ex) {
            XRMLogger.error(ex, ex.getMessage());
            throw new RuntimeException(ex);
        }
        finally {
            java.lang.Thread.currentThread().setContextClassLoader(originLoader);
        }
    }

    /**
     * Probes the connection by retrieving one fixed contact id with all columns. It returns true
     * when the service answers, even if the answer is a retrieve fault. For any other problem it
     * returns false and appends the error message to errorMsg.
     */
    public boolean testConnection(StringBuilder errorMsg) {
        // A null builder is swapped for a local one, so the message is still built but the caller
        // never sees it.
        if (errorMsg == null) {
            errorMsg = new StringBuilder();
        }
        try {
            // This port call runs without switching the context class loader, and it is the only
            // method that builds the port this way.
            IOrganizationService port = getPort();
            ColumnSet columnSet = new ColumnSet();
            columnSet.setAllColumns(true);
            columnSet.setColumns(new ArrayOfstring());

            // The fixed id only gives the retrieve something to ask for, and a fault reply also
            // counts as success.
            String entityId = "69116E17-DF75-E411-93FC-000C292E5F6B";
            Guid guid = new Guid();
            guid.setValue(entityId);
            port.retrieve("contact", guid, columnSet);

            return true;
        }
        catch (IOrganizationServiceRetrieveOrganizationServiceFaultFaultFaultMessage e) {
            // retrieve data failed, but the service answered
            return true;
        }
        catch (Throwable ex) {
            // Throwable is caught rather than Exception, so errors such as a class failing to load
            // while the port is built also end as a false result instead of propagating.
            XRMLogger.error(ex, ex.getMessage());
            errorMsg.append(ex.getMessage());
            return false;
        }
    }

}
