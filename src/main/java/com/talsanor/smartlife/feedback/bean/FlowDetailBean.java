package com.talsanor.smartlife.feedback.bean;

/**
 * A work order's detail: its id, the user's score (0 = not rated), the next step of the flow, the
 * order itself and the contact data.
 */
public class FlowDetailBean {
    private int id;
    private int score;
    private int next_flow_type;
    private FlowReBean flow;
    private FlowUserBean user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getNext_flow_type() {
        return next_flow_type;
    }

    public FlowReBean getFlow() {
        return flow;
    }

    public void setFlow(FlowReBean flow) {
        this.flow = flow;
    }

    public FlowUserBean getUser() {
        return user;
    }

    public void setUser(FlowUserBean user) {
        this.user = user;
    }
}
