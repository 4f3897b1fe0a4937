/*
 * Builds a tab with an auto-scrolling picture pager at the top and two icon grids below it, each
 * placed in one of three bound containers. onCreateView binds the views and then fills the head
 * container with the pager and each function container with a MyGridView. Each grid's adapter
 * reads titles from a string-array resource and icons from a local int array, using the same index
 * for both. The pager's pages are kept in pageViews: reloadImagePager fills the list and
 * ImagePagerAdapter reads it, so the list must be filled before the adapter is told to refresh.
 * Auto-scroll runs only between onResume and onPause.
 */
package com.lorbelor.osmp.page.home;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.page.base.LFragment;
import com.viewpagerindicator.CirclePageIndicator;
import com.xtkj.libmyapp.control.UrlControl;
import com.xtkj.libmyapp.view.ChildViewPager;
import com.xtkj.libmyapp.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/*
知识
 */

public class TopKnowledgeFragment extends LFragment {
    @BindView(R.id.head_container)
    LinearLayout head_container;
    @BindView(R.id.func_container1)
    LinearLayout func_container1;
    @BindView(R.id.func_container2)
    LinearLayout func_container2;

    ImagePagerAdapter iAdapter;
    CirclePageIndicator mIndicator;
    ChildViewPager mPager;

    /**
     * Icon for each cell of the first grid, matched to the title at the same index; the title
     * array must not be longer than this one, since cell(i) reads both arrays with i.
     */
    int[] func1_res_array = new int[]{
            R.mipmap.icon_zhishi_1,
            R.mipmap.icon_zhishi_2,
            R.mipmap.icon_zhishi_3,
            R.mipmap.icon_zhishi_4,
            R.mipmap.icon_zhishi_5,
            R.mipmap.icon_zhishi_6,
    };
    /**
     * Icons for the second grid, under the same index rule as func1_res_array, here also shared
     * with the subtitle array.
     */
    int[] func2_res_array = new int[]{
            R.mipmap.icon_zhishi_7,
            R.mipmap.icon_zhishi_8,
            R.mipmap.icon_zhishi_9,
            R.mipmap.icon_zhishi_10,
    };
    /**
     * Page views of the top pager in display order; ImagePagerAdapter takes its count and its
     * pages straight from this list.
     */
    List<View> pageViews = new ArrayList<>();

    /**
     * One pager page per URL, so three pages here; the pictures are on the server (the "server"
     * setting).
     */
    String[] testpicurls = new String[]{
            UrlControl.url("files/zhishi_1.jpg"),
            UrlControl.url("files/zhishi_2.jpg"),
            UrlControl.url("files/zhishi_3.jpg"),
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_knowledge, container, false);
        // Binding has to come before the create calls, because each of them adds its view to one
        // of the bound containers.
        ButterKnife.bind(this, view);

