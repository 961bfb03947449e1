/*
 * Round-trips a dictionary through ConverterUtil's JSON string and back, checking that
 * whole-numbered values come back as Double 2.0 and Float 3.0 rather than as integers or the other
 * floating type.
 */
package com.tibco.bw.thor.management.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Dictionary;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class ConverterUtilTest {

	@Test
	void wholeFloatingValuesComeBackWithTheirOwnType() throws Exception {
		Dictionary<String, Object> dict = new Hashtable<>();
		dict.put("ratio", 2.0d);
		dict.put("factor", 3.0f);
		Dictionary<?, ?> back = ConverterUtil.toDictionary(ConverterUtil.toJSONString("p1", dict));
		assertEquals(Double.valueOf(2.0d), back.get("ratio"));
		assertEquals(Float.valueOf(3.0f), back.get("factor"));
	}
}
