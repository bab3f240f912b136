/* Stand-in for the BLE SDK's people manager (renamed com.lanvirel.api): keeps the signed-in profile. */
package com.lanvirel.api;

import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.People;

public class PeopleManager {
    private People people;

    public void savePeople(People people) throws MiotException {
        if (people == null) {
            throw new MiotException("people is null");
        }
        this.people = people;
    }

    public People getPeople() {
        return people;
    }
}
