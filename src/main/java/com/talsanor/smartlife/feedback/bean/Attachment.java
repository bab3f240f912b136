/*
 * Plain holder for a creation time and two separate lists of MediaFileBean entries, file and
 * attachmentFile, each with its own getter and setter. The lists are stored and returned as given,
 * and they stay null until set.
 */
package com.talsanor.smartlife.feedback.bean;

import com.talsanor.smartlife.bean.MediaFileBean;

import java.util.List;

public class Attachment {

    private long createTime;
    private List<MediaFileBean> file;
    private List<MediaFileBean> attachmentFile;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<MediaFileBean> getFile() {
        return file;
    }

    public void setFile(List<MediaFileBean> file) {
        this.file = file;
    }

    public List<MediaFileBean> getAttachmentFile() {
        return attachmentFile;
    }

    public void setAttachmentFile(List<MediaFileBean> attachmentFile) {
        this.attachmentFile = attachmentFile;
    }
}
