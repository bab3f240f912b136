package com.talsanor.smartlife.feedback.bean;

/**
 * A work order's detail: its id, the user's score (0 = not rated), the order itself and the contact data.
 */
public class FlowDetailBean {
    private int id;
    private int score;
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
