/*
 * Holds the integer resource identifiers as compile-time constants in a final class with a private
 * constructor; callers read these seven fields statically by name.
 */
package com.edu.classroom.medialibrary;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int cancel_button_image_alpha = 2131361797;
    public static final int config_tooltipAnimTime = 2131361798;
    public static final int exo_media_button_opacity_percentage_disabled = 2131361801;
    public static final int exo_media_button_opacity_percentage_enabled = 2131361802;
    public static final int status_bar_notification_info_maxnum = 2131361815;

    /**
     * Private, so the class is never instantiated.
     */
    private R$integer() {
    }
}
