package com.tibco.bw.core.runtime.api.exception;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * 
 * A DetailedSOAPException class defines the structure of the SOAP Fault Detail
 * together with a separate Header object list for a SOAP fault.
 * 
 *
 */
public class DetailedSOAPException extends SOAPException
{
	private static final long serialVersionUID = 5602451910958936728L;

	/**
	 * Held as given, without copying. Its element type is fixed only by the constructor's T.
	 */
	protected List<?> headers;
	
    /**
     * Constructs a new SOAP Exception given the error code, reason, node, role,
     * detail, and header objects obtained from a SOAP fault.
     * 
     * @param code the SOAP code
     * @param reason the SOAP reason
     * @param node the SOAP note
     * @param role the SOAP role
     * @param detail the SOAP detail object
     * @param headers the SOAP Fault Header list
     */
    public <T> DetailedSOAPException(SOAPCode code, String[] reason, URI node, URI role, SOAPDetail<T> detail, List<T> headers)
    {
        super(code,reason,node,role,detail);
        this.headers = headers;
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
     * @param headers the SOAP Fault Header list
     */
    public <T> DetailedSOAPException(String code, String reason, URI node, URI role, SOAPDetail<T> detail, List<T> headers)
    {
        // The string code becomes a QName with an empty namespace URI and no sub-code. The reason
        // becomes a one-element array.
        this(new SOAPCode(new QName("",code),null),new String[]{reason},node,role,detail, headers);
    }
    
    /**
     * Obtains the SOAP Fault Header list of the targetType
     *  
     * @param targetType the type of SOAP Header we are targeting
     * @return SOAP fault header list
     */
    public <T> List<T> getHeaders(Class<T> targetType)
    {
        // targetType is not consulted. The stored list is returned through an unchecked cast, so a
        // mismatched T shows up as a ClassCastException only when an element is read.
        return (List<T>) this.headers;
    }
    
    public <T> List<T> getHeaders(Type targetType)
    {
    	return (List<T>) this.headers;
    }

}
