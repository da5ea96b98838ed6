/*
 * Fills the five view fields of a FirstRingsAdapter row holder from the inflated row, then clears
 * them again on unbind. The constructor looks each view up by id under the source view and assigns
 * it to the target; unbind nulls the same fields and drops the target.
 */
package com.ralrotro.rings.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralrotro.rings.R;

public class FirstRingsAdapter$ViewHolder_ViewBinding<T extends FirstRingsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FirstRingsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and fails at once if the layout lacks the id or the view has another
    // type.
    target.itemTag = Utils.findRequiredViewAsType(source, R.id.item_tag, "field 'itemTag'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.xiaoJoin = Utils.findRequiredViewAsType(source, R.id.xiao_join, "field 'xiaoJoin'", TextView.class);
    target.xiaoRecycler = Utils.findRequiredViewAsType(source, R.id.xiao_recycler, "field 'xiaoRecycler'", XRecyclerView.class);
    target.ringsItemLayout = Utils.findRequiredViewAsType(source, R.id.rings_item_layout, "field 'ringsItemLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTag = null;
    target.title = null;
    target.xiaoJoin = null;
    target.xiaoRecycler = null;
    target.ringsItemLayout = null;

    this.target = null;
  }
}
