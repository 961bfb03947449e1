package com.tibco.bw.sharedresource.http.impl.mime;

import com.tibco.bw.sharedresource.http.api.TransportEntity;
import com.tibco.bw.sharedresource.http.api.TransportEntityStore;
import com.tibco.bw.sharedresource.http.api.mime.MimeContainerInputPart;
import com.tibco.bw.sharedresource.http.api.mime.MimeInputPart;
import com.tibco.bw.sharedresource.http.impl.HTTPTransportEntityImpl;

import java.io.File;
import java.io.IOException;

/**
 * <code>MimeInputPartEntityIterator</code> is the Iterator over <code>MimeInputParts</code> in a <code>MimeContainerInputPart</code>.
 *
 */
public class MimeInputPartEntityIterator extends BasicIterator<TransportEntity> {

	/**
	 * Constructor for MimeInputPartEntityIterator that does not set any previous entity.
	 *
	 * @param containerPart The containing part that we will obtain other parts from
	 */
	public MimeInputPartEntityIterator(MimeContainerInputPart containerPart) {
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
	public MimeInputPartEntityIterator(MimeContainerInputPart containerPart, TransportEntity previousEntity) {
		this.m_containerPart = containerPart;
		this.m_previousEntity = previousEntity;
	}

	protected MimeContainerInputPart m_containerPart;
	protected TransportEntity m_previousEntity;

	protected TransportEntityStore m_entityStore;

	/**
	 * Set this before the first hasNext or next call so that every part goes through the store.
	 * Without a store, every part is loaded into memory.
	 */
	public void setEntityStore(TransportEntityStore store) {
		m_entityStore = store;
	}

	/**
	 * BasicIterator prefetches one ahead, so this call settles the entity that next() is about to
	 * return and then fetches the following part. Settling happens before nextPart, so the
	 * previous part's content is read before the container advances.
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
					// A null file means the store kept nothing, so the content is loaded into
					// memory.
					if (storeFile == null) {
						m_previousEntity.loadContent();
					} else {
						long fileSize = storeFile.length();
						// Only HTTPTransportEntityImpl records the file path and its on-disk
						// length. Other TransportEntity types get no store ID.
						if (m_previousEntity instanceof HTTPTransportEntityImpl) {
							((HTTPTransportEntityImpl) m_previousEntity).setStoreID(storeFile.getAbsolutePath());
							((HTTPTransportEntityImpl) m_previousEntity).m_contentLength = fileSize;
						}
						// Files under the threshold are also loaded into memory. For example, with
						// a threshold of 1024, a 1000-byte file is loaded, while a 1024-byte file
						// stays only on disk.
						if (fileSize < m_entityStore.getThreshold()) {
							m_previousEntity.loadContent();
						}
					}

				} catch (IOException e) {
					// A failed store falls back to memory instead of propagating the IOException.
					m_previousEntity.loadContent();
				}
			}
		}

		m_previousEntity = (TransportEntity) this.getNextPart();
		return m_previousEntity;
	}

	protected Object getNextPart() {
		try {
			MimeInputPart part = m_containerPart.nextPart();
			if (part == null) {
				return null;
			}
			return new HTTPTransportEntityImpl(part);
		} catch (IOException x) {
			// Iterator methods cannot throw checked exceptions, so container read failures surface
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
		// Rejects removal outright, whatever the iteration state.
		throw new UnsupportedOperationException("remove not supported");
	}

}
