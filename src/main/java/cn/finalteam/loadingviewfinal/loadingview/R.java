package cn.finalteam.loadingviewfinal.loadingview;

public final class R {
    public static final class attr {
        public static final int loadMoreMode = 2130772228;
        public static final int loadMoreView = 2130772229;
        public static final int noLoadMoreHideView = 2130772230;
    }

    public static final class id {
        public static final int click = 2131755135;
        public static final int pb_loading = 2131755414;
        public static final int scroll = 2131755097;
        public static final int tv_loading_msg = 2131755416;
    }

    public static final class layout {
        public static final int loading_view_final_footer_default = 2130968679;
    }

    public static final class string {
        public static final int loading_view_click_loading_more = 2131296487;
        public static final int loading_view_loading = 2131296488;
        public static final int loading_view_net_error = 2131296489;
        public static final int loading_view_no_more = 2131296490;
    }

    public static final class styleable {
        public static final int LoadingViewFinal_loadMoreMode = 0;
        public static final int LoadingViewFinal_loadMoreView = 1;
        public static final int LoadingViewFinal_noLoadMoreHideView = 2;
        public static final int[] LoadingViewFinal = {R.attr.loadMoreMode, R.attr.loadMoreView, R.attr.noLoadMoreHideView};
    }
}
