/*
 * Class loader that treats resource names as file paths. It prefixes "file:" when missing, so
 * "/x/a.pcml" becomes "file:/x/a.pcml", and returns null if the stream cannot be opened.
 */
package com.tibco.bw.palette.as400.design.control;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class Pcml_CustomClassLoader extends ClassLoader{
	@Override
	public InputStream getResourceAsStream(String name) {
		InputStream in = null;
		try {
			name = name.startsWith("file:") ? name : "file:"+name;
			in =new URL(name).openStream();			
		} catch (MalformedURLException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
		return in;
	}
}
