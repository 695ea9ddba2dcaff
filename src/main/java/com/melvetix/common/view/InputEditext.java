/*
 * An EditText that can draw a clear icon and a password-visibility icon at its right edge and
 * respond to taps on them. The constructor reads both icons and their on/off flags from XML
 * attributes once. After that, onDraw paints each enabled icon, vertically centred, only while the
 * field has text, and onTouchEvent hit-tests finger-up events against the same right-edge zones. A
 * tap on the clear zone empties the text, which hides the icons on the next draw. A tap on the
 * password zone swaps the transformation method and flips isShowPwd, which decides which eye icon
 * onDraw shows.
 */
package com.melvetix.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;

import com.melvetix.common.R;

@SuppressLint("AppCompatCustomView")
public class InputEditext extends EditText{
    /**
     * Each icon is null unless its attribute is set, and its bounds are fixed once to its
     * intrinsic size.
     */
    private Drawable passwordOpenIcon, passwordCloseIcon,closeIcon;
    private boolean closeEnabled,passwordEnabled = false;
    /**
     * True while the text is shown plainly. It starts false, so the first toggle tap always
     * switches to HideReturnsTransformationMethod, whatever transformation the layout set.
     */
    private boolean isShowPwd = false;

    /**
     * The only constructor, used for XML inflation; icons and flags are set here and never change
     * afterwards.
     */
    public InputEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        Log.d("InputEditext", "InputEditext: 2");
    }
    /**
     * 加载自定义属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // With null attrs every icon stays null and both toggles stay off, so the view acts as a
        // plain EditText.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.inputAttrs);
            closeIcon = ta.getDrawable(R.styleable.inputAttrs_closeTogDrawable);
            passwordOpenIcon = ta.getDrawable(R.styleable.inputAttrs_passwordTogDrawableOpen);
            passwordCloseIcon = ta.getDrawable(R.styleable.inputAttrs_passwordTogDrawableClose);
            if (closeIcon != null) {
                // A Drawable paints inside its bounds, and those start empty, so without this the
                // icon would draw nothing.
                closeIcon.setBounds(0, 0, closeIcon.getIntrinsicWidth(), closeIcon.getIntrinsicHeight());
            }
            if (passwordOpenIcon != null) {
                passwordOpenIcon.setBounds(0, 0, passwordOpenIcon.getIntrinsicWidth(), passwordOpenIcon.getIntrinsicHeight());
            }
            if (passwordCloseIcon != null) {
                passwordCloseIcon.setBounds(0, 0, passwordCloseIcon.getIntrinsicWidth(), passwordCloseIcon.getIntrinsicHeight());
            }
            // A toggle without its icon stays off, since its icon gives the size of what is drawn
            // and tapped.
            closeEnabled = closeIcon != null && ta.getBoolean(R.styleable.inputAttrs_closeTogEnabled, false);
            passwordEnabled = passwordOpenIcon != null && passwordCloseIcon != null && ta.getBoolean(R.styleable.inputAttrs_passwordTogEnabled, false);
            // Every attribute read happens before this, because the TypedArray must not be used
            // after recycling.
            ta.recycle();
        }
    }
    /**
     * 绘制清除图标
     *
     * @param canvas 画布
     */
    private void drawCloseIcon(Canvas canvas) {
        // save and restore keep the translation from shifting anything drawn after the icon.
        canvas.save();
        // With the password toggle on, the clear icon moves one more icon width plus 20 px to the
        // left. For example, with width 300 and a 40 px icon it starts at x=200 instead of 260.
        // closeEnabled is only set with a clear icon, so closeIcon is there.
        canvas.translate(passwordEnabled?this.getWidth() - closeIcon.getIntrinsicWidth()*2-20:this.getWidth() - closeIcon.getIntrinsicWidth(), this.getHeight() / 2 - closeIcon.getIntrinsicHeight() / 2);
        if (closeIcon != null) closeIcon.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘制选中时默认图标
     *
     * @param canvas 画布
     */
    private void drawPasswordOpenIcon(Canvas canvas) {
        canvas.save();
        // The icon sits flush with the right edge and vertically centred; with height 100 and a 40
        // px icon it is drawn from y=30.
        canvas.translate(this.getWidth() - passwordOpenIcon.getIntrinsicWidth(), this.getHeight() / 2 - passwordOpenIcon.getIntrinsicHeight() / 2);
        if (passwordOpenIcon != null) passwordOpenIcon.draw(canvas);
        canvas.restore();
    }

    private void drawPasswordCloseIcon(Canvas canvas) {
        canvas.save();
        // The closed-eye icon takes the same spot as the open one, so only the state decides which
        // is seen.
        canvas.translate(this.getWidth() - passwordCloseIcon.getIntrinsicWidth(), this.getHeight() / 2 - passwordCloseIcon.getIntrinsicHeight() / 2);
        if (passwordCloseIcon != null) passwordCloseIcon.draw(canvas);
        canvas.restore();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first so that the icons paint over it.
        super.onDraw(canvas);
        if(passwordEnabled&&getText().toString().length() > 0){
            if(isShowPwd){
                drawPasswordOpenIcon(canvas);
            }else {
                drawPasswordCloseIcon(canvas);
            }
        }
        if (closeEnabled  && getText().toString().length() > 0) drawCloseIcon(canvas);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only finger-up events on a non-empty field are checked; every other event goes to
        // EditText, so cursor placement and selection still work.
        if (event.getAction() == MotionEvent.ACTION_UP && getText().length() > 0) {
            // The hit zones mirror the draw offsets and, like the icons, act only while there is
            // text. The clear zone is the rightmost icon width, and y must lie strictly inside the
            // view.
            if (closeEnabled && !passwordEnabled &&
                    (event.getX() > this.getWidth() - closeIcon.getIntrinsicWidth()) &&
                    (event.getY() > 0 && event.getY() < this.getHeight())) {
                // Returning true consumes the tap, so EditText does not also move the cursor.
                this.setText("");
                return true;
            }else if(!closeEnabled && passwordEnabled &&
                    (event.getX() > this.getWidth()  - passwordOpenIcon.getIntrinsicWidth()) &&
                    (event.getY() > 0 && event.getY() < this.getHeight())){
                // Swapping the transformation method re-renders the same text masked or plain; the
                // flag follows it so onDraw picks the matching icon.
                if(isShowPwd){ //选中
                    this.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isShowPwd = false;
                }else {       //没有选中
                    this.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isShowPwd = true;
                }
                return true;
            }else if (closeEnabled && passwordEnabled && (event.getX() > this.getWidth() - closeIcon.getIntrinsicWidth())) {
                if(isShowPwd){
                    this.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isShowPwd = false;
                }else {
                    this.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isShowPwd = true;
                }
                return true;
            }else if(closeEnabled && passwordEnabled &&
                    (event.getX() > this.getWidth() - closeIcon.getIntrinsicWidth() * 2 - 20) &&
                    (event.getY() > 0 && event.getY() < this.getHeight())){
                // Reached only for x outside the toggle zone; in the same example, 200 < x <= 260
                // with y inside the view clears the text.
                this.setText("");
                return true;
            }
        }
        // Taps outside every zone, and the mixed cases, fall through to normal EditText handling.
        return super.onTouchEvent(event);
    }
    }
