package de.dorlator.wiesnapp.main.legalinformation.helper;

import android.support.annotation.NonNull;

import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.PictureCredits;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LegalInformationHelper {

    @NonNull
    public static String getPictureCredits() {
        List<PictureCredits> pictureCredits = DataManager.getInstance().getPictureCredits();
        // Collections.sort reorders the returned list itself rather than a copy.
        Collections.sort(pictureCredits, new Comparator<PictureCredits>() {
            @Override
            public int compare(PictureCredits lhs, PictureCredits rhs) {
                // Both names are lowercased before comparing, so "b.jpg" and "A.jpg" sort as
                // "A.jpg", "b.jpg" instead of putting uppercase names first.
                return lhs.getPicture().toLowerCase().compareTo(rhs.getPicture().toLowerCase());
            }
        });

        StringBuilder pictureCreditsBuilder = new StringBuilder();
        for (int i = 0; i < pictureCredits.size(); i++) {
            PictureCredits item = pictureCredits.get(i);
            String line = String.format(Locale.getDefault(), "%s: %s", item.getPicture(), item.getCopyright());
            pictureCreditsBuilder.append(line);
            // No separator follows the last entry. Two credits give "A: x\nB: y", and an empty
            // list gives an empty string.
            if (i != (pictureCredits.size() -1)) {
                pictureCreditsBuilder.append("\n");
            }
        }

        return pictureCreditsBuilder.toString();
    }
}
