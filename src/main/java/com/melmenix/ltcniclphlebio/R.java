package com.melmenix.ltcniclphlebio;

public final class R {
  private R() {}

  public static final class anim {
    public static int pop_in = 0x7f01002e;

    public static int pop_out = 0x7f01002f;

    private anim() {}
  }

  public static final class array {
    public static int draw = 0x7f030000;

    public static int draw1 = 0x7f030001;

    public static int status = 0x7f030002;

    private array() {}
  }

  public static final class attr {
    public static int DialogSpotColor = 0x7f040000;

    public static int DialogSpotCount = 0x7f040001;

    public static int DialogTitleAppearance = 0x7f040002;

    public static int DialogTitleText = 0x7f040003;

    public static int bpi_fillColor = 0x7f04008a;

    public static int bpi_indicatorStyle = 0x7f04008b;

    public static int bpi_marginBetweenCircles = 0x7f04008c;

    public static int bpi_onSurfaceCount = 0x7f04008d;

    public static int bpi_pageColor = 0x7f04008e;

    public static int bpi_radius = 0x7f04008f;

    public static int bpi_risingCount = 0x7f040090;

    public static int cropAspectRatioX = 0x7f040161;

    public static int cropAspectRatioY = 0x7f040162;

    public static int cropAutoZoomEnabled = 0x7f040163;

    public static int cropBackgroundColor = 0x7f040164;

    public static int cropBorderCornerColor = 0x7f040165;

    public static int cropBorderCornerLength = 0x7f040166;

    public static int cropBorderCornerOffset = 0x7f040167;

    public static int cropBorderCornerThickness = 0x7f040168;

    public static int cropBorderLineColor = 0x7f040169;

    public static int cropBorderLineThickness = 0x7f04016a;

    public static int cropFixAspectRatio = 0x7f04016b;

    public static int cropFlipHorizontally = 0x7f04016c;

    public static int cropFlipVertically = 0x7f04016d;

    public static int cropGuidelines = 0x7f04016e;

    public static int cropGuidelinesColor = 0x7f04016f;

    public static int cropGuidelinesThickness = 0x7f040170;

    public static int cropInitialCropWindowPaddingRatio = 0x7f040171;

    public static int cropMaxCropResultHeightPX = 0x7f040172;

    public static int cropMaxCropResultWidthPX = 0x7f040173;

    public static int cropMaxZoom = 0x7f040174;

    public static int cropMinCropResultHeightPX = 0x7f040175;

    public static int cropMinCropResultWidthPX = 0x7f040176;

    public static int cropMinCropWindowHeight = 0x7f040177;

    public static int cropMinCropWindowWidth = 0x7f040178;

    public static int cropMultiTouchEnabled = 0x7f040179;

    public static int cropSaveBitmapToInstanceState = 0x7f04017a;

    public static int cropScaleType = 0x7f04017b;

    public static int cropShape = 0x7f04017c;

    public static int cropShowCropOverlay = 0x7f04017d;

    public static int cropShowProgressBar = 0x7f04017e;

    public static int cropSnapRadius = 0x7f04017f;

    public static int cropTouchRadius = 0x7f040180;

    public static int dragEdge = 0x7f0401a8;

    public static int flingVelocity = 0x7f0401fe;

    public static int minDistRequestDisallowParent = 0x7f040333;

    public static int mode = 0x7f04033f;

    public static int progress_current = 0x7f0403a3;

    public static int progress_max = 0x7f0403a4;

    public static int progress_reached_bar_height = 0x7f0403a5;

    public static int progress_reached_color = 0x7f0403a6;

    public static int progress_text_color = 0x7f0403a7;

    public static int progress_text_offset = 0x7f0403a8;

    public static int progress_text_size = 0x7f0403a9;

    public static int progress_text_visibility = 0x7f0403aa;

    public static int progress_unreached_bar_height = 0x7f0403ab;

    public static int progress_unreached_color = 0x7f0403ac;

    private attr() {}
  }

  public static final class color {
    public static int colorAccent = 0x7f060033;

    public static int colorBlack = 0x7f060034;

    public static int colorHint = 0x7f060035;

    public static int colorPrimary = 0x7f060036;

    public static int colorPrimary1 = 0x7f060037;

    public static int colorPrimaryDark = 0x7f060038;

    public static int colorPrimaryDark1 = 0x7f060039;

    public static int colorStatus = 0x7f06003a;

    public static int colorTransparent = 0x7f06003b;

    public static int colorWhite = 0x7f06003c;

    public static int colorYellow = 0x7f06003d;

    public static int colorornag = 0x7f06003e;

    public static int colorprint = 0x7f06003f;

    public static int fancyColorError = 0x7f060077;

    public static int fancyColorInfo = 0x7f060078;

    public static int fancyColorSuccess = 0x7f060079;

    public static int ic_launcher_background = 0x7f06007e;

    private color() {}
  }

  public static final class dimen {
    public static int heightsize_0dp = 0x7f070329;

    public static int heightsize_100dp = 0x7f07032a;

    public static int heightsize_10dp = 0x7f07032b;

    public static int heightsize_11dp = 0x7f07032c;

    public static int heightsize_12dp = 0x7f07032d;

    public static int heightsize_13dp = 0x7f07032e;

    public static int heightsize_14dp = 0x7f07032f;

    public static int heightsize_15dp = 0x7f070330;

    public static int heightsize_16dp = 0x7f070331;

    public static int heightsize_17dp = 0x7f070332;

    public static int heightsize_18dp = 0x7f070333;

    public static int heightsize_19dp = 0x7f070334;

    public static int heightsize_1dp = 0x7f070335;

    public static int heightsize_200dp = 0x7f070336;

    public static int heightsize_20dp = 0x7f070337;

    public static int heightsize_21dp = 0x7f070338;

    public static int heightsize_22dp = 0x7f070339;

    public static int heightsize_230dp = 0x7f07033a;

    public static int heightsize_23dp = 0x7f07033b;

    public static int heightsize_24dp = 0x7f07033c;

    public static int heightsize_25dp = 0x7f07033d;

    public static int heightsize_26dp = 0x7f07033e;

    public static int heightsize_27dp = 0x7f07033f;

    public static int heightsize_28dp = 0x7f070340;

    public static int heightsize_29dp = 0x7f070341;

    public static int heightsize_2dp = 0x7f070342;

    public static int heightsize_300dp = 0x7f070343;

    public static int heightsize_30dp = 0x7f070344;

    public static int heightsize_31dp = 0x7f070345;

    public static int heightsize_32dp = 0x7f070346;

    public static int heightsize_33dp = 0x7f070347;

