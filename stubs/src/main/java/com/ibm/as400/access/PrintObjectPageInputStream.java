// Stand-in for IBM Toolbox for Java's PrintObjectPageInputStream: only what the project calls; the pages of a spooled file of the in-memory systems of IBMiServer are drawn here as the host's TIFF G4 transform gives them.
package com.ibm.as400.access;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.plugins.tiff.BaselineTIFFTagSet;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.plugins.tiff.TIFFField;
import javax.imageio.plugins.tiff.TIFFTag;
import javax.imageio.stream.ImageOutputStream;

/**
 * The pages of a spooled file, one at a time: the current page is a bilevel TIFF image of its
 * lines of text (8.5 by 11 inches at 100 dots an inch, CCITT T.6 compressed in one strip).
 */
public class PrintObjectPageInputStream extends InputStream {

	private final String[] pages;
	private int page;
	private InputStream current;

	PrintObjectPageInputStream(String[] pages) {
		this.pages = pages;
	}

	public int getNumberOfPages() {
		return pages.length;
	}

	/** Makes the page (counted from 1) the current one; false when there is no such page. */
	public boolean selectPage(int page) throws IOException {
		if (page < 1 || page > pages.length) {
			return false;
		}
		this.page = page;
		current = new ByteArrayInputStream(tiff(pages[page - 1]));
		return true;
	}

	public boolean nextPage() throws IOException {
		return selectPage(page + 1);
	}

	@Override
	public int available() throws IOException {
		return current == null ? 0 : current.available();
	}

	@Override
	public int read() throws IOException {
		return current == null ? -1 : current.read();
	}

	@Override
	public int read(byte[] data, int offset, int length) throws IOException {
		return current == null ? -1 : current.read(data, offset, length);
	}

	private static byte[] tiff(String text) throws IOException {
		BufferedImage image = new BufferedImage(850, 1100, BufferedImage.TYPE_BYTE_BINARY);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		graphics.setColor(Color.BLACK);
		graphics.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		int y = 60;
		for (String line : text.split("\n")) {
			graphics.drawString(line, 50, y);
			y += 16;
		}
		graphics.dispose();
		ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
		ImageWriteParam parameters = writer.getDefaultWriteParam();
		parameters.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		parameters.setCompressionType("CCITT T.6");
		IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), parameters);
		TIFFDirectory directory = TIFFDirectory.createFromMetadata(metadata);
		directory.addTIFFField(new TIFFField(BaselineTIFFTagSet.getInstance().getTag(BaselineTIFFTagSet.TAG_ROWS_PER_STRIP),
				TIFFTag.TIFF_LONG, 1, new long[] { image.getHeight() }));
		directory.addTIFFField(new TIFFField(BaselineTIFFTagSet.getInstance().getTag(BaselineTIFFTagSet.TAG_BITS_PER_SAMPLE),
				TIFFTag.TIFF_SHORT, 1, new char[] { 1 }));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
			writer.setOutput(out);
			writer.write(null, new IIOImage(image, null, directory.getAsMetadata()), parameters);
		} finally {
			writer.dispose();
		}
		// the host's transform gives the size and the rows of the strip as LONG fields
		ByteBuffer tiff = ByteBuffer.wrap(bytes.toByteArray());
		tiff.order(tiff.get(0) == 'I' ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
		int ifd = tiff.getInt(4);
		for (int i = 0, entry = ifd + 2; i < tiff.getShort(ifd); i++, entry += 12) {
			int tag = tiff.getShort(entry);
			if (tiff.getShort(entry + 2) == TIFFTag.TIFF_SHORT && (tag == 256 || tag == 257 || tag == 278)) {
				int value = tiff.getShort(entry + 8) & 0xFFFF;
				tiff.putShort(entry + 2, (short) TIFFTag.TIFF_LONG).putInt(entry + 8, value);
			}
		}
		return tiff.array();
	}
}
