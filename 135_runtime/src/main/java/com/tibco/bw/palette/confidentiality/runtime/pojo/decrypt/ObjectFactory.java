/*
 * Registry that JAXB reads to learn the classes of the decrypt package. Each factory method
 * returns a new, empty instance whose string field is null.
 */
package com.tibco.bw.palette.confidentiality.runtime.pojo.decrypt;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * 创建与名称空间相关联的新 ObjectFactory：{@code com.tibco.bw.palette.confidentiality.runtime.pojo.decrypt}
     * 
     */
    public ObjectFactory() {
    }

    /**
     * 创建 {@link DecryptOutput }的新实例
     * 
     */
    public DecryptOutput createDecryptOutput() {
        return new DecryptOutput();
    }

    /**
     * 创建 {@link DecryptInput }的新实例
     * 
     */
    public DecryptInput createDecryptInput() {
        return new DecryptInput();
    }

}
