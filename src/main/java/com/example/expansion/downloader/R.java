package com.example.expansion.downloader;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=2130837632;
        public static final int notify_panel_notification_icon_bg=2130837690;
    }
    public static final class id {
        public static final int appIcon=2131362215;
        public static final int approveCellular=2131361851;
        public static final int buttonRow=2131361854;
        public static final int cancelButton=2131361850;
        public static final int description=2131362220;
        public static final int downloaderDashboard=2131361843;
        public static final int notificationLayout=2131362214;
        public static final int pauseButton=2131361849;
        public static final int progressAsFraction=2131361844;
        public static final int progressAsPercentage=2131361845;
        public static final int progressAverageSpeed=2131361847;
        public static final int progressBar=2131361846;
        public static final int progressTimeRemaining=2131361848;
        public static final int progress_bar=2131361877;
        public static final int progress_bar_frame=2131362219;
        public static final int progress_text=2131362216;
        public static final int resumeOverCellular=2131361855;
        public static final int statusText=2131361842;
        public static final int textPausedParagraph1=2131361852;
        public static final int textPausedParagraph2=2131361853;
        public static final int time_remaining=2131362218;
        public static final int title=2131362217;
        public static final int wifiSettingsButton=2131361856;
    }
    public static final class layout {
        public static final int downloader=2130903047;
        public static final int status_bar_ongoing_event_progress_bar=2130903074;
    }
    public static final class string {
        public static final int app_name=2131099671;
        public static final int kilobytes_per_second=2131099668;
        public static final int notification_download_complete=2131099648;
        public static final int notification_download_failed=2131099649;
        public static final int state_completed=2131099655;
        public static final int state_connecting=2131099653;
        public static final int state_downloading=2131099654;
        public static final int state_failed=2131099667;
        public static final int state_failed_cancelled=2131099666;
        public static final int state_failed_fetching_url=2131099664;
        public static final int state_failed_sdcard_full=2131099665;
        public static final int state_failed_unlicensed=2131099663;
        public static final int state_fetching_url=2131099652;
        public static final int state_idle=2131099651;
        public static final int state_paused_by_request=2131099658;
        public static final int state_paused_network_setup_failure=2131099657;
        public static final int state_paused_network_unavailable=2131099656;
        public static final int state_paused_roaming=2131099661;
        public static final int state_paused_sdcard_unavailable=2131099662;
        public static final int state_paused_wifi_disabled=2131099660;
        public static final int state_paused_wifi_unavailable=2131099659;
        public static final int state_unknown=2131099650;
        public static final int text_button_cancel=2131099681;
        public static final int text_button_cancel_verify=2131099682;
        public static final int text_button_pause=2131099679;
        public static final int text_button_resume=2131099680;
        public static final int text_button_resume_cellular=2131099674;
        public static final int text_button_wifi_settings=2131099675;
        public static final int text_paused_cellular=2131099672;
        public static final int text_paused_cellular_2=2131099673;
        public static final int text_validation_complete=2131099677;
        public static final int text_validation_failed=2131099678;
        public static final int text_verifying_download=2131099676;
        public static final int time_remaining=2131099669;
        public static final int time_remaining_notification=2131099670;
    }
    public static final class style {
        public static final int ButtonBackground=2131165187;
        public static final int NotificationText=2131165184;
        public static final int NotificationTextSecondary=2131165188;
        public static final int NotificationTextShadow=2131165185;
        public static final int NotificationTitle=2131165186;
    }
}
