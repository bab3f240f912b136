package com.talsanor.tuyasdk;

public final class R {
    private R() {
    }

    public static final class string {

        private string() {
        }

        public static int push_alarm_device = 2131953560;
        public static int push_alarm_event_type = 2131953561;
        public static int push_alarm_family = 2131953562;
        public static int push_alarm_more = 2131953563;
        public static int push_alarm_time = 2131953564;
        public static int push_alarm_view = 2131953565;
        public static int push_channel_common = 2131953566;
        public static int push_channel_default = 2131953567;
        public static int push_channel_doorbell = 2131953568;
        public static int push_channel_longbell = 2131953569;
        public static int push_channel_shortbell = 2131953570;
        public static int push_channel_warnbell = 2131953571;


    }
}
