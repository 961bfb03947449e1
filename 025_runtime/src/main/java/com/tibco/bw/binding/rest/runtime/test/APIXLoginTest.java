/*
 * Logs in to a REST endpoint with a form post, then uses the returned key to fetch the environment
 * list and prints the first entry's id. The key from the login response is sent as the "key" query
 * parameter, so the two requests must run in this order.
 */
package com.tibco.bw.binding.rest.runtime.test;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.MalformedURLException;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.MediaType;

import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.jackson.JacksonFeature;

public class APIXLoginTest {
	public static String endpoint = "http://apix-host.example/dev";

	public static void main(String[] args) throws MalformedURLException {
		ClientConfig config = new ClientConfig();
		// Registering Jackson lets the second response be read straight into a JsonNode.
		config.register(JacksonFeature.class);
		Client client = ClientBuilder.newClient(config);
		// login 
		WebTarget target = client.target(endpoint).path("v1/Login");

		Form form = new Form();
		form.param("username", "admin");
		form.param("password", "admin");

		String key = target.request(new MediaType[] { MediaType.APPLICATION_FORM_URLENCODED_TYPE })
				.post(Entity.entity(form, MediaType.APPLICATION_FORM_URLENCODED_TYPE), String.class);

		System.out.println("Login results" + key);
		target = client.target(endpoint).path("v1/Environments");
		JsonNode envResponse = target.queryParam("key", new Object[] { key }).request()
				.get(JsonNode.class);

		// Expects the response to be a JSON array whose first element has an "id" field. Jackson's
		// get returns null for a missing index or field.
		JsonNode id = envResponse.get(0).get("id");

		System.out.println(id);
	}
	
	
}
