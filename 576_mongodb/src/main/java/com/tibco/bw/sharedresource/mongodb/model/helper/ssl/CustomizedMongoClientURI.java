package com.tibco.bw.sharedresource.mongodb.model.helper.ssl;

import com.mongodb.MongoClientOptions;
import com.mongodb.MongoClientURI;

import javax.net.ssl.SSLContext;

/**
 * A connection URI whose client options connect through the given SSL context.
 */
public class CustomizedMongoClientURI extends MongoClientURI {

	public CustomizedMongoClientURI(String uri, MongoClientOptions.Builder builder, SSLContext sslContext) {
		super(uri, builder.sslEnabled(true).sslContext(sslContext));
	}
}
