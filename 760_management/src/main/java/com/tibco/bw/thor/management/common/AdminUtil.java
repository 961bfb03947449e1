package com.tibco.bw.thor.management.common;

import java.util.UUID;

public class AdminUtil {
	
	/**
	 * Drops a trailing "_<uuid>" suffix, so "app_<uuid>" gives "app". Names without one, or whose
	 * last part is not a UUID, come back unchanged, and so does a missing name (a library's profile).
	 */
	public static String removeUUID(String pName){
		int posOf = pName == null ? -1 : pName.lastIndexOf("_");
		String[] data = new String[2];
		if(posOf!=-1){
			data[0] = pName.substring(0,posOf);
			data[1] = pName.substring(posOf+1,pName.length());
			try{
				UUID.fromString(data[1]);
				pName = data[0];
			}catch(IllegalArgumentException e){
				pName = data[0]+"_"+data[1];
			}
		}
		return pName;
	}

}
