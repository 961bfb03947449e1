/*
 * Builds a PDF document in memory with one page per image taken from the added TIFF readers, each
 * page drawing its image scaled to fit inside the margins. Objects fall into four numbered ranges:
 * catalog, page tree and pages from 1, content streams from 100001, one shared resource dictionary
 * at 200001 and image XObjects from 300001. Each generate method writes its objects into one byte
 * buffer and records each object's starting offset in the matching cross-reference subsection,
 * which generateCrossReference turns into the xref table and trailer. Settings and images must be
 * supplied before getPDFStream, which runs the generators in a fixed order.
 */
package com.tibco.bw.palette.as400.runtime.pdf;

import com.tibco.bw.palette.as400.runtime.image.tiff.BaselineTIFFImageReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Vector;

import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.OrientationRequested;

public class PDFStreamBuilder {
	private CrossReferenceTable xrefTable;
	private MediaSize paperSize;
	private int pageWidth, pageHeight;
	private OrientationRequested paperOrientation;
	/**
	 * Margins are in PDF points (1/72 inch); maxX and maxY hold the widest and tallest image
	 * added, in pixels; uomMargin is the micrometres per margin unit used when converting.
	 */
	private int bottomMargin, leftMargin, maxX, maxY, rightMargin, topMargin,
			uomMargin;

	private ByteArrayOutputStream buff = new ByteArrayOutputStream();
	/**
	 * First object number of each range; object i of a range gets number start + i.
	 */
	public static int IMAGE_STARTNBR = 300001;
	public static int RESOURCES_STARTNBR = 200001;
	public static int CONTENTS_STARTNBR = 100001;
	public static int MAIN_STARTNBR = 1;

	private Vector<XObjectImage> images = new Vector<XObjectImage>();

	private static String MAIN_SECTION_1 = "%PDF-1.6\n%\ufffd\ufffd\ufffd\ufffd\n1 0 obj << /Type /Catalog /Pages 2 0 R >>\nendobj\n\n";
	private static String MAIN_SECTION_2 = "2 0 obj << /Type /Pages /Kids [ {0}] /Count {1} /MediaBox [0 0 {2} {3}] >>\nendobj\n\n";
	private static String MAIN_SECTION_N = "{0} 0 obj << /Type /Page /Parent 2 0 R /Resources {1} 0 R /Contents {2} 0 R >>\nendobj\n\n";

	private static String RES_SECTION_1 = "{0} 0 obj << /ProcSet [/PDF /ImageB] /XObject << {1} >> >>\nendobj\n\n";
	private static String RES_SECTION_N = "/Im{0} {1} 0 R";

	private static String CT_SECTION_1 = "{0} 0 obj << /Length {1} >>\nstream\n{2}\nendstream\nendobj\n\n";
	private static String CT_SECTION_N = "q\n{0} 0 0 {1} {2} {3} cm\n/Im{4} Do\nQ";

	private static String XOBJ_SECTION_1 = "{0} 0 obj << /Type /XObject /Subtype /Image /Width {1} /Height {2} /BitsPerComponent {3} /ImageMask true {4}>>\nstream\n";
	private static String XOBJ_SECTION_N = "/Filter /CCITTFaxDecode /DecodeParms << /K -1 /Columns {0}>>";
	private static String XOBJ_SECTION_2 = "\nendstream\nendobj\n\n";

	private static String XREF_SECTION_1 = "trailer << /Size {0} /Root 1 0 R >>\nstartxref\n{1}\n%%EOF\n";

	public PDFStreamBuilder() throws IOException {
		xrefTable = new CrossReferenceTable();
		setPaperSize(MediaSize.NA.LETTER);
		setPaperOrientation(OrientationRequested.PORTRAIT);
		setMargins(null, null, null, null);
	}

	/**
	 * The buffer and subsections are never cleared, so each call appends another full set of
	 * objects after what earlier calls wrote. generateMain comes first because it writes the
	 * header, and the cross reference comes last because its trailer points at the xref start
	 * offset.
	 */
	public byte[] getPDFStream() throws IOException {
		generateMain();
		generateContents();
		generateResources();
		generateXObjectImages();
		generateCrossReference();
		return buff.toByteArray();
	}

	public void setPaperSize(MediaSize pprSize) {
		if (pprSize != null) {
			paperSize = pprSize;
			// Inches times 72 gives PDF points, e.g. letter at 8.5 x 11 inches becomes 612 x 792.
			pageWidth = (int) (paperSize.getX(MediaSize.INCH) * 72);
			pageHeight = (int) (paperSize.getY(MediaSize.INCH) * 72);
		}
	}

	public void setPaperOrientation(OrientationRequested pprOrientation) {
		if (pprOrientation != null) {
			paperOrientation = pprOrientation;
			// Swaps width and height when they disagree with the orientation, working on whatever
			// size is set at the time; setting the paper size afterwards restores the media's own
			// width and height.
			if ((paperOrientation == OrientationRequested.LANDSCAPE && pageWidth < pageHeight)
					|| (paperOrientation == OrientationRequested.PORTRAIT && pageHeight < pageWidth)) {
				int tempInt = pageWidth;
				pageWidth = pageHeight;
				pageHeight = tempInt;
			}
		}
	}

