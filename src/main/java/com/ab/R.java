package com.ab;

public final class R {
	public static final class attr {
		public static final int swipeActionLeft = 2130771976;
		public static final int swipeActionRight = 2130771977;
		public static final int swipeAnimationTime = 2130771969;
		public static final int swipeBackView = 2130771974;
		public static final int swipeCloseAllItemsWhenMoveList = 2130771972;
		public static final int swipeDrawableChecked = 2130771978;
		public static final int swipeDrawableUnchecked = 2130771979;
		public static final int swipeFrontView = 2130771973;
		public static final int swipeMode = 2130771975;
		public static final int swipeOffsetLeft = 2130771970;
		public static final int swipeOffsetRight = 2130771971;
		public static final int swipeOpenOnLongPress = 2130771968;
	}
	public static final class drawable {
		public static final int add_img = 2130837505;
		public static final int btn1 = 2130837560;
		public static final int btn2 = 2130837561;
		public static final int circular = 2130837573;
		public static final int custom_progress_draw = 2130837579;
		public static final int foot_arrow = 2130837823;
		public static final int head_arrow = 2130837830;
		public static final int ic_launcher = 2130837837;
		public static final int warning = 2130838139;
	}
	public static final class id {
		public static final int both = 2131165185;
		public static final int choice = 2131165190;
		public static final int dismiss = 2131165189;
		public static final int foot_arrowImageView = 2131165942;
		public static final int foot_contentLayout = 2131165938;
		public static final int foot_lastUpdatedTextView = 2131165941;
		public static final int foot_progressBar = 2131165943;
		public static final int foot_tipsTextView = 2131165940;
		public static final int head_arrowImageView = 2131165997;
		public static final int head_contentLayout = 2131165994;
		public static final int head_lastUpdatedTextView = 2131165996;
		public static final int head_progressBar = 2131165998;
		public static final int head_tipsTextView = 2131165995;
		public static final int layout = 2131165939;
		public static final int left = 2131165187;
		public static final int no_notes = 2131165999;
		public static final int no_notes_text = 2131166000;
		public static final int none = 2131165184;
		public static final int reveal = 2131165188;
		public static final int right = 2131165186;
	}
	public static final class layout {
		public static final int foot2 = 2130903140;
		public static final int head2 = 2130903153;
		public static final int window_layout = 2130903215;
	}
	public static final class string {
		public static final int app_name = 2131034112;
	}
	public static final class style {
		public static final int AppBaseTheme = 2131099662;
		public static final int AppTheme = 2131099666;
		public static final int MM = 2131099667;
		public static final int MW = 2131099669;
		public static final int MoRen_f01l10r10 = 2131099658;
		public static final int MoRen_ffl10r10 = 2131099656;
		public static final int MoRen_fillH50 = 2131099660;
		public static final int MoRen_fwl10 = 2131099657;
		public static final int MoRen_ww = 2131099659;
		public static final int MoRen_ww10 = 2131099655;
		public static final int Moren_l10R10 = 2131099661;
		public static final int TITLE = 2131099648;
		public static final int WW = 2131099670;
		public static final int anniu = 2131099653;
		public static final int back_img = 2131099664;
		public static final int backs = 2131099650;
		public static final int dialog = 2131099672;
		public static final int fabuhuati = 2131099654;
		public static final int list_black20mw = 2131099674;
		public static final int list_title_address = 2131099676;
		public static final int list_title_all_time = 2131099677;
		public static final int list_title_all_time12MM = 2131099681;
		public static final int list_title_all_time15 = 2131099679;
		public static final int list_title_all_time2 = 2131099678;
		public static final int list_title_all_time3 = 2131099680;
		public static final int list_title_name = 2131099671;
		public static final int list_title_name1 = 2131099675;
		public static final int list_title_name16 = 2131099673;
		public static final int list_title_time = 2131099683;
		public static final int list_title_time1 = 2131099686;
		public static final int list_title_time12 = 2131099682;
		public static final int list_title_time14 = 2131099684;
		public static final int list_title_time2 = 2131099688;
		public static final int list_title_time20 = 2131099687;
		public static final int list_title_timess = 2131099685;
		public static final int logins = 2131099652;
		public static final int right_img = 2131099665;
		public static final int selected = 2131099651;
		public static final int server_dialog = 2131099690;
		public static final int server_dialog1 = 2131099689;
		public static final int server_dialog2 = 2131099663;
		public static final int theme_dialog_alert = 2131099691;
		public static final int title = 2131099668;
		public static final int zhaopin = 2131099649;
	}
	public static final class styleable {
		public static final int SwipeListView_swipeActionLeft = 8;
		public static final int SwipeListView_swipeActionRight = 9;
		public static final int SwipeListView_swipeAnimationTime = 1;
		public static final int SwipeListView_swipeBackView = 6;
		public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
		public static final int SwipeListView_swipeDrawableChecked = 10;
		public static final int SwipeListView_swipeDrawableUnchecked = 11;
		public static final int SwipeListView_swipeFrontView = 5;
		public static final int SwipeListView_swipeMode = 7;
		public static final int SwipeListView_swipeOffsetLeft = 2;
		public static final int SwipeListView_swipeOffsetRight = 3;
		public static final int SwipeListView_swipeOpenOnLongPress = 0;
		public static final int[] SwipeListView = {
		2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979
		};
	}
}
