/*
 * Maps 773 names to int values that run without a gap from 2131361792 to 2131362564, one value per
 * name, so no two names share a number. The names are listed in character-code order (digits
 * before upper-case letters, upper-case before underscore, underscore before lower-case), and each
 * value is one more than the value listed above it, so listing order and numeric order agree.
 * Every field is a static final int set from a literal, which makes it a compile-time constant. It
 * can serve as a switch case label, and classes that use it get the number compiled into them, so
 * a changed value reaches them only after they are recompiled. The class declares no methods and
 * no mutable state.
 */
package app;

/**
 * Declared final, so it can't be subclassed. Every member is a public static constant, so callers
 * read them as ResourceIds.name without creating an instance.
 */
public final class ResourceIds {
    /**
     * This is the base of the sequence, at offset 0. A constant's position in the listing is its
     * value minus 2131361792, so BOTTOM_END (2131361793) is at position 1 and Wave (2131361821) is
     * at position 29.
     */
    public static final int ALT = 2131361792;

    public static final int BOTTOM_END = 2131361793;

    public static final int BOTTOM_START = 2131361794;

    /**
     * The all-caps names ALT, CTRL, FUNCTION, META, SHIFT and SYM do not form a contiguous block,
     * because alphabetical order places other names between them. CTRL is 2131361795 while
     * FUNCTION is 2131361802, seven apart, and SHIFT and SYM sit at 2131361815 and 2131361816.
     * Code that needs to know whether a value belongs to this set must compare against each name;
     * a range check would not work.
     */
    public static final int CTRL = 2131361795;

    /**
     * CW270 sorts before CW90 because names compare character by character and '2' precedes '9'.
     * CW270 therefore gets the lower value, 2131361796, and CW90 gets 2131361797. The digits
     * inside a name have no bearing on its numeric value.
     */
    public static final int CW270 = 2131361796;

    public static final int CW90 = 2131361797;

    /**
     * ChasingDots sorts after CW90 because upper-case 'W' (code 87) precedes lower-case 'h' (code
     * 104). The same rule places ThreeBounce after TOP_START further down.
     */
    public static final int ChasingDots = 2131361798;

    public static final int Circle = 2131361799;

    public static final int CubeGrid = 2131361800;

    public static final int DoubleBounce = 2131361801;

    public static final int FUNCTION = 2131361802;

    public static final int FadingCircle = 2131361803;

    public static final int FoldingCube = 2131361804;

    public static final int META = 2131361805;

    /**
     * When one name is a prefix of another, the shorter name sorts first. MultiplePulse
     * (2131361806) therefore precedes MultiplePulseRing (2131361807), just as Pulse (2131361808)
     * precedes PulseRing (2131361809).
     */
    public static final int MultiplePulse = 2131361806;

    public static final int MultiplePulseRing = 2131361807;

    public static final int Pulse = 2131361808;

    public static final int PulseRing = 2131361809;

    /**
     * RadioButton1 (2131361810), RadioButtoni2 (2131361811) and RadioGroup (2131361812) sit next
     * to one another and form a run of three consecutive values.
     */
    public static final int RadioButton1 = 2131361810;

    public static final int RadioButtoni2 = 2131361811;

    public static final int RadioGroup = 2131361812;

    public static final int RotatingCircle = 2131361813;

    public static final int RotatingPlane = 2131361814;

    public static final int SHIFT = 2131361815;

    public static final int SYM = 2131361816;

    /**
     * TOP_END (2131361817) precedes TOP_START (2131361818) because 'E' sorts before 'S'.
     * BOTTOM_END (2131361793) and BOTTOM_START (2131361794) follow the same pattern, so each END
     * value is one below its START partner.
     */
    public static final int TOP_END = 2131361817;

    public static final int TOP_START = 2131361818;

    public static final int ThreeBounce = 2131361819;

    public static final int WanderingCubes = 2131361820;

    /**
     * Wave (2131361821) is the last of the 30 names that begin with an upper-case letter. Every
     * name from the next line on begins lower-case, and those names hold the values 2131361822
     * through 2131362564.
     */
    public static final int Wave = 2131361821;

    /**
     * This name sorts ahead of the custom-action block because, after the shared accessibility_
     * prefix, 'a' in action precedes 'c' in custom.
     */
    public static final int accessibility_action_clickable_span = 2131361822;

    /**
     * The 32 accessibility_custom_action_N constants, with N from 0 to 31, span 2131361823 to
     * 2131361854, but they are ordered by the text of N: 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31,
     * then 4 to 9. The id for N is therefore not this value plus N. For example, 2131361823 + 2 =
     * 2131361825, which is accessibility_custom_action_10. Mapping N to an id needs a table or a
     * switch over these names.
     */
    public static final int accessibility_custom_action_0 = 2131361823;

    public static final int accessibility_custom_action_1 = 2131361824;

    public static final int accessibility_custom_action_10 = 2131361825;

    public static final int accessibility_custom_action_11 = 2131361826;

    public static final int accessibility_custom_action_12 = 2131361827;

    public static final int accessibility_custom_action_13 = 2131361828;

    public static final int accessibility_custom_action_14 = 2131361829;

    public static final int accessibility_custom_action_15 = 2131361830;

    public static final int accessibility_custom_action_16 = 2131361831;

    public static final int accessibility_custom_action_17 = 2131361832;

    public static final int accessibility_custom_action_18 = 2131361833;

    public static final int accessibility_custom_action_19 = 2131361834;

    /**
     * This value is eleven above accessibility_custom_action_1 (2131361824), because the ten names
     * ending in _10 through _19 sort between the two.
     */
    public static final int accessibility_custom_action_2 = 2131361835;

    public static final int accessibility_custom_action_20 = 2131361836;

    public static final int accessibility_custom_action_21 = 2131361837;

    public static final int accessibility_custom_action_22 = 2131361838;

    public static final int accessibility_custom_action_23 = 2131361839;

    public static final int accessibility_custom_action_24 = 2131361840;

