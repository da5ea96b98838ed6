/*
 * Looks up each view of a ring-list row inside the given source view and stores it in the matching
 * field of a RingsLibsAdapter.ViewHolder, then clears those same fields on unbind. The constructor
 * fills the fields and saves the target, and unbind later reads that target. A second unbind
 * throws, because the first one sets target to null.
 */
package com.ralrotro.rings.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrotro.rings.R;

/**
 * The generic bound lets one binding fill a ViewHolder or any subclass of it, since every write
 * goes through fields that T inherits.
 */
public class RingsLibsAdapter$ViewHolder_ViewBinding<T extends RingsLibsAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that bindings
   * were already cleared.
   */
  protected T target;

  @UiThread
  public RingsLibsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id under source, casts the view to the given class and throws if the
    // id is missing. The quoted text names the field in that error, so a layout missing any of
    // these twenty-four ids fails here rather than later through a null field.
    target.ringsItemNumber = Utils.findRequiredViewAsType(source, R.id.rings_item_number, "field 'ringsItemNumber'", TextView.class);
    target.ringsItemTitle = Utils.findRequiredViewAsType(source, R.id.rings_item_title, "field 'ringsItemTitle'", TextView.class);
    target.itemNewImg = Utils.findRequiredViewAsType(source, R.id.item_new_img, "field 'itemNewImg'", ImageView.class);
    target.itemHotImg = Utils.findRequiredViewAsType(source, R.id.item_hot_img, "field 'itemHotImg'", ImageView.class);
    target.ringsItemTitleLayout = Utils.findRequiredViewAsType(source, R.id.rings_item_title_layout, "field 'ringsItemTitleLayout'", LinearLayout.class);
    target.auther = Utils.findRequiredViewAsType(source, R.id.auther, "field 'auther'", TextView.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.clickPlayLayout = Utils.findRequiredViewAsType(source, R.id.click_play_layout, "field 'clickPlayLayout'", RelativeLayout.class);
    target.ringsItemPlayImg = Utils.findRequiredViewAsType(source, R.id.rings_item_play_img, "field 'ringsItemPlayImg'", ImageView.class);
    target.ringsItemLongs = Utils.findRequiredViewAsType(source, R.id.rings_item_longs, "field 'ringsItemLongs'", TextView.class);
    target.ringsItemPlayLayout = Utils.findRequiredViewAsType(source, R.id.rings_item_play_layout, "field 'ringsItemPlayLayout'", LinearLayout.class);
    target.clickLayout = Utils.findRequiredViewAsType(source, R.id.click_layout, "field 'clickLayout'", RelativeLayout.class);
    target.ringsItemSeekbar = Utils.findRequiredViewAsType(source, R.id.rings_item_seekbar, "field 'ringsItemSeekbar'", SeekBar.class);
    target.ringsItemCrbtLayout = Utils.findRequiredViewAsType(source, R.id.rings_item_crbt_layout, "field 'ringsItemCrbtLayout'", LinearLayout.class);
    target.ringsItemRingsLayout = Utils.findRequiredViewAsType(source, R.id.rings_item_rings_layout, "field 'ringsItemRingsLayout'", LinearLayout.class);
    target.ringsItemDownloadLayout = Utils.findRequiredViewAsType(source, R.id.rings_item_download_layout, "field 'ringsItemDownloadLayout'", LinearLayout.class);
    target.likeImg = Utils.findRequiredViewAsType(source, R.id.like_img, "field 'likeImg'", ImageView.class);
    target.ringsItemCollectionLayout = Utils.findRequiredViewAsType(source, R.id.rings_item_collection_layout, "field 'ringsItemCollectionLayout'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.ringsItemCutLayout = Utils.findRequiredViewAsType(source, R.id.rings_item_cut_layout, "field 'ringsItemCutLayout'", LinearLayout.class);
    target.ringsItemSearchLayout = Utils.findRequiredViewAsType(source, R.id.rings_item_search_layout, "field 'ringsItemSearchLayout'", LinearLayout.class);
    target.ringsItemControlLayout = Utils.findRequiredViewAsType(source, R.id.rings_item_control_layout, "field 'ringsItemControlLayout'", LinearLayout.class);
    target.ringsItemLayout = Utils.findRequiredViewAsType(source, R.id.rings_item_layout, "field 'ringsItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and all the clearing act on one reference.
    T target = this.target;
    // Guards against a double unbind: after the first call target is null, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same twenty-four fields the constructor set, one for one, so the holder no longer
    // points at the row's views; a field added to the constructor must also be cleared here.
    target.ringsItemNumber = null;
    target.ringsItemTitle = null;
    target.itemNewImg = null;
    target.itemHotImg = null;
    target.ringsItemTitleLayout = null;
    target.auther = null;
    target.times = null;
    target.number = null;
    target.clickPlayLayout = null;
    target.ringsItemPlayImg = null;
    target.ringsItemLongs = null;
    target.ringsItemPlayLayout = null;
    target.clickLayout = null;
    target.ringsItemSeekbar = null;
    target.ringsItemCrbtLayout = null;
    target.ringsItemRingsLayout = null;
    target.ringsItemDownloadLayout = null;
    target.likeImg = null;
    target.ringsItemCollectionLayout = null;
    target.tvDelete = null;
    target.ringsItemCutLayout = null;
    target.ringsItemSearchLayout = null;
    target.ringsItemControlLayout = null;
    target.ringsItemLayout = null;

    // Clearing target sends any later unbind call into the guard above.
    this.target = null;
  }
}
