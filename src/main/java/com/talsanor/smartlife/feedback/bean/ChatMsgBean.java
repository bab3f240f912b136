/*
 * A plain, mutable holder for one chat message, filled through its setters and ordered by creation
 * time through compareTo. Text sits in content, and a media item can sit in file or attachment.
 * Every field starts at 0, null or false until it is set, and nothing here checks that a message
 * has text or media.
 */
package com.talsanor.smartlife.feedback.bean;

import com.talsanor.smartlife.bean.MediaFileBean;

/**
 * One message of a work order's chat: text or a media file, from the user (reply 1) or the service; send is false while it is still on its way.
 */
public class ChatMsgBean implements Comparable<ChatMsgBean> {
    private int id;
    private int orderId;
    private String content;
    private String name;
    private String operatorId;
    /**
     * Kept as a raw int; this class gives no meaning to any value, and the class comment's reading
     * of 1 is not enforced here.
     */
    private int reply;
    private long createDate;
    private MediaFileBean file;
    private Attachment attachment;
    /**
     * Defaults to false, so a freshly built message counts as not yet sent until setSend(true) is
     * called.
     */
    private boolean send;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public int getReply() {
        return reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public MediaFileBean getFile() {
        return file;
    }

    public void setFile(MediaFileBean file) {
        this.file = file;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    /** Oldest first, as the chat reads top to bottom. */
    @Override
    public int compareTo(ChatMsgBean other) {
        // Long.compare avoids the overflow that subtracting two long timestamps and casting to int
        // could cause. Messages with equal createDate compare as 0, so their relative order after
        // a sort comes from the sort itself.
        return Long.compare(createDate, other.createDate);
    }
}