    public static final int accessibility_custom_action_25 = 2131361841;

    public static final int accessibility_custom_action_26 = 2131361842;

    public static final int accessibility_custom_action_27 = 2131361843;

    public static final int accessibility_custom_action_28 = 2131361844;

    public static final int accessibility_custom_action_29 = 2131361845;

    public static final int accessibility_custom_action_3 = 2131361846;

    public static final int accessibility_custom_action_30 = 2131361847;

    public static final int accessibility_custom_action_31 = 2131361848;

    /**
     * From _4 (2131361849) to _9 (2131361854), the suffix and the value rise together again, so
     * within that stretch the value equals 2131361845 + N. Just before this point, _3 (2131361846)
     * sorts after _29 and ahead of _30 and _31.
     */
    public static final int accessibility_custom_action_4 = 2131361849;

    public static final int accessibility_custom_action_5 = 2131361850;

    public static final int accessibility_custom_action_6 = 2131361851;

    public static final int accessibility_custom_action_7 = 2131361852;

    public static final int accessibility_custom_action_8 = 2131361853;

    public static final int accessibility_custom_action_9 = 2131361854;

    /**
     * Digit '0' (48) sorts below underscore (95), so action0 (2131361855) precedes action_bar
     * (2131361856). The name actions (2131361873) ends in 's' (115), which places it after every
     * action_ name.
     */
    public static final int action0 = 2131361855;

    public static final int action_bar = 2131361856;

    public static final int action_bar_activity_content = 2131361857;

    public static final int action_bar_container = 2131361858;

    public static final int action_bar_root = 2131361859;

    public static final int action_bar_spinner = 2131361860;

    public static final int action_bar_subtitle = 2131361861;

    public static final int action_bar_title = 2131361862;

    public static final int action_container = 2131361863;

    public static final int action_context_bar = 2131361864;

    public static final int action_divider = 2131361865;

    public static final int action_image = 2131361866;

    public static final int action_menu_divider = 2131361867;

    public static final int action_menu_presenter = 2131361868;

    public static final int action_mode_bar = 2131361869;

    public static final int action_mode_bar_stub = 2131361870;

    public static final int action_mode_close_button = 2131361871;

    public static final int action_text = 2131361872;

    public static final int actions = 2131361873;

    public static final int activity_chooser_view_content = 2131361874;

    /**
     * Upper-case 'V' (86) sorts below '_' (95), so adView and adViewContainer come before
     * ad_attribution. adView and ad_view are separate constants, 2131361875 and 2131361882, seven
     * apart, so passing one where the other is meant gives a different id.
     */
    public static final int adView = 2131361875;

    public static final int adViewContainer = 2131361876;

    public static final int ad_attribution = 2131361877;

    public static final int ad_body = 2131361878;

    public static final int ad_call_to_action = 2131361879;

    public static final int ad_headline = 2131361880;

    public static final int ad_icon = 2131361881;

    public static final int ad_view = 2131361882;

    public static final int add = 2131361883;

    public static final int add_mylist_button = 2131361884;

    public static final int add_to_playlist = 2131361885;

    public static final int adjust_height = 2131361886;

    public static final int adjust_width = 2131361887;

    public static final int alertTitle = 2131361888;

    public static final int all = 2131361889;

    public static final int always = 2131361890;

    public static final int arrow_bottom_icon = 2131361891;

    public static final int arrow_left_icon = 2131361892;

    public static final int arrow_top_icon = 2131361893;

    public static final int async = 2131361894;

    public static final int auto = 2131361895;

    public static final int auto_center = 2131361896;

    public static final int avatar = 2131361897;

    public static final int avi = 2131361898;

    public static final int back_to_previous_button = 2131361899;

    public static final int backgroundPlayButton = 2131361900;

    public static final int background_mode_button = 2131361901;

    /**
     * The nine backward_* constants form three triples, ordered 10sec, 1sec, 3sec, because "10sec"
     * sorts before "1sec" ('0' precedes 's'). Within each triple, button, button_image and
     * button_text sit at offsets +0, +1 and +2. For 10sec these are 2131361902, 2131361903 and
     * 2131361904. The image id is always the button id plus 1 and the text id the button id plus
     * 2, and the triples start 3 apart.
     */
    public static final int backward_10sec_button = 2131361902;

    public static final int backward_10sec_button_image = 2131361903;

    public static final int backward_10sec_button_text = 2131361904;

    public static final int backward_1sec_button = 2131361905;

    public static final int backward_1sec_button_image = 2131361906;

    public static final int backward_1sec_button_text = 2131361907;

    public static final int backward_3sec_button = 2131361908;

    public static final int backward_3sec_button_image = 2131361909;

    public static final int backward_3sec_button_text = 2131361910;

    public static final int badge = 2131361911;

    public static final int barrier = 2131361912;

    public static final int baseline = 2131361913;

    public static final int beginning = 2131361914;

    public static final int bgmButton = 2131361915;

    /**
     * big_button (2131361916), medium_button (2131362202) and small_button (2131362399) lie far
     * apart because they are ordered by name, not by size. Their values say nothing about one
     * another.
     */
    public static final int big_button = 2131361916;

    /**
     * Each colour has a _button and a _button_marker that sort next to each other, so the marker
     * equals the button plus 1. For example, black is 2131361917 and 2131361918, and blue is
     * 2131361920 and 2131361921. The ten colours fall wherever their names land alphabetically, so
     * the button values are not evenly spaced.
     */
    public static final int black_button = 2131361917;

    public static final int black_button_marker = 2131361918;

    public static final int blocking = 2131361919;

    public static final int blue_button = 2131361920;

    public static final int blue_button_marker = 2131361921;

    public static final int body = 2131361922;

    public static final int bottom = 2131361923;

    public static final int bottomNavigationView = 2131361924;

    public static final int browser_actions_header_text = 2131361925;

    public static final int browser_actions_menu_item_icon = 2131361926;

