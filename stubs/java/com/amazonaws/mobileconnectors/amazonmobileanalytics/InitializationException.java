// Stand-in for the AWS Mobile Analytics SDK's InitializationException (analytics service, not
// served): thrown when the manager cannot be set up.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class InitializationException extends Exception {

    public InitializationException(String message) {
        super(message);
    }
}
