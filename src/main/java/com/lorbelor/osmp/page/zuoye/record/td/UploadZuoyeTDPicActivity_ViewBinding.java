package com.lorbelor.osmp.page.zuoye.record.td;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorbelor.osmp.R;

/**
 * Looks up each view once, stores it in the activity's field and wires its click handler. unbind
 * reverses both steps.
 */
public class UploadZuoyeTDPicActivity_ViewBinding<T extends UploadZuoyeTDPicActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners.
   */
  private View view2131755246;

  private View view2131755247;

  private View view2131755248;

  private View view2131755249;

  private View view2131755250;

  private View view2131755236;

  private View view2131755238;

  private View view2131755240;

  private View view2131755242;

  private View view2131755244;

  private View view2131755235;

  private View view2131755237;

  private View view2131755239;

  private View view2131755241;

  private View view2131755243;

  /**
   * Every lookup is required. If an id is missing from the layout, construction throws instead of
   * leaving a field null.
   */
  public UploadZuoyeTDPicActivity_ViewBinding(final T target, final Finder finder, Object source) {
    this.target = target;

    View view;
    target.tool_bar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    view = finder.findRequiredView(source, R.id.iv_pic1, "field 'iv_pic1' and method 'onBtnPic'");
    target.iv_pic1 = finder.castView(view, R.id.iv_pic1, "field 'iv_pic1'", ImageView.class);
    view2131755246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPic(finder.<ImageView>castParam(p0, "doClick", 0, "onBtnPic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic2, "field 'iv_pic2' and method 'onBtnPic'");
    target.iv_pic2 = finder.castView(view, R.id.iv_pic2, "field 'iv_pic2'", ImageView.class);
    view2131755247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPic(finder.<ImageView>castParam(p0, "doClick", 0, "onBtnPic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic3, "field 'iv_pic3' and method 'onBtnPic'");
    target.iv_pic3 = finder.castView(view, R.id.iv_pic3, "field 'iv_pic3'", ImageView.class);
    view2131755248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPic(finder.<ImageView>castParam(p0, "doClick", 0, "onBtnPic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic4, "field 'iv_pic4' and method 'onBtnPic'");
    target.iv_pic4 = finder.castView(view, R.id.iv_pic4, "field 'iv_pic4'", ImageView.class);
    view2131755249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPic(finder.<ImageView>castParam(p0, "doClick", 0, "onBtnPic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic5, "field 'iv_pic5' and method 'onBtnPic'");
    target.iv_pic5 = finder.castView(view, R.id.iv_pic5, "field 'iv_pic5'", ImageView.class);
    view2131755250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPic(finder.<ImageView>castParam(p0, "doClick", 0, "onBtnPic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_point1, "field 'iv_point1' and method 'onBtnPoint'");
    target.iv_point1 = finder.castView(view, R.id.iv_point1, "field 'iv_point1'", ImageView.class);
    view2131755236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_point2, "field 'iv_point2' and method 'onBtnPoint'");
    target.iv_point2 = finder.castView(view, R.id.iv_point2, "field 'iv_point2'", ImageView.class);
    view2131755238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_point3, "field 'iv_point3' and method 'onBtnPoint'");
    target.iv_point3 = finder.castView(view, R.id.iv_point3, "field 'iv_point3'", ImageView.class);
    view2131755240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_point4, "field 'iv_point4' and method 'onBtnPoint'");
    target.iv_point4 = finder.castView(view, R.id.iv_point4, "field 'iv_point4'", ImageView.class);
    view2131755242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_point5, "field 'iv_point5' and method 'onBtnPoint'");
    target.iv_point5 = finder.castView(view, R.id.iv_point5, "field 'iv_point5'", ImageView.class);
    view2131755244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_point1, "field 'tv_point1' and method 'onBtnPoint'");
    target.tv_point1 = finder.castView(view, R.id.tv_point1, "field 'tv_point1'", TextView.class);
    view2131755235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_point2, "field 'tv_point2' and method 'onBtnPoint'");
    target.tv_point2 = finder.castView(view, R.id.tv_point2, "field 'tv_point2'", TextView.class);
    view2131755237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_point3, "field 'tv_point3' and method 'onBtnPoint'");
    target.tv_point3 = finder.castView(view, R.id.tv_point3, "field 'tv_point3'", TextView.class);
    view2131755239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_point4, "field 'tv_point4' and method 'onBtnPoint'");
    target.tv_point4 = finder.castView(view, R.id.tv_point4, "field 'tv_point4'", TextView.class);
    view2131755241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_point5, "field 'tv_point5' and method 'onBtnPoint'");
    target.tv_point5 = finder.castView(view, R.id.tv_point5, "field 'tv_point5'", TextView.class);
    view2131755243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPoint(p0);
      }
    });
    target.tv_date1 = finder.findRequiredViewAsType(source, R.id.tv_date1, "field 'tv_date1'", TextView.class);
    target.tv_date2 = finder.findRequiredViewAsType(source, R.id.tv_date2, "field 'tv_date2'", TextView.class);
    target.tv_date3 = finder.findRequiredViewAsType(source, R.id.tv_date3, "field 'tv_date3'", TextView.class);
    target.tv_date4 = finder.findRequiredViewAsType(source, R.id.tv_date4, "field 'tv_date4'", TextView.class);
    target.tv_date5 = finder.findRequiredViewAsType(source, R.id.tv_date5, "field 'tv_date5'", TextView.class);
    target.tv_tip1 = finder.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tv_tip1'", TextView.class);
    target.tv_tip2 = finder.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tv_tip2'", TextView.class);
    target.tv_tip3 = finder.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tv_tip3'", TextView.class);
    target.tv_tip4 = finder.findRequiredViewAsType(source, R.id.tv_tip4, "field 'tv_tip4'", TextView.class);
    target.tv_tip5 = finder.findRequiredViewAsType(source, R.id.tv_tip5, "field 'tv_tip5'", TextView.class);
    target.tv_zy_name = finder.findRequiredViewAsType(source, R.id.tv_zy_name, "field 'tv_zy_name'", TextView.class);
    target.tv_zylx_name = finder.findRequiredViewAsType(source, R.id.tv_zylx_name, "field 'tv_zylx_name'", TextView.class);
    target.tv_sj = finder.findRequiredViewAsType(source, R.id.tv_sj, "field 'tv_sj'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tool_bar = null;
    target.iv_pic1 = null;
    target.iv_pic2 = null;
    target.iv_pic3 = null;
    target.iv_pic4 = null;
    target.iv_pic5 = null;
    target.iv_point1 = null;
    target.iv_point2 = null;
    target.iv_point3 = null;
    target.iv_point4 = null;
    target.iv_point5 = null;
    target.tv_point1 = null;
    target.tv_point2 = null;
    target.tv_point3 = null;
    target.tv_point4 = null;
    target.tv_point5 = null;
    target.tv_date1 = null;
    target.tv_date2 = null;
    target.tv_date3 = null;
    target.tv_date4 = null;
    target.tv_date5 = null;
    target.tv_tip1 = null;
    target.tv_tip2 = null;
    target.tv_tip3 = null;
    target.tv_tip4 = null;
    target.tv_tip5 = null;
    target.tv_zy_name = null;
    target.tv_zylx_name = null;
    target.tv_sj = null;

    // Removing the listeners drops their references to target.
    view2131755246.setOnClickListener(null);
    view2131755246 = null;
    view2131755247.setOnClickListener(null);
    view2131755247 = null;
    view2131755248.setOnClickListener(null);
    view2131755248 = null;
    view2131755249.setOnClickListener(null);
    view2131755249 = null;
    view2131755250.setOnClickListener(null);
    view2131755250 = null;
    view2131755236.setOnClickListener(null);
    view2131755236 = null;
    view2131755238.setOnClickListener(null);
    view2131755238 = null;
    view2131755240.setOnClickListener(null);
    view2131755240 = null;
    view2131755242.setOnClickListener(null);
    view2131755242 = null;
    view2131755244.setOnClickListener(null);
    view2131755244 = null;
    view2131755235.setOnClickListener(null);
    view2131755235 = null;
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
    view2131755239.setOnClickListener(null);
    view2131755239 = null;
    view2131755241.setOnClickListener(null);
    view2131755241 = null;
    view2131755243.setOnClickListener(null);
    view2131755243 = null;

    // target is cleared last, so any later unbind call fails the check above.
    this.target = null;
  }
}
