package com.tibco.bw.palette.dynamodb.runtime.update;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.tibco.bw.palette.dynamodb.runtime.update package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.tibco.bw.palette.dynamodb.runtime.update
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link UpdateItemFault }
     * 
     */
    public UpdateItemFault createUpdateItemFault() {
        // Returns an empty fault whose ResultInfo is null; the schema requires that element, so
        // callers set it before the fault is marshalled.
        return new UpdateItemFault();
    }

    /**
     * Create an instance of {@link UpdateItemFault.ResultInfo }
     * 
     */
    public UpdateItemFault.ResultInfo createUpdateItemFaultResultInfo() {
        // Builds the nested msg/code holder used inside a fault, which differs from the plain
        // string ResultInfo of UpdateItemOutput.
        return new UpdateItemFault.ResultInfo();
    }

    /**
     * Create an instance of {@link UpdateItemInput }
     * 
     */
    public UpdateItemInput createUpdateItemInput() {
        return new UpdateItemInput();
    }

    /**
     * Create an instance of {@link UpdateItemOutput }
     * 
     */
    public UpdateItemOutput createUpdateItemOutput() {
        return new UpdateItemOutput();
    }

}
