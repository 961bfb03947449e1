/*
 * Loads an HTML page from the classpath and puts the caller's discovery URL in place of each
 * DISCOVERY_URL token in it. getHTMLFile maps the requested name to a resource path, reads the
 * whole stream into one string through readFile, and then does the replacement, so the page must
 * carry that token for the URL to appear.
 */
package com.tibco.bw.rest.swagger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * This class reads a standard index.html file included in the bundle and adds the discovery URL  
 */
public class ResourceHTMLCreator {
	
	/**
	 * Inline page markup whose startup script passes the literal token DISCOVERY_URL to the
	 * Swagger UI as its url setting, the same token that getHTMLFile replaces.
	 */
	private static String INDEX_FILE = "<!DOCTYPE html><html><head><title>TIBCO Swagger UI</title> \n" + 
			"<link href='//fonts.googleapis.com/css?family=Droid+Sans:400,700' rel='stylesheet' type='text/css'/>\n" + 
			" <link href='css/highlight.default.css' media='screen' rel='stylesheet' type='text/css'/>" + 
			"<link href='css/screen.css' media='screen' rel='stylesheet' type='text/css'/>\n" + 
			"<script type=\"text/javascript\" src=\"lib/shred.bundle.js\"></script>" + 
			"<script src='lib/jquery-1.8.0.min.js' type='text/javascript'></script>\n" + 
			"<script src='lib/jquery.slideto.min.js' type='text/javascript'></script>\n" + 
			"<script src='lib/jquery.wiggle.min.js' type='text/javascript'></script>\n" + 
			"<script src='lib/jquery.ba-bbq.min.js' type='text/javascript'></script>\n" + 
			"<script src='lib/handlebars-1.0.0.js' type='text/javascript'></script>\n" + 
			"<script src='lib/underscore-min.js' type='text/javascript'></script>\n" + 
			"<script src='lib/backbone-min.js' type='text/javascript'></script>\n" + 
			"<script src='lib/swagger.js' type='text/javascript'></script>\n" + 
			"<script src='swagger-ui.js' type='text/javascript'></script>\n" + 
			"<script src='lib/highlight.7.3.pack.js' type='text/javascript'></script>" + 
			"<script type=\"text/javascript\">\n" + 
			"$(function () {\n" + 
			"window.swaggerUi = new SwaggerUi({\n" + 
			"url:\"DISCOVERY_URL\",\n" + 
			"dom_id:\"swagger-ui-container\",\n" + 
			"supportedSubmitMethods: ['get', 'post', 'put','options','delete','head'],\n" + 
			"onComplete: function(swaggerApi, swaggerUi){\n" + 
			"if(console) {\n" + 
			"console.log(\"Loaded SwaggerUI\")\n" + 
			"}\n" + 
			" $('pre code').each(function(i, e) {hljs.highlightBlock(e)});\n" + 
			"},\n" + 
			"onFailure: function(data) {\n" + 
			"if(console) {\n" + 
			"console.log(\"Unable to Load SwaggerUI\");\n" + 
			"console.log(data);\n" + 
			"}\n" + 
			"},\n" + 
			"docExpansion: \"none\"\n" + 
			"});" + 
			"$('#input_apiKey').change(function() {\n" + 
			"var key = $('#input_apiKey')[0].value;\n" + 
			"console.log(\"key: \" + key);\n" + 
			"if(key && key.trim() != \"\") {\n" + 
			"console.log(\"added key \" + key);\n" + 
			"window.authorizations.add(\"key\", new ApiKeyAuthorization(\"api_key\", key, \"query\"));\n" + 
			"}\n" + 
			" })\n" + 
			"window.swaggerUi.load();\n" + 
			"});\n" + 
			"</script></head>\n" + 
			"<body><div id='header'>" + 
			"    <div class=\"swagger-ui-wrap\">" + 
			"        <img alt='Logo' src=\"images/logo_small.png\" />\n" + 
			"<form id='api_selector'>\n" + 
			"<div class='input'><input placeholder=\"http://example.com/api\" id=\"input_baseUrl\" name=\"baseUrl\" type=\"text\"/></div>\n" + 
			"<div class='input'><input placeholder=\"api_key\" id=\"input_apiKey\" name=\"apiKey\" type=\"text\"/></div>\n" + 
			"<div class='input'><a id=\"explore\" href=\"#\">Load Resources</a></div>\n" + 
			"</form>" + 
			"    </div>" + 
			"</div>\n" + 
			"<div id=\"message-bar\" class=\"swagger-ui-wrap\">\n" + 
			"&nbsp;\n" +
			"</div>" +
			"<div id=\"swagger-ui-container\" class=\"swagger-ui-wrap\"></div>" +
			"</body></html>\n";
	
	/**
	 * A null fileName loads the bundled index.html, and any name containing "MultiHttp" loads
	 * MultiHttp.html. Any other name is looked up unchanged, beside this class.
	 */
	public static String getHTMLFile(String discoveryURL,String fileName) {
		String retVal = null;
		// The null check comes first, so a null name never reaches contains. The MultiHttp match
		// is a substring test, so a name such as "MyMultiHttpPage" also maps to MultiHttp.html.
		if(fileName == null){
			fileName = "/com/tibco/bw/rest/swagger/webresources/index.html";
		}else if(fileName.contains("MultiHttp")){
			fileName = "/com/tibco/bw/rest/swagger/webresources/MultiHttp.html";
		}
		
		// A path with a leading slash is resolved from the classpath root, while a name without
		// one is resolved relative to this class's package.
		InputStream in = ResourceHTMLCreator.class.getResourceAsStream(fileName);
		
		try{
			retVal = readFile(in);
		} catch(IOException io) {
			io.printStackTrace();
		}
		// replaceAll treats the token as a regular expression and discoveryURL as a replacement
		// string, so a dollar sign or backslash in the URL is read as a group reference or an
		// escape rather than copied literally.
		retVal = retVal.replaceAll("DISCOVERY_URL", discoveryURL);
		return retVal;
	}
	
	public static String readFile(InputStream inputStream) throws IOException {
	    try (
	        Scanner scanner = new Scanner(inputStream).useDelimiter("\\A")
	     ) {
	        // The \A delimiter matches only at the start of input, so the single next() token is
	        // the entire stream, and an empty stream has no token and yields the empty string.
	        // Closing the Scanner in try-with-resources also closes the stream, so the caller
	        // cannot reuse it afterwards.
	        return scanner.hasNext() ? scanner.next() : "";
	    }
	}
}
