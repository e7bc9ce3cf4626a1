/*
 * Wraps an update request, a signed update response, or both. The type records which one it holds:
 * TRUST_UPDATE_MASTER_SYNC for a request and TRUST_UPDATE_USER_SYNC for a response. The key and
 * value accessors take the response's fields first. Validity depends on the signatures of the
 * inner messages and on whether their contents match.
 */
package com.selrano.imdb.message;

import java.util.Arrays;

public class TrustUpdateSyncMessage extends BaseMessage {
    public UpdateMessage updateMessage;
    public UpdateResponseMessage updateResponseMessage;

    /**
     * The no-arg form uses the TRUST_UPDATE type and leaves both inner messages null.
     */
    public TrustUpdateSyncMessage() {
        messageType = MessageType.TRUST_UPDATE;

    }

    public TrustUpdateSyncMessage(UpdateMessage updateMessage) {
        this.messageType = MessageType.TRUST_UPDATE_MASTER_SYNC;
        this.updateMessage = updateMessage;
    }

    public TrustUpdateSyncMessage(UpdateResponseMessage updateResponseMessage) {
        this.messageType = MessageType.TRUST_UPDATE_USER_SYNC;
        this.updateResponseMessage = updateResponseMessage;
    }
    /**
     * Reads from the response when one is present, otherwise from the request; if both are null
     * this throws NullPointerException.
     */
    public byte[] getKey(){
        if(updateResponseMessage!=null){
            return updateResponseMessage.key;
        }
        return updateMessage.getKey();
    }

    public byte[] getValue() {
        if(updateResponseMessage!=null){
            return updateResponseMessage.value;
        }

        return updateMessage.getValue();
    }
/**
 * Does not check this wrapper's own signature. Each inner message that is present must verify, and
 * when both are present their key and value bytes must be equal. With neither present the result
 * is true.
 */
@Override
    public boolean isValid(){
        if(updateMessage!=null){
            if(!updateMessage.isValid()){
                return false;
            }
        }
        if(updateResponseMessage!=null){
            if(!updateResponseMessage.isValid()){
                return false;
            }
        }
        if(updateResponseMessage!=null&&updateMessage!=null){
            return Arrays.equals(updateMessage.key,updateResponseMessage.key)&&
                    Arrays.equals(updateMessage.value,updateResponseMessage.value);
        }
        return true;

}
    @Override
    public String toString() {
        return "TrustUpdateSyncMessage{"
                + "updateMessage=" + (updateMessage == null ? "null" : updateMessage)
                + ", updateResponseMessage=" + (updateResponseMessage == null ? "null" : updateResponseMessage)
                + ", messageType=" + messageType
                + ", publicKey='" + publicKey + '\''
                + '}';
    }
}
