package de.dorlator.wiesnapp.service.content.bringmehome.viewitems;

/**
 * A postal address picked from the address book: street, city and country as the contact holds
 * them. Each part may be null when the contact has no value for it.
 */
public class AddressbookEntry {

    private String street;
    private String city;
    private String country;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
