/*
 * Links this module's data-binding layouts to their generated binding classes. getLayoutId turns a
 * root-view tag such as "layout/activity_h5_0" into a resource id through LayoutTags.
 * getDataBinder goes the other way: it turns a resource id into a local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds the binding its switch case
 * names. Layouts outside this module yield 0 or null here, and collectDependencies returns the
 * mappers that cover those. Adding a layout needs an entry in both static tables and a switch
 * case.
 */
package com.melvetix.common;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.melvetix.common.databinding.CardPayBinding;
import com.melvetix.common.databinding.DialogConfirmBinding;
import com.melvetix.common.databinding.IdentityFormBinding;
import com.melvetix.common.databinding.MineFragmentBinding;
import com.melvetix.common.databinding.PdfBinding;
import com.melvetix.common.databinding.PersonalBinding;
import com.melvetix.common.databinding.PhotoMenuBinding;
import com.melvetix.common.databinding.StatusBinding;
import com.melvetix.common.databinding.ToBeSignItemBinding;
import com.melvetix.common.databinding.VerifyModeBinding;
import com.melvetix.common.databinding.WebBinding;
import com.melvetix.common.databinding.ContentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not in this module.
   */
  private static final int LAYOUT_ACTIVITYAPPROVEFACETYPE = 1;

  private static final int LAYOUT_ACTIVITYAPPROVEMANAGER = 2;

  private static final int LAYOUT_ACTIVITYAPPROVEPHONE = 3;

  private static final int LAYOUT_ACTIVITYAPPROVESUCCESS = 4;

  private static final int LAYOUT_ACTIVITYH5 = 5;

  private static final int LAYOUT_ACTIVITYPROTOCOHINT = 6;

  private static final int LAYOUT_ACTIVITYX5WEBVIEW = 7;

  private static final int LAYOUT_DIALOGAPPROVETYPE = 8;

  private static final int LAYOUT_DIALOGPOPPICTURE = 9;

  private static final int LAYOUT_DIALOGTITLECONFIRM = 10;

  private static final int LAYOUT_ITEMTOBESIGN = 11;

  private static final int LAYOUT_POPDRAWERLAYOUT = 12;

  /**
   * Keyed by R.layout id, valued by the local numbers above; the capacity of 12 matches the twelve
   * puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_approve_face_type, LAYOUT_ACTIVITYAPPROVEFACETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_approve_manager, LAYOUT_ACTIVITYAPPROVEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_approve_phone, LAYOUT_ACTIVITYAPPROVEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_approve_success, LAYOUT_ACTIVITYAPPROVESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_h5, LAYOUT_ACTIVITYH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_protoco_hint, LAYOUT_ACTIVITYPROTOCOHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_x5_webview, LAYOUT_ACTIVITYX5WEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_approve_type, LAYOUT_DIALOGAPPROVETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pop_picture, LAYOUT_DIALOGPOPPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_title_confirm, LAYOUT_DIALOGTITLECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_to_be_sign, LAYOUT_ITEMTOBESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_drawerlayout, LAYOUT_POPDRAWERLAYOUT);
  }

  // Maps a layout tag to its layout resource id, 0 when unknown
  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // Example: "layout/activity_h5_0" gives R.layout.activity_h5. A tag that is not in LayoutTags,
    // including any suffix other than _0, gives 0.
    Integer layoutId = LayoutTags.layoutTagMap.get(tag);
    return layoutId != null ? layoutId.intValue() : 0;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A resource id that is not registered here comes back as 0, skips the whole branch and ends
    // in the null below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The expected tag string is the only check that the view really was inflated from this
      // layout, so an untagged root throws rather than being bound blindly.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The binding class is set by the case, not by the layout name: activity_h5 yields
      // WebBinding and pop_drawerlayout yields MineFragmentBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPROVEFACETYPE: {
          // Example: R.layout.activity_approve_face_type looks up to 1, and a root tagged
          // "layout/activity_approve_face_type_0" returns a new CardPayBinding. Any other tag
          // reaches the throw below.
          if("layout/activity_approve_face_type_0".equals(tag)) {
            return new CardPayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_approve_face_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPROVEMANAGER: {
          if("layout/activity_approve_manager_0".equals(tag)) {
            return new PersonalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_approve_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPROVEPHONE: {
          if("layout/activity_approve_phone_0".equals(tag)) {
            return new IdentityFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_approve_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPROVESUCCESS: {
          if("layout/activity_approve_success_0".equals(tag)) {
            return new StatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_approve_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYH5: {
          if("layout/activity_h5_0".equals(tag)) {
            return new WebBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_h5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROTOCOHINT: {
          if("layout/activity_protoco_hint_0".equals(tag)) {
            return new ContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_protoco_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYX5WEBVIEW: {
          if("layout/activity_x5_webview_0".equals(tag)) {
            return new PdfBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_x5_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPROVETYPE: {
          if("layout/dialog_approve_type_0".equals(tag)) {
            return new VerifyModeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_approve_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOPPICTURE: {
          if("layout/dialog_pop_picture_0".equals(tag)) {
            return new PhotoMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pop_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTITLECONFIRM: {
          if("layout/dialog_title_confirm_0".equals(tag)) {
            return new DialogConfirmBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_title_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOBESIGN: {
          if("layout/item_to_be_sign_0".equals(tag)) {
            return new ToBeSignItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_to_be_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_POPDRAWERLAYOUT: {
          if("layout/pop_drawerlayout_0".equals(tag)) {
            return new MineFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pop_drawerlayout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP; each of the twelve known local
    // numbers either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Variant for several root views: a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout, an untagged first view throws;
      // every other path returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below, and the list keeps them in the order they
    // are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belvalin.android.library.basic.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a nested holder, LayoutTags fills layoutTagMap only when getLayoutId first touches it,
   * not when DataBinderMapperImpl loads.
   */
  private static class LayoutTags {
    /**
     * Keys are root tags of the form "layout/<name>_0" and values are R.layout ids, the same
     * twelve ids that key INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> layoutTagMap = new HashMap<String, Integer>(12);

    static {
      layoutTagMap.put("layout/activity_approve_face_type_0", com.melvetix.common.R.layout.activity_approve_face_type);
      layoutTagMap.put("layout/activity_approve_manager_0", com.melvetix.common.R.layout.activity_approve_manager);
      layoutTagMap.put("layout/activity_approve_phone_0", com.melvetix.common.R.layout.activity_approve_phone);
      layoutTagMap.put("layout/activity_approve_success_0", com.melvetix.common.R.layout.activity_approve_success);
      layoutTagMap.put("layout/activity_h5_0", com.melvetix.common.R.layout.activity_h5);
      layoutTagMap.put("layout/activity_protoco_hint_0", com.melvetix.common.R.layout.activity_protoco_hint);
      layoutTagMap.put("layout/activity_x5_webview_0", com.melvetix.common.R.layout.activity_x5_webview);
      layoutTagMap.put("layout/dialog_approve_type_0", com.melvetix.common.R.layout.dialog_approve_type);
      layoutTagMap.put("layout/dialog_pop_picture_0", com.melvetix.common.R.layout.dialog_pop_picture);
      layoutTagMap.put("layout/dialog_title_confirm_0", com.melvetix.common.R.layout.dialog_title_confirm);
      layoutTagMap.put("layout/item_to_be_sign_0", com.melvetix.common.R.layout.item_to_be_sign);
      layoutTagMap.put("layout/pop_drawerlayout_0", com.melvetix.common.R.layout.pop_drawerlayout);
    }
  }
}
