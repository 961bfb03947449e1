package com.tibco.bw.sharedresource.http.impl.mime;

import com.tibco.bw.sharedresource.http.api.TransportEntity;
import com.tibco.bw.sharedresource.http.api.TransportEntityStore;
import com.tibco.bw.sharedresource.http.api.mime.ContainerMimePart;
import com.tibco.bw.sharedresource.http.api.mime.MimePart;
import com.tibco.bw.sharedresource.http.impl.HTTPTransportEntityImpl;

import java.io.File;
import java.io.IOException;

/**
 * <code>MimePartEntityIterator</code> is the Iterator over <code>MimeParts</code> in a <code>ContainerMimePart</code>.
 *
 */
public class MimePartEntityIterator extends BasicIterator<TransportEntity> {

	/**
	 * Constructor for MimePartEntityIterator that does not set any previous entity.
	 *
	 * @param containerPart The containing part that we will obtain other parts from
	 */
	public MimePartEntityIterator(ContainerMimePart containerPart) {
		this(containerPart, null);
	}

	/**
	 * Constructor
	 *
	 * @param containerPart
	 *            The containing part that we will obtain other parts from
	 * @param previousEntity
	 *            The previous entity that contains a mime part, or null if one did not exist
	 */
	public MimePartEntityIterator(ContainerMimePart containerPart, TransportEntity previousEntity) {
		this.m_containerPart = containerPart;
		this.m_previousEntity = previousEntity;
	}

	protected ContainerMimePart m_containerPart;
	protected TransportEntity m_previousEntity;
	protected TransportEntityStore m_entityStore;

	/**
	 * Because of BasicIterator's prefetch, the entity handed out by next() is already stored or
	 * loaded. The previous part is settled before the container is asked for the next one.
	 */
	protected TransportEntity getNext() {
		if (m_previousEntity != null) {
			// push the data of the previous entity either into a file
			// or in the form of a byte array depending on the threshold.
			if (m_entityStore == null) {
				m_previousEntity.loadContent();
			} else {
				try {
					File storeFile = m_entityStore.store(m_previousEntity);
					// No file from the store means the content is kept in memory instead.
					if (storeFile == null) {
						m_previousEntity.loadContent();
					} else {
						long fileSize = storeFile.length();
						// Only HTTPTransportEntityImpl gets the absolute path as its store ID and
						// the file size as its content length.
						if (m_previousEntity instanceof HTTPTransportEntityImpl) {
							((HTTPTransportEntityImpl) m_previousEntity).setStoreID(storeFile.getAbsolutePath());
							((HTTPTransportEntityImpl) m_previousEntity).m_contentLength = fileSize;
						}
						// Below the threshold, content is loaded into memory as well. For example,
						// with a threshold of 2048, a 100-byte file is loaded, while a 4096-byte
						// file is not.
						if (fileSize < m_entityStore.getThreshold()) {
							m_previousEntity.loadContent();
						}
					}

				} catch (IOException e) {
					// A store failure falls back to in-memory loading and does not end iteration.
					m_previousEntity.loadContent();
				}
			}
		}

		m_previousEntity = (TransportEntity) this.getNextPart();
		return m_previousEntity;
	}

	protected Object getNextPart() {
		try {
			MimePart part = m_containerPart.nextPart();
			if (part == null) {
				return null;
			}
			return new HTTPTransportEntityImpl(part);
		} catch (IOException x) {
			// Iterator methods cannot throw checked exceptions, so an IOException is rethrown
			// unchecked.
			throw new RuntimeException(x);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.util.Iterator#remove()
	 */
	public void remove() {
		throw new UnsupportedOperationException("remove not supported");
	}

	/**
	 * Takes effect only for entities settled after this call. With no store, parts load into
	 * memory.
	 */
	public void setEntityStore(TransportEntityStore store) {
		m_entityStore = store;

	}

}
