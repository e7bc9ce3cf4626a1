/*
 * Message that carries reshard offsets and start or stop flags, typed RESHARD_MESSAGE.
 */
package com.selrano.imdb.message;

public class ReshardMessage extends BaseMessage {
    public Long stopOffset;
    public Long startOffset;
    public Boolean stop;
    public Boolean start;

    public ReshardMessage() {
        messageType = MessageType.RESHARD_MESSAGE;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ReshardMessage{");
        sb.append("stopOffset=").append(stopOffset);
        sb.append(", startOffset=").append(startOffset);
        sb.append(", stop=").append(stop);
        sb.append(", start=").append(start);
        sb.append('}');
        return sb.toString();
    }
}
