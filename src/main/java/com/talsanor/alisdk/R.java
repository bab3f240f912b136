package com.talsanor.alisdk;

public final class R {


    private R() {

    }

    public static final class style {

        public static int upsdkDlDialog = 2132018426;

        private style() {
        }
    }
}
