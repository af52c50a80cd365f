/*
 * Wraps one PhoneNumber for a list row and passes its title and phone string through on each call,
 * with no formatting of its own.
 */
package de.dorlator.wiesnapp.info.content.phonenumbers.viewitems;

import de.dorlator.wiesnapp.core.models.data.PhoneNumber;

public class PhoneNumbersViewItem {
    private PhoneNumber phoneNumber;

    public PhoneNumbersViewItem(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getTitle() {
        return phoneNumber.getTitle();
    }

    public String getNumber() {
        return phoneNumber.getPhone();
    }

}
