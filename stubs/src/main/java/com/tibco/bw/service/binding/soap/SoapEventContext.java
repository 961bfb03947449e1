// Stand-in for the older engine's SOAP binding: the context of one SOAP event (a type only here; nothing calls it).
package com.tibco.bw.service.binding.soap;

public interface SoapEventContext {
}
