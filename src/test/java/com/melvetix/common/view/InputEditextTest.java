/*
 * Builds InputEditext fields from an attribute set that turns the clear and password toggles on or
 * off, and lays each one out at 300 x 60 px. It then sends a down/up pair at a chosen x to see
 * which taps clear the text or switch the password transformation. In these tests a tap in the
 * middle changes nothing, while a tap at the icon positions near the right edge acts. The icon
 * width comes from the clear drawable's intrinsic width, so each tap position follows the
 * drawable's size.
 */
package com.melvetix.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.melvetix.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * InputEditext: the clear icon and the password toggle, set by the inputAttrs
 * attributes as a layout would set them, answer a tap at the icon drawn at the right edge.
 */
@RunWith(RobolectricTestRunner.class)
public class InputEditextTest {

    /**
     * All fields get this fixed size, so tap positions measured back from WIDTH land on the icons
     * the view places at its right edge.
     */
    private static final int WIDTH = 300, HEIGHT = 60;

    /**
     * Both drawables are always passed, so fields differ only in the enabled flags and the input
     * type. A password field gets the password input type before its text is set.
     */
    private static InputEditext field(boolean close, boolean password, String text) {
        Context context = RuntimeEnvironment.getApplication();
        InputEditext field = new InputEditext(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.closeTogEnabled, String.valueOf(close))
                .addAttribute(R.attr.closeTogDrawable, "@drawable/ic_input_clear")
                .addAttribute(R.attr.passwordTogEnabled, String.valueOf(password))
                .addAttribute(R.attr.passwordTogDrawableOpen, "@drawable/ic_password_open")
                .addAttribute(R.attr.passwordTogDrawableClose, "@drawable/ic_password_close")
                .build());
        if (password) {
            field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        field.setText(text);
        field.setLayoutParams(new ViewGroup.LayoutParams(WIDTH, HEIGHT));
        field.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        // Laying the field out at 0..300 gives the right edge a known x of 300.
        field.layout(0, 0, WIDTH, HEIGHT);
        return field;
    }

    private static void tapAt(View view, float x) {
        // ACTION_DOWN at time 0 and ACTION_UP at time 10, both at the given x and at y = 30 (half
        // the height), make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, HEIGHT / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, HEIGHT / 2f, 0));
    }

    private static int icon() {
        // Only the clear drawable is measured; the tests use this width for the password icon as
        // well.
        return RuntimeEnvironment.getApplication().getDrawable(R.drawable.ic_input_clear).getIntrinsicWidth();
    }

    @Test
    public void theClearIconClearsTheText() {
        InputEditext plain = field(true, false, "13800000001");
        // x = 150 is the middle of the field, well away from the icons, so the text stays.
        tapAt(plain, WIDTH / 2f);
        assertEquals("13800000001", plain.getText().toString());
        // WIDTH - icon()/2 is the centre of the rightmost icon; for example, with a 40 px icon
        // that is x = 280.
        tapAt(plain, WIDTH - icon() / 2f);
        assertEquals("", plain.getText().toString());

        // with the password toggle as well, the clear icon sits one icon and 20 px further left
        InputEditext both = field(true, true, "secret");
        // With a 40 px icon this tap is at 300 - 40 - 10 = 250.
        tapAt(both, WIDTH - icon() - 10);
        assertEquals("", both.getText().toString());
    }

    @Test
    public void aToggleWithoutItsIconIsOff() {
        // Only closeTogEnabled is set and no closeTogDrawable is given; the field is drawn once to
        // a bitmap before a tap 5 px from the right edge, which must leave the text unchanged.
        InputEditext field = new InputEditext(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.closeTogEnabled, "true").build());
        field.setText("13800000001");
        field.setLayoutParams(new ViewGroup.LayoutParams(WIDTH, HEIGHT));
        field.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        field.layout(0, 0, WIDTH, HEIGHT);
        field.draw(new Canvas(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)));
        tapAt(field, WIDTH - 5);
        assertEquals("13800000001", field.getText().toString());
    }

    @Test
    public void thePasswordIconTogglesTheVisibility() {
        InputEditext password = field(false, true, "secret");
        // The field starts masked. Each tap on the rightmost icon swaps between
        // PasswordTransformationMethod and HideReturnsTransformationMethod, while the middle tap
        // leaves the mask as it is.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        tapAt(password, WIDTH / 2f);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        tapAt(password, WIDTH - icon() / 2f);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tapAt(password, WIDTH - icon() / 2f);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // with the clear icon as well, the rightmost icon still toggles and keeps the text
        InputEditext both = field(true, true, "secret");
        // With both toggles, the rightmost icon is the password toggle, so this tap reveals the
        // text instead of clearing it.
        tapAt(both, WIDTH - icon() / 2f);
        assertTrue(both.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals("secret", both.getText().toString());
    }
}
