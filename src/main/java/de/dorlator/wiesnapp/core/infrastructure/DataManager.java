/*
 * Loads the app's static content from JSON assets and string resources into in-memory lists and
 * objects, and hands them out through getters. Asset text passes through Decryptor.decrypt before
 * parsing. A lazily created singleton holds the state: initialize runs every loader in a fixed
 * order and then sets a flag, so later calls do nothing until forceReinitialization clears the
 * flag. Each loader first empties or resets its target, then parses its asset into one model per
 * array element. A missing or unreadable asset leaves the target empty; a parse or model error
 * stops that loader but keeps the items already added.
 */
package de.dorlator.wiesnapp.core.infrastructure;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;

import de.dorlator.wiesnapp.core.helper.Decryptor;
import de.dorlator.wiesnapp.core.models.data.AfterWiesnEvent;
import de.dorlator.wiesnapp.core.models.data.Arrival;
import de.dorlator.wiesnapp.core.models.data.Attraction;
import de.dorlator.wiesnapp.core.models.data.BarometerDay;
import de.dorlator.wiesnapp.core.models.data.Fence;
import de.dorlator.wiesnapp.core.models.data.FenceEntrance;
import de.dorlator.wiesnapp.core.models.data.FrequentlyAskedQuestion;
import de.dorlator.wiesnapp.core.models.data.OideWiesn;
import de.dorlator.wiesnapp.core.models.data.PhoneNumber;
import de.dorlator.wiesnapp.core.models.data.PictureCredits;
import de.dorlator.wiesnapp.core.models.data.Program;
import de.dorlator.wiesnapp.core.models.data.PublicTransport;
import de.dorlator.wiesnapp.core.models.data.Service;
import de.dorlator.wiesnapp.core.models.data.SmallTent;
import de.dorlator.wiesnapp.core.models.data.Statistics;
import de.dorlator.wiesnapp.core.models.data.Tent;
import de.dorlator.wiesnapp.core.models.data.Translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataManager {

    private static DataManager mInstance = null;

    public static DataManager getInstance() {

        if (mInstance == null) {
            mInstance = new DataManager();
        }

        return mInstance;
    }

    //region Properties

    private boolean initialized;

    /**
     * The lists are created once and cleared in place on reload, so list references handed out
     * earlier see the reloaded contents.
     */
    private List<Tent> tents = new ArrayList<>();
    private List<SmallTent> smallTents = new ArrayList<>();
    private List<Attraction> attractions = new ArrayList<>();
    private List<Program> program = new ArrayList<>();
    private List<Statistics> statistics = new ArrayList<>();
    private List<Translation> dictionary = new ArrayList<>();
    private List<BarometerDay> barometer = new ArrayList<>();
    private List<PhoneNumber> phoneNumbers = new ArrayList<>();
    private List<PublicTransport> publicTransport = new ArrayList<>();
    private List<Service> services = new ArrayList<>();
    /**
     * Unlike the lists, arrival, fence and oideWiesn are replaced by new objects on reload, so
     * references held from before keep the old data.
     */
    private Arrival arrival = new Arrival();
    private List<FrequentlyAskedQuestion> frequentlyAskedQuestions = new ArrayList<>();
    private List<AfterWiesnEvent> afterWiesnEvents = new ArrayList<>();
    private List<FenceEntrance> fenceEntrances = new ArrayList<>();
    private Fence fence = new Fence();
    private List<PictureCredits> pictureCredits = new ArrayList<>();
    private OideWiesn oideWiesn = new OideWiesn();

    //endregion

    public void initialize(Context context) {

        // Guard so repeated calls reuse the loaded data instead of reading every asset again.
        if (!this.initialized) {
            this.initializeTents(context);
            this.initializeSmallTents(context);
            this.initializeAttractions(context);
            this.initializeProgram(context);
            this.initializeStatistics(context);
            this.initializeDictionary(context);
            this.initializeBarometer(context);
            this.initializePhoneNumbers(context);
            this.initializePublicTransport(context);
            this.initializeServices(context);
            this.initializeArrival(context);
            this.initializeFrequentlyAskedQuestions(context);
            this.initializeAfterWiesnEvents(context);
            this.initializeFenceEntrances(context);
            this.initializeFence(context);
            this.initializePictureCredits(context);
            this.initializeOideWiesn(context);

            // Set even when some loaders failed, because each loader catches its own errors; a
            // partial load is not retried by initialize.
            this.initialized = true;
        }

    }

    public void forceReinitialization(Context context) {

        // Clearing the flag first is what makes initialize run every loader again.
        this.initialized = false;
        this.initialize(context);
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    //region Initializer

    @Nullable
    private String getJsonStringFromAssetWithName(Context context, String name) {

        StringBuilder buf = new StringBuilder();

        BufferedReader reader = null;

        try {
            // Assets are looked up as "<name>.json" at the asset root, for example "tents" opens
            // "tents.json".
            InputStream json = context.getAssets().open(String.format(Locale.getDefault(), "%s.json", name));
            reader = new BufferedReader(new InputStreamReader(json, "UTF-8"));

            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators, so line breaks are dropped before
                // decryption and parsing.
                buf.append(line);
            }

        } catch (Exception e) {
            // Any failure while opening or reading gives null, which every loader treats as "no
            // data"; the finally block still closes the reader.
            return null;

        } finally {
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException e) {
                    // Ignore close failure
                }
        }

        String jsonData = buf.toString();
        // Loaders parse whatever this returns as JSON and skip only a null result.
        return Decryptor.decrypt(jsonData);
    }

    private void initializeTents(Context context) {

        // Clearing first makes a reload replace the tents rather than append duplicates.
        this.tents.clear();

        String jsonString = getJsonStringFromAssetWithName(context, "tents");

        if (jsonString != null) {

            try {
                // The asset must decode to a JSON array of objects, one Tent per element.
                JSONArray jsonData = new JSONArray(jsonString);

                for (int index = 0; index < jsonData.length(); index++) {
                    JSONObject jsonDataItem = jsonData.getJSONObject(index);
                    Tent dataItem = new Tent(jsonDataItem);
                    this.tents.add(dataItem);
                }

            } catch (Exception e) {
                // The error is only logged; tents added before the failing element stay in the
                // list.
                e.printStackTrace();

            }

        }
    }

    private void initializeSmallTents(Context context) {

        this.smallTents.clear();

        String jsonString = getJsonStringFromAssetWithName(context, "smallTents");

        if (jsonString != null) {

            try {
                JSONArray jsonData = new JSONArray(jsonString);

                for (int index = 0; index < jsonData.length(); index++) {
                    JSONObject jsonDataItem = jsonData.getJSONObject(index);
                    SmallTent dataItem = new SmallTent(jsonDataItem);
                    this.smallTents.add(dataItem);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }

    private void initializeAttractions(Context context) {

        this.attractions.clear();

        String jsonString = getJsonStringFromAssetWithName(context, "attractions");

        if (jsonString != null) {

            try {
                JSONArray jsonData = new JSONArray(jsonString);

                for (int index = 0; index < jsonData.length(); index++) {
                    JSONObject jsonDataItem = jsonData.getJSONObject(index);
                    Attraction dataItem = new Attraction(jsonDataItem);
                    this.attractions.add(dataItem);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }

    private void initializeProgram(Context context) {

        this.program.clear();

        String jsonString = getJsonStringFromAssetWithName(context, "program");

        if (jsonString != null) {

            try {
                JSONArray jsonData = new JSONArray(jsonString);

                for (int index = 0; index < jsonData.length(); index++) {
                    JSONObject jsonDataItem = jsonData.getJSONObject(index);
                    Program dataItem = new Program(context, jsonDataItem);
                    this.program.add(dataItem);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    private void initializeStatistics(Context context) {

        this.statistics.clear();

        String jsonFileData = getJsonStringFromAssetWithName(context, "statistics");

        if (jsonFileData != null) {

            try {
                JSONArray jsonData = new JSONArray(jsonFileData);

                for (int index = 0; index < jsonData.length(); index++) {
                    JSONObject jsonDataItem = jsonData.getJSONObject(index);
                    Statistics dataItem = new Statistics(jsonDataItem);
                    this.statistics.add(dataItem);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    private void initializeDictionary(Context context) {

        this.dictionary.clear();

        String jsonFileData = getJsonStringFromAssetWithName(context, "dictionary");

        if (jsonFileData != null) {

            try {
                JSONArray jsonData = new JSONArray(jsonFileData);

                for (int index = 0; index < jsonData.length(); index++) {
                    // Dictionary entries are plain strings, not objects, and each is turned into a
                    // Translation with the Context.
                    String jsonDataItem = jsonData.getString(index);
                    Translation dataItem = new Translation(context, jsonDataItem);
                    this.dictionary.add(dataItem);
                }

                // Sort alphabetically
                Collections.sort(this.dictionary, new Comparator<Translation>() {

                    public int compare(Translation t1, Translation t2) {

                        // Comparison is case-insensitive via lowercasing, so "apple" sorts before
                        // "Banana"; a plain compareTo would put "Banana" first because 'B' is
                        // below 'a'. The sort is skipped if any entry failed to parse.
                        return t1.getTranslatedString().toLowerCase().compareTo(t2.getTranslatedString().toLowerCase());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    private void initializeBarometer(Context context) {

        this.barometer.clear();

        String jsonFileData = getJsonStringFromAssetWithName(context, "barometer");

        if (jsonFileData != null) {

            try {
                JSONArray jsonData = new JSONArray(jsonFileData);

                for (int index = 0; index < jsonData.length(); index++) {
                    JSONObject jsonDataItem = jsonData.getJSONObject(index);
                    BarometerDay dataItem = new BarometerDay(jsonDataItem);
                    this.barometer.add(dataItem);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    private void initializePhoneNumbers(Context context) {

        this.phoneNumbers.clear();

        String jsonFileData = getJsonStringFromAssetWithName(context, "phoneNumbers");

        if (jsonFileData != null) {

            try {
                JSONArray jsonData = new JSONArray(jsonFileData);

                for (int index = 0; index < jsonData.length(); index++) {
                    JSONObject jsonDataItem = jsonData.getJSONObject(index);
                    PhoneNumber dataItem = new PhoneNumber(context, jsonDataItem);
                    this.phoneNumbers.add(dataItem);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    private void initializePublicTransport(Context context) {

        this.publicTransport.clear();

        // The asset is named "transport", not after the field.
        String jsonFileData = getJsonStringFromAssetWithName(context, "transport");

        if (jsonFileData != null) {

            try {
                JSONArray jsonData = new JSONArray(jsonFileData);

                for (int index = 0; index < jsonData.length(); index++) {
                    JSONObject jsonDataItem = jsonData.getJSONObject(index);
                    PublicTransport dataItem = new PublicTransport(jsonDataItem);
                    this.publicTransport.add(dataItem);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    private void initializeServices(Context context) {

        this.services.clear();

        String jsonFileData = getJsonStringFromAssetWithName(context, "services");

        if (jsonFileData != null) {

            try {
                JSONArray jsonData = new JSONArray(jsonFileData);

                for (int index = 0; index < jsonData.length(); index++) {
                    JSONObject jsonDataItem = jsonData.getJSONObject(index);
                    Service dataItem = new Service(context, jsonDataItem);
                    this.services.add(dataItem);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    private void initializeArrival(Context context) {

        // Resetting first means a missing or broken asset leaves an empty default Arrival, never
        // stale data or null.
        this.arrival = new Arrival();

        String jsonFileData = getJsonStringFromAssetWithName(context, "arrival");

        if (jsonFileData != null) {

            try {
                // This asset is a single JSON object rather than an array.
                JSONObject jsonData = new JSONObject(jsonFileData);
                this.arrival = new Arrival(context, jsonData);

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    private void initializeFrequentlyAskedQuestions(Context context) {

        this.frequentlyAskedQuestions.clear();

        // Indices 0, 1, 2 and so on are tried until a lookup fails; Integer.MAX_VALUE only bounds
        // the loop.
        for (int index = 0; index < Integer.MAX_VALUE; index++) {

            String titleString = String.format(Locale.getDefault(), "faq_title_%s", index);
            String textString = String.format(Locale.getDefault(), "faq_text_%s", index);

            try {
                // getIdentifier returns 0 when no string has that name, and getString(0) then
                // throws Resources.NotFoundException, which ends the loop.
                int titleStringResource = context.getResources().getIdentifier(titleString, "string", context.getPackageName());
                int textStringResource = context.getResources().getIdentifier(textString, "string", context.getPackageName());

                String title = context.getResources().getString(titleStringResource);
                String text = context.getResources().getString(textStringResource);

                FrequentlyAskedQuestion faq = new FrequentlyAskedQuestion(title, text);
                this.frequentlyAskedQuestions.add(faq);

            } catch (Resources.NotFoundException notFoundException) {

                // FAQ strings must be numbered consecutively from faq_title_0 and faq_text_0. A
                // gap, or a title without its text, hides every entry after it.
                break;
            }

        }
    }

    private void initializeAfterWiesnEvents(Context context) {

        this.afterWiesnEvents.clear();

        String jsonFileData = getJsonStringFromAssetWithName(context, "afterWiesn");

        if (jsonFileData != null) {

            try {
                JSONArray jsonData = new JSONArray(jsonFileData);

                for (int index = 0; index < jsonData.length(); index++) {
                    JSONObject jsonDataItem = jsonData.getJSONObject(index);
                    AfterWiesnEvent dataItem = new AfterWiesnEvent(context, jsonDataItem);
                    this.afterWiesnEvents.add(dataItem);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    private void initializeFenceEntrances(Context context) {

        this.fenceEntrances.clear();

        String jsonFileData = getJsonStringFromAssetWithName(context, "fenceEntrances");

        if (jsonFileData != null) {

            try {
                JSONArray jsonData = new JSONArray(jsonFileData);

                for (int index = 0; index < jsonData.length(); index++) {
                    JSONObject jsonDataItem = jsonData.getJSONObject(index);
                    FenceEntrance dataItem = new FenceEntrance(context, jsonDataItem);
                    this.fenceEntrances.add(dataItem);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    private void initializeFence(Context context) {

        // Reset to an empty Fence so a failed load never leaves stale data.
        this.fence = new Fence();

        String jsonFileData = getJsonStringFromAssetWithName(context, "fence");

        if (jsonFileData != null) {

            try {
                // The whole array goes to one Fence constructor instead of being split into items.
                JSONArray jsonData = new JSONArray(jsonFileData);
                this.fence = new Fence(jsonData);

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    private void initializePictureCredits(Context context) {

        this.pictureCredits.clear();

        String jsonFileData = getJsonStringFromAssetWithName(context, "pictureCredits");

        if (jsonFileData != null) {

            try {
                JSONArray jsonData = new JSONArray(jsonFileData);

                for (int index = 0; index < jsonData.length(); index++) {
                    JSONObject jsonDataItem = jsonData.getJSONObject(index);
                    PictureCredits dataItem = new PictureCredits(jsonDataItem);
                    this.pictureCredits.add(dataItem);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    private void initializeOideWiesn(Context context) {

        // Same reset-then-load pattern as the fence, with the whole array passed to one OideWiesn.
        this.oideWiesn = new OideWiesn();

        String jsonFileData = getJsonStringFromAssetWithName(context, "oideWiesn");

        if (jsonFileData != null) {

            try {
                JSONArray jsonData = new JSONArray(jsonFileData);
                this.oideWiesn = new OideWiesn(jsonData);

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    //endregion

    //region Getters

    public List<Tent> getTents() {
        // Returns the shared list itself, so a caller that modifies it changes the data every
        // other screen sees.
        return this.tents;
    }

    public List<SmallTent> getSmallTents() {
        return this.smallTents;
    }

    public List<Attraction> getAttractions() {
        return this.attractions;
    }

    public List<Program> getProgram() {
        return this.program;
    }

    public List<Statistics> getStatistics() {
        return this.statistics;
    }

    public List<Translation> getDictionary() {
        return this.dictionary;
    }

    public List<BarometerDay> getBarometer() {
        return this.barometer;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return this.phoneNumbers;
    }

    public List<PublicTransport> getPublicTransport() {
        return this.publicTransport;
    }

    public List<Service> getServices() {
        return this.services;
    }

    /**
     * Returns the object currently held; after a reinitialization a different object is returned.
     */
    public Arrival getArrival() {
        return this.arrival;
    }

    public List<FrequentlyAskedQuestion> getFrequentlyAskedQuestions() {
        return this.frequentlyAskedQuestions;
    }

    public List<AfterWiesnEvent> getAfterWiesnEvents() {
        return this.afterWiesnEvents;
    }

    public List<FenceEntrance> getFenceEntrances() { return this.fenceEntrances; }

    public Fence getFence() { return this.fence; }

    public List<PictureCredits> getPictureCredits() {
        return pictureCredits;
    }

    public OideWiesn getOideWiesn() {
        return oideWiesn;
    }

    //endregion

}