    public static int heightsize_34dp = 0x7f070348;

    public static int heightsize_35dp = 0x7f070349;

    public static int heightsize_36dp = 0x7f07034a;

    public static int heightsize_37dp = 0x7f07034b;

    public static int heightsize_38dp = 0x7f07034c;

    public static int heightsize_39dp = 0x7f07034d;

    public static int heightsize_3dp = 0x7f07034e;

    public static int heightsize_400dp = 0x7f07034f;

    public static int heightsize_40dp = 0x7f070350;

    public static int heightsize_41dp = 0x7f070351;

    public static int heightsize_42dp = 0x7f070352;

    public static int heightsize_43dp = 0x7f070353;

    public static int heightsize_44dp = 0x7f070354;

    public static int heightsize_45dp = 0x7f070355;

    public static int heightsize_46dp = 0x7f070356;

    public static int heightsize_47dp = 0x7f070357;

    public static int heightsize_48dp = 0x7f070358;

    public static int heightsize_49dp = 0x7f070359;

    public static int heightsize_4dp = 0x7f07035a;

    public static int heightsize_500dp = 0x7f07035b;

    public static int heightsize_50dp = 0x7f07035c;

    public static int heightsize_51dp = 0x7f07035d;

    public static int heightsize_52dp = 0x7f07035e;

    public static int heightsize_53dp = 0x7f07035f;

    public static int heightsize_54dp = 0x7f070360;

    public static int heightsize_55dp = 0x7f070361;

    public static int heightsize_56dp = 0x7f070362;

    public static int heightsize_57dp = 0x7f070363;

    public static int heightsize_58dp = 0x7f070364;

    public static int heightsize_59dp = 0x7f070365;

    public static int heightsize_5dp = 0x7f070366;

    public static int heightsize_600dp = 0x7f070367;

    public static int heightsize_60dp = 0x7f070368;

    public static int heightsize_61dp = 0x7f070369;

    public static int heightsize_62dp = 0x7f07036a;

    public static int heightsize_63dp = 0x7f07036b;

    public static int heightsize_64dp = 0x7f07036c;

    public static int heightsize_65dp = 0x7f07036d;

    public static int heightsize_66dp = 0x7f07036e;

    public static int heightsize_67dp = 0x7f07036f;

    public static int heightsize_68dp = 0x7f070370;

    public static int heightsize_69dp = 0x7f070371;

    public static int heightsize_6dp = 0x7f070372;

    public static int heightsize_70dp = 0x7f070373;

    public static int heightsize_71dp = 0x7f070374;

    public static int heightsize_72dp = 0x7f070375;

    public static int heightsize_73dp = 0x7f070376;

    public static int heightsize_74dp = 0x7f070377;

    public static int heightsize_75dp = 0x7f070378;

    public static int heightsize_76dp = 0x7f070379;

    public static int heightsize_77dp = 0x7f07037a;

    public static int heightsize_78dp = 0x7f07037b;

    public static int heightsize_79dp = 0x7f07037c;

    public static int heightsize_7dp = 0x7f07037d;

    public static int heightsize_800dp = 0x7f07037e;

    public static int heightsize_80dp = 0x7f07037f;

    public static int heightsize_81dp = 0x7f070380;

    public static int heightsize_82dp = 0x7f070381;

    public static int heightsize_83dp = 0x7f070382;

    public static int heightsize_84dp = 0x7f070383;

    public static int heightsize_85dp = 0x7f070384;

    public static int heightsize_86dp = 0x7f070385;

    public static int heightsize_87dp = 0x7f070386;

    public static int heightsize_88dp = 0x7f070387;

    public static int heightsize_89dp = 0x7f070388;

    public static int heightsize_8dp = 0x7f070389;

    public static int heightsize_90dp = 0x7f07038a;

    public static int heightsize_91dp = 0x7f07038b;

    public static int heightsize_92dp = 0x7f07038c;

    public static int heightsize_93dp = 0x7f07038d;

    public static int heightsize_94dp = 0x7f07038e;

    public static int heightsize_95dp = 0x7f07038f;

    public static int heightsize_96dp = 0x7f070390;

    public static int heightsize_97dp = 0x7f070391;

    public static int heightsize_98dp = 0x7f070392;

    public static int heightsize_99dp = 0x7f070393;

    public static int heightsize_9dp = 0x7f070394;

    public static int progress_margin = 0x7f07061d;

    public static int progress_width = 0x7f07061e;

    public static int spot_size = 0x7f07061f;

    public static int title_margin = 0x7f070624;

    public static int title_padding = 0x7f070625;

    private dimen() {}
  }

  public static final class drawable {
    public static int actionbar_message_icon = 0x7f080078;

    public static int add_image = 0x7f080079;

    public static int arrow_rights = 0x7f08007a;

    public static int audio_thumb = 0x7f08007b;

    public static int avtar = 0x7f08007e;

    public static int barcodes = 0x7f08007f;

    public static int baseline_content_copy_24 = 0x7f080080;

    public static int baseline_person_24 = 0x7f080081;

    public static int bg_login = 0x7f080082;

    public static int blackboxshape = 0x7f080083;

    public static int blurboxshape = 0x7f080084;

    public static int border_collected_green = 0x7f080085;

    public static int border_collected_orng = 0x7f080086;

    public static int border_message_blue = 0x7f080087;

    public static int border_print = 0x7f080088;

    public static int border_reaccpet_red = 0x7f080089;

    public static int border_rejected_red = 0x7f08008a;

    public static int border_stroke_grey = 0x7f08008b;

    public static int border_stroke_reddish = 0x7f08008c;

    public static int btn_check_label_background = 0x7f08008d;

    public static int btn_check_off_holo_dark = 0x7f08008e;

    public static int btn_check_on_holo_dark = 0x7f08008f;

    public static int button_round_shap = 0x7f080098;

    public static int cancel_red = 0x7f080099;

    public static int curved_shape = 0x7f0800ad;

    public static int curved_shape_2 = 0x7f0800ae;

    public static int customcheckbox = 0x7f0800af;

    public static int customcheckbox_background = 0x7f0800b0;

    public static int demimg = 0x7f0800b5;

    public static int dialog_bg = 0x7f0800bb;

    public static int document = 0x7f0800bc;

    public static int document_gray = 0x7f0800bd;

    public static int dot_loading_dot = 0x7f0800be;

    public static int down_arrow = 0x7f0800bf;

    public static int droffoff = 0x7f0800c0;

    public static int dummy_user = 0x7f0800c1;

    public static int edit_text_box = 0x7f0800c2;

    public static int folder = 0x7f0800c3;

