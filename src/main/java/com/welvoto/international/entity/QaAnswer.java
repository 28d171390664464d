/*
 * Holds one answer as an id and its content text, both Strings with plain accessors. QaQuestion
 * collects these in its answer list, and toString prints both fields quoted.
 */
package com.welvoto.international.entity;

public class QaAnswer {

    private String id;
    private String content;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "QaAnswer{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
