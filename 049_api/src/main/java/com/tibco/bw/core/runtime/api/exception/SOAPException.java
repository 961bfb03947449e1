package com.tibco.bw.core.runtime.api.exception;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.Arrays;

import javax.xml.namespace.QName;

import org.osoa.sca.ServiceRuntimeException;

/**
 * 
 * A SOAPException class defines the structure of the SOAP Fault exception
 * in messaging error situations.
 * 
 * It aligns and is created from all the required elements within a 
 * SOAP fault, which is the error code/subcode, the reason, the detail,
 * the node, and optionally the role.
 * 
 *
 */
public class SOAPException extends ServiceRuntimeException
{

	private static final long serialVersionUID = -1352005126819633758L;
	
    protected SOAPDetail<?> detail;
	protected SOAPCode code;
	protected String[] reason;
	protected URI node;
	protected URI role;
	
    /**
     * Constructs a new SOAP Exception given the error code, reason, node, role,
     * and detail objects obtained from the SOAP fault. The first reason, if any,
     * becomes the exception message.
     * 
     * @param code the SOAP code
     * @param reason the SOAP reason
     * @param node the SOAP note
     * @param role the SOAP role
     * @param detail the SOAP detail object
     */
    public SOAPException(SOAPCode code, String[] reason, URI node, URI role, SOAPDetail<?> detail)
    {
        // Only the first reason becomes the exception message. A null or empty reason array leaves
        // the message null, and the full array stays available through getReason.
        super(reason != null && reason.length > 0 ? reason[0] : null);
        this.code = code;
        this.reason = reason;
        this.node = node;
        this.role = role;
        this.detail = detail;
    }

    /**
     * Constructs a new SOAP Exception given the error code and reason.
     * The code is wrapped into a SOAPCode without a sub-code.
     * 
     * @param code the SOAP code
     * @param reason the SOAP reason
     * @param node the SOAP node
     * @param role the SOAP role
     * @param detail the SOAP detail object
     */
    public SOAPException(String code, String reason, URI node, URI role, SOAPDetail<?> detail)
    {
        // The code is placed in the empty namespace and has no sub-code. A null reason still
        // produces a one-element array, so getMessage returns null.
        this(new SOAPCode(new QName("",code),null),new String[]{reason},node,role,detail);
    }
    
    /**
     * Obtains the SOAP detail object of the targetType
     *  
     * @param targetType the type of SOAP detail we are targeting
     * @return SOAP detail
     */
    public <T> SOAPDetail<T> getDetail(Class<T> targetType)
    {
        // targetType is not checked. The stored detail is cast unchecked, so a mismatched T fails
        // only when getDetail() on the result is used.
        return (SOAPDetail<T>) this.detail;
    }
    
    public <T> SOAPDetail<T> getDetail(Type targetType)
    {
    	return (SOAPDetail<T>) this.detail;
    }
    
    /**
     * Obtain the SOAP error code 
     * 
     * @return an instance of the SOAPCode
     */
    public SOAPCode getCode()
    {
    	return this.code;
    }
    
    /**
     * Obtain the SOAP reason, usually associated with the error code
     * 
     * @return an array of SOAP reason strings
     */
    public String[] getReason()
    {
    	return this.reason;
    }
    
    /**
     * Obtain the URI of the receiving node of this error condition
     * 
     * @return the URI of the receiver node associated with this 
     * error condition
     */
    public URI getNode()
    {
    	return this.node;
    }
    
    /**
     * Returns the role of this error condition that has occurred within the SOAP
     * message handling chain
     * 
     * @return the URI of the role associated with this error condition
     */
    public URI getRole()
    {
    	return this.role;
    }
    
    /**
     * Returns all the detail contents of this exception as a string
     */
    public String toString() 
    {
        StringBuilder builder = new StringBuilder();
        builder.append("SOAPException [code=");
        builder.append(code);
        builder.append(", detail=");
        builder.append(detail);
        builder.append(", node=");
        builder.append(node);
        builder.append(", reason=");
        // Arrays.toString prints "null" for a null array instead of throwing.
        builder.append(Arrays.toString(reason));
        builder.append(", role=");
        builder.append(role);
        builder.append("]");
        return builder.toString();
    }
}
