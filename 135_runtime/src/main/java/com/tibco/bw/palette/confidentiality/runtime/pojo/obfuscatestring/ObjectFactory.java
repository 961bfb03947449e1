package com.tibco.bw.palette.confidentiality.runtime.pojo.obfuscatestring;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB discovers this registry when a context is created for the package. Each factory method
 * returns a new instance whose field is null.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * 创建与名称空间相关联的新 ObjectFactory：{@code com.tibco.bw.palette.confidentiality.runtime.pojo.obfuscatestring}
     * 
     */
    public ObjectFactory() {
    }

    /**
     * 创建 {@link ObfuscateStringOutput }的新实例
     * 
     */
    public ObfuscateStringOutput createObfuscateStringOutput() {
        return new ObfuscateStringOutput();
    }

    /**
     * 创建 {@link ObfuscateStringInput }的新实例
     * 
     */
    public ObfuscateStringInput createObfuscateStringInput() {
        return new ObfuscateStringInput();
    }

}
