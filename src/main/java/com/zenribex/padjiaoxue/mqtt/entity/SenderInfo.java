/*
 * Sender identity with defaults for everything except uuid, rendered as JSON object text by
 * toString.
 */
package com.zenribex.padjiaoxue.mqtt.entity;

import java.io.Serializable;

public class SenderInfo implements Serializable {
    private String uuid = "";
    private String name = "Teacher";
    private String username = "Teacher";
    private String nickname = "Teacher";
    private String avatar = "";

    /**
     * Keeps the default names "Teacher" and the empty avatar.
     */
    public SenderInfo(String uuid) {
        this.uuid = uuid;
    }

    public SenderInfo(String uuid, String name, String username, String nickname, String avatar) {
        this.uuid = uuid;
        this.name = name;
        this.username = username;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        // Fields are appended as they are, with no escaping. A null uuid appears as the text null
        // inside quotes, giving {"uuid":"null","name":"Teacher",...}.
        StringBuilder builder = new StringBuilder();
        builder.append("{\"uuid\":\"").append(uuid).append("\",");
        builder.append("\"name\":\"").append(name).append("\",");
        builder.append("\"username\":\"").append(username).append("\",");
        builder.append("\"nickname\":\"").append(nickname).append("\",");
        builder.append("\"avatar\":\"");
        builder.append(avatar).append("\"}");
        return builder.toString();
    }
}
