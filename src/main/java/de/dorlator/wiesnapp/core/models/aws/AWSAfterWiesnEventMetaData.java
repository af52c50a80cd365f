package de.dorlator.wiesnapp.core.models.aws;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import java.util.Map;

/**
 * The opening times of one after-Wiesn venue as stored in the DynamoDB table
 * "WiesnAfterWiesnEvents". The DynamoDBMapper fills it through the setters; AfterWiesnEventMetaData
 * copies it through the getters.
 */
@DynamoDBTable(tableName = "WiesnAfterWiesnEvents")
public class AWSAfterWiesnEventMetaData {

    private String eventId;
    private Map<String, Map<String, String>> openingTimes;

    /**
     * The id of the AfterWiesnEvent from the bundled data.
     */
    @DynamoDBHashKey(attributeName = "eventId")
    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Lowercase English weekday names mapped to {"opening": "HH:mm", "closing": "HH:mm"}; a
     * missing day is closed.
     */
    @DynamoDBAttribute(attributeName = "openingTimes")
    public Map<String, Map<String, String>> getOpeningTimes() {
        return openingTimes;
    }

    public void setOpeningTimes(Map<String, Map<String, String>> openingTimes) {
        this.openingTimes = openingTimes;
    }
}
