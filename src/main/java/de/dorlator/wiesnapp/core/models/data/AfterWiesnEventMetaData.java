/*
 * Converts an AWS metadata record into a serializable pair of event id and weekly opening times.
 */
package de.dorlator.wiesnapp.core.models.data;

import de.dorlator.wiesnapp.core.models.aws.AWSAfterWiesnEventMetaData;

import java.io.Serializable;
import java.text.ParseException;

public class AfterWiesnEventMetaData implements Serializable {
    private static final long serialVersionUID = 4324032397594212842L;

    private String eventId;
    private AfterWiesnOpeningTimes openingTimes;

    /**
     * If any day's times fail to parse, the constructor throws ParseException and no partial
     * metadata object is created.
     */
    public AfterWiesnEventMetaData(final AWSAfterWiesnEventMetaData awsObject) throws ParseException {
        this.eventId = awsObject.getEventId();
        this.openingTimes = new AfterWiesnOpeningTimes(awsObject.getOpeningTimes());
    }

    public String getEventId() {
        return eventId;
    }

    public AfterWiesnOpeningTimes getOpeningTimes() {
        return openingTimes;
    }
}
