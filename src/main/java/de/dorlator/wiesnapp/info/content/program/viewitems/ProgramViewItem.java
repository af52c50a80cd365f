/*
 * Turns one Program into display strings for a list row: a full date title, a short weekday and a
 * day of month. Each getter builds its own SimpleDateFormat with the default locale. Each also
 * pins the time zone to GMT+2, so the shown times do not follow the device's zone.
 */
package de.dorlator.wiesnapp.info.content.program.viewitems;

import de.dorlator.wiesnapp.core.models.data.Program;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class ProgramViewItem {
    private Program program;

    public ProgramViewItem(Program program) {
        this.program = program;
    }

    /**
     * Gives a long weekday name, date and start time. When an end date exists, only its time is
     * appended, as in "... 18:00 - 23:00", even if the end equals the start.
     */
    public String getTitle() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, dd.MM.yy HH:mm", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+2"));
        String title = simpleDateFormat.format(program.getDate());
        if (program.getEndDate() != null) {
            // Reusing the formatter keeps the GMT+2 zone set above for the end time.
            simpleDateFormat.applyPattern("HH:mm");
            title = String.format(Locale.getDefault(),"%s - %s", title, simpleDateFormat.format(program.getEndDate()));
        }

        return title;
    }

    public String getText() {
        return program.getText();
    }

    public String getWeekday() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+2"));
        return simpleDateFormat.format(program.getDate());
    }

    public String getDayOfMonth() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+2"));
        return simpleDateFormat.format(program.getDate());
    }

    /**
     * Exposes the raw Program so the adapter can read its start and end dates for the calendar
     * intent.
     */
    public Program getProgram() {
        return program;
    }
}
