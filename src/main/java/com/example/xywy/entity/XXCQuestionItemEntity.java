/*
 * Pairs one screening question, held as an XXCQuestionItemKeyEntity, with the list of
 * XXCQuestionValueEntity answers offered for it.
 */
package com.example.xywy.entity;

import java.util.List;

/**
 * 症状筛查问题
 */
public class XXCQuestionItemEntity {

    private XXCQuestionItemKeyEntity question;
    /**
     * Stored and returned as the same list object with no copy, so changes made through
     * getAnswerdata show up in this entity; it stays null after the no-argument constructor until
     * setAnswerdata is called.
     */
    private List<XXCQuestionValueEntity> answerdata;

    public XXCQuestionItemKeyEntity getQuestion() {
        return question;
    }

    public void setQuestion(XXCQuestionItemKeyEntity question) {
        this.question = question;
    }

    public List<XXCQuestionValueEntity> getAnswerdata() {
        return answerdata;
    }

    public void setAnswerdata(List<XXCQuestionValueEntity> answerdata) {
        this.answerdata = answerdata;
    }

    @Override
    public String toString() {
        return "XXCQuestionItemEntity [question=" + question + ", answerdata="
                + answerdata + "]";
    }

    public XXCQuestionItemEntity(XXCQuestionItemKeyEntity question,
                                 List<XXCQuestionValueEntity> answerdata) {
        super();
        this.question = question;
        this.answerdata = answerdata;
    }

    public XXCQuestionItemEntity() {
        super();
    }

}
