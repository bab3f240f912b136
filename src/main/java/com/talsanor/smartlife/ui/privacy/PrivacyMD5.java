/*
 * Maps a privacy asset name to the fixed uppercase hex digest that asset is expected to have,
 * covering privacy policy and user license files with the suffixes cn, en, tr and tw.
 */
package com.talsanor.smartlife.ui.privacy;

class PrivacyMD5 {

    static String getMd5(String mdStr) {
        if ("privacy_policy_cn".equals(mdStr)) {
            return "B416211C0EBDD43087E4EAA3B0E332F6";
        } else if ("privacy_policy_en".equals(mdStr)) {
            return "894ADE0A16E32631D996B7918DC32151";
        } else if ("privacy_policy_tr".equals(mdStr)) {
            return "C1D7937B2FD6F959E1B16ECE589A6445";
        } else if ("privacy_policy_tw".equals(mdStr)) {
            return "DEC1371B88D1230206A24FCCC9FAA87E";
        } else if ("user_license_cn".equals(mdStr)) {
            return "6FE28B8B9FD83397A0C8A5E7DEFC698A";
        } else if ("user_license_en".equals(mdStr)) {
            return "33BC39578B434E2844B01C39CFF18918";
        } else if ("user_license_tr".equals(mdStr)) {
            return "A32A8628F241E7481874799EE070E7F9";
        } else if ("user_license_tw".equals(mdStr)) {
            return "D069193D77E971930679307A56D70C61";
        } else {
            // Any other name falls through to null, and so does a null argument, because each
            // comparison calls equals on the literal; a new asset needs its own branch here.
            return null;
        }
    }
}