    public static int hindi_drawable_left = 0x7f0800c6;

    public static int ic_about_card = 0x7f0800c7;

    public static int ic_add_a_photo_black_24dp = 0x7f0800c8;

    public static int ic_add_black_24dp = 0x7f0800c9;

    public static int ic_add_image = 0x7f0800ca;

    public static int ic_alarm_white_24dp = 0x7f0800cb;

    public static int ic_arrived = 0x7f0800cc;

    public static int ic_arrow_black = 0x7f0800ce;

    public static int ic_attach_file_black_24dp = 0x7f0800cf;

    public static int ic_barcode = 0x7f0800d0;

    public static int ic_baseline_add_circle = 0x7f0800d1;

    public static int ic_baseline_cancel_24x = 0x7f0800d2;

    public static int ic_baseline_chat_24 = 0x7f0800d3;

    public static int ic_baseline_chat_bubble_24 = 0x7f0800d4;

    public static int ic_baseline_location_on_24 = 0x7f0800d5;

    public static int ic_baseline_navigation_24 = 0x7f0800d6;

    public static int ic_business_directory = 0x7f0800d7;

    public static int ic_chat_bubble_black_24dp = 0x7f0800de;

    public static int ic_chevron_left_black_24dp = 0x7f0800df;

    public static int ic_chevron_right_black_24dp = 0x7f0800e0;

    public static int ic_circle_error = 0x7f0800e1;

    public static int ic_circle_information = 0x7f0800e2;

    public static int ic_circle_success = 0x7f0800e3;

    public static int ic_close_black_24dp = 0x7f0800e6;

    public static int ic_close_circle = 0x7f0800e7;

    public static int ic_date_range_black_24dp = 0x7f0800e8;

    public static int ic_down = 0x7f0800e9;

    public static int ic_eye = 0x7f0800ea;

    public static int ic_format_list_numbered_black_24dp = 0x7f0800eb;

    public static int ic_home_blue = 0x7f0800ec;

    public static int ic_home_top = 0x7f0800ed;

    public static int ic_hospital = 0x7f0800ee;

    public static int ic_image_black_24dp = 0x7f0800ef;

    public static int ic_launcher1_background = 0x7f0800f1;

    public static int ic_launcher_background = 0x7f0800f2;

    public static int ic_launcher_foreground = 0x7f0800f3;

    public static int ic_launcher_logo = 0x7f0800f4;

    public static int ic_local_phone_black_24dp = 0x7f0800f5;

    public static int ic_location_on_black_24dp = 0x7f0800f6;

    public static int ic_logout_black_24dp = 0x7f0800f7;

    public static int ic_member_ship = 0x7f0800fb;

    public static int ic_merchant_2 = 0x7f0800fc;

    public static int ic_news = 0x7f080101;

    public static int ic_notifications_black_24dp = 0x7f080102;

    public static int ic_password = 0x7f080104;

    public static int ic_person_black_24dp = 0x7f080105;

    public static int ic_print_black_24dp = 0x7f080106;

    public static int ic_qr_code_scanner = 0x7f080107;

    public static int ic_quit = 0x7f080108;

    public static int ic_radio_on_button = 0x7f080109;

    public static int ic_refresh_black_24dp = 0x7f08010a;

    public static int ic_register_card = 0x7f08010b;

    public static int ic_right = 0x7f08010c;

    public static int ic_search_black_24dp = 0x7f08010e;

    public static int ic_send_black_24dp = 0x7f08010f;

    public static int ic_sms_black_24dp = 0x7f080110;

    public static int ic_status = 0x7f080111;

    public static int ic_time_draw = 0x7f080112;

    public static int ic_warning = 0x7f080113;

    public static int logo = 0x7f080115;

    public static int logo1 = 0x7f080116;

    public static int man = 0x7f080122;

    public static int map_cricle = 0x7f080123;

    public static int misseddraw = 0x7f08012e;

    public static int nicl_icon = 0x7f080155;

    public static int nlogo = 0x7f080156;

    public static int nocamera = 0x7f080157;

    public static int shape_deliverbtn = 0x7f080165;

    public static int shape_edittext_notes = 0x7f080166;

    public static int shape_less_round_color_accepted = 0x7f080167;

    public static int shape_less_round_color_arrived = 0x7f080168;

    public static int shape_less_round_color_assigned = 0x7f080169;

    public static int shape_less_round_color_collected = 0x7f08016a;

    public static int shape_less_round_color_enroute = 0x7f08016b;

    public static int shape_less_round_color_greens = 0x7f08016c;

    public static int shape_less_round_color_primary = 0x7f08016d;

    public static int shape_less_round_color_red = 0x7f08016e;

    public static int shape_round_color_primary = 0x7f08016f;

    public static int shape_round_color_primary1 = 0x7f080170;

    public static int shape_round_color_yellow = 0x7f080171;

    public static int time_draw = 0x7f080173;

    public static int transfer = 0x7f080176;

    public static int usmodu = 0x7f080177;

    public static int whiteboxshape2 = 0x7f080178;

    private drawable() {}
  }

  public static final class font {
    public static int verdana = 0x7f090000;

    public static int verdana_bold = 0x7f090001;

    private font() {}
  }

  public static final class id {
    public static int New = 0x7f0a0007;

    public static int action_Scanner = 0x7f0a0032;

    public static int action_changeroute = 0x7f0a003a;

    public static int action_clearmap = 0x7f0a003b;

    public static int action_collected = 0x7f0a003c;

    public static int action_home = 0x7f0a0040;

    public static int action_hubs = 0x7f0a0041;

    public static int action_logout = 0x7f0a0043;

    public static int action_messages = 0x7f0a0046;

    public static int action_mileage = 0x7f0a0047;

    public static int active_printer = 0x7f0a004d;

    public static int activity_container = 0x7f0a004f;

    public static int activity_content = 0x7f0a0050;

    public static int all = 0x7f0a0056;

    public static int background = 0x7f0a0061;

    public static int badgeLayout = 0x7f0a0062;

    public static int btnAcceptFullRoute = 0x7f0a006f;

    public static int btnAdd = 0x7f0a0070;

    public static int btnAddRow = 0x7f0a0071;

    public static int btnCancel = 0x7f0a0072;

    public static int btnEndShift = 0x7f0a0073;

    public static int btnLogin = 0x7f0a0074;

    public static int btnLogout = 0x7f0a0075;

    public static int btnRejectFullRoute = 0x7f0a0076;

    public static int btnRemoveRow = 0x7f0a0077;

    public static int btnSelect = 0x7f0a0078;

    public static int btnStartShift = 0x7f0a0079;

    public static int btnStatus = 0x7f0a007a;

