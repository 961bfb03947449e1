/*
 * Declares the write side of an OData client: creating, updating and deleting entities, primitive,
 * complex and collection values, media streams and singletons, plus adding, changing and deleting
 * references. Each method returns Olingo's raw ODataResponse and reports failure as
 * ODataException. Because the interface extends ODataCommonConstants, implementations can use the
 * shared constants directly.
 */
package com.tibco.bw.odata.client;

import com.tibco.bw.odata.common.ODataCommonConstants;

import java.io.InputStream;
import java.net.URI;

import org.apache.olingo.client.api.communication.request.cud.UpdateType;
import org.apache.olingo.client.api.communication.response.ODataResponse;
import org.apache.olingo.client.api.domain.ClientEntity;
import org.apache.olingo.client.api.domain.ClientPrimitiveValue;
import org.apache.olingo.client.api.domain.ClientProperty;
import org.apache.olingo.client.api.domain.ClientSingleton;
import org.apache.olingo.commons.api.ex.ODataException;

public interface ODataCUDOperation extends ODataCommonConstants {

	ODataResponse createEntity(URI uri, ClientEntity entity)
			throws ODataException;

	ODataResponse createMediaEntity(URI uri, InputStream stream)
			throws ODataException;

	/**
	 * UpdateType selects Olingo's kind of update request, such as PATCH or REPLACE. This overload
	 * takes the target URI explicitly, while the next one takes only the entity.
	 */
	ODataResponse updateEntity(URI uri, UpdateType method, ClientEntity entity)
			throws ODataException;

	ODataResponse updateEntity(UpdateType method, ClientEntity entity)
			throws ODataException;

	ODataResponse updateValue(URI uri, UpdateType method, ClientPrimitiveValue value) 
			throws ODataException;

	ODataResponse updatePropertyPrimitiveValue(URI uri, UpdateType method,
			ClientProperty property) throws ODataException;

	ODataResponse updateComplexValue(URI uri, UpdateType method,
			ClientProperty property) throws ODataException;

	ODataResponse updateStream(URI uri, InputStream stream)
			throws ODataException;

	ODataResponse updatePropertyCollectionValue(URI uri, ClientProperty property)
			throws ODataException;

	ODataResponse updateMediaEntity(URI uri, InputStream stream)
			throws ODataException;
	
	ODataResponse updateSingleton(URI uri, UpdateType method, ClientSingleton singleton) 
	        throws ODataException;
	
	ODataResponse deleteEntity(URI uri) throws ODataException;

	/**
	 * The three reference methods share one parameter list: the request URI, the target URI and
	 * the reference URI.
	 */
	ODataResponse addReference(URI uri, URI targetUri, URI referenceUri) throws ODataException;
	
	ODataResponse changeReference(URI uri, URI targetUri, URI referenceUri) throws ODataException;
	
	ODataResponse deleteReference(URI uri, URI targetUri, URI referenceUri) throws ODataException;

}
