/*
 * Empty event posted when an activity starts while none were started, after launch.
 */
package de.dorlator.wiesnapp.infrastructure.lifecycle;

public class ApplicationWillEnterForegroundMessageEvent {
    public ApplicationWillEnterForegroundMessageEvent() {
    }
}