    public static int btnSubmit = 0x7f0a007b;

    public static int btnUpdate = 0x7f0a007c;

    public static int btnhandling = 0x7f0a007d;

    public static int btnnon = 0x7f0a007e;

    public static int btnsubmit = 0x7f0a007f;

    public static int button_cancel_print = 0x7f0a0081;

    public static int button_update_settings = 0x7f0a0082;

    public static int cancel = 0x7f0a0083;

    public static int card = 0x7f0a0086;

    public static int card1 = 0x7f0a0087;

    public static int cardNewOrders = 0x7f0a0088;

    public static int cardOrdersAccepted = 0x7f0a0089;

    public static int cardOrdersArrived = 0x7f0a008a;

    public static int cardOrdersCompleted = 0x7f0a008b;

    public static int cardOrdersDelivered = 0x7f0a008c;

    public static int cardOrdersInProgress = 0x7f0a008d;

    public static int cardOrdersInRoute = 0x7f0a008e;

    public static int cardOrdersPerformed = 0x7f0a008f;

    public static int cardView = 0x7f0a0090;

    public static int center = 0x7f0a0091;

    public static int centerCrop = 0x7f0a0092;

    public static int centerInside = 0x7f0a0093;

    public static int checkAlert = 0x7f0a0098;

    public static int checkbox = 0x7f0a0099;

    public static int checkbtn = 0x7f0a009a;

    public static int connect_btn_scan_again = 0x7f0a00a5;

    public static int connect_human_text = 0x7f0a00a6;

    public static int connect_progress_bar = 0x7f0a00a7;

    public static int current_status_text = 0x7f0a00b0;

    public static int dex_searchView = 0x7f0a00c0;

    public static int directorySelectionList = 0x7f0a00c4;

    public static int dmax_spots_progress = 0x7f0a00c9;

    public static int dmax_spots_title = 0x7f0a00ca;

    public static int edit = 0x7f0a00d6;

    public static int emptyView = 0x7f0a00db;

    public static int etBed = 0x7f0a00e2;

    public static int etCity = 0x7f0a00e3;

    public static int etDrawDate = 0x7f0a00e4;

    public static int etDrawTime = 0x7f0a00e5;

    public static int etFirstName = 0x7f0a00e6;

    public static int etFloor = 0x7f0a00e7;

    public static int etLastName = 0x7f0a00e8;

    public static int etMRN = 0x7f0a00e9;

    public static int etMessage = 0x7f0a00ea;

    public static int etMiddleName = 0x7f0a00eb;

    public static int etNotes = 0x7f0a00ec;

    public static int etOther = 0x7f0a00ed;

    public static int etPassword = 0x7f0a00ee;

    public static int etPatientDob = 0x7f0a00ef;

    public static int etPatientId = 0x7f0a00f0;

    public static int etPatientName = 0x7f0a00f1;

    public static int etRace = 0x7f0a00f2;

    public static int etReason = 0x7f0a00f3;

    public static int etRoom = 0x7f0a00f4;

    public static int etSignInNumber = 0x7f0a00f5;

    public static int etState = 0x7f0a00f6;

    public static int etStation = 0x7f0a00f7;

    public static int etStreetAddress = 0x7f0a00f8;

    public static int etSubject = 0x7f0a00f9;

    public static int etTubeDrawn = 0x7f0a00fa;

    public static int etTubeValue = 0x7f0a00fb;

    public static int etUsername = 0x7f0a00fc;

    public static int etZip = 0x7f0a00fd;

    public static int et_Accountno = 0x7f0a00fe;

    public static int et_DXCodes = 0x7f0a00ff;

    public static int et_DateBirth = 0x7f0a0100;

    public static int et_ifsc = 0x7f0a0101;

    public static int et_name = 0x7f0a0102;

    public static int et_notes = 0x7f0a0103;

    public static int et_otp = 0x7f0a0104;

    public static int et_password = 0x7f0a0105;

    public static int et_primaryIsurance = 0x7f0a0106;

    public static int et_primaryIsuranceNumber = 0x7f0a0107;

    public static int et_repassword = 0x7f0a0108;

    public static int et_req = 0x7f0a0109;

    public static int et_secondaryIsurance = 0x7f0a010a;

    public static int et_secondaryIsuranceNumber = 0x7f0a010b;

    public static int et_testcollectedName = 0x7f0a010c;

    public static int et_testspecs = 0x7f0a010d;

    public static int et_withdrawal_amount = 0x7f0a010e;

    public static int etcymnder = 0x7f0a010f;

    public static int etdate = 0x7f0a0110;

    public static int etmonth = 0x7f0a0111;

    public static int etprimaryGrp = 0x7f0a0112;

    public static int etprimarysingle = 0x7f0a0113;

    public static int etpsecondaaryGrp = 0x7f0a0114;

    public static int etsecondarysingle = 0x7f0a0115;

    public static int ettime = 0x7f0a0116;

    public static int etyear = 0x7f0a0117;

    public static int fileSelectionContainer = 0x7f0a011c;

    public static int file_select_layout = 0x7f0a011d;

    public static int file_select_layouts = 0x7f0a011e;

    public static int fitCenter = 0x7f0a0123;

    public static int folderpath = 0x7f0a012b;

    public static int googlemap = 0x7f0a0136;

    public static int grp1 = 0x7f0a013b;

    public static int grp3 = 0x7f0a013c;

    public static int headerLayout = 0x7f0a013d;

    public static int icon = 0x7f0a0145;

    public static int imageUser = 0x7f0a014c;

    public static int imfd = 0x7f0a014d;

    public static int img = 0x7f0a014e;

    public static int img1 = 0x7f0a014f;

    public static int imgAttach = 0x7f0a0150;

    public static int imgBack = 0x7f0a0151;

    public static int imgBarcode = 0x7f0a0152;

    public static int imgCamera = 0x7f0a0153;

    public static int imgCamera2 = 0x7f0a0154;

    public static int imgCapture = 0x7f0a0155;

    public static int imgDelete = 0x7f0a0156;

    public static int imgFile = 0x7f0a0157;

    public static int imgLeft = 0x7f0a0158;

    public static int imgLocation = 0x7f0a0159;

    public static int imgMessage = 0x7f0a015a;

    public static int imgPhone = 0x7f0a015b;

    public static int imgPrint = 0x7f0a015c;

    public static int imgRight = 0x7f0a015d;

    public static int imgSearch = 0x7f0a015e;

    public static int imgSend = 0x7f0a015f;

    public static int imgStatus = 0x7f0a0160;

    public static int imgSwipeAccept = 0x7f0a0161;

