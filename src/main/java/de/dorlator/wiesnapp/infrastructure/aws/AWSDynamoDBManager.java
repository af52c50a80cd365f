/*
 * Runs DynamoDB table scans off the main thread and hands their results back as Bolts tasks.
 * initialize builds one DynamoDBMapper from a Cognito caching credentials provider, and both fetch
 * methods depend on it: without it the scan throws, is caught and the task faults. Each fetch
 * scans inside an AsyncTask and copies the items into a plain list. On completion it either sets
 * that list as the task result or faults the task with an IllegalArgumentException. In both cases
 * it records an analytics event whose SuccessfulUpdated attribute says which.
 */
package de.dorlator.wiesnapp.infrastructure.aws;

import android.content.Context;
import android.os.AsyncTask;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBScanExpression;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.PaginatedList;
import com.amazonaws.regions.Region;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;

import de.dorlator.wiesnapp.application.Constants;
import de.dorlator.wiesnapp.core.models.aws.AWSAfterWiesnEventMetaData;
import de.dorlator.wiesnapp.core.models.aws.AWSWeatherForecast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AWSDynamoDBManager {

    /**
     * Guards initialize so repeated calls keep the first mapper and client.
     */
    private boolean initialized;
    /**
     * Null until initialize runs; shared by both scan methods.
     */
    private DynamoDBMapper mapper;

    private static AWSDynamoDBManager mInstance = null;

    public static AWSDynamoDBManager getInstance() {
        if(mInstance == null) {
            mInstance = new AWSDynamoDBManager();
        }

        return mInstance;
    }

    public AWSDynamoDBManager() {
    }

    public void initialize(Context context) {
        if(initialized == false) {
            // create credentials provider
            CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                    context,
                    "YOUR_COGNITO_IDENTITY_POOL_ID",
                    Constants.AWS_REGION);

            // create DynamoDB client
            AmazonDynamoDBClient ddbClient = new AmazonDynamoDBClient(credentialsProvider);
            // Points the client at the same region the credentials provider was given.
            ddbClient.setRegion(Region.getRegion(Constants.AWS_REGION));

            mapper = new DynamoDBMapper(ddbClient);

            initialized = true;
        }
    }

    /**
     * Resolves with every record the scan returns, including an empty list for an empty table;
     * WeatherManager treats a faulted task as a failed sync.
     */
    public Task<List<AWSWeatherForecast>> getForecasts() {
        final TaskCompletionSource<List<AWSWeatherForecast>> completionSource = new TaskCompletionSource<>();

        new AsyncTask<Void, Void, List<AWSWeatherForecast>>() {
            @Override
            protected List<AWSWeatherForecast> doInBackground(Void... params) {
                List<AWSWeatherForecast> response = null;

                try {
                    DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();
                    // The limit is passed to each scan request; iterating the paginated result
                    // loads further pages as needed.
                    scanExpression.setLimit(6);

                    PaginatedList<AWSWeatherForecast> result = mapper.scan(AWSWeatherForecast.class, scanExpression);

                    // create forecast list
                    response = new ArrayList<AWSWeatherForecast>();

                    // Copying forces all pages to load here, on the background thread, rather than
                    // when the caller later reads the list.
                    for (AWSWeatherForecast forecast : result) {
                        response.add(forecast);
                    }
                } catch (Exception exception) {
                    // Any failure, including a null mapper before initialize, becomes a null
                    // response, which onPostExecute turns into a faulted task.
                    exception.printStackTrace();
                    response = null;
                }

                return response;
            }

            // Runs on the main thread after doInBackground; the task is completed first and the
            // analytics event recorded afterwards.
            @Override
            protected void onPostExecute(List<AWSWeatherForecast> weatherForecasts) {
                super.onPostExecute(weatherForecasts);

                // track event
                Map<AWSEventAttributeKey, String> attributes = new HashMap<>();
                // Null is the only failure signal from doInBackground; the exception set below
                // carries no detail of the cause, which was only printed.
                if(weatherForecasts != null) {
                    // response received successfully
                    completionSource.setResult(weatherForecasts);

                    // track event
                    attributes.put(AWSEventAttributeKey.SUCCESSFUL_UPDATED, "true");
                }
                else {
                    // an error occured
                    completionSource.setError(new IllegalArgumentException());

                    // track event
                    attributes.put(AWSEventAttributeKey.SUCCESSFUL_UPDATED, "false");
                }
                AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.UPDATE_WEATHER, attributes);
            }
        }.execute();

        return completionSource.getTask();
    }

    /**
     * Same flow as getForecasts, but no scan limit is set and the outcome is tracked as
     * UPDATE_AFTER_WIESN_EVENTS.
     */
    public Task<List<AWSAfterWiesnEventMetaData>> getAfterWiesnEventMetaData() {
        final TaskCompletionSource<List<AWSAfterWiesnEventMetaData>> completionSource = new TaskCompletionSource<>();

        new AsyncTask<Void, Void, List<AWSAfterWiesnEventMetaData>>() {
            @Override
            protected List<AWSAfterWiesnEventMetaData> doInBackground(Void... params) {
                List<AWSAfterWiesnEventMetaData> response = null;

                try {
                    DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();
                    List<AWSAfterWiesnEventMetaData> result = mapper.scan(AWSAfterWiesnEventMetaData.class, scanExpression);

                    // create response list
                    response = new ArrayList<AWSAfterWiesnEventMetaData>();

                    for (AWSAfterWiesnEventMetaData afterWiesnEventMetaData : result) {
                        response.add(afterWiesnEventMetaData);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    response = null;
                }

                return response;
            }

            @Override
            protected void onPostExecute(List<AWSAfterWiesnEventMetaData> afterWiesnEventMetaData) {
                super.onPostExecute(afterWiesnEventMetaData);

                // track event
                Map<AWSEventAttributeKey, String> attributes = new HashMap<>();
                if(afterWiesnEventMetaData != null) {
                    // response received successfully
                    completionSource.setResult(afterWiesnEventMetaData);

                    // track event
                    attributes.put(AWSEventAttributeKey.SUCCESSFUL_UPDATED, "true");
                }
                else {
                    // an error occured
                    completionSource.setError(new IllegalArgumentException());

                    // track event
                    attributes.put(AWSEventAttributeKey.SUCCESSFUL_UPDATED, "false");
                }
                AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.UPDATE_AFTER_WIESN_EVENTS, attributes);
            }
        }.execute();

        return completionSource.getTask();
    }
}