    public static final int browser_actions_menu_item_text = 2131361927;

    public static final int browser_actions_menu_items = 2131361928;

    public static final int browser_actions_menu_view = 2131361929;

    public static final int bug_report_button = 2131361930;

    public static final int buttonPanel = 2131361931;

    public static final int buttonsWrapper = 2131361932;

    public static final int buttons_multi_select = 2131361933;

    public static final int cancel_action = 2131361934;

    public static final int cancel_button = 2131361935;

    public static final int categories = 2131361936;

    public static final int categoryIcon = 2131361937;

    public static final int categoryList = 2131361938;

    public static final int categoryName = 2131361939;

    public static final int categorySelector = 2131361940;

    public static final int center = 2131361941;

    public static final int center_horizontal = 2131361942;

    public static final int center_vertical = 2131361943;

    public static final int chains = 2131361944;

    public static final int change_log_button = 2131361945;

    public static final int chatListView = 2131361946;

    public static final int check_marker = 2131361947;

    public static final int checkbox = 2131361948;

    public static final int checked = 2131361949;

    public static final int chip = 2131361950;

    public static final int chip_group = 2131361951;

    public static final int chronometer = 2131361952;

    public static final int clamp = 2131361953;

    public static final int clear_button = 2131361954;

    public static final int clear_playlist = 2131361955;

    public static final int clear_text = 2131361956;

    public static final int clip_horizontal = 2131361957;

    public static final int clip_vertical = 2131361958;

    public static final int close_editor_button = 2131361959;

    public static final int close_information_button = 2131361960;

    public static final int close_options_button = 2131361961;

    public static final int collapseActionView = 2131361962;

    public static final int column = 2131361963;

    public static final int column_reverse = 2131361964;

    public static final int command_button = 2131361965;

    public static final int command_editor = 2131361966;

    /**
     * comment1 through comment4 take four consecutive values, 2131361967 to 2131361970, so
     * commentK equals 2131361966 + K for K from 1 to 4. commentCanvas follows at 2131361971.
     */
    public static final int comment1 = 2131361967;

    public static final int comment2 = 2131361968;

    public static final int comment3 = 2131361969;

    public static final int comment4 = 2131361970;

    public static final int commentCanvas = 2131361971;

    /**
     * For listener, mylist and viewer, the Count name, the _count_icon and the _count_suffix take
     * three consecutive values, for example listenerCount 2131362171, listener_count_icon
     * 2131362172 and listener_count_suffix 2131362173. commentCount (2131361972) and
     * comment_count_suffix (2131361978) are six apart, because five other comment names sort
     * between them.
     */
    public static final int commentCount = 2131361972;

    public static final int commentCountText = 2131361973;

    public static final int commentHideButton = 2131361974;

    public static final int commentShowButton = 2131361975;

    public static final int comment_container = 2131361976;

    public static final int comment_content = 2131361977;

    public static final int comment_count_suffix = 2131361978;

    public static final int confirm_button = 2131361979;

    public static final int container = 2131361980;

    public static final int content = 2131361981;

    public static final int contentPanel = 2131361982;

    public static final int controller = 2131361983;

    public static final int controllerLayout = 2131361984;

    public static final int coordinator = 2131361985;

    public static final int copyButton = 2131361986;

    public static final int currentTime = 2131361987;

    public static final int custom = 2131361988;

    public static final int customPanel = 2131361989;

    public static final int cut = 2131361990;

    public static final int cyan_button = 2131361991;

    public static final int cyan_button_marker = 2131361992;

    public static final int dark = 2131361993;

    public static final int darkMuted = 2131361994;

    public static final int darkVibrant = 2131361995;

    public static final int date = 2131361996;

    public static final int date_picker_actions = 2131361997;

    public static final int date_recent = 2131361998;

    public static final int date_recently = 2131361999;

    public static final int date_recently_dot = 2131362000;

    /**
     * Each _button/_text pair for day, hour and week sits at consecutive values, with text equal
     * to button plus 1. The pairs are day 2131362001/2131362002, hour 2131362118/2131362119 and
     * week 2131362551/2131362552.
     */
    public static final int day_button = 2131362001;

    public static final int day_text = 2131362002;

    public static final int debugCommentCanvas = 2131362003;

    public static final int decor_content_parent = 2131362004;

    public static final int default_activity_button = 2131362005;

    public static final int deleteIcon = 2131362006;

    public static final int delete_mylist_button = 2131362007;

    public static final int description = 2131362008;

    public static final int design_bottom_sheet = 2131362009;

    public static final int design_menu_item_action_area = 2131362010;

    public static final int design_menu_item_action_area_stub = 2131362011;

    public static final int design_menu_item_text = 2131362012;

    public static final int design_navigation_view = 2131362013;

    public static final int dialog_button = 2131362014;

    /**
     * The six dialogplus_ names fill 2131362015 to 2131362020. dialog_button (2131362014) comes
     * just before them because '_' (95) sorts below 'p' (112).
     */
    public static final int dialogplus_content_container = 2131362015;

    public static final int dialogplus_footer_container = 2131362016;

    public static final int dialogplus_header_container = 2131362017;

    public static final int dialogplus_list = 2131362018;

    public static final int dialogplus_outmost_container = 2131362019;

    public static final int dialogplus_view_container = 2131362020;

    public static final int dimensions = 2131362021;

    public static final int direct = 2131362022;

    public static final int disableHome = 2131362023;

    public static final int drag_handle = 2131362024;

    public static final int dropdown_image = 2131362025;

    public static final int dropdown_menu = 2131362026;

    public static final int dropup_image = 2131362027;

    public static final int duration = 2131362028;

    public static final int durationTime = 2131362029;

    public static final int edit_query = 2131362030;

    public static final int elapsedMinutes = 2131362031;

    public static final int elapsedMinutesText = 2131362032;

    public static final int elapsedMsec = 2131362033;

    public static final int empty = 2131362034;

    public static final int end = 2131362035;

