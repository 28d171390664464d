/*
 * Represents a question with an id, content, a strategyType string and a list of QaAnswer objects,
 * all set and read through plain accessors that pass references through unchanged.
 */
package com.welvoto.international.entity;

import java.util.List;

public class QaQuestion {

    private String id;
    private String content;
    private String strategyType;
    private List<QaAnswer> listQaAnswer;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public List<QaAnswer> getListQaAnswer() {
        return listQaAnswer;
    }

    public String getStrategyType() {
        return strategyType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListQaAnswer(List<QaAnswer> listQaAnswer) {
        this.listQaAnswer = listQaAnswer;
    }

    public void setStrategyType(String strategyType) {
        this.strategyType = strategyType;
    }

    @Override
    public String toString() {
        // The answer list renders through each QaAnswer's toString. A standard list with one
        // answer of id 1 and content x yields listQaAnswer=[QaAnswer{id='1', content='x'}], while
        // an unset list prints listQaAnswer=null.
        return "QaQuestion{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", strategyType='" + strategyType + '\'' +
                ", listQaAnswer=" + listQaAnswer +
                '}';
    }
}
