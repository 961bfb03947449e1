/*
 * Wraps a deserializer named in the config so that its failures become null results instead of
 * exceptions. configure looks up key.deserializer.delegate.class or
 * value.deserializer.delegate.class, creates the class through its no-argument constructor, passes
 * it the same config map, and only then records isKey. Both deserialize methods forward to that
 * delegate; the headers variant also writes the failure into the record headers, and close
 * forwards to the delegate when one exists.
 */
package com.tibco.bw.palette.kafka.runtime.serdes;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

import org.apache.avro.util.ClassUtils;
import org.apache.kafka.common.header.Headers;
import org.apache.kafka.common.header.internals.RecordHeader;
import org.apache.kafka.common.serialization.Deserializer;

/**
 * A {@link Deserializer} implementation that delegates
 * to another {@link Deserializer} and catches its exceptions.
 * On failure it returns null and, when headers are available, records the
 * stack trace and the raw record bytes as headers.
 */
public class ExceptionHandlerDeserializer implements Deserializer<Object>  {
    
    /**
     * Picks the key or value prefix for the failure header names; it is set only after the
     * delegate has been configured.
     */
    private boolean isKey = false;
    
    /**
     * Stays null when the config has no delegate property for this side.
     */
    private Deserializer<Object> delegate;

	@Override
	public void configure(Map<String, ?> props, boolean isKey) {
		String prop = isKey ? "key.deserializer.delegate.class" : "value.deserializer.delegate.class";
		if(props.containsKey(prop)) {
			try {
				Object clazz = props.get(prop);
				
				// The property may hold either a Class object or a class name string.
				Class<?> delegatedClass = clazz instanceof Class<?> ? (Class<?>) clazz : ClassUtils.forName((String)clazz);
				
				Object deserializer = delegatedClass.getDeclaredConstructor().newInstance();
				
				this.delegate = (Deserializer<Object>) deserializer;
				
				// The delegate receives the whole map so it can read its own properties, such as
				// value.avro.schema.string for the Avro deserializers here.
				delegate.configure(props, isKey);
				
				this.isKey = isKey;
			} catch(Exception e) {
				// Reflection, cast and delegate configuration failures all surface as
				// IllegalStateException.
				throw new IllegalStateException(e);
			}
		}
		
	}

	@Override
	public Object deserialize(String topic, byte[] data) {
		try {
			return delegate.deserialize(topic, data);
		} catch (Exception e) {
			// Without headers the failure shows only as the null result.
			return null;
		} 
		
	}

	@Override
	public Object deserialize(String topic, Headers headers, byte[] data) {
		try {
			return delegate.deserialize(topic, headers, data);
		} catch (Exception e) {
			addExceptionHeaders(headers, data, e);
			
			return null;
		}
	}

	private void addExceptionHeaders(Headers headers, byte[] data, Exception e) {
		StringWriter out = new StringWriter();
		
		PrintWriter writer = new PrintWriter(out);
		
		e.printStackTrace(writer);
		
		// Example: a value-side failure adds value.deserializer.exception holding the stack trace
		// text, then value.deserializer.exception.record holding the raw bytes.
		headers.add(new RecordHeader(isKey ? "key.deserializer.exception": "value.deserializer.exception", out.toString().getBytes()));
		
		headers.add(new RecordHeader(isKey ? "key.deserializer.exception.record": "value.deserializer.exception.record", data));
	}

	@Override
	public void close() {
		if(delegate != null)
			delegate.close();
		
	}

	

}