	public void setBottomMargin(String margin) {
		bottomMargin = convertMarginFromString(margin);
	}

	public void setLeftMargin(String margin) {
		leftMargin = convertMarginFromString(margin);
	}

	public void setMargins(String top, String bottom, String left, String right) {
		setBottomMargin(bottom);
		setLeftMargin(left);
		setRightMargin(right);
		setTopMargin(top);

	}

	public void setRightMargin(String margin) {
		rightMargin = convertMarginFromString(margin);
	}

	public void setTopMargin(String margin) {
		topMargin = convertMarginFromString(margin);
	}

	public void setUnitOfMeasureForMargins(String uom) {
		// MediaSize.INCH is 25400 micrometres and a millimetre is 1000, so this stores micrometres
		// per unit; margins already set keep their earlier conversion, so call this before setting
		// margins.
		uomMargin = (uom.equalsIgnoreCase("MM")) ? 1000 : MediaSize.INCH;
	}

	private int convertMarginFromString(String margin) {
		try {
			// Converts via micrometres to points: 0.5 inch gives 0.5*25400*72/25400 = 36, and 10
			// mm gives 10*1000*72/25400 = 28 after truncation. Null or unparsable input falls back
			// to 36 points; the constructor passes nulls, so every margin starts at 36.
			return (int) (Double.parseDouble(margin) * uomMargin * 72 / 25400);
		} catch (Throwable e) {
			return 36;
		}
	}

	/**
	 * Adds one XObject per image in the TIFF, taking its data from getStrip, and widens maxX and
	 * maxY, which generateContents uses for the scale.
	 */
	public void addImage(BaselineTIFFImageReader image) throws IOException {
		for (int i = 0; i < image.getNumberOfImages(); i++) {
			XObjectImage img = new XObjectImage();
			img.bitsPerSample = image.getBitsPerSample(i);
			img.compression = image.getCompression(i);
			img.height = image.getImageLength(i);
			img.width = image.getImageWidth(i);
			img.image = image.getStrip(i);
			images.addElement(img);
			if (img.height > maxY) {
				maxY = img.height;
			}
			if (img.width > maxX) {
				maxX = img.width;
			}
		}
	}

	public void generateXObjectImages() throws IOException {
		CrossReferenceSubsection imgSection = xrefTable
				.getSubsection(IMAGE_STARTNBR);
		for (int i = 0; i < images.size(); i++) {
			// Taken before writing so the offset points at the object's number line.
			int currOffset = buff.size();
			StringBuffer imgObjDef = new StringBuffer();
			XObjectImage img = images.elementAt(i);
			// TIFF compression codes 2, 3 and 4 are the CCITT fax schemes
			switch (img.compression) {
			case 2:
			case 3:
			// Fax-coded images get a CCITTFaxDecode filter with K -1 and the row width as Columns;
			// other compressions leave the entry empty, so the strip bytes are written with no
			// filter.
			case 4:
				Object[] args = { String.valueOf(img.width) };
				imgObjDef.append(MessageFormat.format(XOBJ_SECTION_N, args));
			}
			// Numbers go in as strings so MessageFormat applies no locale grouping, which would
			// turn 300001 into 300,001.
			Object[] args = { String.valueOf(IMAGE_STARTNBR + i),
					String.valueOf(img.width), String.valueOf(img.height),
					String.valueOf(img.bitsPerSample), imgObjDef };
			buff.write(MessageFormat.format(XOBJ_SECTION_1, args).getBytes());
			buff.write(img.image);
			buff.write(XOBJ_SECTION_2.getBytes());
			imgSection.addOffsetEntry(currOffset);
		}
	}

	public void generateResources() throws IOException {
		int currOffset = buff.size();
		// One resource dictionary names every image as /Im0, /Im1 and so on, and every page refers
		// to this same object.
		StringBuffer resDef = new StringBuffer();
		Object[] args;
		for (int i = 0; i < images.size(); i++) {
			args = new Object[] { String.valueOf(i),
					String.valueOf(IMAGE_STARTNBR + i) };
			resDef.append(MessageFormat.format(RES_SECTION_N, args));
		}

		args = new Object[] { String.valueOf(RESOURCES_STARTNBR), resDef };
		buff.write(MessageFormat.format(RES_SECTION_1, args).getBytes());
		CrossReferenceSubsection resSection = xrefTable
				.getSubsection(RESOURCES_STARTNBR);
		resSection.addOffsetEntry(currOffset);
	}

