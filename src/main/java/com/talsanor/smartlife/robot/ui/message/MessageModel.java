/*
 * Holds one page of message records on top of the paging fields inherited from AliPageModel. data
 * has no setter, so it is filled by reflection-based parsing and may be null when the answer
 * carries no list. MessageBody compares by gmtCreate, so sorting data arranges the entries by send
 * time.
 */
package com.talsanor.smartlife.robot.ui.message;

import com.talsanor.alisdk.model.AliPageModel;

import java.util.List;

/**
 * A page of push messages from the message centre, newest first.
 */
public class MessageModel extends AliPageModel {
    private List<MessageBody> data;

    public List<MessageBody> getData() {
        return data;
    }

    /** One push message: its record id, the device, the text, when it was sent and whether it was read. */
    public static class MessageBody implements Comparable<MessageBody> {
        private String keyId;
        private String iotId;
        private String body;
        private String tag;
        private long gmtCreate;
        /**
         * isRead has only a getter; nothing here marks a message read.
         */
        private int isRead;
        private int productId;

        public String getKeyId() {
            return keyId;
        }

        public String getIotId() {
            return iotId;
        }

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public int getIsRead() {
            return isRead;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        /** Newest first. */
        @Override
        public int compareTo(MessageBody other) {
            // The arguments are swapped to get descending order: with this at 200 and other at
            // 100, Long.compare(100, 200) is -1, so 200 sorts first. Equal times give 0, and a
            // stable sort keeps their input order.
            return Long.compare(other.gmtCreate, gmtCreate);
        }
    }
}
