// Stand-in for the ShowcaseView library, a UI library that is not served here: see stubs/README.md.
package outlander.showcaseview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A walkthrough overlay over an activity: the overlay colour over the whole window, a ring round
 * the target view, a marker under it, and custom views inflated beside it (those added with
 * Gravity.BOTTOM below the target, the others in the bottom corner). While shown it takes every
 * touch that its custom views do not.
 */
public class ShowcaseViewBuilder extends ViewGroup {
    private final Activity activity;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<int[]> customViews = new ArrayList<>();
    private final Rect target = new Rect();
    private View targetView;
    private int overlayColor;
    private Drawable marker;
    private float markerLeftMargin;
    private int customViewMargin;

    private ShowcaseViewBuilder(Activity activity) {
        super(activity);
        this.activity = activity;
        ringPaint.setStyle(Paint.Style.STROKE);
        setClickable(true);
    }

    public static ShowcaseViewBuilder init(Activity activity) {
        return new ShowcaseViewBuilder(activity);
    }

    public ShowcaseViewBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    public ShowcaseViewBuilder setBackgroundOverlayColor(int color) {
        overlayColor = color;
        return this;
    }

    public ShowcaseViewBuilder setRingColor(int color) {
        ringPaint.setColor(color);
        return this;
    }

    public ShowcaseViewBuilder setRingWidth(float width) {
        ringPaint.setStrokeWidth(width);
        return this;
    }

    /**
     * The marker is drawn under the target; the gravity is taken as Gravity.BOTTOM.
     */
    public ShowcaseViewBuilder setMarkerDrawable(Drawable drawable, int gravity) {
        marker = drawable;
        return this;
    }

    public ShowcaseViewBuilder setDrawableLeftMargin(float margin) {
        markerLeftMargin = margin;
        return this;
    }

    public ShowcaseViewBuilder addCustomView(int layoutId, int gravity) {
        customViews.add(new int[]{layoutId, gravity});
        return this;
    }

    public ShowcaseViewBuilder addCustomView(int layoutId) {
        return addCustomView(layoutId, Gravity.NO_GRAVITY);
    }

    public ShowcaseViewBuilder setCustomViewMargin(int margin) {
        customViewMargin = margin;
        return this;
    }

    public void show() {
        removeAllViews();
        for (int[] custom : customViews) {
            View view = LayoutInflater.from(activity).inflate(custom[0], this, false);
            view.setTag(custom[1]);
            addView(view);
        }
        if (getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        requestLayout();
        invalidate();
    }

    /**
     * Takes the overlay off the window and forgets its custom views.
     */
    public void hide() {
        removeAllViews();
        customViews.clear();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void setClickListenerOnView(int id, OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        int wrap = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(wrap, wrap);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        findTarget();
        int markerHeight = marker == null ? 0 : marker.getIntrinsicHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int left;
            int top;
            if ((Integer) child.getTag() == Gravity.BOTTOM) {
                left = Math.max(0, Math.min(target.left, getWidth() - w));
                top = target.bottom + markerHeight + customViewMargin;
            } else {
                left = Math.max(0, getWidth() - w - customViewMargin);
                top = Math.max(0, getHeight() - h - customViewMargin);
            }
            child.layout(left, top, left + w, top + h);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        findTarget();
        canvas.drawColor(overlayColor);
        float radius = Math.max(target.width(), target.height()) / 2f + ringPaint.getStrokeWidth() / 2f;
        canvas.drawCircle(target.exactCenterX(), target.exactCenterY(), radius, ringPaint);
        if (marker != null) {
            int left = target.left + (int) markerLeftMargin;
            marker.setBounds(left, target.bottom, left + marker.getIntrinsicWidth(),
                    target.bottom + marker.getIntrinsicHeight());
            marker.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    /** The target's bounds in this overlay's coordinates. */
    private void findTarget() {
        if (targetView == null) {
            target.setEmpty();
            return;
        }
        int[] at = new int[2];
        int[] self = new int[2];
        targetView.getLocationInWindow(at);
        getLocationInWindow(self);
        target.set(at[0] - self[0], at[1] - self[1],
                at[0] - self[0] + targetView.getWidth(), at[1] - self[1] + targetView.getHeight());
    }
}
