/*
 * Opens ProtocolHintActivity under Robolectric with title and content extras. It checks that the
 * toolbar shows the title and that the tv_content view shows the body text unchanged.
 */
package com.melvetix.common;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.belvalin.android.library.basic.AppResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The text page: title and body from the intent's extras.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolHintActivityTest {

    @Test
    public void showsTheTitleAndBodyOfItsExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocolHintActivity.class)
                .putExtra("title", "用户协议")
                .putExtra("content", "第一条 司机应按运输单约定的时间到达发料地。");
        // setup() takes the activity through create, start and resume, so the toolbar and text
        // view are filled before they are read.
        ProtocolHintActivity page = Robolectric.buildActivity(ProtocolHintActivity.class, intent).setup().get();

        assertEquals("用户协议", ((Toolbar) page.findViewById(AppResources.IdResources.toolbar)).getTitle().toString());
        assertEquals("第一条 司机应按运输单约定的时间到达发料地。", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
    }
}
