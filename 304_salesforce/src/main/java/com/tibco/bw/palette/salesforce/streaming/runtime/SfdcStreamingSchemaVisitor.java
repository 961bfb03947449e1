/*
 * Builds child elements under one object node from a map of field values, one for each schema
 * element visited. For each element definition, startElement looks up the element's local name in
 * the map. If a value is present, it parses the value's string form as the element's simple native
 * type and appends an element holding the atom's canonical text. Elements absent from the map, or
 * mapped to null, add nothing.
 */
package com.tibco.bw.palette.salesforce.streaming.runtime;

import com.tibco.bw.palette.salesforce.runtime.resource.xml.DefaultVisitor;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.bind.DatatypeConverter;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.types.NativeType;
import org.genxdm.xs.types.SimpleType;

public class SfdcStreamingSchemaVisitor<E,N,A> extends DefaultVisitor<E> {

	/**
	 * Parent node that receives every element built by startElement.
	 */
	private N objectNode;
	MutableModel<N> model;
	NodeFactory<N> factory;
	TypedContext<N, A> typedContext;
	AtomBridge<A> atomBridge;
	
	/**
	 * The model and factory come from the mutable context, and the atom bridge from the typed
	 * context, so all nodes and atoms share one processing context.
	 */
	public SfdcStreamingSchemaVisitor(N objectNode, ProcessingContext<N> pcx) {
		this.objectNode = objectNode;
		this.model = pcx.getMutableContext().getModel();
		this.factory = pcx.getMutableContext().getNodeFactory();
		this.typedContext = pcx.getTypedContext(null);
		this.atomBridge = typedContext.getAtomBridge();
	}


