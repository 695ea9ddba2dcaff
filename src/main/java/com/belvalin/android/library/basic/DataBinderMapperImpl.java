/*
 * Maps layout resources and view tag strings to the two generated binding classes. layoutIds turns
 * a layout resource into case 1 or 2, and getDataBinder checks the view's tag against that case
 * before building the matching binding. getLayoutId maps a tag back to its layout resource.
 * collectDependencies adds the base adapters mapper.
 */
package com.belvalin.android.library.basic;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so unknown layouts give 0 and are rejected by
   * the id <= 0 checks.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(com.belvalin.android.library.basic.AppResources.LayoutResources.dialog_confirm, 1);
    layoutIds.put(com.belvalin.android.library.basic.AppResources.LayoutResources.page_empty, 2);
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unrecognized tags both give 0.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagHolder.layoutTagIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // E.g. the page_empty resource gives 2, so the view's tag must be "layout/page_empty_0".
    int id = layoutIds.get(layoutId);
    if(id <= 0) {
      return null;
    }
    Object tag = view.getTag();
    if(tag == null) {
      // A known layout whose view has no tag throws rather than returning null.
      throw new RuntimeException("view must have a tag");
    }
    switch(id) {
      case  1: {
        if("layout/dialog_confirm_0".equals(tag)) {
          return new com.belvalin.android.library.basic.databinding.DialogConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
      }
      case  2: {
        if("layout/page_empty_0".equals(tag)) {
          return new com.belvalin.android.library.basic.databinding.PageEmptyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for page_empty is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checks only the first view's tag; after the checks it returns null for every layout.
    if(views == null || views.length == 0) {
      return null;
    }
    int id = layoutIds.get(layoutId);
    if(id <= 0) {
      return null;
    }
    Object tag = views[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> mappers = new ArrayList<>(1);
    mappers.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return mappers;
  }

  /**
   * Loaded on the first getLayoutId call, so the tag map is built lazily.
   */
  private static class LayoutTagHolder {
    static final HashMap<String, Integer> layoutTagIds = new HashMap<>(2);
    static {
      layoutTagIds.put("layout/dialog_confirm_0", com.belvalin.android.library.basic.AppResources.LayoutResources.dialog_confirm);
      layoutTagIds.put("layout/page_empty_0", com.belvalin.android.library.basic.AppResources.LayoutResources.page_empty);
    }
  }
}
