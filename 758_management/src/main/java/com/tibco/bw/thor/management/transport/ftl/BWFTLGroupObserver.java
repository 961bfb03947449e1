/*
 * A single shared FTL subscriber listener that keeps the names of group members that are currently
 * joined. It reads them from group status advisories. getObserver creates the instance lazily, and
 * messagesReceived adds or removes names as member events arrive. getAllMembers exposes the same
 * list that the listener keeps updating.
 */
package com.tibco.bw.thor.management.transport.ftl;

import com.tibco.ftl.EventQueue;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;
import com.tibco.ftl.SubscriberListener;
import com.tibco.ftl.group.Group;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWFTLGroupObserver implements SubscriberListener{
	
	/**
	 * volatile makes the double-checked creation in getObserver publish a fully built instance to
	 * other threads.
	 */
	private volatile static BWFTLGroupObserver observer;
	
	/**
	 * A copy-on-write list lets readers iterate while the listener thread adds and removes names.
	 */
	private List<String> members = new CopyOnWriteArrayList<String>();
	private Logger logger = LoggerFactory.getLogger(BWFTLGroupObserver.class
			.getName());
	
	private BWFTLGroupObserver(){}
	
	public static BWFTLGroupObserver getObserver(){
		if (observer == null) synchronized(BWFTLGroupObserver.class)
        {
			if (observer == null) observer = new BWFTLGroupObserver();
        }
        return observer;
	}
	
	public void messagesReceived(List<Message> messages, EventQueue eventQueue) {
		for (Message message:messages){
			try{
				// An advisory is ignored completely unless it reports the group server as
				// available.
				if(BWFTLUtils.isServerValid(message)){
					for(Message msg :BWFTLUtils.getMembersStatusList(message)){
				        
				        Group.GroupMemberEvent statusEvent = BWFTLUtils.getMemberStatusEvent(msg);
				        String memberName = BWFTLUtils.getMemberName(msg);
				        
				        if (statusEvent == Group.GroupMemberEvent.JOINED){
				        	// The contains check keeps each name once, so a repeated JOINED event
				        	// does not add a duplicate. An anonymous member gives a null name,
				        	// which is stored and removed like any other.
				        	if(!members.contains(memberName)){
				        		members.add(memberName);
				        	}
				        }else if(statusEvent == Group.GroupMemberEvent.LEFT || statusEvent == Group.GroupMemberEvent.DISCONNECTED){
				        	if(members.contains(memberName)){
				        		members.remove(memberName);
				        	}
				        } 
				    }
				}
			}catch(FTLException e){
				// The catch is inside the loop, so one bad advisory is skipped and the rest of
				// the batch is still processed.
				logger.debug(e.getMessage());
			}
		}
	}
	
	public List<String> getAllMembers(){
		// This is the live list, so callers see later joins and departures.
		return members;
	}
	
	public static boolean instantiationDone(){
		if(observer != null){
			return true;
		}
		return false;
	}
}
