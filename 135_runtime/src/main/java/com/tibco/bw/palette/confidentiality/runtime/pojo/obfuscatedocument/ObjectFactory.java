package com.tibco.bw.palette.confidentiality.runtime.pojo.obfuscatedocument;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * 创建与名称空间相关联的新 ObjectFactory：{@code com.tibco.bw.palette.confidentiality.runtime.pojo.obfuscatedocument}
     * 
     */
    public ObjectFactory() {
    }

    /**
     * 创建 {@link ObfuscateDocumentOutput }的新实例
     * 
     */
    public ObfuscateDocumentOutput createObfuscateDocumentOutput() {
        // No field is set here, so the caller must fill the contents before marshalling, or the
        // element is omitted.
        return new ObfuscateDocumentOutput();
    }

    /**
     * 创建 {@link ObfuscateDocumentInput }的新实例
     * 
     */
    public ObfuscateDocumentInput createObfuscateDocumentInput() {
        return new ObfuscateDocumentInput();
    }

}
