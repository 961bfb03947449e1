package com.tibco.bw.platformservices.endpoints.impl.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.tibco.bw.endpoints.discovery.api.EndpointUrl;
import com.tibco.bw.platformservices.endpoints.config.EndpointUrlImpl;

/**
 * The node's register of endpoints as its component description binds it: each endpoint that an event
 * source publishes is added, found by its application's name and version as the deployer asks, and
 * gone once it is withdrawn.
 */
public class EndpointsListingConsumerTest {

	@Test
	void publishedEndpointsAreListedByApplicationAndGoneOnceWithdrawn() {
		EndpointsListingConsumer register = new EndpointsListingConsumer();
		EndpointUrl orders = new EndpointUrlImpl("orders.app", "1.0", "http://127.0.0.1:8080/orders", "HTTP", Map.of(), "orders", null);
		EndpointUrl stock = new EndpointUrlImpl("orders.app", "1.0", "http://127.0.0.1:8080/$metadata", "ODATA", Map.of(), "stock", null);
		register.addEndpoint(orders);
		register.addEndpoint(stock);
		register.addEndpoint(new EndpointUrlImpl("hr.app", "2.0", "http://127.0.0.1:8081/hr", "HTTP", Map.of(), "hr", null));
		assertEquals(List.of("http://127.0.0.1:8080/orders", "http://127.0.0.1:8080/$metadata"),
				register.getEndpoints("orders.app", "1.0").stream().map(EndpointUrl::getUrlAsString).collect(Collectors.toList()));
		assertNull(register.getEndpoints("orders.app", "2.0"));
		register.removeEndpoint(orders);
		register.removeEndpoint(stock);
		assertNull(register.getEndpoints("orders.app", "1.0"));
		assertEquals(1, register.getAllEndpoints().size());
		assertThrows(IllegalArgumentException.class, () -> register.getEndpoints("", "1.0"));
	}
}