	public void generateContents() throws IOException {
		// One factor serves every page: the larger of the widest and tallest pixel sizes is mapped
		// onto the usable page width or height. E.g. letter portrait, 36-point margins, maxX 1728,
		// maxY 2200: factor = (792-72)/2200 ≈ 0.327, drawing a 1728 x 2200 image at 565 x 720.
		float factor = (maxX > maxY) ? (float) (pageWidth - leftMargin - rightMargin)
				/ (float) maxX
				: (float) (pageHeight - bottomMargin - topMargin)
						/ (float) maxY;
		CrossReferenceSubsection ctSection = xrefTable
				.getSubsection(CONTENTS_STARTNBR);
		XObjectImage img = null;
		for (int i = 0; i < images.size(); i++) {
			img = images.elementAt(i);
			int currOffset = buff.size();
			// The cm matrix stretches the unit image square to the scaled size and puts its
			// lower-left corner at the left margin, just under the top margin: 792-36-720 = 36 in
			// the example above.
			Object[] args = {
					String.valueOf((int) (img.width * factor)),
					String.valueOf((int) (img.height * factor)),
					String.valueOf(leftMargin),
					String.valueOf(pageHeight - topMargin
							- (int) (img.height * factor)), String.valueOf(i) };
			String ctBody = MessageFormat.format(CT_SECTION_N, args);
			args = new Object[] { String.valueOf(CONTENTS_STARTNBR + i),
					String.valueOf(ctBody.getBytes().length), ctBody };
			buff.write(MessageFormat.format(CT_SECTION_1, args).getBytes());
			ctSection.addOffsetEntry(currOffset);
		}
	}

	public void generateMain() throws IOException {
		CrossReferenceSubsection mnSection = xrefTable
				.getSubsection(MAIN_STARTNBR);
		// Object 1 is written together with the file header, so its recorded offset lies past the header.
		int currOffset = buff.size()
				+ MAIN_SECTION_1.substring(0, MAIN_SECTION_1.indexOf("1 0 obj")).getBytes().length;
		buff.write(MAIN_SECTION_1.getBytes());
		mnSection.addOffsetEntry(currOffset);
		currOffset = buff.size();
		Object[] args;
		StringBuffer mnDef = new StringBuffer();
		for (int i = 0; i < images.size(); i++) {
			// Page objects take numbers 3, 4, ... right after the page tree, so two images give
			// Kids [ 3 0 R 4 0 R ] and Count 2, and the main subsection's offsets stay contiguous
			// from object 1.
			mnDef.append((3 + i) + " 0 R ");
		}
		args = new Object[] { mnDef, String.valueOf(images.size()),
				String.valueOf(pageWidth), String.valueOf(pageHeight) };
		buff.write(MessageFormat.format(MAIN_SECTION_2, args).getBytes());
		mnSection.addOffsetEntry(currOffset);
		for (int i = 0; i < images.size(); i++) {
			currOffset = buff.size();
			// Page i uses content stream CONTENTS_STARTNBR + i and the shared resources object.
			args = new Object[] { String.valueOf(3 + i),
					String.valueOf(RESOURCES_STARTNBR),
					String.valueOf(CONTENTS_STARTNBR + i) };
			buff.write(MessageFormat.format(MAIN_SECTION_N, args).getBytes());
			mnSection.addOffsetEntry(currOffset);
		}
	}

	public void generateCrossReference() throws IOException {
		int initialObjects = 0;
		// Ten-digit offset, space, five-digit generation, space, flag and CRLF make each entry the
		// 20 bytes the PDF format requires.
		DecimalFormat offsetFormat = new DecimalFormat("0000000000");
		DecimalFormat genNbrFormat = new DecimalFormat("00000");
		// The offset of the xref keyword becomes the startxref value in the trailer.
		int currOffset = buff.size();
		StringBuffer xrDef = new StringBuffer();
		xrDef.append("xref\n");
		// Sorting puts the main run first; it is headed as starting at 0 so the free entry for
		// object 0 leads it.
		CrossReferenceSubsection[] xRefs = xrefTable.getSubsectionEntries();
		for (int i = 0; i < xRefs.length; i++) {
			int startNbr = xRefs[i].getStartingObjectNumber();
			int[] offsets = xRefs[i].getOffsetEntries();
			if (startNbr == MAIN_STARTNBR) {
				// The count is one free entry plus the main offsets, less any equal to 0, since
				// those are skipped below. With two images, all four offsets are nonzero,
				// giving 4+1 = 5.
				initialObjects = offsets.length + 1;
				for (int j = 0; j < offsets.length; j++) {
					if (offsets[j] == 0) {
						--initialObjects;
					}
				}
				xrDef.append("0 " + initialObjects + "\r\n");
				xrDef.append(offsetFormat.format(0) + " "
						+ genNbrFormat.format(65535) + " f\r\n");
			} else {
				// Other runs are headed by their own first number and entry count.
				xrDef.append(startNbr + " " + offsets.length + "\r\n");
			}
			for (int j = 0; j < offsets.length; j++) {
				if (offsets[j] != 0) {
					xrDef.append(offsetFormat.format(offsets[j]) + " "
							+ genNbrFormat.format(0) + " n\r\n");
				}
			}
		}
		// The trailer's /Size takes the entry count of the main subsection only.
		Object[] args = { String.valueOf(initialObjects),
				String.valueOf(currOffset) };
		xrDef.append(MessageFormat.format(XREF_SECTION_1, args));
		buff.write(xrDef.toString().getBytes());
	}

}