    public static int imgTime = 0x7f0a0162;

    public static int imgTimeDraw = 0x7f0a0163;

    public static int imgTimeDraw1 = 0x7f0a0164;

    public static int imgUser = 0x7f0a0165;

    public static int imgView = 0x7f0a0166;

    public static int imgWarning = 0x7f0a0167;

    public static int imgback = 0x7f0a0168;

    public static int imgcancle = 0x7f0a0169;

    public static int imgcollect = 0x7f0a016a;

    public static int imgcopy = 0x7f0a016b;

    public static int imgmissed = 0x7f0a016c;

    public static int imgnoImg = 0x7f0a016d;

    public static int imgprint = 0x7f0a016e;

    public static int imgsCancil = 0x7f0a016f;

    public static int imgtranfer = 0x7f0a0170;

    public static int invisible = 0x7f0a0173;

    public static int ivThumbnail = 0x7f0a0177;

    public static int iv_cancel = 0x7f0a0178;

    public static int ivcancel = 0x7f0a0179;

    public static int l1 = 0x7f0a017c;

    public static int labtestNormal = 0x7f0a017e;

    public static int layout = 0x7f0a017f;

    public static int layout1 = 0x7f0a0180;

    public static int layoutActions = 0x7f0a0181;

    public static int layoutAddMessage = 0x7f0a0182;

    public static int layoutBarcode = 0x7f0a0183;

    public static int layoutBottom = 0x7f0a0184;

    public static int layoutCollect = 0x7f0a0185;

    public static int layoutCollected = 0x7f0a0186;

    public static int layoutDraw = 0x7f0a0187;

    public static int layoutDrawTime = 0x7f0a0188;

    public static int layoutIds = 0x7f0a0189;

    public static int layoutImgcollect = 0x7f0a018a;

    public static int layoutLaboratory = 0x7f0a018b;

    public static int layoutLeft = 0x7f0a018c;

    public static int layoutMessage = 0x7f0a018d;

    public static int layoutPrint = 0x7f0a018e;

    public static int layoutPrint2 = 0x7f0a018f;

    public static int layoutPrintReq = 0x7f0a0190;

    public static int layoutRefresh = 0x7f0a0191;

    public static int layoutReject = 0x7f0a0192;

    public static int layoutRejectReason = 0x7f0a0193;

    public static int layoutRight = 0x7f0a0194;

    public static int layoutSelected = 0x7f0a0195;

    public static int layoutdropcollection = 0x7f0a0196;

    public static int layoutmissed = 0x7f0a0197;

    public static int lin1 = 0x7f0a019c;

    public static int lin2 = 0x7f0a019d;

    public static int linCollected = 0x7f0a019e;

    public static int linHandling = 0x7f0a019f;

    public static int linInsurnce = 0x7f0a01a0;

    public static int linNormal = 0x7f0a01a1;

    public static int linfile = 0x7f0a01a5;

    public static int linsa = 0x7f0a01a6;

    public static int listBars = 0x7f0a01a7;

    public static int listMessage = 0x7f0a01a8;

    public static int listOrders = 0x7f0a01aa;

    public static int listPatients = 0x7f0a01ab;

    public static int listProgressNotes = 0x7f0a01ac;

    public static int list_print_jobs = 0x7f0a01ae;

    public static int listview = 0x7f0a01af;

    public static int main = 0x7f0a01b1;

    public static int mapNearBy = 0x7f0a01b2;

    public static int mapView = 0x7f0a01b3;

    public static int message = 0x7f0a01cd;

    public static int myCheckBox = 0x7f0a01ef;

    public static int navigationView = 0x7f0a01f0;

    public static int negativeBtn = 0x7f0a01f8;

    public static int newspinner = 0x7f0a01fa;

    public static int normal = 0x7f0a01fd;

    public static int notValidated = 0x7f0a01fe;

    public static int notificationBadge = 0x7f0a01ff;

    public static int num_txt = 0x7f0a0203;

    public static int numberProgress = 0x7f0a0204;

    public static int off = 0x7f0a0205;

    public static int ok = 0x7f0a0206;

    public static int on = 0x7f0a0207;

    public static int onTouch = 0x7f0a0208;

    public static int oval = 0x7f0a021e;

    public static int patent_Name_ZA = 0x7f0a0226;

    public static int patent_Room_ascending = 0x7f0a0227;

    public static int patent_descendign_room = 0x7f0a0228;

    public static int patient_Name_AZ = 0x7f0a022b;

    public static int patient_filter = 0x7f0a022c;

    public static int patient_filter_view = 0x7f0a022d;

    public static int patient_header = 0x7f0a022e;

    public static int pdf_image_view = 0x7f0a022f;

    public static int positiveBtn = 0x7f0a0234;

    public static int print_job_error = 0x7f0a0237;

    public static int print_job_name = 0x7f0a0238;

    public static int print_job_status = 0x7f0a0239;

    public static int printer_address = 0x7f0a023a;

    public static int printer_name = 0x7f0a023b;

    public static int proceesbar = 0x7f0a023c;

    public static int productList_linear_layout = 0x7f0a023d;

    public static int progress_bar = 0x7f0a023e;

    public static int progress_horizontal = 0x7f0a0240;

    public static int pullToRefresh = 0x7f0a0241;

    public static int radio0 = 0x7f0a0243;

    public static int radio1 = 0x7f0a0244;

    public static int radio2 = 0x7f0a0245;

    public static int radioGroup1 = 0x7f0a0246;

    public static int recItem = 0x7f0a0248;

    public static int rec_collected = 0x7f0a0249;

    public static int rec_dex = 0x7f0a024a;

    public static int rec_labs = 0x7f0a024b;

    public static int recimg = 0x7f0a024c;

    public static int recitem = 0x7f0a024d;

    public static int recitems = 0x7f0a024e;

    public static int recline = 0x7f0a024f;

    public static int rectangle = 0x7f0a0250;

    public static int recyclerView = 0x7f0a0252;

    public static int rel2 = 0x7f0a0253;

    public static int relativelayout1 = 0x7f0a0254;

    public static int relmin = 0x7f0a0255;

    public static int replyBox = 0x7f0a0256;

    public static int same_level = 0x7f0a025f;

    public static int scanAndFileLayout = 0x7f0a0265;

    public static int scan_button = 0x7f0a0266;

    public static int scrollOrderIds = 0x7f0a026b;

    public static int sdv = 0x7f0a026e;

    public static int searchView = 0x7f0a026f;

    public static int spinnerAdmin = 0x7f0a028a;

    public static int spinnerAlert = 0x7f0a028b;

    public static int spinnerLocality = 0x7f0a028c;

