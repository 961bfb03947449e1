/*
 * Pairs a client entity with an optional binary stream and a media flag that defaults to false.
 * ODataCUDHandler uploads the stream for every media create. On update it uploads the stream only
 * when the flag is set and the stream is non-null.
 */
package com.tibco.bw.odata.modification;

import java.io.InputStream;

import org.apache.olingo.client.api.domain.ClientEntity;

public class ODataClientEntity {

	private InputStream stream;
	private ClientEntity clientEntity;
	private boolean isMediaEntity;
	
	public ODataClientEntity(ClientEntity clientEntity) {
		this.clientEntity = clientEntity;
	}
	
	public InputStream getStream() {
		return stream;
	}
	public void setStream(InputStream stream) {
		this.stream = stream;
	}
	public ClientEntity getClientEntity() {
		return clientEntity;
	}
	public void setClientEntity(ClientEntity clientEntity) {
		this.clientEntity = clientEntity;
	}

	public boolean isMediaEntity() {
		return isMediaEntity;
	}

	public void setMediaEntity(boolean isMediaEntity) {
		this.isMediaEntity = isMediaEntity;
	}
	
}