    public static final int end_padder = 2131362036;

    public static final int enterAlways = 2131362037;

    public static final int enterAlwaysCollapsed = 2131362038;

    public static final int exitButton = 2131362039;

    public static final int exitUntilCollapsed = 2131362040;

    /**
     * The exo_ names form one unbroken run of 21 values, from exo_artwork at 2131362041 to
     * exo_track_selection_view at 2131362061. Within the run the order is alphabetical, so
     * exo_pause (2131362051) precedes exo_play (2131362052).
     */
    public static final int exo_artwork = 2131362041;

    public static final int exo_buffering = 2131362042;

    public static final int exo_content_frame = 2131362043;

    public static final int exo_controller = 2131362044;

    public static final int exo_controller_placeholder = 2131362045;

    public static final int exo_duration = 2131362046;

    public static final int exo_error_message = 2131362047;

    public static final int exo_ffwd = 2131362048;

    public static final int exo_next = 2131362049;

    public static final int exo_overlay = 2131362050;

    public static final int exo_pause = 2131362051;

    public static final int exo_play = 2131362052;

    public static final int exo_position = 2131362053;

    public static final int exo_prev = 2131362054;

    public static final int exo_progress = 2131362055;

    public static final int exo_repeat_toggle = 2131362056;

    public static final int exo_rew = 2131362057;

    public static final int exo_shuffle = 2131362058;

    public static final int exo_shutter = 2131362059;

    public static final int exo_subtitles = 2131362060;

    public static final int exo_track_selection_view = 2131362061;

    public static final int expand_activities_button = 2131362062;

    public static final int expanded_menu = 2131362063;

    public static final int fab = 2131362064;

    public static final int fade = 2131362065;

    public static final int failedMessage = 2131362066;

    public static final int favorite_categories = 2131362067;

    public static final int feature_request_button = 2131362068;

    public static final int feedback_button = 2131362069;

    public static final int fill = 2131362070;

    public static final int fill_horizontal = 2131362071;

    public static final int fill_vertical = 2131362072;

    public static final int filled = 2131362073;

    public static final int filter_chip = 2131362074;

    public static final int first = 2131362075;

    public static final int fit = 2131362076;

    public static final int fitToContents = 2131362077;

    public static final int fixed = 2131362078;

    public static final int fixed_height = 2131362079;

    public static final int fixed_width = 2131362080;

    public static final int flex_end = 2131362081;

    public static final int flex_start = 2131362082;

    public static final int followButton = 2131362083;

    /**
     * follower, follower_count, following and following_count take 2131362084 to 2131362087 in
     * that order. At the seventh character, 'e' sorts below 'i', so both follower names precede
     * both following names, and each _count is its base name plus 1.
     */
    public static final int follower = 2131362084;

    public static final int follower_count = 2131362085;

    public static final int following = 2131362086;

    public static final int following_count = 2131362087;

    public static final int forever = 2131362088;

    /**
     * The foreward_* triples repeat the backward_* layout: 10sec at 2131362089, 1sec at 2131362092
     * and 3sec at 2131362095, each with its image at +1 and its text at +2. Each foreward constant
     * is 187 above its backward counterpart, for example 2131362089 - 2131361902 = 187.
     */
    public static final int foreward_10sec_button = 2131362089;

    public static final int foreward_10sec_button_image = 2131362090;

    public static final int foreward_10sec_button_text = 2131362091;

    public static final int foreward_1sec_button = 2131362092;

    public static final int foreward_1sec_button_image = 2131362093;

    public static final int foreward_1sec_button_text = 2131362094;

    public static final int foreward_3sec_button = 2131362095;

    public static final int foreward_3sec_button_image = 2131362096;

    public static final int foreward_3sec_button_text = 2131362097;

    public static final int fragment_group_mylist_container = 2131362098;

    public static final int fragment_introduction_video_progress = 2131362099;

    public static final int fragment_login_progress = 2131362100;

    public static final int fragment_player_progress = 2131362101;

    public static final int fragment_player_progress_icon = 2131362102;

    public static final int genre_button = 2131362103;

    public static final int genre_icon = 2131362104;

    public static final int ghost_view = 2131362105;

    public static final int ghost_view_holder = 2131362106;

    public static final int gone = 2131362107;

    public static final int green_button = 2131362108;

    public static final int green_button_marker = 2131362109;

    public static final int group_divider = 2131362110;

    public static final int groups = 2131362111;

    public static final int hide_keyboard_button = 2131362112;

    public static final int hideable = 2131362113;

    public static final int hidingCommentButton = 2131362114;

    public static final int history_icon = 2131362115;

    public static final int home = 2131362116;

    public static final int homeAsUp = 2131362117;

    public static final int hour_button = 2131362118;

    public static final int hour_text = 2131362119;

    public static final int icon = 2131362120;

    public static final int icon_add = 2131362121;

    public static final int icon_delete = 2131362122;

    public static final int icon_frame = 2131362123;

    public static final int icon_group = 2131362124;

    public static final int icon_only = 2131362125;

    public static final int ifRoom = 2131362126;

    public static final int image = 2131362127;

    public static final int info = 2131362128;

    public static final int information = 2131362129;

    public static final int informationButton = 2131362130;

    public static final int introductionArea = 2131362131;

    public static final int invisible = 2131362132;

    public static final int ippan_budge = 2131362133;

    public static final int is_pubic = 2131362134;

    public static final int italic = 2131362135;

    /**
     * item_colors, item_iyayo, item_positions and item_sizes (2131362136 to 2131362139) line up in
     * the same order as title_colors, title_iyayo, title_positions and title_sizes (2131362478 to
     * 2131362481). Each title_ value is its item_ partner plus 342.
     */
    public static final int item_colors = 2131362136;

    public static final int item_iyayo = 2131362137;

    public static final int item_positions = 2131362138;

    public static final int item_sizes = 2131362139;

    public static final int item_touch_helper_previous_elevation = 2131362140;

    public static final int label = 2131362141;

