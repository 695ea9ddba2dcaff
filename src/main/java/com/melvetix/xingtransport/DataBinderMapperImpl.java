/*
 * Turns a layout resource id plus its inflated root view into the matching generated binding
 * object for this module's eleven layouts. sLayoutIds maps each R.layout id to a local constant,
 * and getDataBinder switches on that constant. It then checks that the view's tag is the expected
 * "_0" string before constructing the Impl class. LayoutTags holds the reverse mapping from tag
 * string to layout id, used by getLayoutId. collectDependencies names the mappers of three other
 * modules alongside this one.
 */
package com.melvetix.xingtransport;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.melvetix.xingtransport.databinding.ActivityChangePwdImpl;
import com.melvetix.xingtransport.databinding.ActivityForgotPwdImpl;
import com.melvetix.xingtransport.databinding.ActivityLoginImpl;
import com.melvetix.xingtransport.databinding.ActivityMainImpl;
import com.melvetix.xingtransport.databinding.ActivityOrderDetailsImpl;
import com.melvetix.xingtransport.databinding.ActivityProjectImpl;
import com.melvetix.xingtransport.databinding.ActivitySettingImpl;
import com.melvetix.xingtransport.databinding.ActivitySplashImpl;
import com.melvetix.xingtransport.databinding.ItemMainImpl;
import com.melvetix.xingtransport.databinding.ItemMessageImpl;
import com.melvetix.xingtransport.databinding.PopTransportOrderDetailsImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run from 1 to 11 and are all positive, so the 0 that SparseIntArray.get
   * returns for a missing key can mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYCHANGEPWD = 1;
  private static final int LAYOUT_ACTIVITYFORGOTPWD = 2;
  private static final int LAYOUT_ACTIVITYLOGIN = 3;
  private static final int LAYOUT_ACTIVITYMAIN = 4;
  private static final int LAYOUT_ACTIVITYORDERDETAILS = 5;
  private static final int LAYOUT_ACTIVITYPROJECT = 6;
  private static final int LAYOUT_ACTIVITYSETTING = 7;
  private static final int LAYOUT_ACTIVITYSPLASH = 8;
  private static final int LAYOUT_ITEMMAIN = 9;
  private static final int LAYOUT_ITEMMESSAGE = 10;
  private static final int LAYOUT_POPTRANSPORTORDERDETAILS = 11;
  /**
   * The capacity of 11 matches the eleven put calls below.
   */
  private static final SparseIntArray sLayoutIds = new SparseIntArray(11);
  static {
    sLayoutIds.put(R.layout.activity_change_pwd, LAYOUT_ACTIVITYCHANGEPWD);
    sLayoutIds.put(R.layout.activity_forgot_pwd, LAYOUT_ACTIVITYFORGOTPWD);
    sLayoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    sLayoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    sLayoutIds.put(R.layout.activity_order_details, LAYOUT_ACTIVITYORDERDETAILS);
    sLayoutIds.put(R.layout.activity_project, LAYOUT_ACTIVITYPROJECT);
    sLayoutIds.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    sLayoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    sLayoutIds.put(R.layout.item_main, LAYOUT_ITEMMAIN);
    sLayoutIds.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    sLayoutIds.put(R.layout.pop_transport_order_details, LAYOUT_POPTRANSPORTORDERDETAILS);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View view, int layoutId) {
    // For a layout id not registered here the lookup gives 0, so the method skips straight to
    // returning null.
    int localizedLayoutId = sLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout inflated without its tag cannot be matched, so it fails loudly rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and throws IllegalArgumentException, naming the
      // layout and the tag received, for anything else.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHANGEPWD: {
          if ("layout/activity_change_pwd_0".equals(tag)) {
            return new ActivityChangePwdImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPWD: {
          if ("layout/activity_forgot_pwd_0".equals(tag)) {
            return new ActivityForgotPwdImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAILS: {
          if ("layout/activity_order_details_0".equals(tag)) {
            return new ActivityOrderDetailsImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECT: {
          if ("layout/activity_project_0".equals(tag)) {
            return new ActivityProjectImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAIN: {
          if ("layout/item_main_0".equals(tag)) {
            return new ItemMainImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGE: {
          if ("layout/item_message_0".equals(tag)) {
            return new ItemMessageImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
        }
        case  LAYOUT_POPTRANSPORTORDERDETAILS: {
          if ("layout/pop_transport_order_details_0".equals(tag)) {
            return new PopTransportOrderDetailsImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pop_transport_order_details is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from sLayoutIds, because every constant from 1 to 11 has
    // a case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] view, int layoutId) {
    // A null or empty view array yields null before any lookup.
    if (view == null || view.length == 0) {
      return null;
    }
    // Only the first root view's tag is checked. Whatever the tag, this method returns null, and
    // its only other effect is the RuntimeException for a known layout whose first view has no
    // tag.
    if(sLayoutIds.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same as an unknown one.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_main_0" yields R.layout.item_main, and any tag not in the table
    // yields 0.
    final Integer tmpVal = LayoutTags.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belvalin.android.library.basic.DataBinderMapperImpl());
    result.add(new com.melvetix.common.DataBinderMapperImpl());
    return result;
  }
  /**
   * The reverse table sits in a nested holder class, so Java builds it only when getLayoutId first
   * touches sKeys.
   */
  private static class LayoutTags {
    /**
     * Its 11 keys are exactly the tag strings getDataBinder accepts, each mapped back to its
     * layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);
    static {
      sKeys.put("layout/activity_change_pwd_0", R.layout.activity_change_pwd);
      sKeys.put("layout/activity_forgot_pwd_0", R.layout.activity_forgot_pwd);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_order_details_0", R.layout.activity_order_details);
      sKeys.put("layout/activity_project_0", R.layout.activity_project);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/item_main_0", R.layout.item_main);
      sKeys.put("layout/item_message_0", R.layout.item_message);
      sKeys.put("layout/pop_transport_order_details_0", R.layout.pop_transport_order_details);
    }
  }
}
