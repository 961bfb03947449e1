package com.tibco.bw.sharedresource.http.impl;

import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportEntity;
import com.tibco.bw.sharedresource.http.api.TransportMessage;
import com.tibco.bw.sharedresource.http.api.mime.ContainerMimePart;
import com.tibco.bw.sharedresource.http.api.mime.MimeContainerInputPart;
import com.tibco.bw.sharedresource.http.api.mime.MimeInputPart;
import com.tibco.bw.sharedresource.http.api.mime.MimePart;
import com.tibco.bw.sharedresource.http.impl.mime.MimeInputPartEntityIterator;
import com.tibco.bw.sharedresource.http.impl.mime.MimePartEntityIterator;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A message is one body entity plus an iterator of attachment entities.
 */
public class HTTPTransportMessageImpl implements TransportMessage
{
    protected TransportContext m_transportContext;
    protected TransportEntity m_message;
    protected String m_contentBoundary;
    protected String headers;
    protected Object callBackHandle;
    protected Iterator<TransportEntity> m_attachments;
    
    /**
     * Constructor for the HTTPTransportMessageImpl.
     * <pre>
     */
    public HTTPTransportMessageImpl()
    {
        super();
        // The default body is an empty entity with unknown length.
        this.m_message = new HTTPTransportEntityImpl();
        // Fixed default boundary. Every message uses it until setContentBoundary is called.
        this.m_contentBoundary = "_NextPart_000_0002_01C3E1CC.3BB37320";
        // An empty attachment iterator by default, so callers need no null check. remove always
        // throws IllegalStateException.
        this.m_attachments = new Iterator<TransportEntity>()
        {
            @Override
            public boolean hasNext()
            {
                return false;
            }
            
            @Override
            public TransportEntity next()
            {
                throw new NoSuchElementException();
            }
            
            @Override
            public void remove()
            {
                throw new IllegalStateException();
            }
        };
    }

    /**
     * Get the transport context in effect for this message.
     *
     */
    @Override
	public TransportContext getTransportContext()
    {
        return this.m_transportContext;
    }

    /**
     * Set the transport context to use on send.
     *
     */
    @Override
	public void setTransportContext(final TransportContext context)
    {
        this.m_transportContext = context;
    }

    /**
     * Get the single main body entity of the message.
     *
     */
    @Override
	public TransportEntity getBody()
    {
        return this.m_message;
    }

    @Override
	public void setBody(final TransportEntity message)
    {
        this.m_message = message;
    }

    
    
    
    /**
     * Get an iterator for the "additional" entities associated with a message.
     *
     */
    @Override
	public Iterator<TransportEntity> getAttachments()
    {
        return this.m_attachments;
    }

    /**
     * Set the "additional" entities associated with a message.
     *
     */
    @Override
	public void setAttachments(final Iterator<TransportEntity> attachments)
    {
        this.m_attachments = attachments;
    }

    /**
     * Set the (main) MIME content associated with the message.
     * <p>
     * Note: if the <code>mainPart</code> is a {@link ContainerMimePart ContainerMimePart}, this method will disassociate the attached resources into additional {@link TransportEntity entities}.
     * </p>
     * @param mainPart the (main) MIME content to associate.
     */
    @Override
	public void setMimeContent(final MimePart mainPart)
    {
        Iterator<TransportEntity> iEntity;
        // A non-container part becomes the whole body, and the current attachments are left as
        // they are.
        if (!(mainPart instanceof ContainerMimePart))
        {
            this.setBody(new HTTPTransportEntityImpl(mainPart));
        }
        else
        {
            final ContainerMimePart multiParts = (ContainerMimePart)mainPart;
                // The transport context must be set before this call, or reading its entity store
                // throws NullPointerException. The first part is consumed as the body, so the
                // attachments start at the second part.
                iEntity = new MimePartEntityIterator(multiParts);
                ((MimePartEntityIterator)iEntity).setEntityStore(this.m_transportContext.getEntityStore());
                this.setBody(iEntity.next());
                this.m_attachments = iEntity;
        }
    }

    /**
     * Set the (main) MIME content associated with the message.
     * <p>
     * Note: if the <code>mainPart</code> is a {@link MimeContainerInputPart MimeContainerInputPart}, this method will disassociate the attached resources into additional {@link TransportEntity entities}.
     * </p>
     * @param mainPart the (main) MIME content to associate.
     */
    @Override
	public void setMimeContent(final MimeInputPart mainPart)
    {
        Iterator<TransportEntity> iEntity;
        // A non-container part becomes the whole body, and the current attachments are left as
        // they are.
        if (!(mainPart instanceof MimeContainerInputPart))
        {
            this.setBody(new HTTPTransportEntityImpl(mainPart));
        }
        else
        {
            final MimeContainerInputPart multiParts = (MimeContainerInputPart)mainPart;
                // The transport context must be set first, as above. next() takes the first part
                // as the body, and the rest of the iterator becomes the attachments.
                iEntity = new MimeInputPartEntityIterator(multiParts);
                ((MimeInputPartEntityIterator)iEntity).setEntityStore(this.m_transportContext.getEntityStore());
                this.setBody(iEntity.next());
                this.m_attachments = iEntity;
        }
    }

    /**
     * Get the message MIME content type boundary (only if converting to MIME).
     *
     */
    @Override
	public String getContentBoundary()
    {
        return this.m_contentBoundary;
    }

    /**
     * Set the MIME content type boundary (only if converting to MIME).
     *
     */
    @Override
	public void setContentBoundary(final String boundaryString)
    {
        this.m_contentBoundary = boundaryString;
    }

	@Override
	public String getHeaders() {
		return this.headers;
	}

	@Override
	public void setHeaders(String headers) {
		this.headers = headers;
		
	}

	@Override
	public void setHttpCallBack(Object o) {
		// Stored as given. This class never invokes it.
		this.callBackHandle = o;
		
	}

	@Override
	public Object getHttpCallBack() {
		return this.callBackHandle;
	}
    
}
