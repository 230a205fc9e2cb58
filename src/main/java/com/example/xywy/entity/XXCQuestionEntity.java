/*
 * Wraps one symptom-screening question response as an integer result, a message string and an
 * XXCQuestionItemEntity payload that holds the question with its answers.
 */
package com.example.xywy.entity;

/**
 * 症状筛查问题信息
 */
public class XXCQuestionEntity {
    private int result;
    private String msg;
    private XXCQuestionItemEntity data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public XXCQuestionItemEntity getData() {
        return data;
    }

    public void setData(XXCQuestionItemEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "XXCQuestionEntity [result=" + result + ", msg=" + msg
                + ", data=" + data + "]";
    }

    /**
     * Sets all three fields at once; the no-argument constructor below leaves result at 0 and msg
     * and data null until the setters fill them.
     */
    public XXCQuestionEntity(int result, String msg,
                             XXCQuestionItemEntity data) {
        super();
        this.result = result;
        this.msg = msg;
        this.data = data;
    }

    public XXCQuestionEntity() {
        super();
    }

}
