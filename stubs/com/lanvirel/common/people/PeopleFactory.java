/* Stand-in for the BLE SDK's profile factory (renamed com.lanvirel.common.people). */
package com.lanvirel.common.people;

import com.lanvirel.common.exception.MiotException;

public class PeopleFactory {
    public static People createOauthPeople(String accessToken, String userName, long expiresIn, String openId, String macKey) throws MiotException {
        if (accessToken == null || accessToken.isEmpty() || openId == null || openId.isEmpty()) {
            throw new MiotException("accessToken and openId are required");
        }
        return new People(accessToken, userName, expiresIn, openId, macKey);
    }
}