    public static int spinnerReason = 0x7f0a028d;

    public static int spinnerStatus = 0x7f0a028e;

    public static int spinner_drawLocality = 0x7f0a028f;

    public static int spinner_enthicity = 0x7f0a0290;

    public static int spinner_priary_no = 0x7f0a0291;

    public static int spinner_provider = 0x7f0a0292;

    public static int spinner_secondary = 0x7f0a0293;

    public static int spinnercleint = 0x7f0a0294;

    public static int sss = 0x7f0a029d;

    public static int stopPosition = 0x7f0a02a7;

    public static int storage = 0x7f0a02a8;

    public static int swichbtn = 0x7f0a02ac;

    public static int tcs = 0x7f0a02bb;

    public static int text1 = 0x7f0a02be;

    public static int textDate = 0x7f0a02c0;

    public static int textName = 0x7f0a02c2;

    public static int textReceiver = 0x7f0a02c3;

    public static int textStatus = 0x7f0a02c7;

    public static int textSubject = 0x7f0a02c8;

    public static int textTitle = 0x7f0a02c9;

    public static int textView = 0x7f0a02cb;

    public static int title = 0x7f0a02d6;

    public static int toolbar = 0x7f0a02da;

    public static int totalDistance = 0x7f0a02dd;

    public static int totalStop = 0x7f0a02de;

    public static int totalTime = 0x7f0a02df;

    public static int tubename = 0x7f0a02ec;

    public static int tubetestNormal = 0x7f0a02ed;

    public static int tv1 = 0x7f0a02ee;

    public static int tv2 = 0x7f0a02ef;

    public static int tvAddPatient = 0x7f0a02f0;

    public static int tvBadgeNumber = 0x7f0a02f1;

    public static int tvProgress = 0x7f0a02f2;

    public static int tvReqPrimary = 0x7f0a02f3;

    public static int tvReqlabTest = 0x7f0a02f4;

    public static int tvSpinner = 0x7f0a02f5;

    public static int tv_availbalance = 0x7f0a02f6;

    public static int tvavailamount = 0x7f0a02f7;

    public static int tvdd = 0x7f0a02f8;

    public static int tvdob = 0x7f0a02f9;

    public static int tvforgotPassword = 0x7f0a02fa;

    public static int tvii = 0x7f0a02fb;

    public static int tvissno = 0x7f0a02fc;

    public static int tvname = 0x7f0a02fd;

    public static int tvprice = 0x7f0a02fe;

    public static int txt = 0x7f0a02ff;

    public static int txtAddress = 0x7f0a0300;

    public static int txtCCInfo = 0x7f0a0301;

    public static int txtClientName = 0x7f0a0302;

    public static int txtCollected = 0x7f0a0303;

    public static int txtCollectedOrders = 0x7f0a0304;

    public static int txtCount = 0x7f0a0305;

    public static int txtCurrency = 0x7f0a0306;

    public static int txtDOB = 0x7f0a0307;

    public static int txtDate = 0x7f0a0308;

    public static int txtDescription = 0x7f0a0309;

    public static int txtDistance = 0x7f0a030a;

    public static int txtDxCode = 0x7f0a030b;

    public static int txtFacility = 0x7f0a030c;

    public static int txtFasting = 0x7f0a030d;

    public static int txtFileName = 0x7f0a030e;

    public static int txtGender = 0x7f0a030f;

    public static int txtLabTest = 0x7f0a0310;

    public static int txtLabWarning = 0x7f0a0311;

    public static int txtLaboratory = 0x7f0a0312;

    public static int txtLeftDateTime = 0x7f0a0313;

    public static int txtLeftMessage = 0x7f0a0314;

    public static int txtLeftName = 0x7f0a0315;

    public static int txtMap = 0x7f0a0316;

    public static int txtMessageId = 0x7f0a0317;

    public static int txtName = 0x7f0a0318;

    public static int txtName1 = 0x7f0a0319;

    public static int txtNewOrders = 0x7f0a031a;

    public static int txtNoOrders = 0x7f0a031b;

    public static int txtNotes = 0x7f0a031c;

    public static int txtNumber = 0x7f0a031d;

    public static int txtOrder = 0x7f0a031e;

    public static int txtOrderId = 0x7f0a031f;

    public static int txtOrdersAccepted = 0x7f0a0320;

    public static int txtOrdersCompleted = 0x7f0a0321;

    public static int txtOrdersCount = 0x7f0a0322;

    public static int txtOrdersDelivered = 0x7f0a0323;

    public static int txtOrdersInProgress = 0x7f0a0324;

    public static int txtOrdersInRoute = 0x7f0a0325;

    public static int txtOrdersOnLocation = 0x7f0a0326;

    public static int txtOrdersPerformed = 0x7f0a0327;

    public static int txtPatientName = 0x7f0a0328;

    public static int txtPhone = 0x7f0a0329;

    public static int txtPrimeInsu = 0x7f0a032a;

    public static int txtPrimeInsuNumber = 0x7f0a032b;

    public static int txtPriority = 0x7f0a032c;

    public static int txtReply = 0x7f0a032d;

    public static int txtRightDateTime = 0x7f0a032e;

    public static int txtRightMessage = 0x7f0a032f;

    public static int txtRightName = 0x7f0a0330;

    public static int txtRoom = 0x7f0a0331;

    public static int txtSSN = 0x7f0a0332;

    public static int txtScan = 0x7f0a0333;

    public static int txtScanDetails = 0x7f0a0334;

    public static int txtSecInsu = 0x7f0a0335;

    public static int txtSecInsuNumber = 0x7f0a0336;

    public static int txtServiceDate = 0x7f0a0337;

    public static int txtServiceDate1 = 0x7f0a0338;

    public static int txtServices = 0x7f0a0339;

    public static int txtStatus = 0x7f0a033a;

    public static int txtStops = 0x7f0a033b;

    public static int txtTestTube = 0x7f0a033c;

    public static int txtTime = 0x7f0a033d;

    public static int txtTitle = 0x7f0a033e;

    public static int txtTotal = 0x7f0a033f;

    public static int txtTotalOrders = 0x7f0a0340;

    public static int txtUrgency = 0x7f0a0341;

    public static int txt_inroute = 0x7f0a0342;

    public static int txt_message = 0x7f0a0343;

    public static int txtetime = 0x7f0a0344;

    public static int txtnoorder = 0x7f0a0345;

    public static int txtorderId = 0x7f0a0346;

    public static int txtsendOtp = 0x7f0a0347;

    public static int txtsrvicehud = 0x7f0a0348;

    public static int txtstate = 0x7f0a0349;