    public static final int label_container = 2131362142;

    public static final int labeled = 2131362143;

    public static final int largeLabel = 2131362144;

    public static final int layout_empty = 2131362145;

    public static final int layout_error = 2131362146;

    public static final int layout_list = 2131362147;

    public static final int layout_on_focus = 2131362148;

    public static final int layout_progress = 2131362149;

    /**
     * layout_refresh (2131362150) is a prefix of six longer names, which follow it at 2131362151
     * through 2131362156 in text order.
     */
    public static final int layout_refresh = 2131362150;

    public static final int layout_refresh_fragment_group_mylist = 2131362151;

    public static final int layout_refresh_fragment_mylist = 2131362152;

    public static final int layout_refresh_fragment_playlist = 2131362153;

    public static final int layout_refresh_fragment_tab_result_video_search = 2131362154;

    public static final int layout_refresh_fragment_tag_video = 2131362155;

    public static final int layout_refresh_list_video_ranking = 2131362156;

    public static final int left = 2131362157;

    public static final int license = 2131362158;

    public static final int license_activity_scrollview = 2131362159;

    public static final int license_activity_textview = 2131362160;

    public static final int license_list = 2131362161;

    public static final int light = 2131362162;

    public static final int lightMuted = 2131362163;

    public static final int lightVibrant = 2131362164;

    public static final int line1 = 2131362165;

    public static final int line3 = 2131362166;

    public static final int linear = 2131362167;

    public static final int listMode = 2131362168;

    public static final int list_item = 2131362169;

    public static final int list_wrapper = 2131362170;

    public static final int listenerCount = 2131362171;

    public static final int listener_count_icon = 2131362172;

    public static final int listener_count_suffix = 2131362173;

    public static final int literal = 2131362174;

    public static final int liveButton = 2131362175;

    public static final int live_label = 2131362176;

    public static final int load_more_container = 2131362177;

    public static final int mail = 2131362178;

    public static final int main_activity_container = 2131362179;

    public static final int margin = 2131362180;

    public static final int masked = 2131362181;

    /**
     * The md_ prefix covers one unbroken run of 19 values, from 2131362182 to 2131362200. A check
     * between those two bounds therefore matches exactly the md_ names. That holds only while no
     * other name sorts into that stretch, which masked and media_actions currently bound on either
     * side.
     */
    public static final int md_button_layout = 2131362182;

    public static final int md_button_negative = 2131362183;

    public static final int md_button_neutral = 2131362184;

    public static final int md_button_positive = 2131362185;

    public static final int md_checkbox_prompt = 2131362186;

    public static final int md_content_layout = 2131362187;

    public static final int md_control = 2131362188;

    public static final int md_grid_icon = 2131362189;

    public static final int md_grid_title = 2131362190;

    public static final int md_icon_title = 2131362191;

    public static final int md_recyclerview_content = 2131362192;

    public static final int md_root = 2131362193;

    public static final int md_root_bottom_sheet = 2131362194;

    public static final int md_scrollview_content = 2131362195;

    public static final int md_scrollview_frame_content = 2131362196;

    public static final int md_text_message = 2131362197;

    public static final int md_text_title = 2131362198;

    public static final int md_title = 2131362199;

    public static final int md_title_layout = 2131362200;

    public static final int media_actions = 2131362201;

    public static final int medium_button = 2131362202;

    public static final int message = 2131362203;

    public static final int messageText = 2131362204;

    public static final int middle = 2131362205;

    public static final int mini = 2131362206;

    public static final int mirror = 2131362207;

    public static final int month_grid = 2131362208;

    public static final int month_navigation_bar = 2131362209;

    public static final int month_navigation_fragment_toggle = 2131362210;

    public static final int month_navigation_next = 2131362211;

    public static final int month_navigation_previous = 2131362212;

    public static final int month_title = 2131362213;

    public static final int moreActionButton = 2131362214;

    /**
     * The mtrl_ names occupy 20 consecutive values, from 2131362215 to 2131362234, with the
     * calendar names ahead of the picker names because 'c' precedes 'p'.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131362215;

    public static final int mtrl_calendar_days_of_week = 2131362216;

    public static final int mtrl_calendar_frame = 2131362217;

    public static final int mtrl_calendar_main_pane = 2131362218;

    public static final int mtrl_calendar_months = 2131362219;

    public static final int mtrl_calendar_selection_frame = 2131362220;

    public static final int mtrl_calendar_text_input_frame = 2131362221;

    public static final int mtrl_calendar_year_selector_frame = 2131362222;

    public static final int mtrl_card_checked_layer_id = 2131362223;

    public static final int mtrl_child_content_container = 2131362224;

    public static final int mtrl_internal_children_alpha_tag = 2131362225;

    public static final int mtrl_picker_fullscreen = 2131362226;

    public static final int mtrl_picker_header = 2131362227;

    public static final int mtrl_picker_header_selection_text = 2131362228;

    public static final int mtrl_picker_header_title_and_selection = 2131362229;

    public static final int mtrl_picker_header_toggle = 2131362230;

    public static final int mtrl_picker_text_input_date = 2131362231;

    public static final int mtrl_picker_text_input_range_end = 2131362232;

    public static final int mtrl_picker_text_input_range_start = 2131362233;

    public static final int mtrl_picker_title_text = 2131362234;

    public static final int multiply = 2131362235;

    public static final int muted = 2131362236;

    /**
     * my_list, my_list_count and my_list_private take 2131362237 to 2131362239. mylistButton
     * follows at 2131362240, because '_' (95) sorts below 'l' (108), and the my_list and mylist
     * families stay separate.
     */
    public static final int my_list = 2131362237;

    public static final int my_list_count = 2131362238;

    public static final int my_list_private = 2131362239;

    public static final int mylistButton = 2131362240;

    public static final int mylistCount = 2131362241;

    public static final int mylist_count_icon = 2131362242;

    public static final int mylist_count_suffix = 2131362243;

