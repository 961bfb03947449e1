/*
 * Plain holder for one image's pixel data and the TIFF properties its PDF image object needs.
 */
package com.tibco.bw.palette.as400.runtime.pdf;

class XObjectImage {
	int bitsPerSample, compression, height, width;
	byte[] image;
}
