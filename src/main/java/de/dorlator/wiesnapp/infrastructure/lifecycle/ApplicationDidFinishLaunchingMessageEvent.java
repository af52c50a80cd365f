/*
 * Empty event posted once, when MainActivity first starts after launch.
 */
package de.dorlator.wiesnapp.infrastructure.lifecycle;

public class ApplicationDidFinishLaunchingMessageEvent {
    public ApplicationDidFinishLaunchingMessageEvent() {
    }
}
