package br.com.welvito.radio;

public final class R {

    private R() {
    }

    public static final class color {

        public static int black = 2131034145;

        public static int purple_200 = 2131034842;

        public static int purple_500 = 2131034843;

        public static int purple_700 = 2131034844;

        public static int teal_200 = 2131034857;

        public static int teal_700 = 2131034858;

        public static int white = 2131034861;

        private color() {
        }
    }

    public static final class drawable {

        public static int bg_header_gradient = 2131165306;

        public static int bg_neon_card = 2131165307;

        public static int bg_neon_card_cyan = 2131165308;

        public static int bg_player_bar = 2131165309;

        public static int ic_launcher_background = 2131165333;

        public static int ic_launcher_foreground = 2131165334;

        public static int ic_launcher_neon_background = 2131165335;

        public static int ic_launcher_neon_foreground = 2131165336;

        public static int photo_4958796423822511086_y = 2131165417;

        public static int scrim_bottom = 2131165418;

        private drawable() {
        }
    }

    public static final class font {

        public static int dancing_script = 2131230720;

        private font() {
        }
    }

    public static final class id {

        public static int contentContainer = 2131296366;

        public static int coverArtImage = 2131296372;

        public static int currentArtistText = 2131296374;

        public static int currentSongText = 2131296375;

        public static int eqBarsLeft = 2131296415;

        public static int eqBarsRight = 2131296416;

        public static int historyText = 2131296446;

        public static int liveContainer = 2131296474;

        public static int logoImage = 2131296475;

        public static int mainContent = 2131296477;

        public static int newsButton = 2131296544;

        public static int playPauseButton = 2131296581;

        public static int playerBar = 2131296582;

        public static int programCoverImage = 2131296586;

        public static int programDivider = 2131296587;

        public static int programLocutorText = 2131296588;

        public static int programNameText = 2131296589;

        public static int programRow = 2131296590;

        public static int rootContainer = 2131296602;

        public static int sectionTitleText = 2131296625;

        public static int settingsButton = 2131296629;

        public static int siteButton = 2131296635;

        public static int top50Button = 2131296699;

        public static int volumeSeekBar = 2131296722;

        private id() {
        }
    }

    public static final class layout {

        public static int activity_main = 2131492892;

        private layout() {
        }
    }

    public static final class mipmap {

        public static int ic_launcher = 2131623936;

        public static int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {

        public static int alarm = 2131755035;

        public static int app_name = 2131755037;

        public static int artist_placeholder = 2131755039;

        public static int cover_art = 2131755057;

        public static int equalizer = 2131755058;

        public static int feature_coming_soon = 2131755073;

        public static int future_features_title = 2131755074;

        public static int history_placeholder = 2131755076;

        public static int loading_news = 2131755079;

        public static int logo_text = 2131755080;

        public static int native_content_placeholder = 2131755181;

        public static int news = 2131755182;

        public static int news_error = 2131755183;

        public static int now_playing_label = 2131755184;

        public static int open_news = 2131755185;

        public static int pause = 2131755191;

        public static int play = 2131755192;

        public static int radio_connecting = 2131755193;

        public static int radio_notification_channel = 2131755194;

        public static int radio_playing = 2131755195;

        public static int radio_reconnect_failed = 2131755196;

        public static int radio_reconnecting = 2131755197;

        public static int recent_history_label = 2131755198;

        public static int send_message = 2131755203;

        public static int settings = 2131755204;

        public static int settings_icon = 2131755205;

        public static int site_label = 2131755208;

        public static int site_tab = 2131755209;

        public static int song_placeholder = 2131755210;

        public static int stop = 2131755212;

        public static int top_50 = 2131755213;

        public static int volume = 2131755214;

        private string() {
        }
    }

    public static final class style {

        public static int Theme_MyApplication = 2131821169;

        private style() {
        }
    }

    public static final class xml {

        public static int backup_rules = 2131951616;

        public static int data_extraction_rules = 2131951617;

        private xml() {
        }
    }
}