    public static int txttime = 0x7f0a034a;

    public static int value123 = 0x7f0a0350;

    public static int view = 0x7f0a0351;

    public static int view1 = 0x7f0a0352;

    public static int view2 = 0x7f0a0353;

    public static int view_printers = 0x7f0a0355;

    public static int visible = 0x7f0a035a;

    public static int waze = 0x7f0a035b;

    public static int webview = 0x7f0a035c;

    public static int yess = 0x7f0a0364;

    private id() {}
  }

  public static final class integer {
    public static int player_full_height = 0x7f0b0043;

    public static int player_full_width = 0x7f0b0044;

    private integer() {}
  }

  public static final class layout {
    public static int activity_add_patient = 0x7f0d001c;

    public static int activity_admin_subjects = 0x7f0d001d;

    public static int activity_bar_code_reader = 0x7f0d001e;

    public static int activity_collected_clients = 0x7f0d001f;

    public static int activity_drawer_base = 0x7f0d0020;

    public static int activity_file_selection = 0x7f0d0021;

    public static int activity_login = 0x7f0d0022;

    public static int activity_main = 0x7f0d0023;

    public static int activity_maps = 0x7f0d0024;

    public static int activity_message = 0x7f0d0025;

    public static int activity_missed_draw = 0x7f0d0026;

    public static int activity_new_main = 0x7f0d0027;

    public static int activity_order_details = 0x7f0d0028;

    public static int activity_orders = 0x7f0d0029;

    public static int activity_patient_add = 0x7f0d002a;

    public static int activity_patients = 0x7f0d002b;

    public static int activity_pdf = 0x7f0d002c;

    public static int activity_picker = 0x7f0d002d;

    public static int activity_print = 0x7f0d002e;

    public static int activity_print_receiver = 0x7f0d002f;

    public static int activity_regular_patient = 0x7f0d0030;

    public static int activity_splash = 0x7f0d0031;

    public static int activity_supply_map = 0x7f0d0032;

    public static int add_patient_pop_row = 0x7f0d0033;

    public static int add_patient_raw = 0x7f0d0034;

    public static int auto_item = 0x7f0d0035;

    public static int check_lab_item = 0x7f0d0038;

    public static int component_print_job = 0x7f0d0039;

    public static int component_printer_display = 0x7f0d003a;

    public static int custom_list_row = 0x7f0d003c;

    public static int custom_marker_layout = 0x7f0d003d;

    public static int custom_pdf_viewer_layout = 0x7f0d003e;

    public static int customspinner = 0x7f0d003f;

    public static int datepickers = 0x7f0d0040;

    public static int dialog = 0x7f0d0050;

    public static int dialog_manage_inroute = 0x7f0d0051;

    public static int dialog_number_progress = 0x7f0d0052;

    public static int dialog_show_img = 0x7f0d0053;

    public static int dialog_start_shift = 0x7f0d0054;

    public static int dot_loading_dialog = 0x7f0d0055;

    public static int fancyalertdialog = 0x7f0d0057;

    public static int layout_add_message = 0x7f0d005a;

    public static int layout_choose_map = 0x7f0d005b;

    public static int layout_demo = 0x7f0d005c;

    public static int layout_demo_form = 0x7f0d005d;

    public static int layout_demo_password = 0x7f0d005e;

    public static int layout_demo_usdtpayment = 0x7f0d005f;

    public static int layout_demo_usdtwithdrwal_form = 0x7f0d0060;

    public static int layout_demoprofile_fragment = 0x7f0d0061;

    public static int layout_drop = 0x7f0d0062;

    public static int layout_laboratory = 0x7f0d0063;

    public static int layout_new_spinner = 0x7f0d0064;

    public static int layout_reject = 0x7f0d0065;

    public static int layout_reject_validate = 0x7f0d0066;

    public static int layout_status = 0x7f0d0067;

    public static int layout_tranfer = 0x7f0d0068;

    public static int list_single = 0x7f0d0069;

    public static int list_single_only = 0x7f0d006a;

    public static int message_icon = 0x7f0d007e;

    public static int nav_header = 0x7f0d009f;

    public static int recycler_layout = 0x7f0d00b0;

    public static int row_add_patients2 = 0x7f0d00b1;

    public static int row_img = 0x7f0d00b2;

    public static int row_item_collcted = 0x7f0d00b3;

    public static int row_message = 0x7f0d00b4;

    public static int row_name_collcted = 0x7f0d00b5;

    public static int row_order = 0x7f0d00b6;

    public static int row_patient = 0x7f0d00b7;

    public static int row_patient_name = 0x7f0d00b8;

    public static int row_print_bars = 0x7f0d00b9;

    public static int row_progress_notes = 0x7f0d00ba;

    public static int row_ragular_patients2 = 0x7f0d00bb;

    public static int row_subject = 0x7f0d00bc;

    public static int row_test_collcted = 0x7f0d00bd;

    public static int spinner_item = 0x7f0d00c2;

    public static int view_collected_item = 0x7f0d00c4;

    public static int view_list_item = 0x7f0d00c5;

    private layout() {}
  }

  public static final class menu {
    public static int menu_base_drawer = 0x7f0f0000;

    private menu() {}
  }

  public static final class mipmap {
    public static int applozic_receive_message_bubble = 0x7f100000;

    public static int applozic_sent_message_bubble = 0x7f100001;

    public static int ic_launcher = 0x7f100002;

    public static int ic_launcher1 = 0x7f100003;

    public static int ic_launcher1_foreground = 0x7f100004;

    public static int ic_launcher1_round = 0x7f100005;

    public static int ic_launcher_foreground = 0x7f100006;

    public static int ic_launcher_logo = 0x7f100007;

    public static int ic_launcher_round = 0x7f100008;

    private mipmap() {}
  }

  public static final class string {
    public static int CNew = 0x7f130000;

    public static int Int = 0x7f130001;

    public static int New = 0x7f130002;

    public static int advance_clinicle_reserach_gro_up = 0x7f13001e;

    public static int all = 0x7f13001f;

    public static int app_name = 0x7f130021;

    public static int cancel = 0x7f130030;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f130035;

    public static int create = 0x7f130049;

    public static int default_web_client_id = 0x7f13004a;

    public static int deliver_to_lab = 0x7f13004b;

    public static int do_not = 0x7f13004c;

    public static int ext = 0x7f130050;

    public static int gcm_defaultSenderId = 0x7f130057;

    public static int google_api_key = 0x7f130058;

    public static int google_app_id = 0x7f130059;

    public static int google_crash_reporting_api_key = 0x7f13005a;

    public static int google_maps_key = 0x7f13005b;

