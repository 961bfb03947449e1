package com.tibco.bw.runtime.util;

import com.tibco.genxdm.extras.io.PrettyPrintFilter;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.DocumentHandler;
import org.genxdm.processor.output.ContentWriter;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.components.SchemaWildcard;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

/**
 *
 * An utility class for generic operations on xml data
 */
public class XMLUtils {
	
	/**
	 * Serialize an xml document node into string format
	 * 
	 * @param node The xml node to serialize, can be {@code null}
	 * @param pcx The XML processing context 
	 * @return A string containing representation of {@code node} that can be deserialized by the same XML library
	 */
	public static <N> String serializeNode(N node, ProcessingContext<N> pcx) {
		
		// Failures come back as a message string, not an exception, so callers cannot tell them
		// apart from output by type.
		try {
			// Null input gives null, not an error string.
			if(node == null) {
				return null;
			}
			
			DocumentHandler handler = pcx.newDocumentHandler();
			StringWriter strWriter = new StringWriter();
			handler.write(strWriter, node);
			return strWriter.toString();
			
		} catch (Exception ex) {
			return "Unable to serialize node : " + ex.getMessage();
		}

	}
	
	/**
	 * Same null and error-string rules as serializeNode, but content streams through
	 * PrettyPrintFilter for indented output.
	 */
	public static <N> String prettyPrintXml(N node, ProcessingContext<N> pcx) {
		try {
			if(node == null) {
				return null;
			}

			StringWriter strWriter = new StringWriter();
			Model model = pcx.getModel();
			ContentWriter ctWriter = new ContentWriter(strWriter);
			model.stream(node,  new PrettyPrintFilter(ctWriter));
			return strWriter.toString();
			
		} catch (Exception ex) {
			return "Unable to pretty print node : " + ex.getMessage();
		}
	}

	/**
	 * Deserialize the {@code String} content into a xml node from the current processing context.
	 * This method is the reverse operation of {@link #serializeNode(Object, ProcessingContext)}
	 * @param xmlContent The serialized xml content, can be {@code null}
	 * @param pcx The XML processing context 
	 * @return The XML document node 
	 * @throws Exception An exception is thrown if the serialized {@code String} cannot be understood by the runtime xml library implementation.
	 */
	public static <N> N deserializeNode(String xmlContent, ProcessingContext<N> pcx) throws Exception {
		// Null maps back to null, mirroring serializeNode.
		if(xmlContent == null) {
			return null;
		}
		
		DocumentHandler handler = pcx.newDocumentHandler();
		N xmlNode = (N) handler.parse(new StringReader(xmlContent), null);
		return xmlNode;
	}
	
	public static String serializeSchemaDefinition(ElementDefinition elementDef) throws Exception {
		try {
			
			StringBuilder builder = new StringBuilder();
			// Fall back to "\n" if the property is unset.
			String lineSeparator = System.getProperty("line.separator");
			if(lineSeparator == null) {
				lineSeparator = "\n";
			}
			
			Type def = elementDef.getType();
			builder.append(lineSeparator).append(elementDef.toString()).append("  ").append(def.toString()).append(lineSeparator);
			if(def instanceof ComplexType) {
				// Starts empty because appendComplexType pushes the root itself.
				Deque complexType = new ArrayDeque(); //this is to prevent any recursive types from causing stack overflow.
				appendComplexType((ComplexType)def, builder, "  ", lineSeparator, complexType);
			}
			

			builder.append(lineSeparator);
			return builder.toString();
			
			
		} catch (Throwable t) {
			// Any Throwable, including errors from deep schemas, is rethrown as a checked
			// Exception.
			throw new Exception(t);
		}
	}

	public static String serializeSchemaDefinition(ComplexType def) throws Exception {
		try {
			// Pushed here and again inside appendComplexType; the two pops keep the deque
			// balanced.
			Deque complexType = new ArrayDeque(); //this is to prevent any recursive types from causing stack overflow.
			complexType.push(def);

			StringBuilder builder = new StringBuilder();
			String lineSeparator = System.getProperty("line.separator");
			if(lineSeparator == null) {
				lineSeparator = "\n";
			}
			builder.append(lineSeparator).append(def.toString()).append(lineSeparator);
			appendComplexType(def, builder, "  ", lineSeparator, complexType);
						
			builder.append(lineSeparator);
			complexType.pop();
			return builder.toString();
			
			
		} catch (Throwable t) {
			throw new Exception(t);
		}
	}

	public static String serializeSchemaDefinition(SimpleType def) throws Exception {
		try {
			
			StringBuilder builder = new StringBuilder();
			String lineSeparator = System.getProperty("line.separator");
			if(lineSeparator == null) {
				lineSeparator = "\n";
			}
			builder.append(lineSeparator).append(def.toString()).append(lineSeparator);
			builder.append(lineSeparator);
			return builder.toString();
			
			
		} catch (Throwable t) {
			throw new Exception(t);
		}
	}
	
	/**
	 * Pushes on entry and pops on exit, so the deque holds only the current chain of enclosing
	 * types. A type reused in sibling branches is printed in full each time. If A has element b of
	 * type B and B has element a of type A, output is A, B, then a recursion marker at a.
	 */
	private static void appendComplexType(ComplexType def, StringBuilder builder, String spacesString, String newLine, Deque deque) {
		deque.push(def);
		ContentType contentType = def.getContentType();
		if(contentType.isElementOnly() || contentType.isMixed()) {
			// Element-only or mixed content is assumed to have a content model here.
			ModelGroup particle = contentType.getContentModel().getTerm();
			String prefix = spacesString + "  ";
			builder.append(prefix).append(particle.getCompositor()).append(newLine);
			// The raw List cast only changes the generic type, so this is an unchecked conversion.
			Iterable<SchemaParticle> itr = (List<SchemaParticle>) (List) particle.getParticles();
			for(SchemaParticle item : itr) {
				ParticleTerm term = item.getTerm();
				String itemPrefix = prefix + "  ";
				if(term instanceof ElementDefinition) {
					Type type = ((ElementDefinition)term).getType();
					builder.append(itemPrefix).append(item.getTerm().toString()).append("  ").append(type.toString()).append(newLine);
					if(type instanceof ComplexType) {
						if(deque.contains((ComplexType)type)) {
							// The marker names def, the type being expanded, and the loop then
							// skips descending into type.
							builder.append(spacesString + "  ").append("[[RECURSES]] ").append(def.toString()).append(" (see above)").append(newLine);
							continue;
						}
						appendComplexType((ComplexType)type, builder,  itemPrefix, newLine, deque);
					}
				}
				else if(term instanceof SchemaWildcard) {
					SchemaWildcard wildcard = (SchemaWildcard)term;
					// Only the namespace constraint mode is printed for a wildcard.
					builder.append(itemPrefix).append(wildcard.getNamespaceConstraint().getMode()).append(newLine);
				}
			}
			// The compositor is repeated as a closing line, one level shallower than the items.
			builder.append(spacesString + "  ").append(particle.getCompositor()).append(newLine);
		}
		
		
		
		deque.pop();
    }

	
}
