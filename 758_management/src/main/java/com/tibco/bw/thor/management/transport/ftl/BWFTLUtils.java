/*
 * Static helpers that read FTL group status advisory messages. They read the array of member
 * status messages, whether the group server is available, each member's event and each member's
 * name. Numeric codes are mapped to the Group enums, and unknown codes raise
 * FTLInvalidValueException. Missing required fields raise FTLInvalidFormatException, while the
 * descriptor and name lookups return null instead.
 */
package com.tibco.bw.thor.management.transport.ftl;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;
import com.tibco.ftl.exceptions.FTLInvalidFormatException;
import com.tibco.ftl.exceptions.FTLInvalidValueException;
import com.tibco.ftl.group.Group;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWFTLUtils {
	private static Logger logger = LoggerFactory.getLogger(BWFTLUtils.class
			.getName());
 
	/**
	 * Throws instead of returning null, so a message that is not a group status advisory is
	 * rejected. Callers catch this per message.
	 */
	public static Message[] getMembersStatusList(Message statusAdvMsg) throws FTLException {
        Message[] result = null;

        if (statusAdvMsg.isFieldSet("group_member_status_list"))
        {
            result = statusAdvMsg.getMessageArray("group_member_status_list");
        } else {                                 
            throw new FTLInvalidFormatException("This method requires a group status advisory message!");
        }
        return result;
    }
	
	/**
	 * The string descriptor wins because it is checked second and overwrites the numeric one. For
	 * example, a numeric descriptor of 7 alone gives "7.0". The result is null when there is no
	 * descriptor or an FTLException is caught.
	 */
	public static String getMemberName(Message message){
		String member = null;
		try{
			Message memberDesc = getMembersDescriptor(message);
			if(memberDesc != null){
				if( memberDesc.isFieldSet("grp_member_descriptor") ){
			        member = String.valueOf(memberDesc.getDouble("grp_member_descriptor"));
			    }
			           
			    if( memberDesc.isFieldSet("grp_member_descriptor_string") ){
			        member = memberDesc.getString("grp_member_descriptor_string");
			    }
			}else{
				logger.info("This member is anonymous");
			}
		}catch(FTLException e){
			logger.debug(e.getMessage());
		}
		
		return member;
	}
	
	
	/**
	 * A missing availability field leaves result null and returns false. An unknown code throws
	 * from serverConnectionValueOf.
	 */
	public static boolean isServerValid(Message statusAdvMsg) throws FTLException
    {
        Group.GroupMemberServerConnection result = null;

        if (statusAdvMsg.isFieldSet("group_server_available"))
        {
            result = serverConnectionValueOf(statusAdvMsg.getLong("group_server_available"));                  
        } 
        
        if(result == Group.GroupMemberServerConnection.AVAILABLE){
        	return true;
        }
        return false;        
    }

	/**
	 * A missing event field throws. An unknown code throws from valueOf.
	 */
	public static Group.GroupMemberEvent getMemberStatusEvent(Message statusMsg) throws FTLException {
        Group.GroupMemberEvent result = null;

        if (statusMsg.isFieldSet("group_member_event"))
        {
            result = valueOf(statusMsg.getLong("group_member_event"));         
        } else {
            throw new FTLInvalidFormatException("This method requires a group status message!");
        }
        return result;
    }
	
	
    /**
     * Returns null when the descriptor field is not set, which getMemberName logs as an anonymous
     * member.
     */
    public static Message getMembersDescriptor(Message statusMsg) throws FTLException
    {
        Message result = null;

        if (statusMsg.isFieldSet("group_member_descriptor"))
        {
            result = statusMsg.getMessage("group_member_descriptor");
        } 
        
        return result;
    }
    
    private static Group.GroupMemberEvent valueOf(long memberStatus) throws FTLException
    {
        Group.GroupMemberEvent result = null;
        // Code 0 maps to JOINED, 1 to LEFT and 2 to DISCONNECTED. Any other code leaves result
        // null and throws below.
        switch((int) memberStatus)
        {
	        case 0: result = Group.GroupMemberEvent.JOINED;
	                break;
	        case 1: result = Group.GroupMemberEvent.LEFT;
	                break;
	        case 2: result = Group.GroupMemberEvent.DISCONNECTED;
	                break;
	
	        default:
	        break;
        }
        
        if (result == null)
        {
            throw new FTLInvalidValueException("Invalid member status value " + memberStatus);
        }
        
        return result;
    }
    
    public static Group.GroupMemberServerConnection serverConnectionValueOf(long serverConnStatus) throws FTLException
    {
        Group.GroupMemberServerConnection result = null;
        // Code 0 maps to UNAVAILABLE and 1 to AVAILABLE. Any other code throws.
        switch((int) serverConnStatus)
        {
	        case 0: result = Group.GroupMemberServerConnection.UNAVAILABLE;
	                break;
	        case 1: result = Group.GroupMemberServerConnection.AVAILABLE;
	                break;
	
	        default:
	        break;
        }
        
        if (result == null)
        {
            throw new FTLInvalidValueException("Invalid server connection status value " + serverConnStatus);
        }
        
        return result;
    }
    
    
}
