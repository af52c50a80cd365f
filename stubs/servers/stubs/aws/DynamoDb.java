/*
 * Stand-in for Amazon DynamoDB (part of the AWS stand-in, see AwsStandIn): Scan over the tables in
 * the JSON files beside this class, one file "<TableName>.json" per table, read on every request.
 * A file holds {"hashKey": name, "items": [plain JSON objects]}; strings become S, numbers N,
 * booleans BOOL, objects M and arrays L. An item's "dayOffset" is turned into the day that many
 * days from today: "dayId" (yyyy-MM-dd) and "dayTimestamp" (seconds since 1970 of its noon), so
 * the data is current on the day it is read.
 */
package stubs.aws;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves Scan by reading a bundled JSON table, turning each item into DynamoDB attribute values
 * and cutting a page by ExclusiveStartKey and Limit. Unlike DynamoDB, it ignores every other Scan
 * parameter, such as FilterExpression, ProjectionExpression and Segment, so Count always equals
 * ScannedCount.
 */
final class DynamoDb {

    private DynamoDb() {
    }

    /**
     * Honours TableName, Limit and ExclusiveStartKey; LastEvaluatedKey is set while items remain.
     */
    static JsonObject scan(JsonObject request) throws AwsStandIn.ServiceException {
        // A missing TableName gives ResourceNotFoundException here, where DynamoDB answers with a
        // ValidationException.
        String tableName = request.has("TableName") ? request.get("TableName").getAsString() : null;
        JsonObject table = readTable(tableName);
        String hashKey = table.get("hashKey").getAsString();

        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : table.getAsJsonArray("items")) {
            items.add(toAttributeMap(withDay(item.getAsJsonObject())));
        }

        int start = 0;
        if (request.has("ExclusiveStartKey")) {
            JsonElement startKey = request.getAsJsonObject("ExclusiveStartKey").get(hashKey);
            start = -1;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).get(hashKey).equals(startKey)) {
                    start = i + 1;
                    break;
                }
            }
            if (start < 0) {
                throw new AwsStandIn.ServiceException("ValidationException", "The provided starting key is invalid");
            }
        }
        int end = items.size();
        if (request.has("Limit")) {
            int limit = request.get("Limit").getAsInt();
            if (limit < 1) {
                throw new AwsStandIn.ServiceException("ValidationException", "Limit must be greater than or equal to 1");
            }
            end = Math.min(end, start + limit);
        }

        JsonArray page = new JsonArray();
        for (JsonObject item : items.subList(start, end)) {
            page.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("Items", page);
        answer.addProperty("Count", end - start);
        answer.addProperty("ScannedCount", end - start);
        if (end < items.size()) {
            JsonObject lastKey = new JsonObject();
            lastKey.add(hashKey, items.get(end - 1).get(hashKey));
            answer.add("LastEvaluatedKey", lastKey);
        }
        return answer;
    }

    private static JsonObject readTable(String tableName) throws AwsStandIn.ServiceException {
        InputStream in = tableName == null || !tableName.matches("[A-Za-z0-9_.-]+") ? null : DynamoDb.class.getResourceAsStream(tableName + ".json");
        if (in == null) {
            throw new AwsStandIn.ServiceException("ResourceNotFoundException", "Requested resource not found: Table: " + tableName + " not found");
        }
        try (InputStream data = in) {
            return new JsonParser().parse(new String(AwsStandIn.readAll(data), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new AwsStandIn.ServiceException("InternalServerError", e.toString());
        }
    }

    private static JsonObject withDay(JsonObject item) {
        if (!item.has("dayOffset")) {
            return item;
        }
        LocalDate day = LocalDate.now().plusDays(item.get("dayOffset").getAsLong());
        JsonObject result = new JsonObject();
        result.addProperty("dayId", day.toString());
        result.addProperty("dayTimestamp", day.atTime(LocalTime.NOON).atZone(ZoneId.systemDefault()).toEpochSecond());
        for (Map.Entry<String, JsonElement> entry : item.entrySet()) {
            if (!entry.getKey().equals("dayOffset")) {
                result.add(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    private static JsonObject toAttributeMap(JsonObject object) {
        JsonObject map = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.add(entry.getKey(), toAttributeValue(entry.getValue()));
        }
        return map;
    }

    private static JsonObject toAttributeValue(JsonElement value) {
        JsonObject attribute = new JsonObject();
        if (value.isJsonNull()) {
            attribute.addProperty("NULL", true);
        } else if (value.isJsonObject()) {
            attribute.add("M", toAttributeMap(value.getAsJsonObject()));
        } else if (value.isJsonArray()) {
            JsonArray list = new JsonArray();
            for (JsonElement element : value.getAsJsonArray()) {
                list.add(toAttributeValue(element));
            }
            attribute.add("L", list);
        } else {
            JsonPrimitive primitive = value.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                attribute.addProperty("BOOL", primitive.getAsBoolean());
            } else if (primitive.isNumber()) {
                attribute.addProperty("N", primitive.getAsString());
            } else {
                attribute.addProperty("S", primitive.getAsString());
            }
        }
        return attribute;
    }
}
