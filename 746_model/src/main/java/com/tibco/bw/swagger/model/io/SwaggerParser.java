package com.tibco.bw.swagger.model.io;

import com.tibco.bw.swagger.model.exceptions.SwaggerException;

import java.io.InputStream;

/**
 * Interface for parsing of Swagger files and generating a Swagger object model.
 */
public interface SwaggerParser extends SwaggerSource {

	/**
	 * Parses the listing.
	 */
	void parseListing(InputStream source, String base) throws SwaggerException;

	void parseDeclaration(InputStream source, String base, String declaration) throws SwaggerException;

	/**
	 * Overloads without an InputStream take no base argument.
	 */
	void parseListing(String source) throws SwaggerException;

	void parseDeclaration(String source, String declaration) throws SwaggerException;

	/**
	 * Supplies the Resolver, which maps URIs to input streams.
	 */
	void setResolver(Resolver resolver);

}
