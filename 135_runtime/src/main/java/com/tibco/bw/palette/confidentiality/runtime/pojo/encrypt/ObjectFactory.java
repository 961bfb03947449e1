/*
 * Registry that JAXB reads to learn the classes of the encrypt package. Each factory method
 * returns a new, empty instance with its only field null.
 */
package com.tibco.bw.palette.confidentiality.runtime.pojo.encrypt;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * 创建与名称空间相关联的新 ObjectFactory：{@code com.tibco.bw.palette.confidentiality.runtime.pojo.encrypt}
     * 
     */
    public ObjectFactory() {
    }

    /**
     * 创建 {@link EncryptInput }的新实例
     * 
     */
    public EncryptInput createEncryptInput() {
        return new EncryptInput();
    }

    /**
     * 创建 {@link EncryptOutput }的新实例
     * 
     */
    public EncryptOutput createEncryptOutput() {
        return new EncryptOutput();
    }

}
