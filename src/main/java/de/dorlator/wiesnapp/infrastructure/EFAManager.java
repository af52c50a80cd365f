/*
 * Fetches upcoming departures for a public transport stop from a remote HTTP endpoint and returns
 * them as a Bolts task. The request URL is built on the calling thread. An AsyncTask downloads and
 * parses the JSON in the background, and onPostExecute completes the task with the parsed set or
 * an error.
 */
package de.dorlator.wiesnapp.infrastructure;

import android.net.Uri;
import android.os.AsyncTask;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.amazonaws.util.IOUtils;

import de.dorlator.wiesnapp.core.models.data.EFADepartureSet;
import de.dorlator.wiesnapp.core.models.data.PublicTransport;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class EFAManager {

    // region Class properties

    private static final String BASE_URL = "http://efa.mvv-muenchen.de/mobile/XSLT_DM_REQUEST";
    /**
     * Sent as the limit query parameter to cap how many departures come back.
     */
    private static final int RESULT_LIMIT = 20;

    // endregion


    // region Public methods

    public static Task<EFADepartureSet> fetchDeparturesForTransport(PublicTransport transport) {
        final TaskCompletionSource<EFADepartureSet> completionSource = new TaskCompletionSource<>();

        Uri uri = Uri.parse(BASE_URL);

        // Requests a stop lookup by the transport's getMvgId value, with realtime data and JSON
        // output; appendQueryParameter encodes each value.
        Uri.Builder builder = uri.buildUpon()
                .appendQueryParameter("language", "de")
                .appendQueryParameter("type_dm", "stop")
                .appendQueryParameter("name_dm", transport.getMvgId())
                .appendQueryParameter("stateless", "1")
                .appendQueryParameter("useRealtime", "1")
                .appendQueryParameter("mode", "direct")
                .appendQueryParameter("outputFormat", "json")
                .appendQueryParameter("limit", String.format(Locale.getDefault(), "%s", RESULT_LIMIT));

        final String urlString = builder.build().toString();

        // doInBackground runs off the main thread and onPostExecute runs on it, so the completion
        // source is only completed from the main thread.
        AsyncTask<Void, Void, EFADepartureSet> asyncTask = new AsyncTask<Void, Void, EFADepartureSet>() {
            @Override
            protected EFADepartureSet doInBackground(Void... params) {
                InputStream in = null;
                // Stays null on any error, and onPostExecute turns that null into a failed task.
                EFADepartureSet departureSet = null;

                try {
                    URL url = new URL(urlString);

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.connect();
                    in = new BufferedInputStream(urlConnection.getInputStream());

                    // The whole response body is read into a string before parsing.
                    String rawJsonData = IOUtils.toString(in);
                    JSONObject jsonObject = new JSONObject(rawJsonData);

                    // A missing or non-array departureList throws JSONException, which is caught
                    // below and leaves the result null.
                    JSONArray departureList = jsonObject.getJSONArray("departureList");
                    if (departureList != null) {
                        departureSet = new EFADepartureSet(departureList);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    // Only the stream is closed, and a close error is ignored because the result
                    // is already decided.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) { }
                    }
                }

                return departureSet;
            }

            @Override
            protected void onPostExecute(EFADepartureSet departureSet) {
                super.onPostExecute(departureSet);

                if (departureSet != null) {
                    completionSource.setResult(departureSet);

                } else {
                    // Every failure path ends here with a message-less IllegalArgumentException;
                    // the cause is only printed in the background step.
                    completionSource.setError(new IllegalArgumentException());
                }
            }
        };

        asyncTask.execute();

        return completionSource.getTask();
    }

    // endregion

}
