/*
 * Parses the Orders.ec fixture with EndpointConfigurationsTnsFlavor and checks the resulting
 * TnsEndpointConfigurations: its namespace, location and endpoints in document order, then the
 * errors that a check attaches to individual endpoints. Both tests parse a fresh copy through the
 * parse helper.
 */
package com.tibco.bw.service.config.ec.factory.tns;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.service.config.ec.EndpointConfiguration;
import com.tibco.bw.service.config.ec.factory.tns.impl.DefaultTnsEndpointConfiguration;
import com.tibco.bw.service.config.ec.factory.tns.impl.DefaultTnsEndpointConfigurationsFragment;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.tns.parse.TnsErrorSeverity;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

class EndpointConfigurationsTnsFlavorTest {

	/**
	 * The path is relative to the working directory, and the stream is closed when parse returns,
	 * so the flavor has to read the whole document during the call.
	 */
	private static TnsEndpointConfigurations parse() throws Exception {
		Path file = Path.of("src/test/resources/bw5project/Services/Orders.ec");
		try (InputStream in = Files.newInputStream(file)) {
			InputSource source = new InputSource(in);
			// The system id becomes the document's location, which the first test compares with
			// this same string.
			source.setSystemId(file.toString());
			return (TnsEndpointConfigurations) new EndpointConfigurationsTnsFlavor().parse(source, null);
		}
	}

	/** An .ec document read by its flavor: the namespace, and each endpoint by name with its binding type. */
	@Test
	void flavorReadsTheEndpointsOfADocument() throws Exception {
		// The flavor handles files with the ec extension.
		assertArrayEquals(new String[] {"ec"}, new EndpointConfigurationsTnsFlavor().getExtensions());
		TnsEndpointConfigurations document = parse();
		assertEquals("http://example.com/orders", document.getNamespace());
		assertEquals("src/test/resources/bw5project/Services/Orders.ec", document.getLocation());
		EndpointConfiguration http = document.getEndpointConfiguration("OrdersHttp");
		assertEquals(ExpandedName.makeName("http://example.com/orders", "OrdersHttp"), http.getName());
		assertEquals("SOAP/HTTP", http.getType().getName());
		List<String> names = new ArrayList<String>();
		// The iterator is raw, so each element is cast; it yields the endpoints in document order.
		for (Iterator it = document.getEndpointConfigurations(); it.hasNext();) {
			names.add(((EndpointConfiguration) it.next()).getLocalName());
		}
		assertEquals(List.of("OrdersHttp", "OrdersRv"), names);
	}

	/** Checking the document reports a binding type other than local, SOAP over HTTP or JMS, on that endpoint only. */
	@Test
	void checkReportsAnUnsupportedBindingType() throws Exception {
		TnsEndpointConfigurations document = parse();
		((DefaultTnsEndpointConfigurationsFragment) document.getSingleFragment()).resolveAndCheck(null);
		List<String> errors = new ArrayList<String>();
		for (String name : List.of("OrdersHttp", "OrdersRv")) {
			((DefaultTnsEndpointConfiguration) document.getEndpointConfiguration(name)).reportErrors(
					(severity, message, line, column) -> errors.add(name + " " + severity + " " + message), TnsErrorSeverity.WARNING, true);
		}
		// OrdersHttp reports nothing; OrdersRv reports exactly one ERROR, with code EC-100009
		// naming the RV binding.
		assertEquals(List.of("OrdersRv ERROR EC-100009 [RV]"), errors);
	}
}
