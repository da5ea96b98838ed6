/*
 * Binds MainActivity's annotated views and click handler for ButterKnife. The constructor finds
 * each view in source, casts it into the activity's field and wires the three tab layouts to
 * onViewClicked through debouncing listeners. unbind reverses this by nulling the activity fields,
 * detaching the listeners and dropping its own references, and it may run once per binding.
 */
package com.ralrotro.rings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrotro.rings.widget.NoScrollViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View homepageFraLayoutView;

  private View jianjiLayoutView;

  private View myLayoutView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first without a cast, then cast into its field
    // and given a listener.
    View view;
    // findRequiredViewAsType throws, quoting the given description, if the id is missing or the
    // view has another type. A layout that drops any of these ids therefore fails at bind time.
    target.mainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", NoScrollViewPager.class);
    target.mainHomepageFraImg = Utils.findRequiredViewAsType(source, R.id.main_homepage_fra_img, "field 'mainHomepageFraImg'", ImageView.class);
    target.mainHomepageFraTxt = Utils.findRequiredViewAsType(source, R.id.main_homepage_fra_txt, "field 'mainHomepageFraTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_homepage_fra_layout, "field 'mainHomepageFraLayout' and method 'onViewClicked'");
    target.mainHomepageFraLayout = Utils.castView(view, R.id.main_homepage_fra_layout, "field 'mainHomepageFraLayout'", LinearLayout.class);
    homepageFraLayoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has finished
    // being handled. The suppression is shared by all its instances, so a quick tap on two tabs
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainRankingImg = Utils.findRequiredViewAsType(source, R.id.main_ranking_img, "field 'mainRankingImg'", ImageView.class);
    target.mainJianjiTxt = Utils.findRequiredViewAsType(source, R.id.main_jianji_txt, "field 'mainJianjiTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_jianji_layout, "field 'mainJianjiLayout' and method 'onViewClicked'");
    target.mainJianjiLayout = Utils.castView(view, R.id.main_jianji_layout, "field 'mainJianjiLayout'", LinearLayout.class);
    jianjiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainMyImg = Utils.findRequiredViewAsType(source, R.id.main_my_img, "field 'mainMyImg'", ImageView.class);
    target.mainMyTxt = Utils.findRequiredViewAsType(source, R.id.main_my_txt, "field 'mainMyTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_my_layout, "field 'mainMyLayout' and method 'onViewClicked'");
    target.mainMyLayout = Utils.castView(view, R.id.main_my_layout, "field 'mainMyLayout'", LinearLayout.class);
    myLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'bottomTabLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of failing later on the already nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainViewpager = null;
    target.mainHomepageFraImg = null;
    target.mainHomepageFraTxt = null;
    target.mainHomepageFraLayout = null;
    target.mainRankingImg = null;
    target.mainJianjiTxt = null;
    target.mainJianjiLayout = null;
    target.mainMyImg = null;
    target.mainMyTxt = null;
    target.mainMyLayout = null;
    target.bottomTabLayout = null;

    // Detaching the listeners removes the views' references back to target, so the view tree no
    // longer holds the activity.
    homepageFraLayoutView.setOnClickListener(null);
    homepageFraLayoutView = null;
    jianjiLayoutView.setOnClickListener(null);
    jianjiLayoutView = null;
    myLayoutView.setOnClickListener(null);
    myLayoutView = null;

    this.target = null;
  }
}
