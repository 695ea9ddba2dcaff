package in.srain.cube.views.ptr.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Random;

/**
 * 一条射线动画
 */
public class c extends Animation {
    private final Paint d = new Paint();

    /**  射线所在的index */
	public int c;

    /** 中心点 */
	public PointF a;

	/** 起始点坐标， 是相对，不是绝对，是相对center的坐标*/
	private PointF g, h;

    public c(int index, PointF startPoint, PointF endPoint,
                         int color, int width) {
		this.c = index;
		// 线段中心点
		a = new PointF((startPoint.x + endPoint.x) / 2,
				(startPoint.y + endPoint.y) / 2);
		// 相对坐标
		this.g = new PointF(startPoint.x - a.x, startPoint.y
				- a.y);
		this.h = new PointF(endPoint.x - a.x, endPoint.y - a.y);

		b(color);
		a(width);

		d.setAntiAlias(true);
		d.setStyle(Paint.Style.STROKE);
	}

    /** 起始透明度：1 结束透明度：0.4 */
	private float e = 1, f = 0.4f;
    /** 偏移量 */
	public float b;

    /** 设置透明度 */
    public void a(float alpha) {
		// Maps 0..1 to 0..255, e.g. 0.4 gives 102.
		d.setAlpha((int) (alpha * 255));
	}

    /** 开始透明度渐变 */
    public void a(float startAlpha, float endAlpha) {
		this.e = startAlpha;
		this.f = endAlpha;
		start();
	}

    /** 设置线宽 */
    public void a(int width) {
		d.setStrokeWidth(width);
	}

	/**
	 * 画线条
	 * @param canvas
	 */
	public void a(Canvas canvas) {
		canvas.drawLine(g.x, g.y, h.x, h.y,
				d);
	}

    @Override
    protected void applyTransformation(float interpolatedTime,
                                       Transformation transformation) {
        // Linear fade from e to f, e.g. with 1 and 0.4 at t = 0.5 the alpha is 0.7.
        float alpha = e + ((f - e) * interpolatedTime);
		a(alpha);
	}

	/** 设置颜色 */
	public void b(int color) {
		d.setColor(color);
	}

	/** 随机生成偏移量 */
	public void c(int max) {
		// nextInt gives 0..max-1, so b lies in 1..max; max must be positive or nextInt throws.
		b = -new Random().nextInt(max) + max;
	}
}