        createScrollHead();
        createFunc1();
        createFunc2();
        return view;
    }

    private void createFunc1() {
        final String[] names_array = getResources().getStringArray(R.array.zhishi_func_title_array1);
        // Three-column grid with no spacing, padding, titles or grid lines; rows are
        // convertDipToPix(124) tall and span getScreenWidth(), so six titles would give two rows
        // of three.
        MyGridView gridView = new MyGridView(getActivity(), new MyGridView.MyGridViewAdapter() {
            @Override
            public int rowspacing(MyGridView gridView) {
                return 0;
            }

            @Override
            public int colspacing(MyGridView gridView) {
                return 0;
            }

            @Override
            public int leftpadding(MyGridView gridView) {
                return 0;
            }

            @Override
            public int toppadding(MyGridView gridView) {
                return 0;
            }

            @Override
            public int colCount(MyGridView gridView) {
                return 3;
            }

            @Override
            public int rowHeight(MyGridView gridView) {
                return convertDipToPix(124);
            }

            @Override
            public int viewWidth(MyGridView gridView) {
                return getScreenWidth();
            }

            @Override
            public int count(MyGridView gridView) {
                // The cell count follows the resource titles, not the icon array.
                return names_array.length;
            }

            @Override
            public View cell(final int i, MyGridView gridView) {
                // Inflated with a null root, so the layout's own root layout params are dropped
                // and the grid sets the cell's size and position.
                View cell = getActivity().getLayoutInflater().inflate(R.layout.item_func, null);
                TextView tv_name = cell.findViewById(R.id.tv_name);
                ImageView iv_pic = cell.findViewById(R.id.iv_pic);
                tv_name.setText(names_array[i]);
                iv_pic.setImageResource(func1_res_array[i]);
                return cell;
            }

            @Override
            public View title(int i, MyGridView gridView) {
                return null;
            }

            @Override
            public int titleOffsetY(MyGridView gridView) {
                return 0;
            }

            @Override
            public boolean needGridLine(MyGridView gridView) {
                return false;
            }
        });
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The grid is built in memory and only appears once its view is added here, at full width
        // and its own height.
        func_container1.addView(gridView.getView(), p);

        gridView.setListener(new MyGridView.MyGridViewListener() {

            @Override
            public void onCellClick(int i) {

            }

            @Override
            public void onCellTouchDown(int i) {

            }

            @Override
            public void onCellTouchUp(int i) {

            }

            @Override
            public void onCellLongPress(int i) {

            }
        });
    }


    private void createFunc2() {
        final String[] names_array = getResources().getStringArray(R.array.zhishi_func_title_array2);
        final String[] subnames_array = getResources().getStringArray(R.array.zhishi_func_subtitle_array2);
        // Two-column grid with grid lines; each cell takes the title, subtitle and icon at the
        // same index, so the subtitle and icon arrays must be at least as long as the title array.
        // For example, four titles give two rows, each convertDipToPix(88) tall.
        MyGridView gridView = new MyGridView(getActivity(), new MyGridView.MyGridViewAdapter() {
            @Override
            public int rowspacing(MyGridView gridView) {
                return 0;
            }

            @Override
            public int colspacing(MyGridView gridView) {
                return 0;
            }

            @Override
            public int leftpadding(MyGridView gridView) {
                return 0;
            }

            @Override
            public int toppadding(MyGridView gridView) {
                return 0;
            }

            @Override
            public int colCount(MyGridView gridView) {
                return 2;
            }

            @Override
            public int rowHeight(MyGridView gridView) {
                return convertDipToPix(88);
            }

            @Override
            public int viewWidth(MyGridView gridView) {
                return getScreenWidth();
            }

            @Override
            public int count(MyGridView gridView) {
                return names_array.length;
            }

            @Override
            public View cell(final int i, MyGridView gridView) {
                View cell = getActivity().getLayoutInflater().inflate(R.layout.item_func2, null);
                TextView tv_name = cell.findViewById(R.id.tv_name);
                TextView tv_sub_name = cell.findViewById(R.id.tv_sub_name);
                ImageView iv_pic = cell.findViewById(R.id.iv_pic);
                tv_name.setText(names_array[i]);
                tv_sub_name.setText(subnames_array[i]);
                iv_pic.setImageResource(func2_res_array[i]);
                return cell;
            }

            @Override
            public View title(int i, MyGridView gridView) {
                return null;
            }

            @Override
            public int titleOffsetY(MyGridView gridView) {
                return 0;
            }

            @Override
            public boolean needGridLine(MyGridView gridView) {
                return true;
            }
        });

        gridView.setListener(new MyGridView.MyGridViewListener() {

            @Override
            public void onCellClick(int i) {

            }

            @Override
            public void onCellTouchDown(int i) {

            }

            @Override
            public void onCellTouchUp(int i) {

            }

            @Override
            public void onCellLongPress(int i) {

            }
        });

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        func_container2.addView(gridView.getView(), p);
    }


    private View createScrollHead() {
        View head = getActivity().getLayoutInflater().inflate(R.layout.head_scroll_pic, null);
        mPager = head.findViewById(R.id.mpager);
        mIndicator = head.findViewById(R.id.indicator);

        // The adapter is set on the pager before the indicator is linked, because the indicator
        // reads the pager's adapter when setViewPager is called.
        iAdapter = new ImagePagerAdapter();
        mPager.setAdapter(iAdapter);
        mIndicator.setViewPager(mPager);
        mPager.setInterval(5000);

        mPager.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
            @Override
            public void onSingleTouch(int index) {

            }
        });

        // Pages are built only after the adapter and indicator are wired, so the refresh inside
        // reloadImagePager reaches both.
        reloadImagePager();

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        head_container.addView(head, p);
        return head;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mPager is assigned only in createScrollHead, so this check skips a fragment whose view
        // was never built.
        if (mPager != null)
            mPager.startAutoScroll(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops scrolling while the fragment is not in front; onResume starts it again.
        if (mPager != null)
            mPager.stopAutoScroll();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside pageViews; the adapter asks only for
     * positions below getCount.
     */
    private View getPageView(int index) {
        return pageViews.get(index);
    }

    private void reloadImagePager() {

        // A fragment that is not attached to an activity has no inflater to use, so the rebuild is
        // skipped and the old pages stay.
        if (getActivity() != null) {
            // Cleared first so that a repeat call replaces the pages instead of adding a second
            // set.
            pageViews.clear();

            for (int i = 0; i < testpicurls.length; i++) {
                View v = getActivity().getLayoutInflater().inflate(R.layout.item_scroll_pic, null);
                ImageView iv = v.findViewById(R.id.iv_pic);
                // Glide fetches each picture asynchronously and center-crops it into the view, so
                // pages show at once and fill in when a download ends; Glide.with(this) ties the
                // requests to this fragment's lifecycle.
                Glide.with(this)
                        .load(testpicurls[i])
                        .centerCrop()
                        .into(iv);
                pageViews.add(v);
            }

            // Both the pager and the indicator must learn the new count; because getItemPosition
            // returns POSITION_NONE, the pager rebuilds every page.
            iAdapter.notifyDataSetChanged();
            mIndicator.notifyDataSetChanged();
            // Guarded because an empty list has no item 0.
            if (pageViews.size() > 0)
                mPager.setCurrentItem(0);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // The page view itself serves as the page's key; isViewFromObject compares it by
            // identity and destroyItem removes it.
            View v = getPageView(position);
            container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // Forces all pages to be recreated on notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }
}