    public static final int mylist_title = 2131362244;

    public static final int mylists = 2131362245;

    /**
     * nakaButton1 through nakaButton4 take 2131362246 to 2131362249, so nakaButtonK equals
     * 2131362245 + K. naka_button follows at 2131362250 because 'B' (66) sorts below '_' (95).
     */
    public static final int nakaButton1 = 2131362246;

    public static final int nakaButton2 = 2131362247;

    public static final int nakaButton3 = 2131362248;

    public static final int nakaButton4 = 2131362249;

    public static final int naka_button = 2131362250;

    public static final int navigation_header_container = 2131362251;

    public static final int never = 2131362252;

    public static final int nextButton = 2131362253;

    public static final int nico_repo = 2131362254;

    public static final int nicotap_appbar = 2131362255;

    public static final int noScroll = 2131362256;

    public static final int no_item_message = 2131362257;

    public static final int no_licenses_text = 2131362258;

    public static final int none = 2131362259;

    public static final int normal = 2131362260;

    public static final int normalBadge = 2131362261;

    public static final int notification_background = 2131362262;

    public static final int notification_main_column = 2131362263;

    public static final int notification_main_column_container = 2131362264;

    public static final int nowrap = 2131362265;

    /**
     * off (2131362266), on (2131362267) and one (2131362268) are adjacent because "off" < "on" <
     * "one". Adding 1 to on gives one, not a related flag.
     */
    public static final int off = 2131362266;

    public static final int on = 2131362267;

    public static final int one = 2131362268;

    public static final int one_factor_login_button = 2131362269;

    public static final int one_time_code = 2131362270;

    public static final int openWithButton = 2131362271;

    public static final int open_editor_button = 2131362272;

    public static final int open_in_video_player_button = 2131362273;

    public static final int open_in_video_player_button_container = 2131362274;

    public static final int open_information_button = 2131362275;

    public static final int operatorBadge = 2131362276;

    public static final int operatorCommentBackground = 2131362277;

    public static final int operatorCommentWrapper = 2131362278;

    public static final int options_appbar = 2131362279;

    public static final int options_wrapper = 2131362280;

    public static final int orange_button = 2131362281;

    public static final int orange_button_marker = 2131362282;

    public static final int orderIcon = 2131362283;

    public static final int orderList = 2131362284;

    public static final int orderName = 2131362285;

    public static final int order_buttons = 2131362286;

    public static final int outline = 2131362287;

    public static final int overlayedElapsedMsec = 2131362288;

    public static final int owner = 2131362289;

    public static final int packed = 2131362290;

    public static final int pagerContainer = 2131362291;

    public static final int parallax = 2131362292;

    public static final int parent = 2131362293;

    public static final int parentPanel = 2131362294;

    public static final int parent_matrix = 2131362295;

    public static final int pass = 2131362296;

    public static final int password_toggle = 2131362297;

    public static final int pauseButton = 2131362298;

    public static final int pausingButton = 2131362299;

    public static final int pay_button = 2131362300;

    public static final int pbLoading = 2131362301;

    public static final int peekHeight = 2131362302;

    public static final int percent = 2131362303;

    public static final int perm = 2131362304;

    public static final int permText = 2131362305;

    public static final int pin = 2131362306;

    public static final int pink_button = 2131362307;

    public static final int pink_button_marker = 2131362308;

    public static final int playButton = 2131362309;

    public static final int playNotificationButton = 2131362310;

    public static final int play_all_button = 2131362311;

    public static final int playerPlaylistThumbnaill = 2131362312;

    public static final int playingButton = 2131362313;

    public static final int playlistButton = 2131362314;

    public static final int playlist_footer = 2131362315;

    public static final int popupButton = 2131362316;

    public static final int popupCommentCanvas = 2131362317;

    public static final int popupPlayButton = 2131362318;

    public static final int popupSurfaceView = 2131362319;

    public static final int premiumBadge = 2131362320;

    public static final int prevButton = 2131362321;

    public static final int previous_title = 2131362322;

    public static final int pro_budge = 2131362323;

    public static final int pro_button = 2131362324;

    public static final int progress = 2131362325;

    public static final int progress_circular = 2131362326;

    public static final int progress_horizontal = 2131362327;

    public static final int purple_button = 2131362328;

    public static final int purple_button_marker = 2131362329;

    public static final int quality = 2131362330;

    public static final int query = 2131362331;

    public static final int radio = 2131362332;

    public static final int rank = 2131362333;

    public static final int recycler_view = 2131362334;

    public static final int red_button = 2131362335;

    public static final int red_button_marker = 2131362336;

    public static final int relative = 2131362337;

    public static final int reload_button = 2131362338;

    public static final int remove_all = 2131362339;

    public static final int repeat = 2131362340;

    public static final int repeatButton = 2131362341;

    public static final int retryButton = 2131362342;

    public static final int right = 2131362343;

    public static final int right_icon = 2131362344;

    public static final int right_side = 2131362345;

    public static final int root = 2131362346;

    public static final int rounded = 2131362347;

    public static final int row = 2131362348;

    public static final int row_reverse = 2131362349;

    public static final int rvChangelog = 2131362350;

    public static final int save_non_transition_alpha = 2131362351;

    public static final int save_overlay_view = 2131362352;

    public static final int scale = 2131362353;

    public static final int screen = 2131362354;

    public static final int scroll = 2131362355;

    public static final int scrollIndicatorDown = 2131362356;

    public static final int scrollIndicatorUp = 2131362357;

    public static final int scrollView = 2131362358;

    public static final int scroll_to_the_top_button = 2131362359;

    public static final int scrollable = 2131362360;

    /**
     * searchButton (2131362361) sorts ahead of every search_ name because 'B' precedes '_'. The
     * eleven search_ names then fill 2131362362 to 2131362372. search_button (2131362364) is a
     * different constant from searchButton, three above it.
     */
    public static final int searchButton = 2131362361;

    public static final int search_badge = 2131362362;

