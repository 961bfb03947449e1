package com.tibco.bw.palette.twitter.runtime.util;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

import com.tibco.bw.runtime.util.XMLUtils;

/**
 * Helpers of the palette's activities: reading an input parameter, making an output element and
 * turning a result object into XML.
 */
public class TwitterPaletteUtil {

	/**
	 * The text of the first element of that local name under the input, searched depth first
	 * (the geocode's latitude too); null when the input has none.
	 */
	public static <N> String getInputParameterStringValueByName(N input, ProcessingContext<N> processingContext, String name) {
		if (input == null) {
			return null;
		}
		Model<N> model = processingContext.getModel();
		for (N child : model.getChildElements(input)) {
			if (name.equals(model.getLocalName(child))) {
				return model.getStringValue(child);
			}
			String value = getInputParameterStringValueByName(child, processingContext, name);
			if (value != null) {
				return value;
			}
		}
		return null;
	}

	/** An empty element of that name in the namespace, to which the activity appends its results. */
	public static <N> N getSchema(ProcessingContext<N> processingContext, String elementName, String namespace) {
		FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
		builder.startDocument(null, "xml");
		try {
			boolean qualified = namespace != null && !namespace.isEmpty();
			builder.startElement(qualified ? namespace : "", elementName, qualified ? "ns0" : "");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		return processingContext.getModel().getFirstChild(builder.getNode());
	}

	/** The object marshalled by JAXB (its context made from the given class) as an element of the process's model. */
	public static <N> N parseObjtoN(Class<?> type, Object object, ProcessingContext<N> processingContext) throws JAXBException, IOException {
		Marshaller marshaller = JAXBContext.newInstance(type, object.getClass()).createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
		StringWriter xml = new StringWriter();
		marshaller.marshal(object, xml);
		try {
			N document = XMLUtils.deserializeNode(xml.toString(), processingContext);
			return processingContext.getModel().getFirstChildElement(document);
		} catch (Exception e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}
