/*
 * Chooses its stream by overriding getLivestreamUrl with a constant HLS playlist address; nothing
 * else differs.
 */
package de.dorlator.wiesnapp.service.content.livecam.activities;

public class LivestreamSchaustellerstrasseActivity extends LivestreamActivity {

    @Override
    protected String getLivestreamUrl() {
        return "https://stream.livespotting.tv/windit-edge/LS_3553a_720p.stream/.m3u8";
    }
}
