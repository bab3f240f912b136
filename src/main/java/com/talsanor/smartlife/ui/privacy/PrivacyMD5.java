package com.talsanor.smartlife.ui.privacy;

class PrivacyMD5 {

    /**
     * Maps a privacy asset file name to the MD5 hex digest its content must have. An unknown name
     * returns null. A digest must change whenever its asset file changes, or verification fails.
     */
    static String getMd5(String mdStr) {
        if ("privacy_policy_cn".equals(mdStr)) {
            return "3573BAF4E4935AE3EF4200D588FB8EF3";
        } else if ("privacy_policy_en".equals(mdStr)) {
            return "C55CF88AE95C4E11CBDAB683AA4DC915";
        } else if ("privacy_policy_tr".equals(mdStr)) {
            return "B4A55B848D6CD4FF82154B8478B066BF";
        } else if ("privacy_policy_tw".equals(mdStr)) {
            return "05EB326AF499361C11836D2C789B8C77";
        } else if ("user_license_cn".equals(mdStr)) {
            return "21D8B6AF40A53DCC6218675FFE1700C7";
        } else if ("user_license_en".equals(mdStr)) {
            return "022FDB4D62FE06A3DE31591FCB25F90F";
        } else if ("user_license_tr".equals(mdStr)) {
            return "7053724EBECF038D998182DC1054091C";
        } else if ("user_license_tw".equals(mdStr)) {
            return "72E50BD0D166BB86E0946126C8129713";
        } else {
            return null;
        }
    }
}
