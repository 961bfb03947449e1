package com.tibco.bw.binding.soap.runtime.reference.http;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The endpoint address of a SOAP reference over HTTP is percent-encoded before it is sent. */
class HttpReferenceRequesterTest {

	@Test
	void aCharacterBeyondTheBasicPlaneIsEncodedAsOneCharacter() throws Exception {
		assertEquals("http://host/a%F0%9F%98%80", HttpReferenceRequester.getEncodedURI("http://host/a\uD83D\uDE00"));
	}
}
