/*
 * Bitrate choices, each pairing a key with a label; ABR's label is "auto", and the others run from
 * 3Mbps down to 192kbps.
 */
package app.mvvm.view;

public enum VideoBitrate {
    ABR("abr", "auto"),
    SUPER_HIGH("super_high", "3Mbps"),
    HIGH("high", "2Mbps"),
    NORMAL("normal", "1Mbps"),
    LOW("low", "384kbps"),
    SUPER_LOW("super_low", "192kbps"),
    ;

    public final String text;
    public final String bitrate;
    private VideoBitrate(final String text, final String bitrate) {
        this.text = text;
        this.bitrate = bitrate;
    }
}
