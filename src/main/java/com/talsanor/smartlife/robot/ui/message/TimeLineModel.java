/*
 * Holds a parsed timeline response: a list of entries, each with its raw fields plus the title and
 * description string ids that MessageViewModel fills in. It also holds a nested body type for the
 * event and error codes parsed from each entry's JSON body text.
 */
package com.talsanor.smartlife.robot.ui.message;

import android.content.Context;

import com.talsanor.smartlife.R;

import java.util.List;

/**
 * Top-level shape of the response; items may be null, and MessageViewModel checks for that before
 * iterating.
 */
public class TimeLineModel {
    private List<TimeLine> items;

    public List<TimeLine> getItems() {
        return items;
    }

    public void setItems(List<TimeLine> items) {
        this.items = items;
    }

    /**
     * The natural order is newest first: compareTo returns 1 when the other timestamp is greater
     * and 0 when equal, so larger timestamps sort to the front.
     */
    public static class TimeLine implements Comparable<TimeLine> {
        private String eventCode;
        private String iotId;
        private String eventName;
        private String eventType;
        /**
         * Raw JSON text, parsed on demand into EventBody rather than mapped as an object during
         * the main parse.
         */
        private String eventBody;
        /**
         * Title string resource id set after parsing; 0 means unset.
         */
        private int showTitle;
        /**
         * Description string resource id set after parsing; 0 means unset.
         */
        private int showDes;
        private long timestamp;

        public String getEventCode() {
            return eventCode;
        }

        public void setEventCode(String eventCode) {
            this.eventCode = eventCode;
        }

        public String getIotId() {
            return iotId;
        }

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public String getEventBody() {
            return eventBody;
        }

        public void setEventBody(String eventBody) {
            this.eventBody = eventBody;
        }

        public int getShowTitle() {
            return showTitle;
        }

        public void setShowTitle(int showTitle) {
            this.showTitle = showTitle;
        }

        public int getShowDes() {
            return showDes;
        }

        public void setShowDes(int showDes) {
            this.showDes = showDes;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * Returns only the title when showDes equals device_events_null. Otherwise it returns the
         * title, the dot string and the description joined, with all of them resolved through the
         * given Context.
         */
        public String getShowText(Context context) {
            if (showDes == R.string.device_events_null) {
                return context.getString(showTitle);
            }
            return context.getString(showTitle) + context.getString(R.string.dot) + context.getString(showDes);
        }

        @Override
        public int compareTo(TimeLine o) {
            return Long.compare(o.getTimestamp(), getTimestamp());
        }

        /**
         * Codes read from an entry's eventBody. MessageViewModel treats a code of 0 as absent, and
         * an int field missing from the parsed text stays 0.
         */
        public static class EventBody {
            private int EventCode;

            private int ErrorCode;

            public int getEventCode() {
                return EventCode;
            }

            public void setEventCode(int eventCode) {
                EventCode = eventCode;
            }

            public int getErrorCode() {
                return ErrorCode;
            }

            public void setErrorCode(int errorCode) {
                ErrorCode = errorCode;
            }
        }
    }

}
