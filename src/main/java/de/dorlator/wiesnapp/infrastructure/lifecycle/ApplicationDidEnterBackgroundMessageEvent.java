/*
 * Empty event posted when the last started activity stops, leaving the app in the background.
 */
package de.dorlator.wiesnapp.infrastructure.lifecycle;

public class ApplicationDidEnterBackgroundMessageEvent {
    public ApplicationDidEnterBackgroundMessageEvent() {
    }
}
