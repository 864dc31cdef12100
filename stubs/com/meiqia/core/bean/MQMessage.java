// Stand-in for the Meiqia chat SDK (com.meiqia.core.bean): one chat message.
package com.meiqia.core.bean;

public class MQMessage {
    public String id;
    private String from_type;
    private String content;

    /** "agent" or "client". */
    public String getFrom_type() {
        return from_type;
    }

    public String getContent() {
        return content;
    }
}