    public static final int search_bar = 2131362363;

    public static final int search_button = 2131362364;

    public static final int search_close_btn = 2131362365;

    public static final int search_edit_frame = 2131362366;

    public static final int search_go_btn = 2131362367;

    public static final int search_icon = 2131362368;

    public static final int search_mag_icon = 2131362369;

    public static final int search_plate = 2131362370;

    public static final int search_src_text = 2131362371;

    public static final int search_voice_btn = 2131362372;

    public static final int second = 2131362373;

    /**
     * seekBar (2131362374) and seekbar (2131362376) differ only in case, yet they hold different
     * values, with seekBarWrapper between them. The same applies to surfaceView (2131362434) and
     * surface_view (2131362436). Using the wrong spelling refers to a different id.
     */
    public static final int seekBar = 2131362374;

    public static final int seekBarWrapper = 2131362375;

    public static final int seekbar = 2131362376;

    public static final int seekbar_value = 2131362377;

    public static final int select_all = 2131362378;

    public static final int select_dialog_listview = 2131362379;

    public static final int selected = 2131362380;

    public static final int settings = 2131362381;

    public static final int shareButton = 2131362382;

    /**
     * shitaButton1 through shitaButton4 take 2131362383 to 2131362386, so shitaButtonK equals
     * 2131362382 + K. shita_button follows at 2131362387.
     */
    public static final int shitaButton1 = 2131362383;

    public static final int shitaButton2 = 2131362384;

    public static final int shitaButton3 = 2131362385;

    public static final int shitaButton4 = 2131362386;

    public static final int shita_button = 2131362387;

    public static final int shortcut = 2131362388;

    public static final int showCustom = 2131362389;

    public static final int showHome = 2131362390;

    public static final int showTitle = 2131362391;

    public static final int showingCommentButton = 2131362392;

    public static final int shuffleButton = 2131362393;

    public static final int size_text = 2131362394;

    public static final int skipButtons = 2131362395;

    public static final int skipCollapsed = 2131362396;

    public static final int slide = 2131362397;

    public static final int smallLabel = 2131362398;

    public static final int small_button = 2131362399;

    public static final int smart = 2131362400;

    public static final int snackbar_action = 2131362401;

    public static final int snackbar_text = 2131362402;

    public static final int snap = 2131362403;

    public static final int snapMargins = 2131362404;

    public static final int sort_button = 2131362405;

    public static final int space_around = 2131362406;

    public static final int space_between = 2131362407;

    public static final int space_evenly = 2131362408;

    public static final int spacer = 2131362409;

    public static final int spinner = 2131362410;

    public static final int split_action_bar = 2131362411;

    public static final int spread = 2131362412;

    public static final int spread_inside = 2131362413;

    public static final int src_atop = 2131362414;

    public static final int src_in = 2131362415;

    public static final int src_over = 2131362416;

    public static final int standard = 2131362417;

    public static final int start = 2131362418;

    public static final int statistics = 2131362419;

    public static final int stats_wrapper = 2131362420;

    public static final int status_bar_latest_event_content = 2131362421;

    public static final int stopButton = 2131362422;

    public static final int stretch = 2131362423;

    public static final int submenuarrow = 2131362424;

    public static final int submit_area = 2131362425;

    public static final int successMessage = 2131362426;

    public static final int suggestions = 2131362427;

    public static final int summary_button = 2131362428;

    public static final int summary_icon = 2131362429;

    public static final int summary_text = 2131362430;

    public static final int supplier = 2131362431;

    public static final int supplierBadge = 2131362432;

    public static final int supportingText = 2131362433;

    public static final int surfaceView = 2131362434;

    public static final int surfaceViewWrapper = 2131362435;

    public static final int surface_view = 2131362436;

    public static final int switchLayout = 2131362437;

    public static final int switchViewButton = 2131362438;

    public static final int switchWidget = 2131362439;

    public static final int switch_iyayo = 2131362440;

    /**
     * tabLayout2, tabLayoutLive and tabLayoutVideo (2131362441 to 2131362443) appear in the same
     * order as viewPager2, viewPagerLive and viewPagerVideo (2131362539 to 2131362541). Each
     * viewPager value is its tabLayout partner plus 98.
     */
    public static final int tabLayout2 = 2131362441;

    public static final int tabLayoutLive = 2131362442;

    public static final int tabLayoutVideo = 2131362443;

    public static final int tabMode = 2131362444;

    /**
     * The eight tag_ names fill 2131362445 to 2131362452. tags follows at 2131362453 because '_'
     * (95) sorts below 's' (115). tabMode (2131362444) sits just before the block.
     */
    public static final int tag_accessibility_actions = 2131362445;

    public static final int tag_accessibility_clickable_spans = 2131362446;

    public static final int tag_accessibility_heading = 2131362447;

    public static final int tag_accessibility_pane_title = 2131362448;

    public static final int tag_screen_reader_focusable = 2131362449;

    public static final int tag_transition_group = 2131362450;

    public static final int tag_unhandled_key_event_manager = 2131362451;

    public static final int tag_unhandled_key_listeners = 2131362452;

    public static final int tags = 2131362453;

    public static final int test_checkbox_android_button_tint = 2131362454;

    public static final int test_checkbox_app_button_tint = 2131362455;

    /**
     * This stretch shows the full character ordering. The sequence is text (2131362456), text2
     * (2131362457), textEnd (2131362458), textSpacerNoButtons, textSpacerNoTitle, textStart, then
     * text_input_end_icon (2131362462), then textinput_counter (2131362464), then texture_view
     * (2131362467). It follows the rule '2' < 'E' < '_' < 'i' < 'u'.
     */
    public static final int text = 2131362456;

    public static final int text2 = 2131362457;

    public static final int textEnd = 2131362458;

    public static final int textSpacerNoButtons = 2131362459;

    public static final int textSpacerNoTitle = 2131362460;

    public static final int textStart = 2131362461;

    public static final int text_input_end_icon = 2131362462;

