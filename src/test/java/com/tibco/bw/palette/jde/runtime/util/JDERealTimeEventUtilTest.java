/*
 * Checks that constructResult makes one RealTimeEventModel for each detail whose DSTMPL is not
 * empty, holding only the fields that have text. It also checks that the method returns null, not
 * an empty list, when the requested type differs from the event's header type.
 */
package com.tibco.bw.palette.jde.runtime.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tibco.bw.palette.jde.runtime.xmlquery.model.RealTimeEventModel;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/** A real-time event's XML read into one model a detail, before the event source writes its output. */
class JDERealTimeEventUtilTest {

	private static Document parse(String xml) throws Exception {
		// A default DocumentBuilderFactory, so the parse is not namespace-aware; the string is
		// read as UTF-8 bytes.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	void eachNamedDetailBecomesAModelOfItsFilledFieldsAndAnotherEventGivesNone() throws Exception {
		Document event = parse("<event><header><type>RTSOOUT</type></header>"
				+ "<detail DSTMPL='D4202150A'><DOCO>1042</DOCO><MCU/></detail>"
				+ "<detail DSTMPL=''><DOCO>7</DOCO></detail></event>");

		List<RealTimeEventModel> models = new JDERealTimeEventUtil().constructResult(event, "RTSOOUT");

		// The detail with an empty DSTMPL yields no model, so only D4202150A is left.
		assertEquals(1, models.size());
		assertEquals("D4202150A", models.get(0).getName());
		assertEquals("1042", models.get(0).getResults().get("DOCO"));
		// The empty MCU element is left out, so DOCO is the only result.
		assertEquals(1, models.get(0).getResults().size(), models.get(0).getResults().toString());
		// RTADDR differs from the header's RTSOOUT, so there is no list at all.
		assertNull(new JDERealTimeEventUtil().constructResult(event, "RTADDR"));
	}
}
