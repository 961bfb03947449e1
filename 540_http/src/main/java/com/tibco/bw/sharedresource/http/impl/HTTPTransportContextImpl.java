package com.tibco.bw.sharedresource.http.impl;

import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportDriver;
import com.tibco.bw.sharedresource.http.api.TransportEntityStore;

import io.opentracing.SpanContext;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;

/**
 * <pre>
 * Class for HTTPTransportContextImpl  
 * </pre>
 */
public class HTTPTransportContextImpl implements TransportContext
{
  
    /**
     * Raw map shared with callers. getFieldMap returns this live map, not a copy.
     */
    private final Map m_fieldMap;
    private final TransportDriver m_driver;
    private final URI m_uri;
    private TransportEntityStore m_entityStore;
    private Subject subject;
    private final SpanContext m_parentActivitySpan;
   

	@Override
	public SpanContext getM_parentActivitySpan() {
		return m_parentActivitySpan;
	}

	/**
     * Constructor for the TransportContextImpl.
     * <pre>
     */
    public HTTPTransportContextImpl(final TransportDriver driver, final URI uri)
    {
        super();
        this.m_fieldMap = new HashMap();
        this.m_driver = driver;
        this.m_uri = uri;
        // This constructor has no parent span, so getM_parentActivitySpan returns null.
        this.m_parentActivitySpan = null;
    }
    
    /**
     * Constructor for the TransportContextImpl.
     * <pre>
     */
    public HTTPTransportContextImpl(final TransportDriver driver, final URI uri, SpanContext parentActivitySpan)
    {
        super();
        this.m_fieldMap = new HashMap();
        this.m_driver = driver;
        this.m_uri = uri;
        this.m_parentActivitySpan = parentActivitySpan;
      
    }

    /**
     * Get the URI associated with this transport context.
     *
     */
    @Override
	public URI getURI()
    {
        return this.m_uri;
    }

    /**
     * Get the driver associated with this transport context.
     *
     */
    @Override
	public TransportDriver getDriver()
    {
        return this.m_driver;
    }

    /**
     * Get the field map for this transport context.
     *
     */
    @Override
	public Map<String, Object> getFieldMap()
    {
        // Callers write into this map directly, and every holder of this context sees the changes.
        return this.m_fieldMap;
    }

    
    /**
     * Get the entity store to use with this instance.
     * <p>
     * If no explicit entity store has been set into the context, the default implementation will be used/returned.
     * </p>
     * @return an entity store instance to use.
     * @see TransportContext#getEntityStore()
     * @see TransportContext#setEntityStore(TransportEntityStore)
     */
    @Override
	public TransportEntityStore getEntityStore()
    {
        // Created lazily on first use, taking the FileEntityStore static defaults in effect at
        // that moment. After setEntityStore(null), the next call creates a fresh store.
        if (this.m_entityStore == null)
        {
            this.m_entityStore = new FileEntityStore();
        }
        return this.m_entityStore;
    }

    /**
     * Set the entity store to use with this instance.
     * <p>
     * If this setter is not called, the TransportContext will use a default FileEntityStore instance.
     * </p>
     * @param store the store instance to use.
     * @see TransportContext#getEntityStore()
     * @see TransportContext#setEntityStore(TransportEntityStore)
     */
    @Override
	public void setEntityStore(final TransportEntityStore store)
    {
        // null is accepted. The next getEntityStore call then creates a default FileEntityStore.
        this.m_entityStore = store;
    }

	@Override
	/**
	 * @param subject the subject to set
	 */
	public void setSubject(Subject subject) {
		this.subject = subject;
	}

	@Override
	public Subject getSubject() {
		return this.subject;
	}
}
