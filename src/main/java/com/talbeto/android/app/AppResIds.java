package com.talbeto.android.app;

import com.dradavio.android.app.R;

/**
 * Aliases of R's ids and styleables for the code that names them through this class.
 */
public final class AppResIds {

    public static final class Id {
        public static final int toolbar = R.id.toolbar;
        public static final int tv_title = R.id.tv_title;
        public static final int layout_already_repaid = R.id.layout_already_repaid;
        public static final int layout_not_yet = R.id.layout_not_yet;
        public static final int layout_seek_bar = R.id.layout_seek_bar;
        public static final int tv_title_total_interest = R.id.tv_title_total_interest;
        public static final int tv_this_period = R.id.tv_this_period;
        public static final int tv_outstanding_principal = R.id.tv_outstanding_principal;
        public static final int tv_loan_amount = R.id.tv_loan_amount;
        public static final int tv_term_of_loan = R.id.tv_term_of_loan;
        public static final int tv_total_interest = R.id.tv_total_interest;
        public static final int tv_repayment_methods = R.id.tv_repayment_methods;
        public static final int tv_loan_contract = R.id.tv_loan_contract;
        public static final int tv_total_times = R.id.tv_total_times;
        public static final int line_already_repaid = R.id.line_already_repaid;
        public static final int line_not_yet = R.id.line_not_yet;
        public static final int point_right = R.id.point_right;
        public static final int tv_repayment_log = R.id.tv_repayment_log;
        public static final int point_line_already_repaid = R.id.point_line_already_repaid;
        public static final int recycler_details = R.id.recycler_details;
    }

    public static final class Styleables {
        public static final int[] HRTabLayout = R.styleable.HRTabLayout;
        public static final int HRTabLayout_tabMode = R.styleable.HRTabLayout_tabMode;
        public static final int HRTabLayout_tabIndicatorColor = R.styleable.HRTabLayout_tabIndicatorColor;
        public static final int HRTabLayout_tabIndicatorWidth = R.styleable.HRTabLayout_tabIndicatorWidth;
        public static final int HRTabLayout_tabIndicatorHeight = R.styleable.HRTabLayout_tabIndicatorHeight;
        public static final int HRTabLayout_tabIndicatorCornerRadius = R.styleable.HRTabLayout_tabIndicatorCornerRadius;
        public static final int HRTabLayout_tabIndicatorYOffset = R.styleable.HRTabLayout_tabIndicatorYOffset;
        public static final int HRTabLayout_tabTextColor = R.styleable.HRTabLayout_tabTextColor;
        public static final int HRTabLayout_tabSelectedTextColor = R.styleable.HRTabLayout_tabSelectedTextColor;
        public static final int HRTabLayout_tabIndicatorMode = R.styleable.HRTabLayout_tabIndicatorMode;
        public static final int HRTabLayout_tabTextStyle = R.styleable.HRTabLayout_tabTextStyle;
        public static final int HRTabLayout_tabTextSize = R.styleable.HRTabLayout_tabTextSize;
        public static final int HRTabLayout_linearInterpolator = R.styleable.HRTabLayout_linearInterpolator;
        public static final int HRTabLayout_showTouchFeedback = R.styleable.HRTabLayout_showTouchFeedback;
    }
}
