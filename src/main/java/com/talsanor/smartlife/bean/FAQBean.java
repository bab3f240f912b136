package com.talsanor.smartlife.bean;

/**
 * A help question with its HTML answer (assets help/*.json); lists sort by id.
 */
public class FAQBean implements Comparable<FAQBean> {
    private int id;
    private String question;
    private String answer;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public int compareTo(FAQBean o) {
        return Integer.compare(id, o.id);
    }
}
