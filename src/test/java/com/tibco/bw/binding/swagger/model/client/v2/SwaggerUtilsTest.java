/*
 * The host of the generated document drops a port the URL leaves out, giving stock.example, but
 * keeps an explicit port, giving stock.example:8080.
 */
package com.tibco.bw.binding.swagger.model.client.v2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URI;

import org.junit.jupiter.api.Test;

class SwaggerUtilsTest {

	@Test
	void theDocumentOfAUrlOnTheDefaultPortNamesItsHostAlone() {
		assertEquals("stock.example", SwaggerUtils.generateSwagger(URI.create("https://stock.example/orders"), "orders", "1.0").getHost());
		assertEquals("stock.example:8080", SwaggerUtils.generateSwagger(URI.create("http://stock.example:8080/orders"), "orders", "1.0").getHost());
	}
}