	@Override
	public boolean startElement(ElementDefinition element, ModelGroup parentModel,int nestingLevel, int occ, int totalOcc, Map sobjObj){
		
		String elementName = element.getLocalName();
		// Returning true here skips only this element; the traversal continues.
		if(!sobjObj.containsKey(elementName)){
			return true;
		}
		// The element is created with an empty namespace and prefix before the value is known, and
		// is attached only if a value node results.
		N sobjectValNode = factory.createElement("", elementName, "");
		Object idObj = sobjObj.get(elementName);

		// The cast assumes a simple type; an element with a complex type throws ClassCastException
		// here.
		SimpleType st = (SimpleType) element.getType();
		NativeType nativeType = st.getNativeType();
		N valueNode = null;
		try{
			switch (nativeType) {
				case STRING         :
					valueNode = (idObj == null) ? null : factory.createText(idObj.toString());
					break;
				case BOOLEAN		:
					if(idObj == null){
						valueNode = null;
					}else{
						// Boolean.valueOf gives true only for "true" in any case, so "TRUE"
						// becomes "true" and "yes" becomes "false".
						A atom = atomBridge.createBoolean(Boolean.valueOf(idObj.toString()));
						valueNode = factory.createText(atomBridge.getC14NForm(atom));
					}
					break;
				case DATE           :
					if(idObj == null){
						valueNode = null;
					}else{
						String date = idObj.toString();
						// A value without a trailing "Z" or a ±hh:mm offset is read as UTC, e.g.
						// "2020-05-01" becomes "2020-05-01Z".
						if(!date.endsWith("Z") && !date.matches(".*[+-]\\d{2}:\\d{2}")){
							date += "Z";
						}
						Calendar cal = DatatypeConverter.parseDateTime(date);				
						// Calendar months are zero-based, so add 1. ZONE_OFFSET is the raw offset
						// in milliseconds; the atom takes minutes.
						A atom = atomBridge.createDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)+1, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.ZONE_OFFSET) / 60000);
						valueNode = factory.createText(atomBridge.getC14NForm(atom));
					}
					break;
				case DATETIME       :					
					if(idObj == null){
						valueNode = null;
					}else{
						String dateTime = idObj.toString();
						if(!dateTime.endsWith("Z") && !dateTime.matches(".*[+-]\\d{2}:\\d{2}")){
							dateTime += "Z";
						}
						// The instant is kept, and the calendar is then switched to UTC so its
						// fields are re-derived: "2020-05-01T10:00:00+02:00" yields 2020, 5, 1, 8,
						// 0, 0.
						Calendar cal = DatatypeConverter.parseDateTime(dateTime);
						long instant = cal.getTimeInMillis();
						cal.setTimeZone(TimeZone.getTimeZone("UTC"));
						cal.setTimeInMillis(instant);
						// The fields are read in UTC, and no zone is
						// passed on.
						A atom = atomBridge.createDateTime(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)+1, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND), cal.get(Calendar.MILLISECOND), null, 0);
						valueNode = factory.createText(atomBridge.getC14NForm(atom));
					}
					break;
				case DOUBLE         :
					if(idObj == null){
						valueNode = null;
					}else{
						A atom = atomBridge.createDouble(Double.parseDouble(idObj.toString()));
						valueNode = factory.createText(atomBridge.getC14NForm(atom));
					}
					break;
				case FLOAT        :
					if(idObj == null){
						valueNode = null;
					}else{
						A atom = atomBridge.createFloat(Float.parseFloat(idObj.toString()));
						valueNode = factory.createText(atomBridge.getC14NForm(atom));
					}
					break;
				case DECIMAL        :
					if(idObj == null){
						valueNode = null;
					}else{
						A atom = atomBridge.createDecimal(new BigDecimal(idObj.toString()));
						valueNode = factory.createText(atomBridge.getC14NForm(atom));
					}
					break;
				case INTEGER        :
				case NON_NEGATIVE_INTEGER:
					if(idObj == null){
						valueNode = null;
					}else{
						A atom = atomBridge.createInteger(new BigInteger(idObj.toString()));
						valueNode = factory.createText(atomBridge.getC14NForm(atom));
					}
					break;
				// Parsed as a 32-bit int, so values outside that range throw
				// NumberFormatException.
				case INT            :
					if(idObj == null){
						valueNode = null;
					}else{
						A atom = atomBridge.createInt(Integer.parseInt(idObj.toString()));
						valueNode = factory.createText(atomBridge.getC14NForm(atom));
					}
					break;
				case LONG           :
					if(idObj == null){
						valueNode = null;
					}else{
						A atom = atomBridge.createLong(Long.parseLong(idObj.toString()));
						valueNode = factory.createText(atomBridge.getC14NForm(atom));
					}
					break;

				
				// Parsed as a signed short, which accepts only -32768 to 32767.
				case SHORT            :
					if(idObj == null){
						valueNode = null;
					}else{
						A atom = atomBridge.createShort(Short.parseShort(idObj.toString()));
						valueNode = factory.createText(atomBridge.getC14NForm(atom));
					}
					break;
				case UNSIGNED_SHORT        :
					if(idObj == null){
						valueNode = null;
					}else{
						// Unsigned short is built as an int, because its range of 0 to 65535
						// exceeds a short.
						A atom = atomBridge.createInt(Integer.parseInt(idObj.toString()));
						valueNode = factory.createText(atomBridge.getC14NForm(atom));
					}
					break;
				case UNSIGNED_LONG        :
					if(idObj == null){
						valueNode = null;
					}else{
						// BigInteger holds the unsigned long range up to 2^64-1, which a long
						// cannot.
						A atom = atomBridge.createInteger(new BigInteger(idObj.toString()));
						valueNode = factory.createText(atomBridge.getC14NForm(atom));
					}
					break;
				case UNSIGNED_INT        :
					if(idObj == null){
						valueNode = null;
					}else{
						// Unsigned int is built as a long, because values up to 4294967295
						// overflow an int.
						A atom = atomBridge.createLong(Long.parseLong(idObj.toString()));
						valueNode = factory.createText(atomBridge.getC14NForm(atom));
					}
					break;
				default       : 
					throw new RuntimeException("Unexpected or unsupported type: [" + nativeType + "]");								
			}
			// Appending the element to the object node first and its text second keeps null values
			// from leaving empty elements.
			if(valueNode != null){
				model.appendChild(objectNode, sobjectValNode);
				model.appendChild(sobjectValNode, valueNode);
			}
		} catch (Throwable t) {
			// Parse failures such as NumberFormatException, or IllegalArgumentException from
			// parseDateTime, are printed and rethrown unchanged to the caller.
			t.printStackTrace();
			throw t;
		}
		return true;
	}

	
}
