/*
 * Overrides getLivestreamUrl of LivestreamActivity to return one fixed HLS playlist (.m3u8)
 * address.
 */
package de.dorlator.wiesnapp.service.content.livecam.activities;

public class LivestreamBavariaActivity extends LivestreamActivity {

    @Override
    protected String getLivestreamUrl() {
        return "https://stream.livespotting.tv/windit-edge/vv22_720p.stream/.m3u8";
    }
}
