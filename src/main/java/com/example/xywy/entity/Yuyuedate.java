/*
 * Holds an appointment response as an integer state plus a YyData record that carries the booking
 * details.
 */
package com.example.xywy.entity;

/**
 * 预约认证接口
 */
public class Yuyuedate {
    private YyData data;
    private int state;

    public YyData getData() {
        return data;
    }

    public void setData(YyData data) {
        this.data = data;
    }

    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        return "Yuyuedate [data=" + data + ", state=" + state + "]";
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The no-argument form below leaves data null and state at 0.
     */
    public Yuyuedate(YyData data, int state) {
        super();
        this.data = data;
        this.state = state;
    }

    public Yuyuedate() {
        super();
    }

}