    public static int google_storage_bucket = 0x7f13005c;

    public static int navigation_drawer_close = 0x7f1300c8;

    public static int navigation_drawer_open = 0x7f1300c9;

    public static int none = 0x7f1300ca;

    public static int please_complete = 0x7f1300d5;

    public static int please_complete2 = 0x7f1300d6;

    public static int project_id = 0x7f1300d7;

    public static int title_activity_maps = 0x7f1300df;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 0x7f14000b;

    public static int AppTheme1 = 0x7f14000e;

    public static int AppTheme1_FullScreen = 0x7f14000f;

    public static int AppTheme1_NoActionBar = 0x7f140010;

    public static int AppTheme_FullScreen = 0x7f14000c;

    public static int AppTheme_NoActionBar = 0x7f14000d;

    public static int MainActionBar = 0x7f140129;

    public static int MySpinnerDatePicker = 0x7f14013e;

    public static int MySpinnerDatePickerStyle = 0x7f14013f;

    public static int PopTheme = 0x7f14014e;

    public static int PopTheme1 = 0x7f14014f;

    public static int SearchViewStyle = 0x7f140161;

    public static int SpotsDialogDefault = 0x7f1401a0;

    private style() {}
  }

  public static final class styleable {
    public static int[] BubblePagerIndicator =
        new int[] {
          0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f04008d, 0x7f04008e, 0x7f04008f, 0x7f040090
        };

    public static int BubblePagerIndicator_bpi_fillColor = 0;

    public static int BubblePagerIndicator_bpi_indicatorStyle = 1;

    public static int BubblePagerIndicator_bpi_marginBetweenCircles = 2;

    public static int BubblePagerIndicator_bpi_onSurfaceCount = 3;

    public static int BubblePagerIndicator_bpi_pageColor = 4;

    public static int BubblePagerIndicator_bpi_radius = 5;

    public static int BubblePagerIndicator_bpi_risingCount = 6;

    public static int[] CropImageView =
        new int[] {
          0x7f040161,
          0x7f040162,
          0x7f040163,
          0x7f040164,
          0x7f040165,
          0x7f040166,
          0x7f040167,
          0x7f040168,
          0x7f040169,
          0x7f04016a,
          0x7f04016b,
          0x7f04016c,
          0x7f04016d,
          0x7f04016e,
          0x7f04016f,
          0x7f040170,
          0x7f040171,
          0x7f040172,
          0x7f040173,
          0x7f040174,
          0x7f040175,
          0x7f040176,
          0x7f040177,
          0x7f040178,
          0x7f040179,
          0x7f04017a,
          0x7f04017b,
          0x7f04017c,
          0x7f04017d,
          0x7f04017e,
          0x7f04017f,
          0x7f040180
        };

    public static int CropImageView_cropAspectRatioX = 0;

    public static int CropImageView_cropAspectRatioY = 1;

    public static int CropImageView_cropAutoZoomEnabled = 2;

    public static int CropImageView_cropBackgroundColor = 3;

    public static int CropImageView_cropBorderCornerColor = 4;

    public static int CropImageView_cropBorderCornerLength = 5;

    public static int CropImageView_cropBorderCornerOffset = 6;

    public static int CropImageView_cropBorderCornerThickness = 7;

    public static int CropImageView_cropBorderLineColor = 8;

    public static int CropImageView_cropBorderLineThickness = 9;

    public static int CropImageView_cropFixAspectRatio = 10;

    public static int CropImageView_cropFlipHorizontally = 11;

    public static int CropImageView_cropFlipVertically = 12;

    public static int CropImageView_cropGuidelines = 13;

    public static int CropImageView_cropGuidelinesColor = 14;

    public static int CropImageView_cropGuidelinesThickness = 15;

    public static int CropImageView_cropInitialCropWindowPaddingRatio = 16;

    public static int CropImageView_cropMaxCropResultHeightPX = 17;

    public static int CropImageView_cropMaxCropResultWidthPX = 18;

    public static int CropImageView_cropMaxZoom = 19;

    public static int CropImageView_cropMinCropResultHeightPX = 20;

    public static int CropImageView_cropMinCropResultWidthPX = 21;

    public static int CropImageView_cropMinCropWindowHeight = 22;

    public static int CropImageView_cropMinCropWindowWidth = 23;

    public static int CropImageView_cropMultiTouchEnabled = 24;

    public static int CropImageView_cropSaveBitmapToInstanceState = 25;

    public static int CropImageView_cropScaleType = 26;

    public static int CropImageView_cropShape = 27;

    public static int CropImageView_cropShowCropOverlay = 28;

    public static int CropImageView_cropShowProgressBar = 29;

    public static int CropImageView_cropSnapRadius = 30;

    public static int CropImageView_cropTouchRadius = 31;

    public static int[] Dialog =
        new int[] { 0x7f040000, 0x7f040001, 0x7f040002, 0x7f040003 };

    public static int Dialog_DialogSpotColor = 0;

    public static int Dialog_DialogSpotCount = 1;

    public static int Dialog_DialogTitleAppearance = 2;

    public static int Dialog_DialogTitleText = 3;

    public static int[] NumberProgressBar =
        new int[] {
          0x7f0403a3,
          0x7f0403a4,
          0x7f0403a5,
          0x7f0403a6,
          0x7f0403a7,
          0x7f0403a8,
          0x7f0403a9,
          0x7f0403aa,
          0x7f0403ab,
          0x7f0403ac
        };

    public static int NumberProgressBar_progress_current = 0;

    public static int NumberProgressBar_progress_max = 1;

    public static int NumberProgressBar_progress_reached_bar_height = 2;

    public static int NumberProgressBar_progress_reached_color = 3;

    public static int NumberProgressBar_progress_text_color = 4;

    public static int NumberProgressBar_progress_text_offset = 5;

    public static int NumberProgressBar_progress_text_size = 6;

    public static int NumberProgressBar_progress_text_visibility = 7;

    public static int NumberProgressBar_progress_unreached_bar_height = 8;

    public static int NumberProgressBar_progress_unreached_color = 9;

    public static int[] SwipeRevealLayout =
        new int[] { 0x7f0401a8, 0x7f0401fe, 0x7f040333, 0x7f04033f };

    public static int SwipeRevealLayout_dragEdge = 0;

    public static int SwipeRevealLayout_flingVelocity = 1;

    public static int SwipeRevealLayout_minDistRequestDisallowParent = 2;

    public static int SwipeRevealLayout_mode = 3;

    private styleable() {}
  }

  public static final class xml {
    public static int provider_paths = 0x7f160001;

    private xml() {}
  }
}
