package com.tibco.bw.tools.migrator.v6.palette.xmltools;

/**
 * Holds the encoding information of an xml stream: the guessed encoding and the
 * encoding declared in the XML content itself.
 */

class EncodingInfo {
	/**
	 * Both values are stored as given. Nothing checks that they agree or are non-null, so callers
	 * must compare them.
	 */
	private String guessEncoding;
	private String declaredEncoding;
	
	/**
	 * 
	 * @param guessEncoding
	 *            Encoding to decode stream. 
	 * 
	 * @param encodingDecl
	 *            Encoding declared in xml declaration.
	 */
	EncodingInfo(String guessEncoding, String encodingDecl) {
		this.setGuessEncoding(guessEncoding);
		this.setDeclaredEncoding(encodingDecl);
	}


	String getGuessEncoding() {
		return guessEncoding;
	}


	void setGuessEncoding(String guessEncoding) {
		this.guessEncoding = guessEncoding;
	}


	String getDeclaredEncoding() {
		return declaredEncoding;
	}


	void setDeclaredEncoding(String declaredEncoding) {
		this.declaredEncoding = declaredEncoding;
	}

}
