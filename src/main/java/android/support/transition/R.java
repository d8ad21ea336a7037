package android.support.transition;

public final class R {
    public static final class id {
        public static final int action_container = 2131296282;
        public static final int action_divider = 2131296284;
        public static final int action_image = 2131296285;
        public static final int action_text = 2131296292;
        public static final int actions = 2131296293;
        public static final int async = 2131296317;
        public static final int blocking = 2131296326;
        public static final int chronometer = 2131296361;
        public static final int forever = 2131296445;
        public static final int ghost_view = 2131296450;
        public static final int icon = 2131296463;
        public static final int icon_group = 2131296464;
        public static final int info = 2131296475;
        public static final int italic = 2131296483;
        public static final int line1 = 2131296490;
        public static final int line3 = 2131296491;
        public static final int normal = 2131296546;
        public static final int notification_background = 2131296548;
        public static final int notification_main_column = 2131296549;
        public static final int notification_main_column_container = 2131296550;
        public static final int parent_matrix = 2131296572;
        public static final int right_icon = 2131296619;
        public static final int right_side = 2131296620;
        public static final int save_image_matrix = 2131296636;
        public static final int save_non_transition_alpha = 2131296637;
        public static final int save_scale_type = 2131296638;
        public static final int tag_transition_group = 2131296734;
        public static final int text = 2131296747;
        public static final int text2 = 2131296748;
        public static final int time = 2131296755;
        public static final int title = 2131296769;
        public static final int transition_current_scene = 2131296779;
        public static final int transition_layout_save = 2131296780;
        public static final int transition_position = 2131296781;
        public static final int transition_scene_layoutid_cache = 2131296782;
        public static final int transition_transform = 2131296783;
    }
}
