/*
 * Carries the result of one query for either of two paths. One path holds Olingo client values: an
 * invoke result, a client value or a raw stream, each with a resource kind. The other holds OData
 * V2 values: an entry, a feed, or any object tagged with a result-type label. Each constructor
 * fills only its own path's fields and leaves the rest null or false, so readers must use the
 * getters that match how the result was built. Response headers are attached afterwards through
 * the setter.
 */
package com.tibco.bw.odata.query;

import java.io.InputStream;
import java.util.Collection;
import java.util.Map;

import org.apache.olingo.client.api.domain.ClientEntity;
import org.apache.olingo.client.api.domain.ClientEntitySet;
import org.apache.olingo.client.api.domain.ClientInvokeResult;
import org.apache.olingo.client.api.domain.ClientPrimitiveValue;
import org.apache.olingo.client.api.domain.ClientProperty;
import org.apache.olingo.client.api.domain.ClientValue;
import org.apache.olingo.commons.api.edm.EdmProperty;
import org.apache.olingo.commons.api.edm.constants.EdmTypeKind;
import org.apache.olingo.odata2.api.edm.EdmType;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.apache.olingo.odata2.api.ep.feed.ODataFeed;
import org.apache.olingo.server.api.uri.UriResourceKind;

/**
 * QueryResult class is used to return the result of a call for expand or query
 * method call
 *
 */

@SuppressWarnings({ "rawtypes", "deprecation" })
public class QueryResult {

    private ClientInvokeResult invokeResult;
    private ClientValue odataValue;
    private InputStream in;
    private UriResourceKind resourceKind;
    private EdmProperty primitiveProperty;
    private boolean isStream;
    private ODataEntry v2OdataEntryResult;
    private ODataFeed v2InvokeResult;
    private Object v2Result;
    private boolean isEntitySet;
    private String v2ResultType;
    // Protected so subclasses can read the headers directly.
    protected Map<String, Collection<String>> httpHeaders;
    private EdmType type;

    public QueryResult(UriResourceKind resourceKind, ClientInvokeResult invokeResult) {
    	this.resourceKind = resourceKind;
        this.invokeResult = invokeResult;
    }

    public QueryResult(UriResourceKind resourceKind, ClientValue odataValue) {
    	this.resourceKind = resourceKind;
        this.odataValue = odataValue;
    }

    // The property is kept and isStream set only when the kind is primitiveProperty and the stream
    // is non-null. Otherwise the stream is still stored, but isStream stays false.
    public QueryResult(UriResourceKind resourceKind, InputStream in, EdmProperty property) {
    	this.resourceKind = resourceKind;
        if (this.resourceKind == UriResourceKind.primitiveProperty && in != null) {
            primitiveProperty = property;
            isStream = true;
        }
        this.in = in;
    }

	public QueryResult(EdmType type, ODataEntry v2InvokeResult) {
		this.type = type;
		setV2OdataEntryResult(v2InvokeResult);
		// This entry constructor sets the label "entitySet", while the feed constructor below sets
		// "ENTITY" from the V4 type-kind enum.
		v2ResultType = "entitySet";
	}

	public QueryResult(EdmType type, ODataFeed v2InvokeResult) {
		this.type = type;
		this.v2InvokeResult = v2InvokeResult;
		v2ResultType = EdmTypeKind.ENTITY.toString();
	}

	// The V2 handler passes the labels "Value", "Count", "Links" or "SIMPLE" here.
	public QueryResult(EdmType type, Object result, String resultType) {
		this.type = type;
		this.v2Result = result;
		this.v2ResultType = resultType;
	}

	public InputStream getIn() {
        return in;
    }

    public ClientValue getOdataValue() {
        return odataValue;
    }

    public UriResourceKind getResourceKind() {
        return resourceKind;
    }

    public ClientInvokeResult getInvokeResult() {
        return invokeResult;
    }

    // The cast is unchecked. It throws ClassCastException when the invoke result is another type
    // and returns null when none was set.
    public ClientProperty asClientProperty() {
        return ((ClientProperty) getInvokeResult());
    }

    public ClientEntitySet asClientEntitySet() {
        return ((ClientEntitySet) getInvokeResult());
    }

    public ClientEntity asClientEntity() {
        return ((ClientEntity) getInvokeResult());
    }

    public ClientPrimitiveValue asODataPrimitiveValue() {
        return (ClientPrimitiveValue) getInvokeResult();
    }

    /**
     * Get Primitive Property from InputStream.If it is of type InputStream.
     *
     * @return EdmProperty
     */
    public EdmProperty getPrimitiveProperty() {
        return this.primitiveProperty;
    }

    /**
     * Check Valid or not of an InputStream
     *
     * @return boolean isStream
     */
    public boolean isStream() {
        return this.isStream;
    }

	public ODataEntry getV2OdataEntryResult() {
		return v2OdataEntryResult;
	}

	public void setV2OdataEntryResult(ODataEntry v2OdataEntryResult) {
		this.v2OdataEntryResult = v2OdataEntryResult;
	}

	public ODataFeed getv2InvokeResult() {
		return v2InvokeResult;
	}

	public void setv2InvokeResult(ODataFeed v2OdataFeed) {
		this.v2InvokeResult = v2OdataFeed;
	}

	public Object getV2Result() {
		return v2Result;
	}

	public Map<String, Collection<String>> getHttpHeaders() {
		return this.httpHeaders;
	}

	// Stores the given map reference without copying, so later changes to that map show here.
	public void setHttpHeaders(Map<String, Collection<String>> httpHeaders) {
		this.httpHeaders = httpHeaders;
	}

}
