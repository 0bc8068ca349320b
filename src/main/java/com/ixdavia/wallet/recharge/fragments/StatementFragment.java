/*
 * Hosts the statement screens as six swipeable pages under the activity's second tab bar.
 * onCreateView binds the ViewPager, gives it a SectionPagerAdapter built on this fragment's child
 * FragmentManager, and links the activity's tabs1 to the pager so the tab labels come from
 * getPageTitle. setToolbarForFragment sets the title, shows tabs1 and hides the other tab bar.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.utils.AppUtils;

public class StatementFragment extends BaseFragment {


    @BindView(R.id.pager)
    ViewPager pager;
    private SectionPagerAdapter sectionPagerAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_statement, container, false);
        ButterKnife.bind(this, view);
        AppUtils.position=9;
        // The child FragmentManager nests the page fragments under this fragment, so they are
        // managed with it rather than directly by the activity.
        sectionPagerAdapter = new SectionPagerAdapter(getChildFragmentManager());
        pager.setAdapter(sectionPagerAdapter);
        ((BaseNavigationActivity) getActivity()).getTabs1().setupWithViewPager(pager);
        return view;
    }


    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.statement));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.VISIBLE);
    }



    /**
     * Maps pager positions 0 to 5 to page fragments and tab labels. The getItem, getPageTitle and
     * getCount values must stay aligned, so that position 2, for example, is both the recharges
     * page and the "RECHARGE" tab.
     */
    public class SectionPagerAdapter extends FragmentPagerAdapter {


        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives its own index as a string argument, for example "3" for the
            // refund list. A position with no case returns null.
            Fragment fragment = null;
            switch (position) {
                case 0:

                    fragment = DailyFragment.newInstance("0");
                    break;
                case 1:

                    fragment = StatementsFragment.newInstance("1");
                    break;
                case 2:

                    fragment = REchargesFragment.newInstance("2");
                    break;
                case 3:

                    fragment = RefundListFragment.newInstance("3");
                    break;
                case 4:

                    fragment = MyTopUpFragment.newInstance("4");
                    break;
                case 5:

                    fragment = MydownLinePaymentFragment.newInstance("5");
                    break;


            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Keeps the pager to positions 0 to 5, the only ones both switches handle. A larger
            // count without new cases would produce null pages and titles.
            return 6;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Labels follow the same order as getItem; an unmatched position gives a null title.
            String tabTitle = null;
            switch (position) {
                case 0:

                    tabTitle = "DAY";
                    break;

                case 1:

                    tabTitle = "STATEMENT";
                    break;
                case 2:

                    tabTitle = "RECHARGE";
                    break;
                case 3:

                    tabTitle = "REFUND";
                    break;
                case 4:

                    tabTitle = "PURCHASE";
                    break;

                case 5:

                    tabTitle = "PAYMENT";
                    break;

            }
            return tabTitle;
        }

    }

}
