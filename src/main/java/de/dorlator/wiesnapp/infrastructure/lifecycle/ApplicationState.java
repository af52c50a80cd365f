/*
 * Foreground or background, as derived from the started-activity count.
 */
package de.dorlator.wiesnapp.infrastructure.lifecycle;

public enum ApplicationState {
    FOREGROUND,
    BACKGROUND
}
