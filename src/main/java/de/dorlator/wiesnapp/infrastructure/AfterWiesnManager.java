/*
 * Keeps after-event metadata in SettingsManager up to date by fetching it from DynamoDB at most
 * once per twelve-hour interval. syncAfterWiesnMetaData returns a Bolts task that resolves to
 * SKIPPED when offline, when a sync is already running or when the last sync is recent. Otherwise
 * it fetches, stores each entry under its event id, records the sync time and resolves to FINISHED
 * or FAILED. The syncRunning flag is the state shared between the caller and the continuation.
 * Lookups by event only see what an earlier sync stored.
 */
package de.dorlator.wiesnapp.infrastructure;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import de.dorlator.wiesnapp.core.infrastructure.SettingsManager;
import de.dorlator.wiesnapp.core.models.aws.AWSAfterWiesnEventMetaData;
import de.dorlator.wiesnapp.core.models.data.AfterWiesnEvent;
import de.dorlator.wiesnapp.core.models.data.AfterWiesnEventMetaData;
import de.dorlator.wiesnapp.infrastructure.aws.AWSDynamoDBManager;
import de.dorlator.wiesnapp.infrastructure.reachability.ReachabilityMonitor;

import java.util.Date;
import java.util.List;

public class AfterWiesnManager {

    // region Class properties

    private static AfterWiesnManager mInstance = null;

    /**
     * 60 * 12 = 720 minutes, which is twelve hours between syncs.
     */
    private final double syncIntervalInMinutes = 60 * 12;
    /**
     * Set just before the fetch and cleared in the continuation's finally block, so calls made
     * during a fetch resolve to SKIPPED.
     */
    private boolean syncRunning = false;

    // endregion


    // region Constructors

    public AfterWiesnManager() {

    }

    public static AfterWiesnManager getInstance() {
        if (mInstance == null) {
            mInstance = new AfterWiesnManager();
        }

        return mInstance;
    }

    // endregion


    // region Public methods

    public Task<DataSyncResult> syncAfterWiesnMetaData() {
        final TaskCompletionSource<DataSyncResult> completionSource = new TaskCompletionSource<>();

        boolean skipSyc = false;
        if (!ReachabilityMonitor.getInstance().isConnected()) {
            skipSyc = true;
        }

        if (syncRunning) {
            skipSyc = true;
        }

        if (skipSyc) {
            completionSource.setResult(DataSyncResult.SKIPPED);

        } else {
            Date lastSyncDate = SettingsManager.getInstance().getAfterWiesnMetaDataLastSyncDate();
            // lastSyncDate minus now is negative for past dates, and the sync runs when it is
            // below minus the interval. A sync 13 hours ago gives -46,800,000, which is below
            // -43,200,000, so it runs; a sync 11 hours ago is skipped.
            if (lastSyncDate == null || lastSyncDate.getTime() - System.currentTimeMillis() < -(syncIntervalInMinutes * 60 * 1000)) {
                // Taken before the fetch, so the stored date marks when the request started.
                final Date syncDate = new Date(System.currentTimeMillis());

                syncRunning = true;
                AWSDynamoDBManager.getInstance().getAfterWiesnEventMetaData().continueWith(new Continuation<List<AWSAfterWiesnEventMetaData>, Object>() {
                    @Override
                    public Object then(Task<List<AWSAfterWiesnEventMetaData>> task) throws Exception {
                        try {
                            List<AWSAfterWiesnEventMetaData> events = task.getResult();

                            // A cancelled or faulted fetch, or a null list, counts as FAILED and
                            // stores nothing.
                            if (events == null || task.isCancelled() || task.isFaulted()) {
                                completionSource.setResult(DataSyncResult.FAILED);

                            } else {
                                for (int x = 0; x < events.size(); x++) {
                                    AWSAfterWiesnEventMetaData eventMetaData = events.get(x);
                                    AfterWiesnEventMetaData event = new AfterWiesnEventMetaData(eventMetaData);
                                    SettingsManager.getInstance().setAfterWiesnMetaDataForEventId(event.getEventId(), event);
                                }

                                // Written only after every entry is stored, so a failure midway
                                // keeps the old date and the next call retries.
                                SettingsManager.getInstance().setAfterWiesnMetaDataLastSyncDate(syncDate);
                                completionSource.setResult(DataSyncResult.FINISHED);
                            }

                        } catch (Exception e) {
                            // A failure while storing fails the sync, so that its callers are
                            // answered.
                            e.printStackTrace();
                            // trySetResult does not throw if the source was already completed
                            // above.
                            completionSource.trySetResult(DataSyncResult.FAILED);
                        } finally {
                            syncRunning = false;
                        }

                        return null;
                    }
                });

            } else {
                completionSource.setResult(DataSyncResult.SKIPPED);
            }
        }

        return completionSource.getTask();
    }

    /**
     * Clearing the date makes the interval check pass. The sync still skips when offline or
     * already running, and the returned task is dropped.
     */
    public void forceAfterWiesnMetaDataSync() {
        SettingsManager.getInstance().setAfterWiesnMetaDataLastSyncDate(null);
        syncAfterWiesnMetaData();
    }

    public AfterWiesnEventMetaData getAfterWiesnMetaDataForEvent(AfterWiesnEvent event) {
        return SettingsManager.getInstance().getAfterWiesnMetaDataForEventId(event.getId());
    }

    // endregion

}
