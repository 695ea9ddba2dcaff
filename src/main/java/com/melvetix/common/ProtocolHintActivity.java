/*
 * Shows a title and a body of text taken from the launching intent. After super.onCreate, the
 * binding from getBindView receives the "content" extra in contentText and the toolbar receives
 * the "title" extra.
 */
package com.melvetix.common;

import android.os.Bundle;

import com.belvalin.android.library.basic.util.ViewUtils;
import com.melvetix.common.databinding.AbstractContentBinding;

public class ProtocolHintActivity extends BaseActivity {
  AbstractContentBinding binding;
  private String title, content;

  @Override public int getContentLayout() {
    return R.layout.activity_protoco_hint;
  }

  @Override public int getPageMode() {
    return 2;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = getBindView();
    // With no intent nothing is filled in. A missing extra comes back from getStringExtra as null
    // and is passed on as null.
    if (getIntent() != null) {
      title = getIntent().getStringExtra("title");
      content = getIntent().getStringExtra("content");
      setToolBarTitle(title);
      ViewUtils.setText(binding.contentText, content);
    }
  }
}
