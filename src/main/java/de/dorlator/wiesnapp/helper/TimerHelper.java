/*
 * Drives a once-per-second title update relative to two fixed festival times. A java.util.Timer
 * ticks on its own thread and posts a Runnable to a Handler, so the listener is called on the
 * thread that built the helper. Each tick computes seconds until the start and chooses one of four
 * texts: a formatted countdown before the start, then three fixed strings for during the event,
 * after its end, and more than 14 days after its end. The timer stops itself only in the last
 * case; otherwise the owner must call cancel().
 */
package de.dorlator.wiesnapp.helper;

import android.os.Handler;
import android.support.annotation.NonNull;

import de.dorlator.wiesnapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class TimerHelper {
    private TimerHelperListener listener;

    private Date wiesnStartDate;
    private Date wiesnEndDate;

    private Timer timer;

    /**
     * Created with no Looper argument, so it binds to the constructing thread's Looper;
     * construction must happen on a thread that has one, such as the main thread.
     */
    private Handler handler = new Handler();

    private Runnable mUpdateTimeTask = new Runnable()
    {
        public void run()
        {
            try {
                // Start minus end, so this is negative: minus the event length in seconds. A diff
                // below it means now is past the end.
                long wiesnDuration = TimeUnit.MILLISECONDS.toSeconds(wiesnStartDate.getTime() - wiesnEndDate.getTime());
                // Seconds from now until the start; positive before it, negative once it has
                // passed.
                long diff = TimeUnit.MILLISECONDS.toSeconds(wiesnStartDate.getTime() - new Date().getTime());

                // From the start until the end, diff lies between wiesnDuration and 1 and falls to
                // the last branch.
                if (diff > 1L)
                {
                    // Example: diff 93784 gives 1 day, leaving 7384; 2 hours, leaving 184; 3
                    // minutes and 4 seconds.
                    long days = diff / (24 * 60 * 60);
                    diff -= days * (24 * 60 * 60);
                    long hours = diff / (60 * 60);
                    diff -= hours * (60 * 60);
                    long minutes = diff / 60;
                    diff -= minutes * 60;
                    long seconds = diff;

                    listener.updateTitle(String.format(Locale.getDefault(), listener.getContext().getResources().getString(R.string.countdown_format), days, hours, minutes, seconds));
                }
                else if (diff < wiesnDuration - 14 * (24 * 60 * 60))   // more than 2 weeks after Wiesn end
                {
                    // Of the ticks, only this branch stops the timer.
                    timer.cancel();
                    listener.updateTitle(listener.getContext().getString(R.string.countdown_wiesn));
                }
                else if (diff < wiesnDuration) // after Wiesn end
                {
                    listener.updateTitle(listener.getContext().getString(R.string.countdown_reached));
                }
                else
                {
                    listener.updateTitle(listener.getContext().getString(R.string.countdown_over));
                }
            }
            catch (NullPointerException e)
            {
                // Reached when a date failed to parse and is null; the tick then updates nothing.
                e.printStackTrace();
            }
        }
    };

    public TimerHelper(@NonNull TimerHelperListener listener)
    {
        this.listener = listener;

        try
        {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMAN);
            // Both times are read as GMT+2 regardless of device zone.
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+2"));
            wiesnStartDate = formatter.parse("2017-09-16 12:00:00");
            wiesnEndDate= formatter.parse("2017-10-03 23:30:00");
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        // Scheduled last, so the dates are parsed before the first tick runs.
        timer = new Timer();
        // Delay 0 makes the first tick immediate; after that it repeats every 1000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run()
            {
                handler.post(mUpdateTimeTask);
            }
        }, 0, 1000);
    }

    /**
     * Stops the ticks for good, e.g. when the owning screen is destroyed.
     */
    public void cancel()
    {
        timer.cancel();
        // Drops a tick that was already posted but has not run yet, which timer.cancel alone
        // cannot stop.
        handler.removeCallbacks(mUpdateTimeTask);
    }
}
