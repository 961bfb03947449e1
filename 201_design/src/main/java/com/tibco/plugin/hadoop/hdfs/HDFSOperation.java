package com.tibco.plugin.hadoop.hdfs;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.tibco.plugin.hadoop.Utils;

import javax.ws.rs.core.MediaType;

/**
 * The WebHDFS requests (/webhdfs/v1/path?op=...) that the Hadoop screens make.
 */
public class HDFSOperation {

	private final Client client;

	public HDFSOperation(Client client) {
		this.client = client;
	}

	/** The statuses of the files in the parameter's path: GET ...?op=LISTSTATUS. */
	public ClientResponse getFileStatus(HDFSParameter parameter) {
		WebResource resource = client.resource(parameter.getUrl()).path("webhdfs/v1" + parameter.getSrcFilePath())
				.queryParam("op", "LISTSTATUS");
		if (Utils.isNotEmpty(parameter.getUserName())) {
			resource = resource.queryParam("user.name", parameter.getUserName());
		}
		return resource.accept(MediaType.APPLICATION_JSON_TYPE).get(ClientResponse.class);
	}
}