    public static final int text_input_start_icon = 2131362463;

    public static final int textinput_counter = 2131362464;

    public static final int textinput_error = 2131362465;

    public static final int textinput_helper_text = 2131362466;

    public static final int texture_view = 2131362467;

    public static final int third = 2131362468;

    /**
     * thumbnail, thumbnail2, thumbnailLayout, thumbnail_background and thumbnail_button take
     * 2131362469 to 2131362473 under the same digit, upper-case, underscore order. title, title2,
     * titleDividerNoCustom and title_colors repeat that pattern at 2131362475 to 2131362478.
     */
    public static final int thumbnail = 2131362469;

    public static final int thumbnail2 = 2131362470;

    public static final int thumbnailLayout = 2131362471;

    public static final int thumbnail_background = 2131362472;

    public static final int thumbnail_button = 2131362473;

    public static final int time = 2131362474;

    public static final int title = 2131362475;

    public static final int title2 = 2131362476;

    public static final int titleDividerNoCustom = 2131362477;

    public static final int title_colors = 2131362478;

    public static final int title_iyayo = 2131362479;

    public static final int title_positions = 2131362480;

    public static final int title_sizes = 2131362481;

    public static final int title_template = 2131362482;

    public static final int toast_icon = 2131362483;

    public static final int toast_root = 2131362484;

    public static final int toast_text = 2131362485;

    public static final int toggleEditorButton = 2131362486;

    public static final int toggle_description_area = 2131362487;

    public static final int toolbar = 2131362488;

    public static final int top = 2131362489;

    public static final int topPanel = 2131362490;

    public static final int totalMsec = 2131362491;

    public static final int touchArea = 2131362492;

    public static final int touch_outside = 2131362493;

    public static final int transition_current_scene = 2131362494;

    public static final int transition_layout_save = 2131362495;

    public static final int transition_position = 2131362496;

    public static final int transition_scene_layoutid_cache = 2131362497;

    public static final int transition_transform = 2131362498;

    public static final int translucent_background = 2131362499;

    public static final int tvBullet = 2131362500;

    public static final int tvButton = 2131362501;

    public static final int tvHeaderDate = 2131362502;

    public static final int tvHeaderVersion = 2131362503;

    public static final int tvText = 2131362504;

    public static final int two_factor = 2131362505;

    public static final int two_factor_login_button = 2131362506;

    /**
     * ueButton1 through ueButton4 take 2131362507 to 2131362510, so ueButtonK equals 2131362506 +
     * K. ue_button follows at 2131362511, matching the naka and shita groups.
     */
    public static final int ueButton1 = 2131362507;

    public static final int ueButton2 = 2131362508;

    public static final int ueButton3 = 2131362509;

    public static final int ueButton4 = 2131362510;

    public static final int ue_button = 2131362511;

    public static final int un_select_all = 2131362512;

    public static final int unchecked = 2131362513;

    public static final int unfollowButton = 2131362514;

    public static final int uniform = 2131362515;

    public static final int unlabeled = 2131362516;

    public static final int up = 2131362517;

    /**
     * upload_list, upload_list_count and upload_list_private (2131362518 to 2131362520) repeat the
     * layout of my_list and its two variants. Each upload_list value is its my_list partner plus
     * 281.
     */
    public static final int upload_list = 2131362518;

    public static final int upload_list_count = 2131362519;

    public static final int upload_list_private = 2131362520;

    public static final int upper = 2131362521;

    public static final int useLogo = 2131362522;

    /**
     * userId (2131362523) and user_id (2131362527) are distinct constants four apart.
     * user_description, user_description_empty and user_icon sort between them because 'd' and
     * 'ic' precede 'id'.
     */
    public static final int userId = 2131362523;

    public static final int user_description = 2131362524;

    public static final int user_description_empty = 2131362525;

    public static final int user_icon = 2131362526;

    public static final int user_id = 2131362527;

    public static final int user_information = 2131362528;

    public static final int user_name = 2131362529;

    public static final int vibrant = 2131362530;

    public static final int videoButton = 2131362531;

    public static final int videoOrderButton = 2131362532;

    public static final int videoSearchHistories = 2131362533;

    public static final int videoTitle = 2131362534;

    public static final int video_content = 2131362535;

    public static final int video_label = 2131362536;

    public static final int video_thumbnail = 2131362537;

    public static final int video_title = 2131362538;

    public static final int viewPager2 = 2131362539;

    public static final int viewPagerLive = 2131362540;

    public static final int viewPagerVideo = 2131362541;

    public static final int view_offset_helper = 2131362542;

    public static final int viewerCount = 2131362543;

    public static final int viewer_count_icon = 2131362544;

    public static final int viewer_count_suffix = 2131362545;

    public static final int visible = 2131362546;

    public static final int volumeButton = 2131362547;

    public static final int volumeSeekBar = 2131362548;

    public static final int watchCount = 2131362549;

    public static final int watchCountText = 2131362550;

    public static final int week_button = 2131362551;

    public static final int week_text = 2131362552;

    public static final int white_button = 2131362553;

    public static final int white_button_marker = 2131362554;

    public static final int wide = 2131362555;

    public static final int withText = 2131362556;

    public static final int word = 2131362557;

    /**
     * wrap, wrap_content, wrap_reverse and wrapper take 2131362558 to 2131362561. '_' (95) sorts
     * below 'p' (112), so both underscore forms come before wrapper.
     */
    public static final int wrap = 2131362558;

    public static final int wrap_content = 2131362559;

    public static final int wrap_reverse = 2131362560;

    public static final int wrapper = 2131362561;

    public static final int yellow_button = 2131362562;

    public static final int yellow_button_marker = 2131362563;

    /**
     * This is the largest value, 2131362564, which equals ALT plus 772. It is 16121083 below
     * Integer.MAX_VALUE (2147483647), so adding small offsets to any constant here stays within
     * int without overflow.
     */
    public static final int zoom = 2131362564;
}
