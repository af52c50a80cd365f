/*
 * Overrides getLivestreamUrl to return a constant HLS playlist address; the subclass changes
 * nothing else.
 */
package de.dorlator.wiesnapp.service.content.livecam.activities;

public class LivestreamLoewenbraeuActivity extends LivestreamActivity {

    @Override
    protected String getLivestreamUrl() {
        return "https://stream.livespotting.tv/windit-edge/LS_a74ba_720p.stream/.m3u8";
    }
}
